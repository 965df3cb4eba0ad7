/*
 * Shows the emoji and sound packs in a two-column grid built from a JSON message, and keeps the
 * notes balance on screen. The pack list first comes from the intent's "data" extra, then again
 * whenever the dispatcher sends a refreshed list to the static handler. handleMessage also updates
 * notes, shows video alerts and drives the loading dialog. While the screen is paused or in front,
 * its handler and the activity itself are published to GameHelper and BoosterDialog, so socket
 * replies and dialogs land here.
 */
package com.drarirel.mindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.util.GameHelper;
import com.drarirel.mindi.util.LoadingDialog;
import com.drarirel.mindi.util.PrefrenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.EmojiSoundAdapter;

import app.socket.BoosterDialog;

/**
 * Emoji and sound pack shop. The socket dispatcher reaches it through the static uiHandler.
 */
public class EmojiSoundFeature extends Activity {

    /**
     * Set in onCreate, cleared in onDestroy, published as GameHelper.gameHandler while this screen
     * is in front.
     */
    public static Handler uiHandler;
    LoadingDialog loaderDialog;
    /** Tap throttle shared with EmojiSoundAdapter. */
    public static long lastClickTime;
    RecyclerView packRecycler;
    TextView notesText;

    /**
     * Runs on the main thread for each dispatched code; returning false lets Handler fall through
     * to its own handleMessage, which does nothing for a plain Handler.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            // GEF/SEF: the packs again, after a purchase or a pack running out.
            case 1239:
                loaderDialog.dismiss();
                showPacks(msg.obj.toString());
                break;
            case 1303:
                try {
                    // The new balance is stored before the label is redrawn; if data.notes is
                    // missing, the label still shows the balance already stored.
                    PrefrenceManager.setNotes(new JSONObject(msg.obj.toString()).getJSONObject("data").getLong("notes"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
                break;
            case 1071:
            case 1253:
                loaderDialog.dismiss();
                // Both codes share one dialog, and only its message differs, picked by which code
                // came in.
                BoosterDialog.showAlert(getString(R.string.alert), getString(msg.what == 1071 ? R.string.video_load_fail_err_msg
                        : R.string.video_available_msg), getString(R.string.btn_ok), "");
                break;
            case 1054:
                loaderDialog.dismiss();
                break;
            case 1078:
                loaderDialog.show();
                break;
            case 1079:
                loaderDialog.dismiss();
                loaderDialog.show(getString(R.string.reconnecting_msg));
                break;
            case 1055:
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_sound_feature);
        // A non-null bundle means the system is recreating this screen from saved state; instead
        // of rebuilding it, the task is closed, the splash screen is started and the process is
        // killed, so the app starts over.
        if (savedInstanceState != null) {
            finishAffinity();
            Intent intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        }
        loaderDialog = new LoadingDialog(this);
        // Messages to this handler run on the main thread only after onCreate returns, so the
        // views looked up below are ready by then.
        uiHandler = new Handler(this::handleMessage);
        notesText = findViewById(R.id.notes_text);
        notesText.setText(PrefrenceManager.formatCompact(PrefrenceManager.getNotes()));
        findViewById(R.id.close).setOnClickListener(v -> finish());
        packRecycler = findViewById(R.id.emoji_recycler);
        packRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        showPacks(getIntent().getStringExtra("data"));
    }

    /** The packs are data.data, bound by EmojiSoundAdapter in its large layout. */
    private void showPacks(String message) {
        try {
            // Each call builds a fresh adapter over data.data; if parsing fails, setAdapter is
            // never reached and the grid keeps what it had.
            packRecycler.setAdapter(new EmojiSoundAdapter(this, new JSONObject(message).getJSONObject("data").getJSONArray("data"),
                    false, loaderDialog));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Assigned in onPause as well as onResume, so this screen stays the dispatch target while
        // paused until another screen assigns its own.
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameHelper.gameHandler = uiHandler;
        BoosterDialog.screenActivity = this;
        BoosterDialog.appContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler = null;
    }
}
