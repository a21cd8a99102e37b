/*
 * Bar chart drawn on a canvas: four dashed horizontal grid lines with value labels at the left,
 * one colored bar per item with its amount above and its month text below. setDatas stores the
 * list and requests layout; onLayout finds the largest amount and sizes the label column, and
 * onDraw spaces the grid lines by the view height and scales each bar against a rounded axis top.
 * The paints are made in onFinishInflate, so the view must be inflated from XML before it lays out
 * or draws.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

public class JianBaoView extends View {

    private Paint textPaint;
    private Paint xuXianPaint;
    private Paint pillarPaint;
    private Paint pillarTextPaint;
    /**
     * Measured only for its height, which reserves room above the top grid line for the amount
     * labels.
     */
    private String testNumStr = "123456789";

    /**
     * Height of bottomText in textPaint, set in onLayout; it fixes the space below the bottom grid
     * line.
     */
    private int bottomTextHeight = 0;
    /**
     * Largest item amount, recomputed on each layout with datas; set to 15 when no amount is above
     * zero.
     */
    private int arrayMaxAmount = 0;

    /**
     * Axis top, itemh * rowLineCount, set in onDraw; each bar's height is its amount divided by
     * this.
     */
    private int drawMaxAmount = 0;
    private int rowLineCount = 3;
    private int leftTextMaxWidth = 0;

    private int radius;
    /**
     * Y of each grid line, top first, filled by the line loop in onDraw and read by the label
     * loop.
     */
    public int[] amountPos = new int[rowLineCount + 1];
    public List<TuBiaoAddAssetStatItem> datas;
    public String bottomText = "新增线索";

    public int pillarWidth = 0;
    /**
     * Color resource ids used by item index modulo 4, so the fifth bar repeats the first color.
     */
    public int[] pillarColor = {R.color.blue, R.color.green, R.color.yellow_ff, R.color.reds};

    public int biaoRadius;
    public int biaoTextColor;
    public int biaoTextSize;

    public JianBaoView(Context context) {
        this(context, null);
    }

    public JianBaoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styled attributes fall back to 4sp radius, black text and 14sp size when absent.
     */
    public JianBaoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TubiaoView);
        biaoRadius = (int) mTypedArray.getDimension(R.styleable.TubiaoView_biaoRadius, DisplayUtil
                .sp2px(getContext(), 4));
        biaoTextColor = mTypedArray.getColor(R.styleable.TubiaoView_biaoTextColor, Color.BLACK);
        biaoTextSize = (int) mTypedArray.getDimension(R.styleable.TubiaoView_biaoTextSize, DisplayUtil
                .sp2px(getContext(), 14f));
        mTypedArray.recycle();
        this.radius = biaoRadius;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        pillarWidth = DisplayUtil.dip2px(getContext(), 45);
        textPaint = new Paint();
        xuXianPaint = new Paint();
        pillarPaint = new Paint();
        pillarTextPaint = new Paint();

        textPaint.setColor(getContext().getResources().getColor(R.color.gray_99));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(biaoTextSize);

        xuXianPaint.setColor(getContext().getResources().getColor(R.color.gray_99));
        xuXianPaint.setStyle(Paint.Style.STROKE);
        xuXianPaint.setAntiAlias(true);
        xuXianPaint.setStrokeWidth(2);
        xuXianPaint.setPathEffect(new DashPathEffect(new float[]{4, 4, 4, 4}, 1));

        pillarPaint.setStyle(Paint.Style.FILL);
        pillarPaint.setAntiAlias(true);

        pillarTextPaint.setColor(getContext().getResources().getColor(R.color.white));
        pillarTextPaint.setStyle(Paint.Style.FILL);
        pillarTextPaint.setAntiAlias(true);
        pillarTextPaint.setTextSize(biaoTextSize);
    }


    /**
     * With datas null, leftTextMaxWidth keeps its previous value. The label loop ends at x = 0, so
     * the column width is that of the top label, itemh * rowLineCount. Example: a maximum of 47
     * gives itemh 20 and labels 0, 20, 40 and 60, the width coming from "60".
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Rect bounds = new Rect();
        textPaint.getTextBounds(bottomText, 0, bottomText.length(), bounds);
        bottomTextHeight = bounds.height();

        arrayMaxAmount = 0;
        if (datas != null) {
            for (int x = 0; x < datas.size(); x++) {
                if (datas.get(x).amount > arrayMaxAmount) {
                    arrayMaxAmount = datas.get(x).amount;
                }
            }
            if (arrayMaxAmount == 0) {
                arrayMaxAmount = 15;
            }
            int itemh = getRowItemHeight(arrayMaxAmount);
            for (int x = rowLineCount; x >= 0; x--) {
                String str = (itemh * (rowLineCount - x)) + "";
                leftTextMaxWidth = getTextWidth(textPaint, str);
            }
        }
    }


    /**
     * Grid lines run from topDottedLine (half the bottom text height, 5 dp and one digit height
     * below the top) to bottomDottedLine (1.5 bottom text heights above the bottom edge), split
     * into rowLineCount steps by integer division.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect pillRect = new Rect();
        pillarTextPaint.getTextBounds(testNumStr, 0, testNumStr.length(), pillRect);
        int topDottedLine = bottomTextHeight / 2 + DisplayUtil.dip2px(getContext(), 5) + pillRect.height();
        int bottomDottedLine = getMeasuredHeight() - bottomTextHeight - bottomTextHeight / 2;
        int itemHeight = (bottomDottedLine - topDottedLine) / rowLineCount;
        for (int x = 0; x < rowLineCount + 1; x++) {
            Path path = new Path();
            int left = leftTextMaxWidth;
            int top = x * itemHeight + topDottedLine;
            int right = getMeasuredWidth();
            int bottom = x * itemHeight + topDottedLine;
            path.moveTo(left, top);
            path.lineTo(right, bottom);
            canvas.drawPath(path, xuXianPaint);
            amountPos[x] = top;
        }
        if (datas != null && datas.size() > 0)
        {
            int itemh = getRowItemHeight(arrayMaxAmount);
            drawMaxAmount = itemh * rowLineCount;
            // Line x shows itemh * (rowLineCount - x), so the bottom line reads 0 and the top
            // reads drawMaxAmount; each label is centered in the left column with its baseline
            // shifted to sit on its line.
            for (int x = rowLineCount; x >= 0; x--) {
                int p = amountPos[x];
                String str = (itemh * (rowLineCount - x)) + "";
                Rect bounds = new Rect();
                textPaint.getTextBounds(str, 0, str.length(), bounds);
                canvas.drawText(str, (leftTextMaxWidth - getTextWidth(textPaint, str)) / 2, (bounds.height() / 2 + p - bounds.bottom), textPaint);
            }
        }

        if (datas != null && datas.size() > 0) {
            // Bars share the width right of the label column equally. Example: width 400, column
            // 40 and four items give temp 90 and bar centers at 85, 175, 265 and 355.
            int num = datas.size();
            float distance = getMeasuredWidth() - leftTextMaxWidth;
            float temp = distance / num;
            for (int x = 0; x < datas.size(); x++) {
                float leftX = leftTextMaxWidth + temp / 2 + x * temp;
                String moth = String.valueOf(datas.get(x).month);
                int mothW = getTextWidth(textPaint, moth);
                Rect mothBound = new Rect();
                textPaint.getTextBounds(moth, 0, moth.length(), mothBound);
                canvas.drawText(moth, leftX - mothW / 2, getMeasuredHeight() - mothBound.bottom, textPaint);
                float currentAmount = datas.get(x).amount;
                // topY is the empty part of the span above the bar: with span 300, amount 30 and
                // drawMaxAmount 60 it is 150, so the bar fills the lower half and rises from the
                // bottom grid line.
                float topY = bottomDottedLine - topDottedLine - currentAmount / drawMaxAmount * (bottomDottedLine - topDottedLine);
                float left = leftX - pillarWidth / 2;
                float top = topDottedLine + topY;
                float right = leftX + pillarWidth / 2;
                float bottom = rowLineCount * itemHeight + topDottedLine;
                pillarPaint.setColor(getContext().getResources().getColor(pillarColor[x % pillarColor.length]));
                canvas.drawRect(left, top, right, bottom, pillarPaint);
                // Only positive amounts get a label, in the bar's color and 5 dp above its top.
                if (datas.get(x).amount > 0) {
                    String amount = String.valueOf(datas.get(x).amount);
                    int amountW = getTextWidth(pillarTextPaint, amount);
                    pillarTextPaint.setColor(getContext().getResources().getColor(pillarColor[x % pillarColor.length]));
                    Rect amountBound = new Rect();
                    pillarTextPaint.getTextBounds(amount, 0, amount.length(), amountBound);
                    int baseline = (int) (top - amountBound.bottom - DisplayUtil.dip2px(getContext(), 5));
                    canvas.drawText(amount, (leftX - amountW / 2), baseline, pillarTextPaint);
                }
            }
        }
    }


    /**
     * Rounds the maximum up to a multiple of ten, divides by rowLineCount, then rounds the step up
     * to a multiple of ten. Example: 47 becomes 50, 50 / 3 truncates to 16, which rounds to 20; a
     * multiple of ten such as 30 gives 10 with no rounding.
     */
    public int getRowItemHeight(float account) {
        int gewei = (int) (account % 10);
        int temp = 10 - gewei;
        int itemh = (int) (temp == 0 || temp == 10 ? account / rowLineCount : (account + temp) / rowLineCount);
        int g = itemh % 10;
        int a = 10 - g;
        if (!(a == 0 || a == 10))
            itemh += a;
        return itemh;
    }

    /**
     * Sums each character's width rounded up, so the result is at least the true width; null or
     * empty text gives 0.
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
     * Keeps the caller's list reference and requests layout, so onLayout recomputes the maximum
     * and label width for the new data.
     */
    public void setDatas(List<TuBiaoAddAssetStatItem> datas) {
        this.datas = datas;
        requestLayout();
    }


    public static class TuBiaoAddAssetStatItem {
        private int amount;
        private String month;

        public TuBiaoAddAssetStatItem(int amount, String month) {
            this.amount = amount;
            this.month = month;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

}
