package com.drarirel.mindi.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the pieces of the spotlight tutorials: the bubble with the guide character and its text,
 * and the look of the ring round the target. Sizes follow GameHelper's 1280x720 reference screen.
 */
public abstract class UiHelper {

    /**
     * The character image with the message beside it; imageRight puts the image after the text
     * instead of before it.
     */
    public static View createTutorialBubble(Activity activity, int characterRes, String message, boolean imageRight) {
        LinearLayout bubble = new LinearLayout(activity);
        bubble.setOrientation(LinearLayout.HORIZONTAL);
        bubble.setGravity(Gravity.CENTER_VERTICAL);
        int padding = GameHelper.screenHeight * 10 / 720;
        bubble.setPadding(padding, padding, padding, padding);

        ImageView character = new ImageView(activity);
        character.setImageResource(characterRes);
        character.setAdjustViewBounds(true);
        int imageHeight = GameHelper.screenHeight * 180 / 720;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, imageHeight);

        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTypeface(AppFonts.typeface);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.screenHeight * 24 / 720f);
        text.setMaxWidth(GameHelper.screenWidth * 420 / 1280);
        text.setPadding(padding, 0, padding, 0);

        if (imageRight) {
            bubble.addView(text);
            bubble.addView(character, imageParams);
        } else {
            bubble.addView(character, imageParams);
            bubble.addView(text);
        }
        return bubble;
    }

    /**
     * A slow endless swell of the ring round the target.
     */
    public static Animation getTourAnimation() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        return pulse;
    }

    /**
     * No fixed side: the bubble goes below a target in the upper half and above one in the lower
     * half.
     */
    public static int getTourGravity() {
        return Gravity.NO_GRAVITY;
    }

    public static int getPulseColor() {
        return Color.WHITE;
    }

    public static int getBubbleColor() {
        return 0xCC000000;
    }
}
