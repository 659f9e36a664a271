package com.selnelix.corecomponents.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The strip under the seek bar: the remaining part of the video in one colour, with room for the
 * advert markers in another.
 */
public class MarkdownsBarImpl extends View {

    private final Paint remainingPaint = new Paint();
    private final Paint adMarkdownPaint = new Paint();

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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), remainingPaint);
    }
}
