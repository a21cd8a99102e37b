/*
 * Draws a sales-target gauge: a gray disc whose upper half is split into a finished-color wedge
 * and a target-color wedge, then covered by a white inner disc so only a ring ringWidth thick
 * shows, with white tick marks and labels for 0, half the target and the target. onFinishInflate
 * must run before layout and drawing, because it builds both paints and sets sample counts.
 * onLayout then derives topHeight, the strip kept for the top label, from the text paint. onDraw
 * uses the view height as the outer radius and stores the center in x and y, which drawViewLine
 * reads. setCount stores new counts and asks for layout and a redraw.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class CrmSaleTargetView extends View {

    public CrmSaleTargetView(Context context) {
        super(context);
    }

    public CrmSaleTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrmSaleTargetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint textPaint;
    private Paint arcPaint;
    public int finishCount, targetCount;
    /**
     * Color resource IDs, not color values; onDraw resolves them through getColor on each draw.
     */
    public int finishColor = R.color.crm_green, targetColor = R.color.crm_blue;
    int textSize = 0;
    int ringWidth = 0;

    /**
     * Ring center, computed in onDraw before drawViewLine rotates its ticks around it.
     */
    int x = 0;
    int y = 0;
    public int topHeight;//显示数字的高度


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect rect = new Rect();
        // The bounds of a digit string give the height of a line of label digits, and 5dp is added
        // as a gap, so topHeight is the label strip above the ring.
        textPaint.getTextBounds(testNumStr, 0, testNumStr.length(), rect);
        topHeight = rect.height() + DisplayUtil.dip2px(getContext(), 5);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        textSize = DisplayUtil.sp2px(getContext(), 14);
        textPaint = new Paint();
        arcPaint = new Paint();
        textPaint.setColor(getContext().getResources().getColor(R.color.common_text_gray));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        arcPaint.setColor(getContext().getResources().getColor(R.color.gray_f5));
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        ringWidth = DisplayUtil.dip2px(getContext(), 40);
        // Sample counts, shown until a caller calls setCount.
        setCount(8, 12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outer radius equals the view height, so left and right are the horizontal ends of
        // the outer circle; the 0 label ends at left and the target label starts at right.
        int left = (getWidth() / 2) - getHeight();
        int right = (getWidth() / 2) + getHeight();
        x = (getWidth() / 2);
        // The center sits topHeight below the view's bottom edge, so the top of the circle touches
        // the bottom of the label strip.
        y = getHeight() + topHeight;
        // Reset to gray on every draw, because the previous draw left arcPaint white.
        arcPaint.setColor(getContext().getResources().getColor(R.color.gray_f5));
        RectF rectF = new RectF(x - getHeight(), topHeight, x + getHeight(), y + getHeight());
        canvas.drawCircle(x, y, getHeight(), arcPaint);

        int kd=0;
        if (targetCount > 0) {
            if (finishCount <= 0) {//没有完成一个的情况下,完全是目标色
                arcPaint.setColor(getContext().getResources().getColor(targetColor));
                canvas.drawArc(rectF, 180, 180, true, arcPaint);
                drawPoint(canvas,0);
            } else {//有完成的情况下
                // Float division is needed here: integer 8 / 12 gives 0 and would draw no finished
                // wedge.
                float b = ((float) finishCount / (float) targetCount);
                // Finished share of the 180° span. For example, 8/12 gives 0.667 × 180 = 120°, so
                // the target color fills the last 60°, from 300° to 360°. More than the target
                // fills the whole span.
                kd=(int)(Math.min(b,1f)*180f);
                arcPaint.setColor(getContext().getResources().getColor(finishColor));
                canvas.drawArc(rectF, 180, kd, true, arcPaint);
                arcPaint.setColor(getContext().getResources().getColor(targetColor));
                // The target wedge starts where the finished wedge ends; once kd reaches 180 its
                // sweep is 0.
                canvas.drawArc(rectF, kd + 180, 180 - kd, true, arcPaint);
                drawPoint(canvas,kd);
            }
        }
        arcPaint.setColor(getContext().getResources().getColor(R.color.white));
        // A white disc of radius getHeight() - ringWidth covers the middle, which leaves a colored
        // ring 40dp wide.
        canvas.drawCircle(x, y, getHeight() - ringWidth, arcPaint);
        drawViewLine(canvas);
        drawPoint(canvas,kd);


        if (targetCount > 0) {
            // Integer half of the target for the top label: 12 gives 6, and 13 also gives 6.
            String tempTarget = "" + targetCount / 2;
            Rect bounds = new Rect();
            int targetW = getTextWidth(textPaint, tempTarget);
            textPaint.getTextBounds(tempTarget, 0, tempTarget.length(), bounds);
            // Centers the digits vertically in the topHeight strip, using half the strip adjusted
            // by the glyph bounds' bottom and half their height.
            int baseline = topHeight / 2 - bounds.bottom + bounds.height() / 2;
            canvas.drawText(tempTarget, getWidth() / 2 - targetW / 2, baseline, textPaint);

            String leftStr = "0";
            Rect leftbounds = new Rect();
            int lefttargetW = getTextWidth(textPaint, leftStr);
            textPaint.getTextBounds(leftStr, 0, leftStr.length(), leftbounds);
            // Places the bottom of the glyphs on the view's bottom edge.
            int leftbaseline = getHeight() - leftbounds.bottom;
            canvas.drawText(leftStr, left - lefttargetW, leftbaseline, textPaint);


            String rightStr = "" + targetCount;
            Rect rightbounds = new Rect();
            textPaint.getTextBounds(rightStr, 0, rightStr.length(), rightbounds);
            int rightbaseline = getHeight() - rightbounds.bottom;
            canvas.drawText(rightStr, right, rightbaseline, textPaint);
        }


    }

    private void drawPoint(Canvas canvas,int jiaodu) {
    }

    private void drawViewLine(Canvas canvas) {
        // save and restore undo all the rotations below, so later drawing is not rotated.
        canvas.save();
        Paint linePatin = new Paint();
        linePatin.setColor(Color.WHITE);
        linePatin.setStrokeWidth(4f);
        linePatin.setAntiAlias(true);
        canvas.rotate(0, x, y);
        // Seven ticks, each 25px long and starting 5px below the ring top: one straight up, three
        // at +22, +44 and +66 degrees, then, after rotating back by 66, three at -22, -44 and -66
        // degrees.
        canvas.drawLine(getWidth() / 2, topHeight + 5, getWidth() / 2, topHeight + 30, linePatin);

        for (int j = 0; j < 3; j++) {
            canvas.rotate(22, x, y);
            canvas.drawLine(getWidth() / 2, topHeight + 5, getWidth() / 2, topHeight + 30, linePatin);
        }
        canvas.rotate(-66, x, y);
        for (int j = 0; j < 3; j++) {
            canvas.rotate(-22, x, y);
            canvas.drawLine(getWidth() / 2, topHeight + 5, getWidth() / 2, topHeight + 30, linePatin);
        }
        canvas.restore();
    }

    /**
     * Adds each character's width rounded up, so widths 7.2 and 7.2 give 8 + 8 = 16; null or empty
     * text gives 0.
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

    /**
     * @param finishCount 完成量
     * @param targetCount 目标量
     */
    public void setCount(int finishCount, int targetCount) {
        // There is no range check: a targetCount of 0 or less skips both colored wedges and all
        // labels, and a finishCount above the target fills the whole span.
        this.finishCount = finishCount;
        this.targetCount = targetCount;
        // A new layout run recomputes topHeight from the current text paint; invalidate redraws
        // the gauge with the new counts, as a layout run of the same size draws nothing.
        requestLayout();
        invalidate();
    }

    /**
     * Used only by onLayout, for its text bounds.
     */
    private String testNumStr = "123456789";
}
