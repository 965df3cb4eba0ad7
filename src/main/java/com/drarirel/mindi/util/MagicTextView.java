package com.drarirel.mindi.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can draw an outline round its letters: setStroke gives the outline's width in
 * pixels and its colour. The outline is drawn first and the normal text over it.
 */
public class MagicTextView extends TextView {

    private int strokeWidth;
    private int strokeColor;
    private boolean drawingStroke;

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            // setTextColor would invalidate the view again; drawingStroke keeps that from looping.
            drawingStroke = true;
            setTextColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            setTextColor(textColor);
            paint.setStyle(Paint.Style.FILL);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!drawingStroke) {
            super.requestLayout();
        }
    }
}
