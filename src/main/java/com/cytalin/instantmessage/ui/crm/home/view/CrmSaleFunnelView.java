/*
 * Draws a sales funnel with one row per data model. Each row is a flat bar of the same width with
 * its count centred in white; with two or more rows, two side triangles are then erased so the
 * bars narrow to a bottom width of 70% of the bar area. Names are drawn right-aligned in the space
 * the bars leave, with a dashed guide line under each row running from the funnel edge to the
 * right border. onMeasure sets the row height from the number of models and sizes the height to
 * fit them. Paints are created in onFinishInflate, so they exist only once the view is inflated
 * from XML.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cytalin.instantmessage.ui.crm.home.model.CrmFunnelCustDataModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CrmSaleFunnelView extends View {
    private Context mContext;
    private Paint mPaint;
    private int mTitleTextColor;// 文本默认的颜色值
    private int rowCount = 0;//层数
    /**
     * Derived in drawLayer as 70% of the bar width; it is the narrow end of the funnel.
     */
    private int bottomWidth = 0;
    /**
     * Set in onMeasure from the data count and used for every row in drawLayer.
     */
    private int rowHeight;
    private int rowGap;
    private int textSize = 0;
    /**
     * Replaced whole by setDataModels, which stores the caller's list itself.
     */
    private List<CrmFunnelCustDataModel> dataModels = new ArrayList<CrmFunnelCustDataModel>();
    private int minHeight = 0;
    private Paint textPaint;

    public CrmSaleFunnelView(Context context) {
        super(context);
        mTitleTextColor = getResources().getColor(R.color.titlecolor);
        this.mContext = context;
    }

    public CrmSaleFunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextColor = getResources().getColor(R.color.titlecolor);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPaint = new Paint();
        // Text size, row gap and starting row height are converted from dp to pixels once here.
        textSize = DisplayUtil.dip2px(mContext, 14f);
        rowGap = DisplayUtil.dip2px(mContext, 2f);
        minHeight = DisplayUtil.dip2px(mContext, 20f);
        initPaint();

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(mTitleTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = dataModels.size();
        if (count > 0) {
            if (count == 0) {
                minHeight = DisplayUtil.dip2px(mContext, 100f);
            } else if (count > 0 && count <= 2) {
                minHeight = DisplayUtil.dip2px(mContext, 50f);
            } else if (count > 2 && count <= 4) {
                minHeight = DisplayUtil.dip2px(mContext, 30f);
            } else {
                minHeight = DisplayUtil.dip2px(mContext, 25f);
            }
        }
        rowHeight = minHeight;
        if (dataModels.size() > 0) {
            // Example: 3 rows at 30dp, each with a 2dp gap, give a height of 96dp.
            int tempH = (minHeight + rowGap) * dataModels.size();
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tempH, MeasureSpec.EXACTLY));
        } else {
            // With no data a fixed 100dp height is reserved.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DisplayUtil.dip2px(mContext, 100f), MeasureSpec.EXACTLY));
        }
    }


    /**
     * Adds up each character's advance rounded up, so the result is never below the exact width;
     * null or empty text gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataModels.size() > 0) {
            drawLayer(canvas);

        }
    }

    public void initPaint() {
        mPaint.setTextSize(textSize);
        mPaint.setColor(mTitleTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void drawLayer(Canvas canvas) {
        // Draws into an offscreen layer, so the CLEAR triangles below erase only the bars drawn in
        // it and not what lies behind the view.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(),
                canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                        | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // reset drops the shader, xfermode and path effect left from the previous draw, and
        // initPaint restores the text settings.
        mPaint.reset();
        initPaint();
        int tempWidth = 0;
        if (dataModels.size() > 0) {

            // The widest name sets the width of the text column on the right.
            for (int x = 0; x < dataModels.size(); x++) {
                int width = getTextWidth(mPaint, dataModels.get(x).name);
                if (tempWidth < width) {
                    tempWidth = width;
                }
            }
        }

        int textWidth = tempWidth;

        // The bars fill whatever width is left after the name column.
        int oneLayerWidth = getMeasuredWidth() - textWidth;


        // Example: a 600px view with 150px of names gives 450px bars and a 315px bottom width.
        bottomWidth = (int) (oneLayerWidth * 0.7);

        rowCount = dataModels.size();


        for (int x = 0; x < rowCount; x++) {
            Rect rect = new Rect();
            rect.left = 0;
            // Row x starts after x rows and x gaps.
            rect.top = rowHeight * x + rowGap * x;
            rect.right = oneLayerWidth;
            rect.bottom = rowHeight * x + rowGap * x + rowHeight;
            // Both gradient stops are the same colour, so each bar is filled flat.
            LinearGradient lg = new LinearGradient(0, 0, rect.right, rect.bottom, Color.parseColor("#24b4fa"), Color.parseColor("#24b4fa"), Shader.TileMode.MIRROR);
            mPaint.setShader(lg);
            canvas.drawRect(rect, mPaint);
            mPaint.setShader(null);

            mPaint.setColor(mContext.getResources().getColor(R.color.white));
            int danWidth = getTextWidth(mPaint, "" + dataModels.get(x).count);
            // The count is centred horizontally in the bar and vertically on the row's middle.
            int danBaseLine = getBaseLine("" + dataModels.get(x).count, rect.bottom - (rect.bottom - rect.top) / 2);
            canvas.drawText("" + dataModels.get(x).count, (rect.right - danWidth) / 2, danBaseLine, mPaint);


        }

        // The funnel shape is cut only when there are two or more rows; a single row stays a full
        // rectangle.
        if (dataModels.size() > 1) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            //左边
            Path path1 = new Path();
            mPaint.setColor(mContext.getResources().getColor(R.color.white));
            // Left triangle: from the top-left corner down to the bottom edge at the funnel's left
            // inset.
            path1.moveTo(0, 0);
            path1.lineTo(0, getMeasuredHeight());
            // Example: 450px bars and a 315px bottom width leave an inset of 67px on each side.
            path1.lineTo((oneLayerWidth - bottomWidth) / 2, getMeasuredHeight());
            path1.close();
            canvas.drawPath(path1, mPaint);

            //右边
            Path path2 = new Path();
            mPaint.setColor(mContext.getResources().getColor(R.color.white));
            // Right triangle, the mirror of the left: from the top-right corner to the bottom edge
            // at half the bar width plus half the bottom width.
            path2.moveTo(oneLayerWidth, 0);
            path2.lineTo((oneLayerWidth / 2 + bottomWidth / 2), getMeasuredHeight());
            path2.lineTo(oneLayerWidth, getMeasuredHeight());
            path2.close();
            canvas.drawPath(path2, mPaint);
            mPaint.setXfermode(null);

            canvas.restoreToCount(layerId);
        }

        for (int x = 0; x < rowCount; x++) {
            mPaint.reset();
            initPaint();
            int width = getTextWidth(textPaint, dataModels.get(x).name);
            // Each name is centred on its row's middle: (x + 1) rows plus x gaps, minus half a
            // row.
            int baseLine = getRightTextLine(dataModels.get(x).name, (x + 1) * rowHeight + rowGap * x - rowHeight / 2);
            textPaint.setColor(mContext.getResources().getColor(R.color.common_text_gray));
            // Right-aligned against the view's right edge.
            canvas.drawText(dataModels.get(x).name, getMeasuredWidth() - width, baseLine, textPaint);
            mPaint.reset();

            mPaint.setStrokeWidth(3);

            mPaint.setColor(mContext.getResources().getColor(R.color.gray_f5));
            // Dashed stroke, 4px on and 4px off.
            mPaint.setPathEffect(new DashPathEffect(new float[]{4, 4, 4, 4}, 1));
            mPaint.setStyle(Paint.Style.STROKE);

            Path path = new Path();
            // The guide starts at the right funnel edge and moves inward by the inset divided by
            // the row count for each row; with a 67px inset and 3 rows, row 2 starts at 450 - 22 *
            // 2 = 406.
            int left = oneLayerWidth - (oneLayerWidth - bottomWidth) / 2 / rowCount * x;
            int top = (x + 1) * rowHeight + rowGap * x;


            int right = (getMeasuredWidth());
            int bottom = (x + 1) * rowHeight + rowGap * x;
            // Lifted 2px so the line sits just inside the bottom of the row.
            path.moveTo(left, top - 2);
            path.lineTo(right, bottom - 2);
            canvas.drawPath(path, mPaint);

        }
    }


    public void setDataModels(List<CrmFunnelCustDataModel> dataModels) {
        // requestLayout reruns onMeasure, so the row height and the view height follow the new row
        // count.
        this.dataModels = dataModels;
        requestLayout();
    }

    private int getBaseLine(String content, int measuredHeight) {
        Rect bounds = new Rect();
        mPaint.getTextBounds(content, 0, content.length(), bounds);
        // Centres the glyph bounds on measuredHeight; example: bounds top -30 and bottom 8 on a
        // centre of 100 give 100 - 8 + 19 = 111.
        int baseline = measuredHeight - bounds.bottom + bounds.height() / 2;
        return baseline;
    }

    private int getRightTextLine(String content, int measuredHeight) {
        Rect bounds = new Rect();
        // Same computation as getBaseLine, using mPaint, which initPaint gives the same text size
        // as textPaint.
        mPaint.getTextBounds(content, 0, content.length(), bounds);
        int baseline = measuredHeight - bounds.bottom + bounds.height() / 2;
        return baseline;
    }


}
