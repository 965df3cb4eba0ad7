package effect;

import android.graphics.Color;
import android.view.animation.Animation;

/**
 * The ring drawn around a spotlight hole: its colour, and an optional animation that the ring
 * plays for as long as the target is shown.
 */
public class PulseStyle {

    private int color = Color.WHITE;
    private Animation animation;

    public PulseStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public PulseStyle setAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public int getColor() {
        return color;
    }

    public Animation getAnimation() {
        return animation;
    }
}
