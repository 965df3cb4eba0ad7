package target;

import android.view.View;

import effect.PulseStyle;

/**
 * One step of a TutorialOverlay: the view to uncover, the bubble view shown next to it and how
 * both look. gravity takes android.view.Gravity values for the side of the target the bubble sits
 * on (LEFT, RIGHT, TOP or BOTTOM); any other value, such as 0, puts it below a target in the upper
 * half of the screen and above one in the lower half. shape 0 cuts a circle round the target,
 * 1 a rounded rectangle. A null target uncovers nothing and centres the bubble.
 */
public class SpotlightTarget {

    public final View target;
    public final View description;
    public final PulseStyle pulse;
    public final int gravity;
    public final int shape;
    public final int bubbleColor;
    public final TourOffset offset;

    SpotlightTarget(Builder builder) {
        this.target = builder.target;
        this.description = builder.description;
        this.pulse = builder.pulse;
        this.gravity = builder.gravity;
        this.shape = builder.shape;
        this.bubbleColor = builder.bubbleColor;
        this.offset = builder.offset;
    }

    public static class Builder {

        View target;
        View description;
        PulseStyle pulse = new PulseStyle();
        int gravity;
        int shape;
        int bubbleColor;
        TourOffset offset = new TourOffset(0, 0, 0, 0);

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder description(View description) {
            this.description = description;
            return this;
        }

        public Builder pulse(PulseStyle pulse) {
            this.pulse = pulse;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder shape(int shape) {
            this.shape = shape;
            return this;
        }

        /**
         * Background colour of the bubble; 0 (the default) leaves the bubble view as it is.
         */
        public Builder bubbleColor(int bubbleColor) {
            this.bubbleColor = bubbleColor;
            return this;
        }

        public Builder offset(TourOffset offset) {
            this.offset = offset;
            return this;
        }

        public SpotlightTarget build() {
            return new SpotlightTarget(this);
        }
    }
}
