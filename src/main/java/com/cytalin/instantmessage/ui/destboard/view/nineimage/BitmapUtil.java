package com.cytalin.instantmessage.ui.destboard.view.nineimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

/**
 * Puts the pictures of a desk tile together: each bitmap drawn at its cell on one transparent
 * bitmap of the tile's size.
 */
public class BitmapUtil {

    public static class InnerBitmapEntity {
        public float x;
        public float y;
        public float width;
        public float height;
    }

    public static Bitmap getCombineBitmaps(int width, int height, List<InnerBitmapEntity> entities, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < bitmaps.length && i < entities.size(); i++) {
            InnerBitmapEntity e = entities.get(i);
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], null, new RectF(e.x, e.y, e.x + e.width, e.y + e.height), null);
            }
        }
        return result;
    }
}
