package com.cytalin.instantmessage.ui.crm.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow drawn from a snapshot of the dragged tile, held under the finger at its centre.
 */
public class LJDragShadowBuilder extends View.DragShadowBuilder {
    private final Bitmap bitmap;

    public LJDragShadowBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(bitmap.getWidth(), bitmap.getHeight());
        outShadowTouchPoint.set(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
