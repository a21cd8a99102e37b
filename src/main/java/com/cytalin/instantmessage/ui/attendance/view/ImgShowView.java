/*
 * A read-only image display backed by a RecyclerView and CommonImgShowAdapter. The ui_column and
 * ui_mode attributes choose how many columns to use and which layout manager arranges the items.
 * addData replaces the whole shown list each time.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cytalin.instantmessage.ui.attendance.adapter.CommonImgShowAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RecycleViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;

public class ImgShowView extends FrameLayout {

    private CommonImgShowAdapter commonImageAddAdapter;
    private RecycleViewForScrollView gridview;
    /**
     * Used when the view is built in code or the attribute is absent.
     */
    private int columnCount=5;
    /**
     * Keeps "gridview" only for views built in code. With XML attributes it is overwritten by the
     * attribute value.
     */
    private String uiMode="gridview";

    public ImgShowView(Context context) {
        super(context);
        initView(context, null);
    }

    public ImgShowView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }

    private void initView(Context context, AttributeSet attr) {
        inflate(context, R.layout.img_show_recyclerview_layout, this);
        if (attr != null) {
            TypedArray mTypedArray=context.obtainStyledAttributes(attr,R.styleable.imgShowView);
            // 列数(每行几张图)
            columnCount = mTypedArray.getInteger(R.styleable.imgShowView_ui_column, 5);
            // The mode string is null when the attribute is absent, which is treated as "gridview".
            uiMode=mTypedArray.getString(R.styleable.imgShowView_ui_mode);
            mTypedArray.recycle();
        }
        gridview = (RecycleViewForScrollView) findViewById(R.id.gridview);
        commonImageAddAdapter = new CommonImgShowAdapter(context,columnCount);
        gridview.setAdapter(commonImageAddAdapter);
        // Must run after the attributes are read, because the managers use columnCount.
        setUiStyle();
    }

    /**
     * 首先要初始化columnCount
     * */
    private void setUiStyle(){
        // The grid is the choice for "gridview" and for an empty or missing mode.
        if("gridview".equals(uiMode)||StringUtils.isEmpty(uiMode)){
            gridview.setLayoutManager(new GridLayoutManager(getContext(),
                    columnCount));
        }else if("staggerVer".equals(uiMode)){
            // The two stagger modes use columnCount as the span count: columns for vertical, rows
            // for horizontal.
            gridview.setLayoutManager(new StaggeredGridLayoutManager(columnCount,
                    StaggeredGridLayoutManager.VERTICAL));
        }else if("staggerHor".equals(uiMode)){
            gridview.setLayoutManager(new StaggeredGridLayoutManager(columnCount,
                    StaggeredGridLayoutManager.HORIZONTAL));
        }else if("listviewHor".equals(uiMode)){
            // The two list modes show one item per row or column and ignore columnCount.
            LinearLayoutManager horLinearMan=new LinearLayoutManager(getContext());
            horLinearMan.setOrientation(LinearLayoutManager.HORIZONTAL);
            gridview.setLayoutManager(horLinearMan);
        }else if("listviewVer".equals(uiMode)){
            LinearLayoutManager horLinearMan=new LinearLayoutManager(getContext());
            horLinearMan.setOrientation(LinearLayoutManager.VERTICAL);
            gridview.setLayoutManager(horLinearMan);
        }
    }


    private int thisViewWidth;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        thisViewWidth = getMeasuredWidth();
        // The adapter gets the measured width after each layout pass.
        commonImageAddAdapter.setFrameLayoutViewWidth(thisViewWidth);
    }


    /**
     * 清空老视图
     * @param imgList
     */
    public void addData(List<UploadFile> imgList) {
        // Clearing first makes each call a replacement rather than an append.
        commonImageAddAdapter.clear();
        commonImageAddAdapter.addData(imgList);
    }

}
