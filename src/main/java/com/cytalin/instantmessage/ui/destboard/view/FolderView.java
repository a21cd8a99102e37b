/*
 * Draws a folder icon as a background with a combined picture of board images over it. setData
 * stores a BoardFolderEntity and requests layout; onLayout computes a square cell size from the
 * measured size and calls setDataGroup. setDataGroup builds one FolderPlaceModel and one rectangle
 * per cell, using one full-area cell for board type "1" and a grid of up to matrixWidth squared
 * cells for type "2". load then composes local placeholders into zhuheBitmap at once, and
 * DeskNineImageLoading later delivers a replacement through its listener. onDraw paints the
 * background and zhuheBitmap, and the placeholder and background bitmaps are cached in static
 * DragViewPager fields shared by every instance.
 */
package com.cytalin.instantmessage.ui.destboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytalin.instantmessage.ui.board.entity.BoardFolderEntity;
import com.cytalin.instantmessage.ui.destboard.model.FolderPlaceModel;
import com.cytalin.instantmessage.ui.destboard.view.DragGridView.DragViewPager;
import com.cytalin.instantmessage.ui.destboard.view.nineimage.BitmapUtil;
import com.cytalin.instantmessage.ui.destboard.view.nineimage.DeskNineImageLoading;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderView extends ImageView {

    public Context mContext;
    /**
     * Pixel inset on each side between the view edge and the composite; it is subtracted twice
     * from width and height.
     */
    public int padding;
    // 最小边距属性
    public int gap;
    // 设置九宫格的格式
    public int matrixWidth = 3;

    // 是否为合并状态
    public boolean isDisplayMergeStatus = false;
    // 计算出来的
    public int minwidth = 0;

    public int viewWidth;
    public int viewHeight;

    public ImageView backgroundImg;
    public Paint paint;

    /**
     * Board shown by this view; while null, setDataGroup and onDraw do nothing.
     */
    private BoardFolderEntity data;

    /**
     * Cell key to placeholder bitmap; load clears and refills it, and the same map instance is
     * passed to DeskNineImageLoading.
     */
    private Map<String, Bitmap> map = new HashMap<String, Bitmap>();


    public FolderView(Context context) {
        super(context);
        initData();
    }

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initData runs from this and the one-argument constructor. The three-argument one leaves
        // mContext, paint, padding and gap unset.
        initData();
    }

    public FolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts the 3dp padding and 5dp gap to pixels for the current display density.
     */
    private void initData() {
        mContext = this.getContext();
        padding = DisplayUtil.dip2px(mContext, 3.0F);
        gap = DisplayUtil.dip2px(mContext, 5.0F);

        backgroundImg = new ImageView(mContext);
        backgroundImg.setBackgroundResource(R.drawable.folder_icon);
        backgroundImg.setScaleType(ImageView.ScaleType.FIT_XY);
        paint = new Paint();
    }

    public boolean isDisplayMergeStatus() {
        return isDisplayMergeStatus;
    }

    public void setDisplayMergeStatus(boolean displayMergeStatus) {
        isDisplayMergeStatus = displayMergeStatus;
    }

    /**
     * Works from the measured size rather than the l, t, r, b bounds, and rebuilds the cells on
     * every layout pass, so each pass also restarts placeholder composition and a new
     * DeskNineImageLoading.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        int min;
        // Uses the shorter side so that square cells fit in both directions.
        if (viewWidth < viewHeight) {
            min = viewWidth;
        } else {
            min = viewHeight;
        }
        // Reserves matrixWidth + 1 gaps, one before each column plus one after the last. For
        // example, min 150, gap 5 and padding 3 give (150 - 20 - 6) / 3 = 41 after integer
        // division; a very small view can make this negative.
        minwidth = (min - (matrixWidth + 1) * gap - padding * 2) / matrixWidth;
        setDataGroup();
    }

    /**
     * Cells are built in onLayout rather than here because their sizes depend on the measured
     * dimensions.
     */
    public void setData(BoardFolderEntity entity) {
        data = entity;
        requestLayout();
    }

    /**
     * Composite drawn by onDraw; load sets it from placeholders first, and the loader callback may
     * replace it later.
     */
    Bitmap zhuheBitmap;

    public void setDataGroup() {

        List<FolderPlaceModel> mList = new ArrayList<>();
        List<BitmapUtil.InnerBitmapEntity> myBitmapEntities = new ArrayList<>();

       mList.clear();
        myBitmapEntities.clear();

        if (null != data) {
            //单个面板，铺满整个区域
            if ("1".equals(data.getBoardType())) {

                String guidang = data.getArchives();
                FolderPlaceModel km = new FolderPlaceModel();

                // Only the exact string "1" selects the isGuiDang placeholder; a null, empty or
                // other value stores the board image as the uri instead.
                if (!TextUtils.isEmpty(guidang) && guidang.equals("1")) {

                    km.setGuiDang(true);
                } else {

                    km.setUri(data.getBoardImage());
                }
                // The cell index as a string, matching the key load uses for map.
                km.key = 0 + "";
                mList.add(km);
                BitmapUtil.InnerBitmapEntity mBitmapEntity = new BitmapUtil.InnerBitmapEntity();

                // The single cell covers the whole composite, so a 150x120 view with padding 3
                // gives a 144x114 cell.
                mBitmapEntity.x = 0;
                mBitmapEntity.y = 0;
                mBitmapEntity.width = viewWidth - padding * 2;
                mBitmapEntity.height = viewHeight - padding * 2;
                myBitmapEntities.add(mBitmapEntity);

            } else if ("2".equals(data.getBoardType())) {

                List<BoardFolderEntity> boardList = data.getBoardList();
                // A null boardList leaves both lists empty, and load and the loader still run with
                // them.
                if (null != boardList) {
                    int maxSize;
                    // Caps the cells at matrixWidth squared, which is 9 here; extra boards are
                    // ignored.
                    if (boardList.size() < matrixWidth * matrixWidth) {
                        maxSize = boardList.size();
                    } else {
                        maxSize = matrixWidth * matrixWidth;
                    }

                    for (int n = 0; n < maxSize; n++) {

                        FolderPlaceModel km = new FolderPlaceModel();
                        BoardFolderEntity en = boardList.get(n);

                        String guidang = en.getArchives();
                        if (!TextUtils.isEmpty(guidang) && guidang.equals("1")) {

                            km.setGuiDang(true);
                        } else {

                            km.setUri(en.getBoardImage());
                        }
                        km.key = n + "";
                        mList.add(km);
                        // Cells fill left to right, then down. With matrixWidth 3, n = 4 is column
                        // 1, row 1; with minwidth 41 and gap 5 it lands at (41 + 5 + 5, 41 + 5 +
                        // 5) = (51, 51) inside the composite, and n = 0 sits at (gap, gap).
                        int x = n % matrixWidth;
                        int y = n / matrixWidth;
                        int mMinx = minwidth * x + gap * x + gap;
                        int mMtiny = minwidth * y + gap * y + gap;
                        BitmapUtil.InnerBitmapEntity mBitmapEntity = new BitmapUtil.InnerBitmapEntity();
                        mBitmapEntity.x = mMinx;
                        mBitmapEntity.y = mMtiny;
                        mBitmapEntity.width = minwidth;
                        mBitmapEntity.height = minwidth;
                        myBitmapEntities.add(mBitmapEntity);
                    }
                }
            }
            //先用本地默认图片生成组合图
            load(myBitmapEntities, mList, viewWidth - padding * 2, viewHeight - padding * 2);

            //加载组合Bitmap
            new DeskNineImageLoading(mContext, this, mList, myBitmapEntities, map, new DeskNineImageLoading.DeskNineImageLoadingListener() {
                // A null result keeps the placeholder composite that is already showing.
                @Override
                public void onBitmap(Bitmap bm) {
                    if (null != bm) {
                        zhuheBitmap = bm;
                        //重新绘制Bitmap
                        invalidate();
                    }
                }
            }, viewWidth - padding * 2, viewHeight - padding * 2);


        }

    }

    //用本地的默认图片或归档图片生成组合图
    private void load(List<BitmapUtil.InnerBitmapEntity> myBitmapEntities, List<FolderPlaceModel> mList, int defaultWidth, int defaultHeight) {


        // mBitmaps, mList and myBitmapEntities are matched by index, which holds because
        // setDataGroup adds to both lists in the same step.
        Bitmap[] mBitmaps = new Bitmap[mList.size()];

        // Clearing drops keys left from earlier data, for example when the board goes from 9 cells
        // to 2.
        map.clear();

        for (int x = 0; x < mList.size(); x++) {
            FolderPlaceModel m = mList.get(x);
            // Every cell of one kind gets the same cached bitmap instance, not a copy per cell.
            if (m.isGuiDang) {
                map.put(m.key, getGuiDangBitmap());
            } else {
                map.put(m.key, getDefalutBitmap());
            }
        }


        // ThumbnailUtils scales the placeholder to fill the cell before center-cropping, so its
        // aspect ratio is kept.
        for (int i = 0; i < mBitmaps.length; i++) {
            // Each placeholder is cropped to the cell width and height.
            mBitmaps[i] = ThumbnailUtils.extractThumbnail(map.get(mList.get(i).key), (int) myBitmapEntities.get(i).width, (int) myBitmapEntities.get(i).height);
        }
        // The composite is sized to the area inside padding, the same rectangle onDraw scales it
        // into.
        zhuheBitmap = BitmapUtil.getCombineBitmaps(defaultWidth, defaultHeight, myBitmapEntities, mBitmaps);

        // Redraws so the placeholder composite shows before the loader finishes.
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Board types other than "1" and "2" draw nothing.
        if (null != data) {
            if ("1".equals(data.getBoardType())) {
                // For type "1" the background appears only in merge status, spanning the full
                // view; otherwise only the composite is drawn.
                if (isDisplayMergeStatus) {
                    Bitmap bitmap = getBackGroundBitmap();
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, viewWidth,
                            viewHeight), new Paint());
                    if (null != zhuheBitmap) {
                        canvas.drawBitmap(zhuheBitmap, null, new Rect(padding + 0, padding + 0,
                                viewWidth - padding, viewHeight - padding), new Paint());
                    }
                } else {
                    if (null != zhuheBitmap) {
                        canvas.drawBitmap(zhuheBitmap, null, new Rect(padding + 0, padding + 0,
                                viewWidth - padding, viewHeight - padding), new Paint());
                    }
                }
            } else if ("2".equals(data.getBoardType())) {

                if (isDisplayMergeStatus) {  // 合并状态下背景铺满整个控件
                    Bitmap bitmap = getBackGroundBitmap();
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, viewWidth,
                            viewHeight), new Paint());
                } else {

                    // Outside merge status the background is inset by padding to the same
                    // rectangle as the composite.
                    Bitmap bitmap = getBackGroundBitmap();
                    canvas.drawBitmap(bitmap, null, new Rect(padding, padding,
                            viewWidth - padding, viewHeight - padding), new Paint());
                }
                // Drawn after the background so that it lies on top.
                if (null != zhuheBitmap) {
                    canvas.drawBitmap(zhuheBitmap, null, new Rect(padding, padding,
                            viewWidth - padding, viewHeight - padding), new Paint());

                }

            }
        }
    }


    /**
     * Decodes lazily into a static DragViewPager field shared by all FolderViews, so later calls
     * return the same instance; it needs mContext set by initData.
     */
    public Bitmap getDefalutBitmap() {
        if (DragViewPager.defaultBitmap == null) {

            DragViewPager.defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.board_default_gridview);

        }
        return DragViewPager.defaultBitmap;
    }

    /**
     * Uses the same lazy static caching as getDefalutBitmap, applied to the isGuiDang placeholder.
     */
    public Bitmap getGuiDangBitmap() {
        if (DragViewPager.guidangBitmap == null) {
            DragViewPager.guidangBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.board_guidang);
        }
        return DragViewPager.guidangBitmap;
    }


    /**
     * Cached the same way; onDraw calls it on every draw, so the resource is decoded only once.
     */
    public Bitmap getBackGroundBitmap() {
        if (DragViewPager.backgroundBitmap == null) {
            DragViewPager.backgroundBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.folder_icon);
        }
        return DragViewPager.backgroundBitmap;
    }

}
