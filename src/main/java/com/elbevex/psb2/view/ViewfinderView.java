/*
 * Each draw sizes a centred square at three quarters of the shorter side. It fills the four bands
 * around the square with translucent black and strokes the square's edge in green. For example, a
 * 1080x1920 view gives size 810, left 135 and top 555.
 */
package com.elbevex.psb2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layer over the camera preview: darkens everything outside a centred square and outlines the
 * square the code should be held in.
 */
public class ViewfinderView extends View {

    /**
     * One Paint is reused across draws; its style and color are set again on every draw.
     */
    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws the frame.
     */
    public void clear() {
        // Only schedules a redraw; onDraw paints the same frame again.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height) * 3 / 4;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        // ARGB with alpha 0x60 dims the preview without hiding it.
        paint.setColor(0x60000000);
        // The top, left, right and bottom bands tile the area outside the square without
        // overlapping.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, width, top + size, paint);
        canvas.drawRect(0, top + size, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        // The 4 px stroke is centred on the square's edge, so half of it lies over the dimmed
        // bands.
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
