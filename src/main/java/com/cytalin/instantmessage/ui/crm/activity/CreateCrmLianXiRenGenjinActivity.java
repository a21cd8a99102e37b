/*
 * Collects a follow-up record for the contact passed in the "item" extra and posts it to the
 * server as JSON. onCreate reads the contact, fills the header views and starts a location request
 * whose listener fills `locations`. A location picked later in CrmCusLocationInfoActivity replaces
 * that value. Images and files chosen through picker activities are uploaded one by one by the two
 * inner UpdateFileCommonTask subclasses, and each successful upload is appended to an adapter and
 * to imglist or filelist, which saveData serializes. Submitting posts the Gson payload and, on a
 * valid response, posts an EventBus update event and finishes.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.SelectDateDialogInCenter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.location.Location;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinFileAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCategoryListModel;
import com.cytalin.instantmessage.ui.crm.model.CrmLocation;
import com.cytalin.instantmessage.ui.crm.model.ImgList;
import com.cytalin.instantmessage.ui.crm.model.SaveFollowUp;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the photo adapter's listener so the photo grid can ask this screen to open the image
 * picker again through setOnListener.
 */
public class CreateCrmLianXiRenGenjinActivity extends BaseActivity
		implements
			View.OnClickListener,
			CrmCusGenjinAddPhotoAdapter.onCrmAddPhotoListener {

	private TextView tv_genjin_type, text_time, text_name, text_tixing;
	private ImageView iv_genjin_img, iv_genjin_file;
	private LinearLayout linear_select_genjin_type, linear_task,
			linear_start_time, linear_name, linear_tixing;
	private ImageView tvGenjinLoaction;
	private EaseSwitchButton switchGenjinCreateTask;
	private GridViewForScrollView gridview;
	private ListViewForScrollView listview;
	private CrmCusGenjinAddPhotoAdapter photoadapter;
	private CrmCusGenjinFileAdapter fileadapter;
	/**
	 * Follow-up type chosen in CrmCusGenjinTypeListActivity; while it is null, or its value is
	 * null, saveData sets no followup type.
	 */
	private CrmCategoryListModel.CrmCategoryList list;
	/**
	 * Latest location from either the location listener or the location picker; whichever arrives
	 * last is the one saved.
	 */
	private CrmLocation locations;
	private EditText edit_genjin_content, edit_genjin_title;
	/**
	 * Contact passed in by the caller; its crmContact must be non-null because initView and
	 * saveData read from it without checks.
	 */
	private CusLianXiRenResponse item;
	/**
	 * Metadata of files whose upload succeeded; only uploads that finished before submit are
	 * included in the saved record.
	 */
	private List<ImgList> filelist = new ArrayList<ImgList>();
	/**
	 * Metadata of uploaded images, filled the same way as filelist and sent only when it is
	 * non-empty.
	 */
	private List<ImgList> imglist = new ArrayList<ImgList>();
	private NewTitleView use_car_location;
	private LeftTxtRightIconView xiala_cus_type;
	private String contactId;
	private Location location;
	private BDLocation dblocation;
	/**
	 * Each fix builds a new CrmLocation from the city, address and district, then calls destory on
	 * the Location wrapper, so normally only the first fix is stored.
	 */
	private BDLocationListener listener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			dblocation = bdLocation;
			locations = new CrmLocation();
			locations.setCity(dblocation.getCity());
			locations.setCustAddress(dblocation.getAddress().address);
			locations.setDistrict(dblocation.getDistrict());
			if (dblocation != null)
				location.destory();
		}
	};

	/**
	 * item must be read before initView, which uses it. location is assigned to its field before
	 * start() so the listener's call to location.destory() finds it set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_genjin_record_activity);
		setImmergeState();
		item = (CusLianXiRenResponse) getIntent()
				.getSerializableExtra("item");
		initView();
		setListener();
		location = new Location(context, listener);
		location.start();
	}

	private void initView() {
		setActionBarTitle("新增跟进记录");
		tvGenjinLoaction = (ImageView) findViewById(R.id.tv_genjin_loaction);
		switchGenjinCreateTask = (EaseSwitchButton) findViewById(R.id.switch_genjin_create_task);
		linear_select_genjin_type = (LinearLayout) findViewById(R.id.linear_select_genjin_type);
		xiala_cus_type = (LeftTxtRightIconView) findViewById(R.id.xiala_cus_type);
		use_car_location = (NewTitleView) findViewById(R.id.use_car_location);
		tv_genjin_type = (TextView) findViewById(R.id.tv_genjin_type);
		linear_task = (LinearLayout) findViewById(R.id.linear_task);
		iv_genjin_img = (ImageView) findViewById(R.id.iv_genjin_img);
		iv_genjin_file = (ImageView) findViewById(R.id.iv_genjin_file);
		edit_genjin_content = (EditText) findViewById(R.id.edit_genjin_content);
		edit_genjin_title = (EditText) findViewById(R.id.edit_genjin_title);
		linear_start_time = (LinearLayout) findViewById(R.id.linear_start_time);
		linear_name = (LinearLayout) findViewById(R.id.linear_name);
		linear_tixing = (LinearLayout) findViewById(R.id.linear_tixing);
		text_time = (TextView) findViewById(R.id.text_time);
		text_name = (TextView) findViewById(R.id.text_name);
		text_tixing = (TextView) findViewById(R.id.tv_tixing);
		gridview = (GridViewForScrollView) findViewById(R.id.gridview);
		listview = (ListViewForScrollView) findViewById(R.id.listview);
		// Both adapters start empty; the upload tasks' onSuccess methods add entries to them.
		photoadapter = new CrmCusGenjinAddPhotoAdapter(context, "0");
		fileadapter = new CrmCusGenjinFileAdapter(context);
		gridview.setAdapter(photoadapter);
		listview.setAdapter(fileadapter);
		// The header shows the customer and contact names from the passed-in item, and contactId
		// is kept for saveData.
		use_car_location.setTitle(item.crmContact.customerName);
		xiala_cus_type.setTextData(item.crmContact.contactName);
		contactId = item.crmContact.id;
	}

	private void setListener() {
		// Cancel and submit are routed through onClick with the left_text and right_text ids.
		setLeftText("取消", this);
		setRightText("提交", true, this);
		tvGenjinLoaction.setOnClickListener(this);
		switchGenjinCreateTask.setOnClickListener(this);
		linear_select_genjin_type.setOnClickListener(this);
		use_car_location.setOnClickListener(this);
		iv_genjin_img.setOnClickListener(this);
		iv_genjin_file.setOnClickListener(this);
		linear_start_time.setOnClickListener(this);
		linear_name.setOnClickListener(this);
		linear_tixing.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_text :
				finish();
				break;
			case R.id.right_text :
				saveFollowUp();
				break;
			case R.id.use_car_starttime :
				Intent text_it = new Intent(
						CreateCrmLianXiRenGenjinActivity.this,
						CrmCusLocationInfoActivity.class);
				startActivityForResult(text_it, CRMCUS_LOCATION);
				break;
			case R.id.linear_select_genjin_type :
				Intent genjinTypeIntent = new Intent(
						CreateCrmLianXiRenGenjinActivity.this,
						CrmCusGenjinTypeListActivity.class);
				startActivityForResult(genjinTypeIntent, CRMCUS_TYPE);
				break;
			case R.id.tv_genjin_loaction :
				Intent it = new Intent(CreateCrmLianXiRenGenjinActivity.this,
						CrmCusLocationInfoActivity.class);
				startActivityForResult(it, CRMCUS_LOCATION);
				break;
			case R.id.iv_genjin_img :
				Intent intent = new Intent(this, ImagePickerActivity.class);
				intent.putExtra("singleSelect", true);
				startActivityForResult(intent, ADDPHOTO);
				break;
			case R.id.iv_genjin_file :
				Intent intent2 = new Intent(this, FilePickActivity.class);
				startActivityForResult(intent2, ADDFILE);
				break;
			// The switch is toggled by hand, and its new state decides whether the task section is
			// shown or hidden.
			case R.id.switch_genjin_create_task :
				switchGenjinCreateTask
						.setSwitchStatus(!switchGenjinCreateTask.isSwitchOpen());
				if (switchGenjinCreateTask.isSwitchOpen())
					linear_task.setVisibility(View.VISIBLE);
				else
					linear_task.setVisibility(View.GONE);
				break;
			// A new date dialog opens on each tap, and the chosen value is shown through its
			// toString.
			case R.id.linear_start_time :
				SelectDateDialogInCenter datedialog = new SelectDateDialogInCenter(
						context, "开始时间");
				datedialog.tipShow(new BaseDialog.TipCallBack() {
					@Override
					public void tipCallBack(Object result) {
						text_time
								.setText(result.toString());
					}
				});
				break;
		}
	}
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult, so they must
	 * stay distinct.
	 */
	private static final int CRMCUS_LOCATION = 1;
	private static final int CRMCUS_TYPE = 2;
	private static final int ADDPHOTO = 3;
	private static final int ADDFILE = 4;
	private static final int CRMCUS = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, so a cancelled picker leaves all state as it was.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case CRMCUS_LOCATION :
					// Overwrites any location already stored by the location listener.
					locations = (CrmLocation) data
							.getSerializableExtra("location");
					break;
				case CRMCUS_TYPE :
					list = (CrmCategoryListModel.CrmCategoryList) data.getSerializableExtra("type");
					tv_genjin_type.setText(list.label);
					break;
				// Each returned path starts its own upload task with compression on, so several
				// photos upload independently and may finish in any order.
				case ADDPHOTO :
					List<String> photos = new ArrayList<String>();
					photos = data.getStringArrayListExtra("data");
					for (String path : photos) {
						NetWorkUploadFile task = new NetWorkUploadFile(
								InstantMessageApplication.getInstance()
										.getParams_2(), path, true);
						task.execute();
					}
					break;
				case ADDFILE :
					// Only one file path is returned, and it is uploaded with compression off.
					String file = data.getStringExtra("data");
					NetWorkUploadFile1 task = new NetWorkUploadFile1(
							InstantMessageApplication.getInstance()
									.getParams_2(), file, false);
					task.execute();
					break;
				case CRMCUS :
					break;
			}
		}
	}

	/**
	 * Called by the photo adapter; opens the same single-select image picker as the image button.
	 */
	@Override
	public void setOnListener() {
		Intent intent = new Intent(this, ImagePickerActivity.class);
		intent.putExtra("singleSelect", true);
		startActivityForResult(intent, ADDPHOTO);
	}

	/**
	 * Uses the application's shared parameter map, adds the organ id through getorganid, then puts
	 * the JSON from saveData under "item".
	 */
	private void saveFollowUp() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("item", saveData());
		new Request<CrmCategoryListModel>().loadDataPost(
				HttpConfig.CRM_CUS_SAVEFOLLOWUP, CrmCategoryListModel.class, null, params,
				new Request.OnNetWorkListener<CrmCategoryListModel>() {
					@Override
					public void onSuccess(CrmCategoryListModel object) {
						CreateCrmLianXiRenGenjinActivity.this.success(object);
					}

					@Override
					public void onError() {
						// A network error is passed on as null, which success ignores, so the
						// screen stays open with no message.
						CreateCrmLianXiRenGenjinActivity.this.success(null);
					}
				});
	}

	/**
	 * Only a non-null response whose isVaild is true posts the update event and closes the screen;
	 * any other outcome does nothing.
	 */
	private void success(CrmCategoryListModel object) {
		if (object != null) {
			if (object.isVaild()) {
				EventBus.getDefault().post(new PandaEventBusObject(
						PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN));
				finish();
			}
		}
	}

	/**
	 * Builds the payload from the current screen state at the moment of submit. Location fields
	 * are copied only when a location exists, and each attachment list is set only when it has at
	 * least one entry.
	 */
	private String saveData() {
		SaveFollowUp savefollowup = new SaveFollowUp();
		savefollowup.getCrmFollowup().setCustomerId(item.crmContact.customerId);
		savefollowup.getCrmFollowup().setContactId(contactId);
		if (locations != null) {
			savefollowup.getCrmFollowup().setCity(locations.getCity());
			savefollowup.getCrmFollowup().setDistrict(locations.getDistrict());
			savefollowup.getCrmFollowup()
					.setCustAddress(locations.getCustAddress());
		}
		if (list != null && list.getValue() != null) {
			savefollowup.getCrmFollowup().setFollowupType(list.getValue());
		}
		savefollowup.getCrmFollowup()
				.setContent(edit_genjin_content.getText().toString());
		savefollowup.getCrmFollowup().setTitle(
				edit_genjin_title.getText().toString());
		if (filelist != null && filelist.size() > 0) {
			savefollowup.setFileList(filelist);
		}
		if (imglist != null && imglist.size() > 0) {
			savefollowup.setImgList(imglist);
		}
		return new Gson().toJson(savefollowup);
	}

	/**
	 * Uploads one non-image file. On a valid response it adds a display entry to fileadapter and
	 * the id, name and size to filelist. The display path is CRM_IP followed by the returned url,
	 * for example CRM_IP + "/f/a.pdf", and the time is the current date in yyyy-MM-dd HH:mm:ss
	 * form.
	 */
	private class NetWorkUploadFile1 extends UpdateFileCommonTask {

		public NetWorkUploadFile1(Map<String, String> param,
				String uploadFile, boolean isCompress) {
			super(CreateCrmLianXiRenGenjinActivity.this,
					HttpConfig.CRM_UPLOAD_FILE, param, "filename", "file",
					uploadFile, isCompress);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			if (response != null) {
				if (response.isVaild()) {
					UploadFile file = new UploadFile();
					file.setFileId(response.getFileId());
					file.setFilePath(HttpConfig.CRM_IP
							+ response.getUrl());
					file.setFileName(response.getFileName());
					file.setFileSize(response.getFileSize());
					file.setFileTime(CalendarUtil
							.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
					fileadapter.addData(file);
					ImgList list = new ImgList();
					list.setFileId(response.getFileId());
					list.setFileName(response.getFileName());
					list.setFileSize(response.getFileSize());
					filelist.add(list);
				}
			}
		}

		/**
		 * A failed upload adds nothing, so that file is left out of the saved record.
		 */
		@Override
		public void onError(UploadFileResponse response) {

		}
	}

	/**
	 * Uploads one image. A valid response adds the id and full url to photoadapter and the id,
	 * name and size to imglist. Unlike the file task, the display entry gets no name, size or
	 * time.
	 */
	private class NetWorkUploadFile extends UpdateFileCommonTask {

		public NetWorkUploadFile(Map<String, String> param,
				String uploadFile, boolean isCompress) {
			super(CreateCrmLianXiRenGenjinActivity.this,
					HttpConfig.CRM_UPLOAD_FILE, param, "filename", "file",
					uploadFile, isCompress);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			if (response != null) {
				if (response.isVaild()) {
					UploadFile file = new UploadFile();
					file.setFileId(response.getFileId());
					file.setFilePath(HttpConfig.CRM_IP + response.getUrl());
					photoadapter.addData(file);
					ImgList list = new ImgList();
					list.setFileId(response.getFileId());
					list.setFileName(response.getFileName());
					list.setFileSize(response.getFileSize());
					imglist.add(list);
				}
			}
		}

		@Override
		public void onError(UploadFileResponse response) {

		}
	}
}
