package com.selnelix.corecomponents.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip under the seek bar: the remaining part of the video in one colour, with room for the
 * advert markers in another.
 */
public class MarkdownsBarImpl extends View {

    private final Paint remainingPaint = new Paint();
    private final Paint adMarkdownPaint = new Paint();
    private final Paint secondaryPaint = new Paint();
    private List<Float> markers = new ArrayList<>();
    private float secondaryFraction;

    public MarkdownsBarImpl(Context context) {
        super(context);
    }

    public MarkdownsBarImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int remainingProgressColor, int adMarkdownColor) {
        remainingPaint.setColor(remainingProgressColor);
        adMarkdownPaint.setColor(adMarkdownColor);
        invalidate();
    }

    /**
     * The part of the video already buffered, as a share of its duration.
     */
    public void setSecondaryProgress(int secondaryProgress, int duration) {
        secondaryFraction = duration > 0 ? (float) secondaryProgress / duration : 0f;
        secondaryPaint.setColor(0x80FFFFFF);
        invalidate();
    }

    /**
     * The advert break markers, each a fraction (0..1) of the video.
     */
    public void setMarkers(List<Float> markers) {
        this.markers = markers != null ? markers : new ArrayList<>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), remainingPaint);
        canvas.drawRect(0, 0, getWidth() * secondaryFraction, getHeight(), secondaryPaint);
        for (Float marker : markers) {
            float x = getWidth() * marker;
            canvas.drawRect(x, 0, x + getHeight(), getHeight(), adMarkdownPaint);
        }
    }
}
