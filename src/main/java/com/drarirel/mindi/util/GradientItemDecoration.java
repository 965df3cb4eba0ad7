/*
 * Reserves a strip of the given height under each row except the last. It paints a horizontal
 * two-colour gradient into that strip before the rows draw. Offsets and drawing use the same
 * position test, so a gap appears only where a strip is painted.
 */
package com.drarirel.mindi.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider under every row but the last, as thick as the given pixel height, shading from the
 * first colour at the left to the second at the right.
 */
public class GradientItemDecoration extends RecyclerView.ItemDecoration {

    private final int startColor;
    private final int endColor;
    private final int height;
    private final Paint paint = new Paint();

    public GradientItemDecoration(String startColor, String endColor, int height) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a bad
        // colour fails at construction.
        this.startColor = Color.parseColor(startColor);
        this.endColor = Color.parseColor(endColor);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row at NO_POSITION, such as one being removed, gets no gap, and neither does the last
        // row.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Rebuilt on every draw so it spans the current inner width. For a 1000 px list with 20 px
        // side padding, it shades from x 20 to x 980.
        paint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The strip starts below the row's bottom margin and fills the gap that getItemOffsets
            // added.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
