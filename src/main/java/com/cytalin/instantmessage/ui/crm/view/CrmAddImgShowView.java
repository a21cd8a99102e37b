/*
 * Grid of uploaded images with a configurable column count. addPic checks the limit of 9 and opens
 * ImagePickerActivity in multi-select mode; the host activity passes the picker's result to
 * selectImageCallBack, and each chosen path is uploaded by NetWorkUploadFile. A successful upload
 * builds an UploadFile with the server ID, a path made from uploadBaseUrl, and a size label, and
 * adds it to the adapter that getAllData reads. setBaseUrl has to be called before any upload task
 * is built, because both the endpoint and the stored path are formed from that base. onLayout
 * keeps the adapter informed of the view's measured width.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCommonImageAddAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：支持多图显示的gridview
 */

public class CrmAddImgShowView extends FrameLayout implements
        CrmCommonImageAddAdapter.PhotoAddListener {
    private int columnCount = 5;
    private GridViewForScrollView gridview;
    /**
     * Public so the host activity can match the picker's result against this code before
     * forwarding it to selectImageCallBack.
     */
    public static final int REQUESTCODE_FROM_IMAGE_LIST = 1111;
    private CrmCommonImageAddAdapter commonImageAddAdapter;
    private int thisViewWidth;
    /**
     * Used as the prefix for both the upload endpoint and the stored image path, so it must be set
     * through setBaseUrl before uploads begin.
     */
    private String uploadBaseUrl;

    public CrmAddImgShowView(Context context) {
        super(context);
        initView(context, null);
    }

    public CrmAddImgShowView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }

    private void initView(Context context, AttributeSet attr) {
        inflate(context, R.layout.add_img_gridview_framelayout, this);
        if (attr != null) {
            // The column count falls back to 5 when the attribute is unset.
            TypedArray typedArray = context.obtainStyledAttributes(attr,
                    R.styleable.addImgShowView);
            columnCount = typedArray.getInteger(R.styleable.addImgShowView_gridview_column, 5);
            typedArray.recycle();
        }

        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        gridview.setNumColumns(columnCount);
        // The grid and the adapter receive the same columnCount, so a styled value changes both.
        commonImageAddAdapter = new CrmCommonImageAddAdapter(context, columnCount);
        gridview.setAdapter(commonImageAddAdapter);
        commonImageAddAdapter.notifyDataSetChanged();
        // Lets the adapter call addFile and delFile on this view.
        commonImageAddAdapter.setPhotoAddListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width is read again on every layout pass, so the adapter gets the current value
        // after each resize.
        thisViewWidth = getMeasuredWidth();
        commonImageAddAdapter.setFrameLayoutViewWidth(thisViewWidth);
    }

    /**
     * 新增一条数据
     *
     * @param file
     */
    public void addData(UploadFile file) {
        commonImageAddAdapter.addData(file);
    }

    /**
     * 获取所有数据
     *
     * @return
     */
    public List<UploadFile> getAllData() {
        return commonImageAddAdapter.getList();
    }

    @Override
    public void addFile() {
        // addFile opens the picker directly; the check against the limit of 9 is done only in
        // addPic.
        TakePicture();
    }

    @Override
    public void delFile(int position) {
    }

    /**
     * 点击打开图片选择界面
     */
    private void TakePicture() {
        Intent intent = new Intent(getContext(),
                ImagePickerActivity.class);
        // False asks for multi-select, which matches the string list read back in
        // selectImageCallBack.
        intent.putExtra("singleSelect", false);// 是否单选
        ((Activity) getContext()).startActivityForResult(intent,
                REQUESTCODE_FROM_IMAGE_LIST);
    }

    /**
     * 在相册点击图片时调用返回结果
     *
     * @param requestCode
     * @param data
     */
    public void selectImageCallBack(int requestCode, Intent data) {
        // 来自图册
        if (data != null) {
            // Any non-null data is handled; the request code is not checked here. Each selected
            // path, up to the limit of 9, starts its own upload with compression on.
            List<String> selectfilelists = new ArrayList<String>();
            // The picker returns its paths as a string ArrayList under "data", which replaces the
            // empty list created just above.
            selectfilelists = (List<String>) data
                    .getStringArrayListExtra("data");
            int remaining = 9 - commonImageAddAdapter.getCount();
            for (String files : selectfilelists) {
                // remaining is tested before it is decremented: if getCount returns 7, remaining
                // is 2, so two paths upload and the third ends the loop.
                if (remaining-- <= 0) {
                    break;
                }
                // Unlike the file view, these uploads show no loading dialog.
                new NetWorkUploadFile(InstantMessageApplication.getInstance().getParams_2(), files, true).execute();
            }
        }
    }

    public void setBaseUrl(String uploadBaseUrl) {
        this.uploadBaseUrl = uploadBaseUrl;
    }

    /**
     * The limit of 9 is checked here, before the picker opens, and again when the images
     * returned by a multi-select are uploaded.
     */
    public void addPic() {
        // Shows the toast when the adapter already reports 9 or more items; the cast requires the
        // context to be an Activity.
        if (commonImageAddAdapter.getCount() >= 9) {
            ToastUtil.getInstance((Activity) getContext()).show("最多只能添加9张图片");
        } else {
            addFile();
        }
    }

    private class NetWorkUploadFile extends UpdateFileCommonTask {
        private String uploadFile = "";

        public NetWorkUploadFile(Map<String, String> param, String uploadFile, boolean isCompress) {
            // The endpoint is uploadBaseUrl followed by "/api/upload/upload", built when the task
            // is constructed.
            super(getContext(), uploadBaseUrl + "/api/upload/upload", param, "filename", "file", uploadFile, isCompress);
            this.uploadFile = uploadFile;
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            // A null or invalid response adds nothing, and since onError is empty, failed uploads
            // leave the grid unchanged.
            if (response != null && response.isVaild()) {
                UploadFile file = new UploadFile();
                file.setFileId(response.getFileId());
                file.setFileName(fileName);
                // The stored path is uploadBaseUrl followed by the URL from the response.
                file.setFilePath(uploadBaseUrl + response.getUrl());
                String tempCurrent = "";
                File f = new File(uploadFile);
                if (f.exists()) {
                    float size = FileUtils.getFileSize(f.getPath()) / 1024f;
                    DecimalFormat d = new DecimalFormat("0.00");
                    tempCurrent = d.format(size);
                }
                // Follows the same size rule as the file view: the measured size divided by 1024
                // with two decimals plus "kb", or only "kb" when the local file is gone.
                file.setFileSize(tempCurrent + "kb");
                // Calls the outer view's addData, which passes the entry on to the adapter.
                addData(file);
            }
        }

        @Override
        public void onError(UploadFileResponse response) {

        }
    }
}
