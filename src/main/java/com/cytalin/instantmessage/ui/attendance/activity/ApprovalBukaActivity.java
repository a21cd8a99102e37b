/*
 * Lets the user file a supplementary clock-in request for one shift. onCreate reads the date,
 * attendance record and shift entity from the intent, clears the two static node maps, and posts a
 * request for the shift's details; a valid reply is kept in response and shown in text_banci.
 * Tapping an adapter's add item opens Contacts_Activity, and onActivityResult rebuilds the
 * approver or CC grid from the matching static map. Save posts the form, image ids and chosen
 * people, but only after the shift details have loaded.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinBuKaAddCSPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinBuKaAddSPPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;
import com.cytalin.instantmessage.ui.attendance.response.BukaResponse;
import com.cytalin.instantmessage.ui.attendance.response.WorkRankResponse;
import com.cytalin.instantmessage.ui.attendance.view.AddImgShowView;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the two adapter listeners so the add item in either grid can open the contact picker
 * from here.
 */
public class ApprovalBukaActivity extends BaseActivity implements
		android.view.View.OnClickListener,
		KaoQinBuKaAddCSPeopleAdapter.onCSListener,
		KaoQinBuKaAddSPPeopleAdapter.onSPListener {
	private TextView tv_save;
	private EditText buka_reason;
	private TextView text_banci;
	private GridView GridView_chaosong, GridView_shenpi;
	private KaoQinBuKaAddCSPeopleAdapter CS_Adapter;
	private KaoQinBuKaAddSPPeopleAdapter SP_Adapter;
	/**
	 * Date string from the intent, sent as strDate in both requests and passed to CalendarUtil for
	 * the weekday.
	 */
	private String selecttime;
	/**
	 * Stays null until the shift lookup returns a valid reply; bukaApply refuses to submit while
	 * it is null.
	 */
	private WorkRankResponse response;
	private SchedulingEntity workinfo;
	private UniversalLoadingView mLoadingView;
	private AddImgShowView addimage;
	private String attendId;
	private List<SelectType> selectList = new ArrayList<SelectType>();

	/**
	 * Public static maps keyed by string, read back in onActivityResult after Contacts_Activity
	 * returns: cs for CC people, sp for approvers.
	 */
	public static Map<String, Node> cs_NodeMap;
	public static Map<String, Node> sp_NodeMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buka_activity);
		setImmergeState();
		// Creates or empties both maps, so each new request screen starts with no people selected
		// from an earlier one.
		if (cs_NodeMap == null) {
			cs_NodeMap = new HashMap<String, Node>();
		} else {
			cs_NodeMap.clear();
		}
		if (sp_NodeMap == null) {
			sp_NodeMap = new HashMap<String, Node>();
		} else {
			sp_NodeMap.clear();
		}
		selecttime = getIntent().getStringExtra("selecttime");
		attendId = getIntent().getStringExtra("attendId");
		workinfo = (SchedulingEntity) getIntent().getSerializableExtra(
				"workinfo");
		// initView must run first, because getBukaList posts to mLoadingView and setListener uses
		// the adapters that initView creates.
		initView();
		getBukaList();
		setListener();
	}

	private void initView() {
		CS_Adapter = new KaoQinBuKaAddCSPeopleAdapter(context);
		SP_Adapter = new KaoQinBuKaAddSPPeopleAdapter(context);

		addimage = (AddImgShowView) findViewById(R.id.addimage);
		addimage.setBaseUrl(HttpConfig.ATTENDANCE_IP);

		setActionBarTitle("补卡");
		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
		buka_reason = (EditText) findViewById(R.id.buka_reason);
		tv_save = (TextView) findViewById(R.id.tv_save);
		text_banci = (TextView) findViewById(R.id.text_banci);

		GridView_chaosong = (GridView) findViewById(R.id.GridView_chaosong);
		GridView_shenpi = (GridView) findViewById(R.id.GridView_shenpi);
		GridView_shenpi.setAdapter(SP_Adapter);
		GridView_chaosong.setAdapter(CS_Adapter);

	}

	private void setListener() {
		tv_save.setOnClickListener(this);
		setLeftIcon(R.drawable.back, this);
		SP_Adapter.setonclicklistener(this);
		CS_Adapter.setonclicklistener(this);
	}

	/**
	 * Picks approvers; the request code 1032 routes the result to the SP grid in onActivityResult.
	 */
	@Override
	public void setonSPListener() {
		Bundle bundle = new Bundle();
		Intent it = new Intent(this, Contacts_Activity.class);
		bundle.putString("paramKey", "kaoqin_approval_sp");
		it.putExtra("bundle", bundle);
		startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1032);
	}

	/**
	 * Picks CC people; request code 1031 routes the result to the CS grid.
	 */
	@Override
	public void setonCSListener() {
		Bundle bundle = new Bundle();
		Intent it = new Intent(this, Contacts_Activity.class);
		bundle.putString("paramKey", "kaoqin_approval_cs");
		it.putExtra("bundle", bundle);
		startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_icon:
			finish();
			break;
		case R.id.tv_save:
			bukaApply();
			break;
		}
	}

	/**
	 * 补卡申请
	 */
	private void bukaApply() {
		// Without the loaded shift, the workrankId and workrankTimeId fields below cannot be
		// filled.
		if (response == null) {
			ToastUtil.showToast(this, "数据加载错误");
			return;
		}
		/*
		 * 上传补卡申请的请求
		 */
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		// Null when no images were added, so fileIds is left out of the request.
		String fileIds = imgJson();
		if (!StringUtils.isEmpty(fileIds)) {
			params.put("fileIds", fileIds);
		}
		params.put("strDate", selecttime);// 单据时间
		Map<String, String> item = new HashMap<String, String>();

		// checkType is "1" for clock-in or "2" for clock-out, the same value the shift lookup
		// sends as type.
		item.put("supplementType", workinfo.checkType);
		item.put("reason", buka_reason.getText().toString());// 补办原因
		item.put("workrankId", response.getWorkrankId());
		item.put("workrankTimeId", response.getWorkrankTimeId());// 班次时间ID
		item.put("attendanceId", workinfo.attendanceId);// 考勤记录ID
		// 最后一项是添加按钮，不计入人员
		StringBuffer sb_sp = new StringBuffer();
		// Joins member ids with commas and skips the trailing add item; with a count of 3 the two
		// people give "a,b", and with only the add item the string is empty.
		for (int i = 0; i < SP_Adapter.getCount() - 1; i++) {
			Node node = SP_Adapter.getList().get(i);
			if (i == SP_Adapter.getCount() - 2) {
				sb_sp.append(node.getMemberId());
			} else {
				sb_sp.append(node.getMemberId() + ",");
			}
		}
		String approvalIds = sb_sp.toString();
		item.put("approveIds", approvalIds);// 审批人IDs
		StringBuffer sb_cc = new StringBuffer();
		// Same joining as the approver ids, applied to the CC grid.
		for (int i = 0; i < CS_Adapter.getCount() - 1; i++) {
			Node node = CS_Adapter.getList().get(i);
			if (i == CS_Adapter.getCount() - 2) {
				sb_cc.append(node.getMemberId());
			} else {
				sb_cc.append(node.getMemberId() + ",");
			}
		}
		String ccIds = sb_cc.toString();
		item.put("ccIds", ccIds);// 抄送人IDs
		InstantMessageApplication.getInstance().getorganid(params);// 添加orgid

		// The whole item map goes as one JSON string in the item parameter, alongside the flat
		// params.
		Gson gson = new Gson();
		String json = gson.toJson(item);
		params.put("item", json);
		// The loading view is hidden again in bukaApplySuccess on both the success and error
		// paths.
		mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
		Request<BukaResponse> request = new Request<BukaResponse>();
		request.loadDataPost(HttpConfig.SIGN_BU_KA_CREATE, BukaResponse.class,
				null, params, new Request.OnNetWorkListener<BukaResponse>() {
					@Override
					public void onSuccess(BukaResponse object) {
						bukaApplySuccess(object);
					}

					@Override
					public void onError() {
						// A network error is passed on as null and reported as a load error.
						bukaApplySuccess(null);
					}
				});
	}

	/**
	 * Closes the screen only on a valid reply; an invalid one shows the server's message and keeps
	 * the form so the user can retry.
	 */
	private void bukaApplySuccess(BukaResponse object) {
		mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
		if (object != null) {
			if (object.isVaild()) {
				ToastUtil.showToast(ApprovalBukaActivity.this, "申请补卡成功");
				finish();
			} else {
				ToastUtil.showToast(this, object.getMsg());
			}
		} else {
			ToastUtil.showToast(this, "数据加载错误");
		}
	}

	/**
	 * Builds ",id1,id2" and then cuts through the first comma to get "id1,id2"; with no images
	 * data stays empty and null is returned.
	 */
	private String imgJson() {
		String data = "";
		for (UploadFile img : addimage.getAllData()) {
			data = data + "," + img.getFileId();
		}
		return !StringUtils.isEmpty(data) ? data
				.substring(data.indexOf(",") + 1) : null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only confirmed results are handled; image picks go to the image view, and the request
		// code chooses which grid to refill.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
				addimage.selectImageCallBack(requestCode, data);
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
				// The adapter is cleared and refilled from the map, so the grid mirrors the
				// current selection; HashMap order means the order of picks is not kept.
				List<Node> CS_list = new ArrayList<Node>();
				for (String key : cs_NodeMap.keySet()) {
					CS_list.add(cs_NodeMap.get(key));
				}
				CS_Adapter.clear();
				CS_Adapter.addData(CS_list);
			} else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
				List<Node> SP_list = new ArrayList<Node>();
				for (String key : sp_NodeMap.keySet()) {
					SP_list.add(sp_NodeMap.get(key));
				}
				SP_Adapter.clear();
				SP_Adapter.addData(SP_list);
			}
		}
	}

	/**
	 * Looks up the shift for the chosen date and check type; it needs workinfo from the intent, or
	 * it fails on null.
	 */
	private void getBukaList() {
		// workrankId：工作班次ID
		// workrankTimeId：班次时间ID
		// strDate：查询日期
		// type：查询类型(1：上班；2：下班)
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);// 添加orgid
		params.put("workrankId", workinfo.workrankId);
		params.put("workrankTimeId", workinfo.workrankTimeId);
		params.put("strDate", selecttime);
		params.put("type", workinfo.checkType);
		mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
		Request<WorkRankResponse> request = new Request<WorkRankResponse>();
		request.loadDataPost(HttpConfig.SIGN_BU_KA_WORKRANK,
				WorkRankResponse.class, null, params,
				new Request.OnNetWorkListener<WorkRankResponse>() {
					@Override
					public void onSuccess(WorkRankResponse object) {
						onsuccess(object);
					}

					@Override
					public void onError() {
						onsuccess(null);
					}
				});
	}

	/**
	 * A failed or invalid reply only hides the loading view and leaves response null, so a later
	 * save shows the load error.
	 */
	private void onsuccess(WorkRankResponse object) {
		mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
		if (object != null) {
			if (object.isVaild()) {
				response = object;
				String week = CalendarUtil.getWeekString(selecttime);
				String bancitime = "";
				// Clock-in shows the shift start and clock-out shows the end, each reduced from a
				// full timestamp to hours and minutes, such as "09:00".
				if ("1".equals(workinfo.checkType)) {
					bancitime = "上班时间"
							+ CalendarUtil.StringFormat(object.getWorkrankTime()
									.getTimeStart(), "yyyy-MM-dd HH:mm:ss",
									"HH:mm");
				} else if ("2".equals(workinfo.checkType)) {
					bancitime = "下班时间"
							+ CalendarUtil.StringFormat(object.getWorkrankTime()
									.getTimeEnd(), "yyyy-MM-dd HH:mm:ss",
									"HH:mm");
				}
				// Joins date, weekday, shift name and time into one line, for example "补卡班次  date
				// , weekday , name 上班时间09:00".
				text_banci.setText("补卡班次  " + selecttime + " , " + week + " , "
						+ object.getWorkrank().getWorkrankName() + " "
						+ bancitime);
			}
		}
	}

}
