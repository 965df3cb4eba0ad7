package com.drarirel.mindi.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's one loader: a spinner with a message line over a dimmed screen. It cannot be
 * cancelled by the user; it goes away only when code hides or dismisses it. isLoaderVisible is
 * true while any loader is on screen, so other code can hold back popups meanwhile.
 */
public class LoadingDialog extends Dialog {

    public static boolean isLoaderVisible = false;
    private final TextView messageView;

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(AppFonts.typeface);
        layout.addView(messageView);
        setContentView(layout);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        super.show();
        isLoaderVisible = true;
    }

    public void show(String message) {
        setMessage(message);
        show();
    }

    @Override
    public void hide() {
        super.hide();
        isLoaderVisible = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isLoaderVisible = false;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public String getMessage() {
        return messageView.getText().toString();
    }
}
