/*
 * On each frame, works out an angle and an x/y shift by linear blending between the start and end
 * values. It applies them as a rotation about the view's centre, followed by a translation. The
 * centre comes from initialize, which the framework calls with the view's size before it asks for
 * frames.
 */
package com.drarirel.mindi.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its centre from one angle to another while moving it by the given deltas
 * (pixels). Run with REVERSE repeats it rocks the view back and forth.
 */
public class ShakeAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float fromXDelta;
    private final float toXDelta;
    private final float fromYDelta;
    private final float toYDelta;
    /**
     * Filled in by initialize and 0 until then.
     */
    private float pivotX;
    private float pivotY;

    public ShakeAnimation(float fromDegrees, float toDegrees, float fromXDelta, float toXDelta,
                          float fromYDelta, float toYDelta) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.fromXDelta = fromXDelta;
        this.toXDelta = toXDelta;
        this.fromYDelta = fromYDelta;
        this.toYDelta = toYDelta;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Straight linear blend; for example, -5 to 5 degrees at interpolatedTime 0.5 gives 0. Any
        // interpolator has already shaped interpolatedTime.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float dx = fromXDelta + (toXDelta - fromXDelta) * interpolatedTime;
        float dy = fromYDelta + (toYDelta - fromYDelta) * interpolatedTime;
        // setRotate replaces the matrix, and postTranslate is applied after the rotation, so the
        // shift uses the screen's axes rather than the rotated ones.
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
        t.getMatrix().postTranslate(dx, dy);
    }
}
