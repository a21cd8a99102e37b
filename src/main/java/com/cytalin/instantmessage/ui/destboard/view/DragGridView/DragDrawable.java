/*
 * Snapshots the view once, at construction, into an ARGB bitmap and draws that bitmap stretched to
 * whatever bounds the drawable is given. Alpha and the colour filter both go through the single
 * Paint.
 */
package com.cytalin.instantmessage.ui.destboard.view.DragGridView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A picture of a view as it is drawn now, of the view's size, for the shadow of a drag.
 */
public class DragDrawable extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint = new Paint();

    public DragDrawable(View view) {
        // createBitmap throws on a zero width or height, so a view not yet laid out (0×0) still
        // yields a 1×1 bitmap. Later changes to the view are not picked up.
        bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the snapshot may carry transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
