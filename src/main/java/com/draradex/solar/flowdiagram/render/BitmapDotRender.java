/*
 * Holds one bitmap and an anti-aliased, filtered paint that each drawDot call reuses.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a bitmap, centred on the dot position, as the moving dot.
 */
public class BitmapDotRender implements IDotRender {

    private final Bitmap mBitmap;
    private final Paint mPaint;

    public BitmapDotRender(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Filtering smooths the bitmap when the canvas is scaled.
        mPaint.setFilterBitmap(true);
    }

    @Override
    public void drawDot(Canvas canvas, float x, float y) {
        // Example: a 12x12 bitmap at (100, 50) has its top-left at (94, 44).
        canvas.drawBitmap(mBitmap, x - mBitmap.getWidth() / 2f, y - mBitmap.getHeight() / 2f, mPaint);
    }
}
