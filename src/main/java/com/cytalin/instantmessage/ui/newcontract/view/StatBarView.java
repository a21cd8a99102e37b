/*
 * Draws a bar chart. setDatas stores a list of StatBarItem values, scales the largest one up to a
 * rounded ceiling in drawMaxAmount and requests a redraw. onDraw then lays out an L-shaped axis, a
 * caption, one label per item, and for each item a grey track with a coloured bar over it whose
 * height is proportional to yValue over drawMaxAmount. The paints and the caption's text height
 * are set up only in onFinishInflate, so the view has to be inflated from layout XML with the
 * x_txt attribute set before it draws.
 */
package com.cytalin.instantmessage.ui.newcontract.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cytalin.instantmessagetest.R;

import java.util.List;

/**
 * 柱状图视图
 **/
public class StatBarView extends View {

    private Paint axisLinePaint;//x,y轴画笔工具
    private Paint titlePaint;//文字画笔工具
    private Paint recPaint;//矩形画笔工具

    private String xaxisTxt;//x轴提示语句
    private int xaxisTxtColor;//x轴提示语句颜色
    private int xaxisTxtSize;//x轴提示语句字体大小

    /**
     * Measured once in onFinishInflate from the caption's bounds; onDraw reserves this height plus
     * xaxisTxtMargin under the x axis.
     */
    private int bottomTextHeight;//底部文字的高

    private int arrayMaxAmount = 0;//数据最大金额
    /**
     * Value mapped to the full track height; setDatas sets it to rowCount times the step from
     * getRowItemHeight, so a maximum of 37 gives 80.
     */
    private int drawMaxAmount = 0;//绘制最大金额

    private int rowCount = 4;//图形默认被分为4行，主要是计算最高金额后每一块矩形所占数值

    private static final int barWidth = 25;//柱形的宽度px
    private static final int xaxisTxtMargin = 10;//x轴提示语句上间距

    private List<StatBarItem> datas;//数据组

    public StatBarView(Context context) {
        super(context);
    }

    public StatBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 获取自定义属性
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // Only the two-argument constructor reaches here; with the one-argument constructor these
        // fields keep Java defaults (null caption, colour 0, size 0).
        if (attrs != null) {
            TypedArray mTypedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.statBarView);
            // The default text size 14 is raw pixels.
            xaxisTxt = mTypedArray.getString(R.styleable.statBarView_x_txt);
            xaxisTxtColor = mTypedArray.getColor(R.styleable.statBarView_x_txt_color, Color.BLACK);
            xaxisTxtSize = (int) mTypedArray.getDimension(R.styleable.statBarView_x_txt_size, 14);
            mTypedArray.recycle();
        }
    }

    /**
     * 完成布局，设置各画笔各个属性
     * {@link #init}
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        axisLinePaint = new Paint();
        titlePaint = new Paint();
        recPaint = new Paint();
        axisLinePaint.setColor(Color.DKGRAY);
        titlePaint.setColor(xaxisTxtColor);
        titlePaint.setTextSize(xaxisTxtSize);
        //获取文字底部
        Rect bounds = new Rect();
        // Calling xaxisTxt.length() requires the x_txt attribute to be set; the bounds height
        // becomes the space reserved under the x axis.
        titlePaint.getTextBounds(xaxisTxt, 0, xaxisTxt.length(), bounds);
        bottomTextHeight = bounds.height();
    }

    /**
     * 绘制x，y轴的线，绘制数据矩形
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        //绘制坐标值
        int leftHeight = height - bottomTextHeight - xaxisTxtMargin;
        int topDottedLine = bottomTextHeight + xaxisTxtMargin;//离顶部的间距
        int bottomDottedLine = leftHeight;//离底部的间距
        //坐标系之Y轴线
        canvas.drawLine(xaxisTxtMargin, 0, xaxisTxtMargin, leftHeight, axisLinePaint);
        //坐标系之X轴线
        canvas.drawLine(xaxisTxtMargin, leftHeight, width - xaxisTxtMargin, leftHeight, axisLinePaint);
        //绘制底部提示语句
        Rect bottomTextRec = new Rect();
        titlePaint.getTextBounds(xaxisTxt, 0, xaxisTxt.length(), bottomTextRec);
        // Right-aligns the caption at the measured width minus its glyph width from getTextWidth;
        // its baseline bottomTextHeight + leftHeight lands xaxisTxtMargin above the view bottom.
        canvas.drawText(xaxisTxt, getMeasuredWidth() - getTextWidth(titlePaint, xaxisTxt), bottomTextHeight + leftHeight, titlePaint);
        //绘制x轴
        int xAxisLength = width - xaxisTxtMargin * 4;//x轴有效长度
        if (datas != null && datas.size() > 0) {
            // Splits the usable width (width minus four margins) into size + 1 slots so the first
            // bar starts one step in; width 440 with 4 items gives 400 / 5 = 80, with bars at x
            // 80, 160, 240 and 320.
            int columCount = datas.size() + 1;//柱形数加1份总长度
            int step = xAxisLength / columCount;//x轴所没份宽度
            //x轴提示语句
            for (int i = 0; i < datas.size(); i++) {
                // Each label is left-aligned at the same x as its bar and shares the caption's
                // baseline.
                canvas.drawText(datas.get(i).xLabel, step * (i + 1), bottomTextHeight + leftHeight, titlePaint);
            }
            //绘制矩形View
            //矩形底部按照底部最高值等比例填充
            for (int i = 0; i < datas.size(); i++) {
                // Grey tracks are drawn in their own pass before the coloured bars so each
                // coloured bar paints over its track.
                recPaint.setColor(Color.parseColor("#F2F2F2"));
                Rect rect = new Rect();
                rect.left = step * (i + 1);
                rect.right = rect.left + barWidth;
                rect.top = topDottedLine;
                rect.bottom = leftHeight;
                canvas.drawRect(rect, recPaint);
            }
            //绘制数据柱形，和矩形之间进行。
            for (int i = 0; i < datas.size(); i++) {
                // The item's color string goes through Color.parseColor, which throws
                // IllegalArgumentException for a format it does not recognise.
                recPaint.setColor(Color.parseColor(datas.get(i).color));
                Rect rect = new Rect();
                rect.left = step * (i + 1);
                rect.right = rect.left + barWidth;
                // The top edge drops from topDottedLine by the unfilled share of the track, and
                // yValue / drawMaxAmount is float division; a span of 200 with yValue 20 and
                // drawMaxAmount 80 gives top = topDottedLine + 150, a bar 50 px tall.
                rect.top = topDottedLine + (int) (bottomDottedLine - topDottedLine - (datas.get(i).yValue / drawMaxAmount) * (bottomDottedLine - topDottedLine));
                rect.bottom = leftHeight;
                canvas.drawRect(rect, recPaint);
            }
        }
    }

    /**
     * 设置数据源
     *
     * @param datas
     */
    public void setDatas(List<StatBarItem> datas) {
        this.datas = datas;
        // The maximum must be found before the row step is derived from it, and invalidate comes
        // last so onDraw sees the new scale.
        getYdataMax();//获取以统计数据中最大值
        int itemh = getRowItemHeight(arrayMaxAmount);//获取绘制图形时，4分中每份所占数值
        drawMaxAmount = rowCount * itemh;//最大数值填充总容器
        invalidate();
    }

    /**
     * 获取以统计数据中最大值
     */
    private void getYdataMax() {
        // Reset so a new list never inherits the old maximum; negative or empty data leave it at
        // 0, and fractions are truncated.
        arrayMaxAmount = 0;
        if (datas != null) {
            for (StatBarItem barItem : datas) {
                if (arrayMaxAmount < barItem.getAmount()) {
                    arrayMaxAmount = (int) barItem.getAmount();
                }
            }
        }
    }

    /**
     * 获取绘制图形时，4分中每份所占数值
     *
     * @return
     */
    private int getRowItemHeight(float account) {
        // Rounds up twice to multiples of 10. For non-negative input the units digit is 0 to 9, so
        // temp is 1 to 10 and even an exact multiple rises by 10: 37 becomes 40, 40 / 4 = 10, then
        // 10 rises to 20; 0 becomes 10, 10 / 4 = 2, which rounds to 10.
        int gewei = (int) account % 10;
        int temp = 10 - gewei;
        if (temp != 0) {
            account = account + temp;
        }
        int itemh = (int) (account / rowCount);//获取绘制图形时，4分中每份所占数值

        int g = itemh % 10;
        int a = 10 - g;
        if (a != 0) {
            itemh = itemh + a;
        }
        return itemh;
    }

    /**
     * 获取字符串宽度
     *
     * @param paint
     * @param str   需要获取宽度的字符串
     * @return 返回字符串所占宽度
     */
    private int getTextWidth(Paint paint, String str) {
        // Sums the ceiling of each character's advance width, so the result is at least the true
        // width; null or empty strings give 0.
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
     * 柱状图数据源
     **/
    public static class StatBarItem {

        /**
         * onDraw reads this directly as the bar value; setAmount only accepts whole numbers.
         */
        private float yValue;//y轴数值
        private String xLabel;//x轴标签
        private String color;//柱形颜色

        public StatBarItem(float yValue, String xLabel, String color) {
            this.yValue = yValue;
            this.xLabel = xLabel;
            this.color = color;
        }

        public float getAmount() {
            return yValue;
        }

        public void setAmount(int amount) {
            this.yValue = amount;
        }

        public String getMonth() {
            return xLabel;
        }

        public void setMonth(String month) {
            this.xLabel = month;
        }

        /**
         * getNum and setNum read and write the colour string that onDraw parses, while getMonth
         * and setMonth handle the label.
         */
        public String getNum() {
            return color;
        }

        public void setNum(String num) {
            this.color = num;
        }

    }


}
