/*
 * Paints a filled, anti-aliased rounded rectangle over the drawable's bounds in one colour. The
 * corner radius is worked out once in the constructor. The colour comes from a colour resource id
 * or from a colour string. draw reads the colour again on every call and checks whether color
 * still holds -1 to choose between the two.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class YellowDrawable extends Drawable {
    Paint p;

    Context mContext;

    Resources resource;

    String colorStr;

    /**
     * Corner radius in pixels, taken from DisplayUtil.dip2px for 10 and used for both x and y.
     */
    int dp10;

    /**
     * -1 means no resource id was given, so draw parses colorStr instead.
     */
    int color = -1;

    public YellowDrawable(Context context, int color) {
        mContext = context;
        resource = mContext.getResources();
        p = new Paint();
        this.color = color;
        dp10 = DisplayUtil.dip2px(context, 10);
    }

    /**
     * Leaves color at -1. colorStr must be a form Color.parseColor accepts, such as "#FF0000", or
     * draw throws IllegalArgumentException.
     */
    public YellowDrawable(Context context, String color) {
        mContext = context;
        resource = mContext.getResources();
        p = new Paint();
        this.colorStr = color;
        dp10 = DisplayUtil.dip2px(context, 10);
    }

    @Override
    public void draw(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        // Paints into an offscreen layer that covers the whole canvas; restoreToCount below merges
        // it back.
        int saveCount = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        p.setStyle(Paint.Style.FILL);

        //设置是否抗锯齿
        p.setAntiAlias(true);

        //设置画笔颜色

        if (color == -1) {
            p.setColor(Color.parseColor(colorStr));
        } else {
            p.setColor(resource.getColor(color));
        }
        // The shape fills the drawable's bounds, the area of the view it is drawn for.
        RectF rect = new RectF(getBounds());
        // With bounds 200×80 px, the rectangle fills all of it and each corner is rounded by dp10
        // in both directions.
        canvas.drawRoundRect(rect, dp10, dp10, p);
        // Pops the layer and any saves made after it, so the canvas goes back to the state it had
        // before draw.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so callers get no opacity hint.
        return 0;
    }
}
