/*
 * Displays a loaded image through a drawable that rounds only the corners named in a bit mask.
 * display wraps each bitmap in a new RoundedDrawable, which reads the radius and mask from the
 * outer displayer. When the view sets the drawable's bounds, a clamped bitmap shader is scaled to
 * fill them. Each draw paints a rounded rectangle with that shader, then paints square patches of
 * the same image over the corners the mask leaves out.
 */
package com.cytalin.unificationmanagement.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the image with only the chosen corners rounded.
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {

    /**
     * Bit flags for the corners argument, combined with |; e.g. CORNER_TOP_LEFT | CORNER_TOP_RIGHT
     * is 3 and rounds only the top two corners. A corner whose bit is clear stays square.
     */
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;

    /**
     * Pixels used as both the x and y radius of each rounded corner, and as the side of the square
     * patch drawn over each corner left square.
     */
    private final int cornerRadius;
    private final int corners;

    public FlexibleRoundedBitmapDisplayer(int cornerRadius, int corners) {
        this.cornerRadius = cornerRadius;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // One new drawable per bitmap, so no two displays share shader, matrix or bounds.
        imageAware.setImageDrawable(new RoundedDrawable(bitmap));
    }

    /**
     * Not static, so draw can read the displayer's radius and mask.
     */
    private class RoundedDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final BitmapShader shader;
        /**
         * Drawing area from 0,0; empty until onBoundsChange sets it.
         */
        private final RectF rect = new RectF();
        /**
         * Bitmap size, reported as the intrinsic size.
         */
        private final int width;
        private final int height;

        RoundedDrawable(Bitmap bitmap) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Only the size of the bounds is used, not their offset.
            rect.set(0, 0, bounds.width(), bounds.height());
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so the aspect ratio is not kept; e.g. a 200×100
            // bitmap in 100×100 bounds scales by 0.5 and 1.0.
            matrix.setScale(rect.width() / width, rect.height() / height);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            // All four corners are rounded first; the patches below square off each one not in the
            // mask. They use the shader paint, so they show the image rather than a flat color.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            float r = cornerRadius;
            if ((corners & CORNER_TOP_LEFT) == 0) {
                // With radius 12, this patch covers 0 to 12 on both axes, filling the cut-off
                // top-left corner.
                canvas.drawRect(0, 0, r, r, paint);
            }
            if ((corners & CORNER_TOP_RIGHT) == 0) {
                canvas.drawRect(rect.right - r, 0, rect.right, r, paint);
            }
            if ((corners & CORNER_BOTTOM_LEFT) == 0) {
                canvas.drawRect(0, rect.bottom - r, r, rect.bottom, paint);
            }
            if ((corners & CORNER_BOTTOM_RIGHT) == 0) {
                canvas.drawRect(rect.right - r, rect.bottom - r, rect.right, rect.bottom, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
