/*
 * Shows a list of SpotlightTargets one at a time over a window. attach picks the container, the
 * setters configure the tutorial, and show adds a full-size OverlayView and opens step 0. Each tap
 * on the layer calls next, which either moves on a step or removes the layer. OverlayView rebuilds
 * its children for each target, and in onLayout it builds the scrim path with a hole, lays the
 * ring on the hole and places the bubble; dispatchDraw paints the scrim beneath those children.
 * Targets and a listener must be set before show, because showStep indexes the targets and calls
 * the listener directly.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import listener.DismissListener;
import target.SpotlightTarget;

/**
 * A spotlight tutorial: a dimmed layer over the whole window with a hole round one target view and
 * that target's bubble beside it. A tap anywhere moves on to the next target; a tap on the last
 * one removes the layer and calls onDismiss. The layer takes every touch while it is up, so the
 * screen below cannot be used until the tutorial is done.
 */
public class TutorialOverlay {

    private final ViewGroup container;
    private int scrimColor = 0xB3000000;
    private DismissListener dismissListener;
    private SpotlightTarget[] targets;
    private OverlayView overlayView;
    /**
     * Index of the target on screen; next compares it with targets.length.
     */
    private int step;

    private TutorialOverlay(ViewGroup container) {
        this.container = container;
    }

    /**
     * The layer goes on the top view of the window that holds root, so it covers the whole
     * window even when root is a linear layout.
     */
    public static TutorialOverlay attach(ViewGroup root) {
        // getRootView gives the topmost view of the hierarchy; if that is not a ViewGroup, root
        // itself is used.
        View top = root.getRootView();
        return new TutorialOverlay(top instanceof ViewGroup ? (ViewGroup) top : root);
    }

    public TutorialOverlay setScrimColor(int scrimColor) {
        this.scrimColor = scrimColor;
        return this;
    }

    public TutorialOverlay setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public TutorialOverlay setTargets(SpotlightTarget... targets) {
        this.targets = targets;
        return this;
    }

    public void show() {
        overlayView = new OverlayView(container.getContext());
        container.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showStep(0);
    }

    private void showStep(int index) {
        step = index;
        overlayView.setTarget(targets[index]);
        // The listener is told about every step, including step 0 when show is called.
        dismissListener.onStep(index);
    }

    private void next() {
        // Example with 3 targets: taps at steps 0 and 1 show steps 1 and 2, and a tap at step 2
        // removes the layer and calls onDismiss.
        if (step + 1 < targets.length) {
            showStep(step + 1);
        } else {
            container.removeView(overlayView);
            dismissListener.onDismiss();
        }
    }

    private class OverlayView extends FrameLayout {

        private final Paint scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path scrimPath = new Path();
        private final RectF hole = new RectF();
        private final float padding;
        private SpotlightTarget current;
        private RingView ring;

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            // Being clickable makes the layer consume every touch and send taps to the click
            // listener below.
            setClickable(true);
            // 8 dp in pixels: the gap between the target and the hole edge. It is also the hole's
            // corner radius and, doubled, the bubble's corner radius.
            padding = 8 * context.getResources().getDisplayMetrics().density;
            // With even-odd fill, the hole drawn inside the full-size rectangle is left unfilled,
            // so the target shows through.
            scrimPath.setFillType(Path.FillType.EVEN_ODD);
            setOnClickListener(v -> next());
        }

        void setTarget(SpotlightTarget target) {
            current = target;
            // Drops the previous step's ring and bubble, so that only the current target's views
            // are children.
            removeAllViews();
            ring = null;
            if (target.target != null) {
                ring = new RingView(getContext(), target);
                addView(ring);
                if (target.pulse.getAnimation() != null) {
                    ring.startAnimation(target.pulse.getAnimation());
                }
            }
            if (target.bubbleColor != 0) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(target.bubbleColor);
                background.setCornerRadius(2 * padding);
                // Replaces whatever background the description view had.
                target.description.setBackground(background);
            }
            addView(target.description, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A new layout pass recomputes the hole, the ring and the bubble position for this
            // target.
            requestLayout();
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            scrimPath.reset();
            scrimPath.addRect(0, 0, width, height, Path.Direction.CW);

            if (current.target != null) {
                int[] own = new int[2];
                int[] loc = new int[2];
                // Both positions are in window coordinates; subtracting this layer's own position
                // gives the target's rectangle in layer coordinates.
                getLocationInWindow(own);
                current.target.getLocationInWindow(loc);
                hole.set(loc[0] - own[0], loc[1] - own[1],
                        loc[0] - own[0] + current.target.getWidth(), loc[1] - own[1] + current.target.getHeight());
                if (current.shape == 0) {
                    // The circle passes through the corners of the target's bounds, plus the
                    // padding; a 60x80 target gives a hypotenuse of 100, so the radius is 50 plus
                    // the padding.
                    float radius = (float) Math.hypot(hole.width(), hole.height()) / 2 + padding;
                    float cx = hole.centerX();
                    float cy = hole.centerY();
                    hole.set(cx - radius, cy - radius, cx + radius, cy + radius);
                    scrimPath.addCircle(cx, cy, radius, Path.Direction.CW);
                } else {
                    // A negative inset grows the rectangle by the padding on each side.
                    hole.inset(-padding, -padding);
                    scrimPath.addRoundRect(hole, padding, padding, Path.Direction.CW);
                }
                // The ring gets exactly the hole's bounds, so its outline sits on the hole's edge.
                ring.layout((int) hole.left, (int) hole.top, (int) hole.right, (int) hole.bottom);
            } else {
                // Without a target, the scrim has no hole; this zero-size rectangle at the centre
                // only serves to centre the bubble.
                hole.set(width / 2f, height / 2f, width / 2f, height / 2f);
            }

            View bubble = current.description;
            int bw = bubble.getMeasuredWidth();
            int bh = bubble.getMeasuredHeight();
            int x;
            int y;
            // A null target always takes the default branch, whatever gravity was set.
            switch (current.target == null ? Gravity.NO_GRAVITY : current.gravity) {
                case Gravity.LEFT:
                    x = (int) hole.left - bw;
                    y = (int) hole.centerY() - bh / 2;
                    break;
                case Gravity.RIGHT:
                    x = (int) hole.right;
                    y = (int) hole.centerY() - bh / 2;
                    break;
                case Gravity.TOP:
                    x = (int) hole.centerX() - bw / 2;
                    y = (int) hole.top - bh;
                    break;
                case Gravity.BOTTOM:
                    x = (int) hole.centerX() - bw / 2;
                    y = (int) hole.bottom;
                    break;
                default:
                    x = (int) hole.centerX() - bw / 2;
                    if (current.target == null) {
                        y = (int) hole.centerY() - bh / 2;
                    } else {
                        // The bubble goes below the hole when the hole's centre is in the upper
                        // half of the layer, and otherwise above it.
                        y = hole.centerY() < height / 2f ? (int) hole.bottom : (int) hole.top - bh;
                    }
                    break;
            }
            // The offset is added after the side is chosen and before clamping, so it cannot push
            // the bubble off the layer.
            x += current.offset.getDx();
            y += current.offset.getDy();
            // Kept inside the layer so the text can always be read.
            x = Math.max(0, Math.min(x, width - bw));
            y = Math.max(0, Math.min(y, height - bh));
            bubble.layout(x, y, x + bw, y + bh);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The colour is read on each draw; the scrim is painted first, so the ring and bubble
            // appear on top of it.
            scrimPaint.setColor(scrimColor);
            canvas.drawPath(scrimPath, scrimPaint);
            super.dispatchDraw(canvas);
        }
    }

    /**
     * The outline drawn round the hole in the target's pulse colour.
     */
    private static class RingView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final SpotlightTarget target;
        private final RectF bounds = new RectF();

        RingView(Context context, SpotlightTarget target) {
            super(context);
            this.target = target;
            float stroke = 3 * context.getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(target.pulse.getColor());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Insetting by half the stroke keeps the whole outline inside the view, so its outer
            // half is not cut off.
            float half = paint.getStrokeWidth() / 2;
            bounds.set(half, half, getWidth() - half, getHeight() - half);
            if (target.shape == 0) {
                canvas.drawOval(bounds, paint);
            } else {
                // The corner radius is three times the stroke width, so a 3 dp stroke gives 9 dp
                // corners.
                float corner = 3 * paint.getStrokeWidth();
                canvas.drawRoundRect(bounds, corner, corner, paint);
            }
        }
    }
}
