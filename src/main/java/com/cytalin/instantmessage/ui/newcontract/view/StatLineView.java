/*
 * Draws a line chart whose horizontal axis sits at the vertical middle of the view. The
 * constructor reads colours, caption, text size and dot radius from XML attributes;
 * onFinishInflate builds four paints and measures the caption height; and onDraw plots each item
 * at an evenly spaced x, with height proportional to yValue over drawMaxAmount. setDatas finds the
 * largest value, rounds it to a scale ceiling through getRowItemHeight, and then invalidates. The
 * paints exist only after inflation from layout XML, and the caption attribute must be set because
 * its length is measured.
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
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

/**
 * 折线图
 **/
public class StatLineView extends View {

    private Paint axisLinePaint;//x,y轴画笔工具
    private Paint brokenLinePaint;//折线画笔工具
    private Paint brokenCirclePaint;//折线圆画笔工具
    private Paint textPaint;//文字画笔工具

    private String xaxisTxt;//x轴提示语句
    private int xaxisTxtColor;//x轴提示语句颜色
    private int xaxisTxtSize;//x轴提示语句字体大小

    private int lineColor;//折线颜色
    private int lineCircleColor;//折线点颜色

    private int bottomTextHeight = 0;//底部文字的高

    private int arrayMaxAmount = 0;//数据最大金额
    /**
     * Value mapped to the height from the middle axis up to MARGIN; only setDatas recomputes it,
     * so assigning the public datas field directly keeps the previous scale.
     */
    private int drawMaxAmount = 0;//绘制最大金额
    private int rowLineCount = 4;//图形默认被分为4行，主要是计算最高金额后每一块矩形所占数值

    /**
     * Read from line_cicle_radius; each data point is drawn as a filled circle of this radius.
     */
    private int radius;//圆点的半径

    public List<StatLineItem> datas;//数据组

    /**
     * Used as X / 2 = 1 for the text stroke width and X + 1 = 3 for the polyline and dot stroke
     * widths.
     */
    private static final int X = 2;
    /**
     * Inset of the y axis and of both ends of the x axis, and also the downward offset added to
     * every point's y.
     */
    private static final int MARGIN = 10;

    /**
     * 获取自定义属性
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public StatLineView(Context context, AttributeSet attrs, int defStyle) {
        // Both shorter constructors chain here, with the one-argument form passing null attrs.
        super(context, attrs, defStyle);
        // The default text size and dot radius are converted from sp.
        TypedArray mTypedArray = context
                .obtainStyledAttributes(attrs, R.styleable.statLineView);
        xaxisTxtColor = mTypedArray.getColor(R.styleable.statLineView_line_x_txt_color, Color.BLACK);
        lineCircleColor = mTypedArray.getColor(R.styleable.statLineView_line_cicle_color, Color.BLACK);
        lineColor = mTypedArray.getColor(R.styleable.statLineView_line_color, Color.BLACK);
        xaxisTxt = mTypedArray.getString(R.styleable.statLineView_line_x_txt);
        xaxisTxtSize = (int) mTypedArray.getDimension(R.styleable.statLineView_line_x_txt_size, DisplayUtil.sp2px(getContext(), 14));
        radius = (int) mTypedArray.getDimension(R.styleable.statLineView_line_cicle_radius, DisplayUtil.sp2px(getContext(), 4));
        mTypedArray.recycle();
    }

    public StatLineView(Context context) {
        this(context, null);
    }

    public StatLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 完成布局，设置各画笔各个属性
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textPaint = new Paint();
        axisLinePaint = new Paint();
        brokenLinePaint = new Paint();
        brokenCirclePaint = new Paint();
        textPaint.setColor(xaxisTxtColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(X / 2);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(xaxisTxtSize);
        axisLinePaint.setColor(Color.DKGRAY);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setAntiAlias(true);
        brokenLinePaint.setColor(lineColor);
        brokenLinePaint.setStyle(Paint.Style.FILL);
        brokenLinePaint.setStrokeWidth(X + 1);
        brokenLinePaint.setAntiAlias(true);
        brokenCirclePaint.setColor(lineCircleColor);
        brokenCirclePaint.setStyle(Paint.Style.FILL);
        brokenCirclePaint.setStrokeWidth(X + 1);
        brokenCirclePaint.setAntiAlias(true);
        //获取文字底部
        Rect bounds = new Rect();
        // Calling xaxisTxt.length() requires line_x_txt to be set; the measured height becomes the
        // gap between the middle axis and the label baseline.
        textPaint.getTextBounds(xaxisTxt, 0, xaxisTxt.length(), bounds);
        bottomTextHeight = bounds.height();
    }

    /**
     * 绘制x，y轴的线，绘制折线
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        //绘制坐标值
        int leftHeight = height;
        //坐标系之Y轴线
        canvas.drawLine(MARGIN, 0, MARGIN, leftHeight, axisLinePaint);
        //坐标系之X轴线
        canvas.drawLine(MARGIN, leftHeight / 2, width - MARGIN, leftHeight / 2, axisLinePaint);
        //绘制底部提示语句
        Rect bottomTextRec = new Rect();
        textPaint.getTextBounds(xaxisTxt, 0, xaxisTxt.length(), bottomTextRec);
        // The caption is right-aligned by its summed glyph width, and its baseline sits
        // bottomTextHeight below the middle axis, the same baseline the item labels use.
        canvas.drawText(xaxisTxt, getMeasuredWidth() - getTextWidth(textPaint, xaxisTxt), leftHeight / 2 + bottomTextHeight, textPaint);
        //绘制x轴
        int xAxisLength = width - MARGIN * 7;//x轴有效长度
        if (datas != null && datas.size() > 0) {
            // The usable width (width minus seven margins) is cut into size + 1 steps; width 470
            // with 3 items gives 400 / 4 = 100, with points at x 100, 200 and 300.
            int columCount = datas.size() + 1;//柱形数加1份总长度
            int step = xAxisLength / columCount;//x轴所没份宽度
            //x轴提示语句
            for (int i = 0; i < datas.size(); i++) {
                canvas.drawText(datas.get(i).xLabel, step * (i + 1), leftHeight / 2 + bottomTextHeight, textPaint);
            }
            //绘制折线部分
            float saveX = 0;
            // saveX and saveY carry the previous point, so each pass draws the segment ending at
            // the current point; the first pass only stores its point, so n items give n - 1
            // segments.
            float saveY = 0;
            float currentAmount;
            float recHeight;
            for (int i = 0; i < datas.size(); i++) {
                currentAmount = datas.get(i).yValue;
                // y grows downward: a value of 0 lands at leftHeight / 2 + MARGIN, just under the
                // axis, and drawMaxAmount lands at MARGIN. With height 200, drawMaxAmount 80 and
                // yValue 40: 100 - 0.5 * 200 / 2 + 10 = 60.
                recHeight = (leftHeight / 2 - ((currentAmount / drawMaxAmount) * leftHeight / 2)) + MARGIN;
                float startX = saveX;
                float startY = saveY;
                float stopX = step * (i + 1);
                float stopY = recHeight;
                if (i > 0) {
                    canvas.drawLine(startX, startY, stopX, stopY, brokenLinePaint);
                }
                saveX = stopX;
                saveY = stopY;
            }
            //绘制折线起点，终点处圆点
            for (int i = 0; i < datas.size(); i++) {
                currentAmount = datas.get(i).yValue;
                recHeight = (leftHeight / 2 - ((currentAmount / drawMaxAmount) * leftHeight / 2)) + MARGIN;
                float stopX = step * (i + 1);
                float stopY = recHeight;
                canvas.drawCircle(stopX, stopY, radius, brokenCirclePaint);
            }
        }

    }

    /**
     * 获取绘制图形时，4分中每份所占数值
     *
     * @return
     */
    public int getRowItemHeight(float account) {
        // The value rises to the next multiple of 10 above it, is split into rowLineCount parts,
        // and each part rises again; 100 becomes 110, then 27, then 30, so setDatas gets
        // drawMaxAmount 120.
        int gewei = (int) account % 10;
        int temp = 10 - gewei;
        if (temp != 0) {
            account = account + temp;
        }
        int itemh = (int) (account / rowLineCount);//获取绘制图形时，4分中每份所占数值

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
    public int getTextWidth(Paint paint, String str) {
        // Adds up each character's advance width rounded up, and returns 0 for null or empty text.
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
     * 设置数据源
     *
     * @param datas
     */
    public void setDatas(List<StatLineItem> datas) {
        this.datas = datas;
        // Reset before the scan so the old maximum is dropped; values are truncated to int, and a
        // list with nothing above 0 leaves it at 0, which still yields a scale of 40.
        arrayMaxAmount = 0;
        if (datas != null) {
            for (int x = 0; x < datas.size(); x++) {
                if (datas.get(x).yValue > arrayMaxAmount) {
                    arrayMaxAmount = (int) datas.get(x).yValue;
                }
            }
        }

        int itemh = getRowItemHeight(arrayMaxAmount);//获取绘制图形时，4分中每份所占数值
        drawMaxAmount = rowLineCount * itemh;//最大数值填充总容器
        invalidate();
    }

    public static class StatLineItem {

        /**
         * onDraw reads this directly for each point's height; setAmount only accepts whole
         * numbers.
         */
        private float yValue;//y轴数值
        private String xLabel;//x轴标签
        private String color;//颜色

        public StatLineItem(float yValue, String xLabel, String color) {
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
         * getNum and setNum read and write the color field; getMonth and setMonth handle the label
         * drawn under each point.
         */
        public String getNum() {
            return color;
        }

        public void setNum(String num) {
            this.color = num;
        }

    }
}
