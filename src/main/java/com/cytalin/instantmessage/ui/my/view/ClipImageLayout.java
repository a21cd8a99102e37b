/*
 * Shows a centre-cropped image filling the layout. clip() renders the layout as currently drawn
 * and cuts out the centred square.
 */
package com.cytalin.instantmessage.ui.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytalin.instantmessagetest.R;

/**
 * 头像剪裁：显示图片，clip()取中间的正方形区域
 */
public class ClipImageLayout extends RelativeLayout {

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.default_tuding_avatar);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Bitmap clip() {
        // Clamped to 1 because createBitmap rejects a zero size, which a layout that has not been
        // measured would give.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        int side = Math.min(width, height);
        // For example, a 1080×1920 layout gives side 1080 and a top offset of (1920−1080)/2 = 420,
        // so rows 420 to 1499 are kept.
        return Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
    }
}
