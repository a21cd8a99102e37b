/*
 * Draws a five-row sales funnel: coloured bands stacked with fixed gaps are cut into a trapezoid,
 * each band shows its count string, and to the right each row gets a stage name above a dashed
 * line. Row height comes from onLayout, paints and sizes from onFinishInflate, and counts from
 * setStrArrDan, which triggers a redraw. Stage names, colours and row count are fixed in the
 * arrays here.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 自定义的销售漏斗View
 *
 */
public class SaleFunnelView extends View{
    private Paint mPaint;
    private Paint textPaint;
    private int rowCount=5;
    private int bottomWidth=0;
    private int textSize=0;
    private int rowHeight;
    private Context mContext;
    /**
     * Stage names, indexed by row; the first one's width decides how much room is left of the
     * bands.
     */
    private String[] strArr=new String[]{"初次接洽","需求确定","方案/报价","谈判/合同","赢单"};
    private String[] strArrDan=new String[]{"0单","0单","0单","0单","0单"};
    private Integer[] colors=new Integer[]{R.color.titlecolor,R.color.green,R.color.blue,R.color.yellow_ff,R.color.reds};
    private int mTitleTextColor= getResources().getColor(R.color.titlecolor);
    private int rowGap;
    public SaleFunnelView(Context context) {
        super(context);
        this.mContext=context;
        onFinishInflate();
    }

    public SaleFunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**
     * The paints and sizes are created here. A view built in code is not inflated, so the
     * one-argument constructor calls this itself.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPaint = new Paint();
        bottomWidth=DisplayUtil.dip2px(mContext, 100);
        textSize= DisplayUtil.sp2px(mContext,20);
        rowGap=DisplayUtil.dip2px(mContext, 12);
        initPaint();

        textPaint=new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(mTitleTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The height left after the gaps is split evenly: for a 600px view with 36px gaps,
        // (600-4*36)/5 gives 91 by integer division, leaving one pixel unused at the bottom.
        rowHeight=(this.getMeasuredHeight()-(rowCount-1)*rowGap)/rowCount;
    }
    /**
     * Adds each character's width rounded up, so the result can be a little wider than the exact
     * total: two glyphs of 10.2px give 22. Null or empty text gives 0.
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
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLayer(canvas);
    }
    public void initPaint(){
        mPaint.setTextSize(textSize);
        mPaint.setColor(mTitleTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }
    public void drawLayer(Canvas canvas){
        // Drawing into a separate layer lets the CLEAR mode below erase only the bands, not what
        // lies beneath the view; restoreToCount then blends the layer back.
        int layerId=canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // The reset is needed because the previous frame left the stroke style and dash effect of
        // the lines on mPaint.
        mPaint.reset();
        initPaint();
        int textWidth=getTextWidth(mPaint,strArr[0]);
        // Bands span the view's width minus the first stage name's width, which leaves room for
        // the right-hand labels.
        int oneLayerWidth=this.getMeasuredWidth()-textWidth;
        for (int i=0;i<rowCount;i++){
            Rect rect=new Rect();
            rect.left=0;
            rect.top=i*rowHeight+i*rowGap;
            rect.right=oneLayerWidth;
            rect.bottom=i*rowHeight+i*rowGap+rowHeight;
            mPaint.setColor(mContext.getResources().getColor(colors[i]));
            canvas.drawRect(rect, mPaint);
            mPaint.setColor(mContext.getResources().getColor(R.color.white));
            int danWidth=getTextWidth(mPaint,strArrDan[i]);
            int danBaseLine=getBaseLine(strArrDan[i], (rect.bottom-(rect.bottom-rect.top)/2));
            canvas.drawText(strArrDan[i], (rect.right-danWidth)/2, danBaseLine, mPaint);
        }
        // With CLEAR, the two triangles drawn next erase the band pixels they cover, turning the
        // stacked rectangles into a trapezoid whose base is bottomWidth: with oneLayerWidth 800
        // and bottomWidth 300, the left cut reaches x=250 and the right cut starts at x=550 along
        // the bottom edge.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        //左边挖去三角形
        Path path=new Path();
        mPaint.setColor(mContext.getResources().getColor(R.color.white));
        path.moveTo(0, 0);
        path.lineTo(0+0,0+this.getMeasuredHeight());
        path.lineTo(0+(oneLayerWidth-bottomWidth)/2, 0+this.getMeasuredHeight());
        path.close();
        canvas.drawPath(path, mPaint);

        //右边挖去三角形
        Path path2=new Path();
        mPaint.setColor(mContext.getResources().getColor(R.color.white));
        path2.moveTo(0+oneLayerWidth, 0);
        path2.lineTo(0+oneLayerWidth/2+bottomWidth/2, 0+this.getMeasuredHeight());
        path2.lineTo(0+oneLayerWidth, 0+this.getMeasuredHeight());

        path2.close();
        canvas.drawPath(path2, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(layerId);

        //绘制右边文字和提示线,线条就不用高度偏移了
        for (int i=0;i<rowCount;i++){
            mPaint.reset();
            // reset then initPaint restores mPaint's text size, which getRightTextLine uses to
            // measure text drawn with textPaint at the same size.
            initPaint();
            int width=getTextWidth(textPaint,strArr[i]);
            int baseLine=getRightTextLine(strArr[i], (i+1)*rowHeight+i*rowGap);
            textPaint.setColor(mContext.getResources().getColor(colors[i]));
            canvas.drawText(strArr[i], this.getMeasuredWidth()-width, baseLine, textPaint);

            mPaint.reset();
            mPaint.setStrokeWidth(3);
            mPaint.setColor(mContext.getResources().getColor(colors[i]));
            mPaint.setPathEffect(new DashPathEffect(new float[]{4, 4, 4, 4}, 1));
            mPaint.setStyle(Paint.Style.STROKE);
            Path path3=new Path();
            // The line's start steps left by a fixed amount per row: with 800 and 300 the step is
            // ((800-300)/2)/5 = 50, so row 2 starts at x=700.
            int left=oneLayerWidth-((oneLayerWidth-bottomWidth)/2)/rowCount*i;
            int top=(i+1)*rowHeight+i*rowGap;
            int right=getMeasuredWidth();
            int bottom=(i+1)*rowHeight+i*rowGap;
            path3.moveTo(left, top-2);
            path3.lineTo(right, bottom-2);
            canvas.drawPath(path3, mPaint);
        }
    }

    public String[] getStrArrDan() {
        return strArrDan;
    }

    /**
     * The array must hold at least five strings, one per row, or drawing indexes past its end.
     */
    public void setStrArrDan(String[] strArrDan) {
        this.strArrDan = strArrDan;
        invalidate();
    }

    private  int getBaseLine(String text,int cenY) {
        Rect rect=new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        // Centres the text bounds on cenY: bounds top -40 and bottom 10 give a height of 50, so
        // cenY 300 yields baseline 315 and the text spans 275 to 325.
        int baseline=cenY+(rect.bottom-rect.top)/2-rect.bottom;
        return baseline;
    }

    private  int getRightTextLine(String text,int cenY) {
        Rect rect=new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        int te=DisplayUtil.dip2px(mContext, 4);
        // Puts the text's lowest pixel 4dp above cenY, so the label clears the dashed line drawn
        // at that height.
        int baseline=cenY-rect.bottom-te;
        return baseline;
    }
}
