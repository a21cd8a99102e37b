/*
 * Shows uploaded images in a grid and lets the user add more. When the adapter reports an add, the
 * view starts either an image picker or a watermark camera for a result, using the host Activity.
 * The host then hands the result to selectImageCallBack, which starts one upload task per returned
 * path. Each valid response is turned into an UploadFile and appended through addData. setBaseUrl,
 * and the watermark info when the watermark camera is on, must be set before the user adds images,
 * because both are read when the picker or the upload starts.
 */
package com.cytalin.instantmessage.ui.attendance.view;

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
import com.cytalin.instantmessage.ui.attachment.activity.WaterCameraActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.CommonImageAddAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddImgShowView extends FrameLayout implements
        CommonImageAddAdapter.PhotoAddListener {
    private CommonImageAddAdapter commonImageAddAdapter;
    /**
     * Both the picker and the camera use this request code. selectImageCallBack ignores its
     * requestCode argument, so the host must route only results with this code to it.
     */
    public static final int REQUESTCODE_FROM_IMAGE_LIST = 1111;
    private GridViewForScrollView gridview;
    /**
     * Stays at 5 when the view is built in code, or when the gridview_column attribute is absent.
     */
    private int columnCount=5;
    /**
     * Prefix for both the upload endpoint and each stored file path. It is read when a task is
     * constructed, so a later setBaseUrl does not change uploads already created.
     */
    private String uploadBaseUrl;

    public AddImgShowView(Context context) {
        super(context);
        initView(context, null);
    }

    public AddImgShowView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }

    private void initView(Context context, AttributeSet attr) {
        inflate(context, R.layout.add_img_gridview_framelayout, this);
        if (attr != null) {
            // 列数(每行几张图)
            TypedArray typedArray = context.obtainStyledAttributes(attr,
                    R.styleable.addImgShowView);
            columnCount = typedArray.getInteger(R.styleable.addImgShowView_gridview_column, 5);
            typedArray.recycle();
        }
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        // The same count goes to the grid and the adapter, so both use the same number of columns
        // per row.
        gridview.setNumColumns(columnCount);
        commonImageAddAdapter = new CommonImageAddAdapter(context, columnCount);
        gridview.setAdapter(commonImageAddAdapter);
        // 刷新数据
        commonImageAddAdapter.notifyDataSetChanged();
        // The adapter's add action calls back into addFile here.
        commonImageAddAdapter.setPhotoAddListener(this);
    }

    /**
     * 设置是否可添加图片
     * @param isEditImg 是否可编辑状态
     */
    public void setEditImg(boolean isEditImg) {
        commonImageAddAdapter.setEditImg(isEditImg);
    }

    private int thisViewWidth;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sent on every layout pass, so the adapter only receives the view's width after the first
        // layout.
        thisViewWidth = getMeasuredWidth();
        commonImageAddAdapter.setFrameLayoutViewWidth(thisViewWidth);
    }

    /**
     * 给gridView添加数据（保持当前所有数据，往末尾增加）
     * @param file
     */
    public void addData(UploadFile file) {
        commonImageAddAdapter.addData(file);
    }

    /**
     * 获取所有数据（上传文件、待更新...）
     * @return
     */
    public List<UploadFile> getAllData() {
        return commonImageAddAdapter.getList();
    }


    @Override
    public void addFile() {
        // Both branches cast the context to Activity, so this view must live in an Activity
        // context.
        TakePicture();
    }

    @Override
    public void delFile(int photoPosition) {

    }

    /**
     * 拍照
     */
    private void TakePicture(){
        if(!waterCamera) {
            Intent intent = new Intent(getContext(), ImagePickerActivity.class);
            // false lets the user pick several images, and each one becomes its own upload.
            intent.putExtra("singleSelect", false);
            ((Activity) getContext()).startActivityForResult(intent, REQUESTCODE_FROM_IMAGE_LIST);
        }else{
            Intent it = new Intent(getContext(), WaterCameraActivity.class);
            // systemTime and locationName stay null until setWaterCameraInfo is called.
            it.putExtra("systemTime", systemTime);
            it.putExtra("systemHHMM", CalendarUtil.StringFormat(systemTime, "HH:mm"));
            it.putExtra("locationType", "1");
            it.putExtra("location", locationName);
            ((Activity) getContext()).startActivityForResult(it, REQUESTCODE_FROM_IMAGE_LIST);
        }
    }

    public void selectImageCallBack(int requestCode, Intent data) {
        // A null Intent, as on a cancelled pick, does nothing. Otherwise the Intent must carry a
        // "data" string list of image paths.
        if (data != null) {
            List<String> imageNameList = new ArrayList<String>();
            // 选中的图片路径
            imageNameList = data.getStringArrayListExtra("data");
            for (int temp = 0; temp < imageNameList.size(); temp++) {
                // One task per path: three selected images start three separate uploads, each
                // compressed and sent with the application's shared parameter map.
                new NetWorkUploadFile(InstantMessageApplication.getInstance()
                        .getParams_2(), imageNameList.get(temp), true).execute();
            }
        }

    }

    /**
     * 设置选择图片上传的服务器地址,要带协议的完整地址
     * @param uploadBaseUrl
     */
    public void setBaseUrl(String uploadBaseUrl) {
        this.uploadBaseUrl = uploadBaseUrl;
    }
    private String systemTime;
    private String locationName;

    /**
     * 设置水印相机的信息
     * @param systemTime
     * @param locationName
     */
    public void setWaterCameraInfo(String systemTime,String locationName){
        this.systemTime=systemTime;
        this.locationName=locationName;
    }
    /**
     * 使用水印相机
     */
   public void setWaterCamera(boolean waterCamera){
        this.waterCamera=waterCamera;
    }
    /**
     * false by default, so addFile opens the image picker unless setWaterCamera(true) was called.
     */
    private boolean waterCamera=false;
    /**
     * 上传单个文件
     */
    private class NetWorkUploadFile extends UpdateFileCommonTask {

        /**
         *
         * @param param
         * @param uploadFile
         * @param isCompress
         */
        public NetWorkUploadFile(Map<String, String> param, String uploadFile,
                                 boolean isCompress) {
            // The endpoint is the base plus "/api/upload/upload". For example, base B gives
            // B/api/upload/upload.
            super(getContext(), uploadBaseUrl + "/api/upload/upload", param, "filename",
                    "file", uploadFile, isCompress);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {

            // Only a non-null, valid response adds an entry. Failed uploads leave the grid
            // unchanged.
            if (null != response && response.isVaild()) {
                UploadFile fileInfo = new UploadFile();
                fileInfo.setFileId(response.getFileId());
                // fileName is not declared in this file, so it comes from the task superclass.
                fileInfo.setFileName(fileName);
                // The response URL is taken as relative to the base, so the stored path is base +
                // returned url.
                fileInfo.setFilePath(uploadBaseUrl + response.getUrl());
                addData(fileInfo);
            }

        }

        @Override
        public void onError(UploadFileResponse response) {
        }

    }
}
