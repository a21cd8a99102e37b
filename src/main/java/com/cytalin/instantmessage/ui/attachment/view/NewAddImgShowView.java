/*
 * Shows a grid of attached images and lets the user add more, uploading each picked image and
 * adding it to the grid once the upload succeeds. When the adapter calls addFile, the view starts
 * either an image picker or a watermark camera for a result from its hosting Activity. That
 * Activity must pass the returned Intent to selectImageCallBack, which starts one upload task per
 * image path. Each valid upload response becomes an UploadFile appended to the adapter. setBaseUrl
 * must be called before any upload, and setWaterCameraInfo before the watermark camera is opened.
 */
package com.cytalin.instantmessage.ui.attachment.view;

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

/**
 * 新的添加图片显示控件
 *
 */
public class NewAddImgShowView extends FrameLayout implements
		CommonImageAddAdapter.PhotoAddListener {
	/**
	 * Both activity launches use this request code, so the host Activity can recognise either
	 * result by it and hand the Intent to selectImageCallBack.
	 */
	public static final int REQUESTCODE_FROM_IMAGE_LIST = 1111;// 图片
	private GridViewForScrollView gridview;
	private CommonImageAddAdapter commonImageAddAdapter;
	private int columnCount = 5; // 显示列数（默认5伴）

	/**
	 * Used twice: as the prefix of the upload endpoint when each task is built, and as the prefix
	 * of the stored file path when an upload succeeds.
	 */
	private String uploadBaseUrl; //上传基础地址

	private boolean waterCamera = false; //使用水印相机
	private String systemTime; //水印时间
	private String locationName; //址位
	private int thisViewWidth; //此控件的宽度

	public NewAddImgShowView(Context context) {
		super(context);
		initView(context, null);
	}

	public NewAddImgShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// The layout is attached to this view itself, which is why findViewById below can find the
		// grid.
		inflate(context, R.layout.add_img_gridview_framelayout, this);
		//读取自定义参数
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.addImgShowView);
			// Defaults to 5 when unset. It is read once, before the grid and adapter are built, so
			// both use the same column count.
			columnCount = array.getInteger(R.styleable.addImgShowView_gridview_column, 5);
			array.recycle();
		}
		gridview = (GridViewForScrollView) findViewById(R.id.gridview);
		gridview.setNumColumns(columnCount);
		commonImageAddAdapter = new CommonImageAddAdapter(context, columnCount);
		gridview.setAdapter(commonImageAddAdapter);
		commonImageAddAdapter.notifyDataSetChanged();
		// Registering this view lets the adapter call addFile and delFile on it.
		commonImageAddAdapter.setPhotoAddListener(this);
	}

	public void setEditImg(boolean isEditImg) {
		commonImageAddAdapter.setEditImg(isEditImg);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The measured width is taken on every layout pass and handed to the adapter, so it
		// follows size changes.
		thisViewWidth = getMeasuredWidth();
		commonImageAddAdapter.setFrameLayoutViewWidth(thisViewWidth);
	}

	public void addData(UploadFile uploadFile) {
		commonImageAddAdapter.addData(uploadFile);
	}

	public List<UploadFile> getAllData() {
		return commonImageAddAdapter.getList();
	}

	@Override
	public void addFile() {
		TakePicture();
	}



	/**
	 * 拍照图片
	 */
	private void TakePicture() {
		// The flag set by setWaterCamera decides which activity this call opens.
		if(!waterCamera) {
			Intent intent = new Intent(getContext(), ImagePickerActivity.class);
			intent.putExtra("singleSelect", false);
			((Activity) getContext()).startActivityForResult(intent, REQUESTCODE_FROM_IMAGE_LIST);
		} else {
			Intent it = new Intent(getContext(), WaterCameraActivity.class);
			it.putExtra("systemTime",systemTime);
			// systemTime is sent both as given and reformatted to hours and minutes, so
			// setWaterCameraInfo must be called before this branch runs.
			it.putExtra("systemHHMM", CalendarUtil.StringFormat(systemTime, "HH:mm"));
			it.putExtra("locationType", "1");
			it.putExtra("location", locationName);
			((Activity) getContext()).startActivityForResult(it, REQUESTCODE_FROM_IMAGE_LIST);
		}
	}

	@Override
	public void delFile(int position) {

	}

	/**
	 * 上传图片
	 */
	public void  selectImageCallBack(int requestCode, Intent data){
		// A null Intent ends the call with nothing uploaded.
		if (data != null) {
			List<String> str= new ArrayList<>();
			str=data.getStringArrayListExtra("data");
			// One separate task per path, so each image is uploaded and added on its own.
			for (String s : str) {
				NewAddImgShowView.NetWorkUploadFile netWorkUploadFile = new NewAddImgShowView.NetWorkUploadFile(InstantMessageApplication.getInstance().getParams_2(), s, true);
				netWorkUploadFile.execute();
			}
		}
	}

	/**
	 * 上传图片
	 */
	private class NetWorkUploadFile extends UpdateFileCommonTask {
		public NetWorkUploadFile(Map<String, String> params,
								 String uploadFile, boolean isCompress) {
			// With a base URL B, the request goes to B + "/api/upload/upload".
			super(getContext(),
					uploadBaseUrl
							+ "/api/upload/upload",
					params, "filename", "file", uploadFile, isCompress);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			// A null or invalid response adds nothing to the grid.
			if (response != null && response.isVaild()) {
				UploadFile uploadFile = new UploadFile();
				uploadFile.setFileId(response.getFileId());
				uploadFile.setFileName(fileName);
				// The server's relative URL is joined to the base, for example B + "/files/a.jpg".
				uploadFile.setFilePath(uploadBaseUrl + response.getUrl());
				addData(uploadFile);
			}
		}
		@Override
		public void onError(UploadFileResponse response) {

		}
	}

	public void setBaseUrl(String baseUrl){
		uploadBaseUrl = baseUrl;
	}

	public void setWaterCameraInfo(String time, String address) {
		this.systemTime = time;
		this.locationName = address;
	}

	public void setWaterCamera(boolean isWaterCamera) {
		waterCamera = isWaterCamera;
	}

}
