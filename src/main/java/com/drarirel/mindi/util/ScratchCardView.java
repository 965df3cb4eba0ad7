package com.drarirel.mindi.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.drarirel.mindi.activity.LottoLandScreen;

/**
 * A scratch layer laid over a reward, built in code. A finger wipes the cover away; once half of
 * it is gone the rest is cleared. The lotto cards (built from a cover bitmap) tell
 * LottoLandScreen.onScratchResult: false at the first touch, true when the card is uncovered.
 * The dashboard card (built with standalone true) has a plain silver cover and tells no one; the
 * dashboard reads the reward through its own buttons. A disabled view ignores touches.
 */
public class ScratchCardView extends View {

    private static final int SILVER = 0xFFC0C0C0;

    private final Bitmap coverImage;
    private final int widthRef;
    private final boolean standalone;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap cover;
    private Canvas coverCanvas;
    private boolean started;
    private boolean revealed;

    /**
     * widthRef is the card's width on the 720-high reference screen; the height follows the cover
     * image's shape.
     */
    public ScratchCardView(Bitmap coverImage, Activity activity, int widthRef) {
        this(activity, coverImage, widthRef, false);
    }

    public ScratchCardView(boolean standalone, Activity activity) {
        this(activity, null, 0, standalone);
    }

    private ScratchCardView(Activity activity, Bitmap coverImage, int widthRef, boolean standalone) {
        super(activity);
        this.coverImage = coverImage;
        this.widthRef = widthRef;
        this.standalone = standalone;
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (coverImage == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = widthRef * GameHelper.screenHeight / 720;
        int height = width * coverImage.getHeight() / coverImage.getWidth();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        if (coverImage != null) {
            coverCanvas.drawBitmap(coverImage, null, new Rect(0, 0, w, h), null);
        } else {
            coverCanvas.drawColor(SILVER);
        }
        if (revealed) {
            coverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        erasePaint.setStrokeWidth(Math.min(w, h) / 5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || revealed || coverCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x, y);
                if (!started) {
                    started = true;
                    report(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                coverCanvas.drawPath(path, erasePaint);
                path.reset();
                if (clearedShare() >= 0.5f) {
                    revealed = true;
                    coverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    invalidate();
                    report(true);
                    return true;
                }
                break;
            default:
                return false;
        }
        coverCanvas.drawPath(path, erasePaint);
        invalidate();
        return true;
    }

    /**
     * The share of the cover already wiped, counted on a grid of every eighth pixel.
     */
    private float clearedShare() {
        int total = 0;
        int cleared = 0;
        for (int y = 0; y < cover.getHeight(); y += 8) {
            for (int x = 0; x < cover.getWidth(); x += 8) {
                total++;
                if (Color.alpha(cover.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        return total == 0 ? 0f : (float) cleared / total;
    }

    private void report(boolean isScratched) {
        if (!standalone) {
            LottoLandScreen.onScratchResult(isScratched);
        }
    }
}
