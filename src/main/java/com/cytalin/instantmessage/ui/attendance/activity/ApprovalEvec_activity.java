/*
 * Screen for filing a business-trip application: the user enters destination, start and end time,
 * days and reason, attaches images, and picks approvers and CC recipients, then the form is posted
 * to the server. Approver and CC choices are made in Contacts_Activity; when it returns OK,
 * onActivityResult rebuilds each grid adapter from the matching public static map. On submit,
 * createbusiness calls toJson, which checks both times and serializes an RsList with Gson, and
 * imgJson, which joins the attached file ids. The two results are added to the application's
 * shared request parameters before the POST.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinEvectionAddCSPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinEvectionAddSPPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.RsList;
import com.cytalin.instantmessage.ui.attendance.view.AddImgShowView;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 申请出差界面
 * 
 */
public class ApprovalEvec_activity extends BaseActivity implements KaoQinEvectionAddCSPeopleAdapter.onCSListener,
		KaoQinEvectionAddSPPeopleAdapter.onSPListener {
	private EditText edit_text, edit_day, edit_reason;
	private NewTitleView evection_starttime, evection_endtime;
	private TextView tv_create_approval;
	private GridView GridView_chaosong, GridView_shenpi;
	private KaoQinEvectionAddCSPeopleAdapter CS_Adapter;
	private KaoQinEvectionAddSPPeopleAdapter SP_Adapter;
	private UniversalLoadingView mLoadingView;
	private AddImgShowView addimage;
	/**
	 * Static, so every instance of this screen shares these selections; onCreate empties them so a
	 * new application never starts with people picked on an earlier one. Keys are strings, so a
	 * second entry under the same key replaces the first rather than adding a duplicate person.
	 */
	public static Map<String, Node> evection_cs_NodeMap;
	public static Map<String, Node> evection_sp_NodeMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evection_activity);

		// 抄送人选择
		if (evection_cs_NodeMap == null) {
			evection_cs_NodeMap = new HashMap<String, Node>();
		} else {
			evection_cs_NodeMap.clear();
		}

		// 审批人选择
		if (evection_sp_NodeMap == null) {
			evection_sp_NodeMap = new HashMap<String, Node>();
		} else {
			evection_sp_NodeMap.clear();
		}
		setImmergeState();
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle("出差申请");
		addimage = (AddImgShowView) findViewById(R.id.addimage);
		// The image view is given the attendance host as its base address before any image is
		// picked.
		addimage.setBaseUrl(HttpConfig.ATTENDANCE_IP);
		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
		evection_starttime = (NewTitleView) findViewById(R.id.evection_starttime);
		evection_endtime = (NewTitleView) findViewById(R.id.evection_endtime);
		edit_text = (EditText) findViewById(R.id.edit_text);
		edit_reason = (EditText) findViewById(R.id.edit_reason);
		edit_day = (EditText) findViewById(R.id.edit_day);
		tv_create_approval = (TextView) findViewById(R.id.tv_create_approval);

		CS_Adapter = new KaoQinEvectionAddCSPeopleAdapter(context);
		SP_Adapter = new KaoQinEvectionAddSPPeopleAdapter(context);

		GridView_chaosong = (GridView) findViewById(R.id.GridView_chaosong);
		GridView_shenpi = (GridView) findViewById(R.id.GridView_shenpi);

		// Each grid is bound to its own adapter; the grids are the only place the chosen people
		// are held for toJson to read back.
		GridView_shenpi.setAdapter(SP_Adapter);
		GridView_chaosong.setAdapter(CS_Adapter);
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_create_approval.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createbusiness();
			}
		});

		evection_starttime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectDateDialog dialog = new SelectDateDialog(context, "开始时间");
				dialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						// The dialog's result string is stored as both arguments; toJson later
						// reads it back through getLabelValue.
						evection_starttime.setSelectType((String) result, (String) result);
					}
				});
			}
		});
		evection_endtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectDateDialog dialog = new SelectDateDialog(context, "结束时间");
				dialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						evection_endtime.setSelectType((String) result, (String) result);
					}
				});
			}
		});
		// Both adapters report taps back to this activity through setonSPListener and
		// setonCSListener.
		SP_Adapter.setonclicklistener(this);
		CS_Adapter.setonclicklistener(this);
	}

	@Override
	public void setonSPListener() {
		Bundle bundle = new Bundle();
		Intent it = new Intent(this, Contacts_Activity.class);
		// The paramKey string tells the approver pick apart from the CC pick, and request code
		// 1032 is what onActivityResult matches to refill the approver grid.
		bundle.putString("paramKey", "kaoqin_approval_evection_sp");
		it.putExtra("bundle", bundle);
		startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1032);
	}

	@Override
	public void setonCSListener() {
		Bundle bundle = new Bundle();
		Intent it = new Intent(this, Contacts_Activity.class);
		bundle.putString("paramKey", "kaoqin_approval_evection_cs");
		it.putExtra("bundle", bundle);
		startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
	}

	/**
	 * 创建申请信息回应（创建出差）
	 */
	private void createbusiness() {
		// Parameters start from the application's shared map and pass through getorganid before
		// the form fields are added.
		final Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		String item = toJson();
		// toJson returns null when a start or end time is missing, having already shown a toast,
		// so no request is sent in that case.
		if (!StringUtils.isEmpty(item)) {
			params.put("item", item);
			String fileIds = imgJson();
			// fileIds is sent only when at least one image is attached.
			if (!StringUtils.isEmpty(fileIds)) {
				params.put("fileIds", fileIds);
			}
			mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
			// The loading view is hidden in both callbacks; the screen closes only when the
			// response is present and isVaild is true, otherwise the server's message or a failure
			// toast is shown.
			new Request<BaseResponse>().loadDataPost(HttpConfig.CREATE_BUSSINESSTRIPAPPLY, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
				@Override
				public void onSuccess(BaseResponse object) {
					mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
					if (object != null) {
						if (object.isVaild()) {
							ToastUtil.showToast(ApprovalEvec_activity.this, "申请出差成功");
							ApprovalEvec_activity.this.finish();
						} else {
							ToastUtil.showToast(ApprovalEvec_activity.this, object.getMsg());
						}
					} else {
						ToastUtil.showToast(ApprovalEvec_activity.this, "申请出差失败");
					}
				}

				@Override
				public void onError() {
					mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
					ToastUtil.showToast(ApprovalEvec_activity.this, "数据加载错误");
				}
			});
		}
	}

	/**
	 * 组装向服务端传输的json
	 */
	private String toJson() {
		String json = null;
		RsList leaveapplay = new RsList();
		// The location code is always sent empty; only the typed destination name fills the
		// location.
		leaveapplay.setLocationCode("");
		leaveapplay.setLocationName(edit_text.getText().toString());
		// Checks run in order, start time before end time, and the first missing one stops the
		// build with json still null.
		if (evection_starttime.getSelectType() == null) {
			ToastUtil.showToast(this, "请设置出差开始时间");
		} else {
			if (StringUtils.isEmpty(evection_starttime.getSelectType().getLabelValue())) {
				ToastUtil.showToast(this, "请设置出差开始时间");
			} else {
				leaveapplay.setStartTime(evection_starttime.getSelectType().getLabelValue());
				if (evection_endtime.getSelectType() == null) {
					ToastUtil.showToast(this, "请设置出差结束时间");
				} else {
					if (StringUtils.isEmpty(evection_endtime.getSelectType().getLabelValue())) {
						ToastUtil.showToast(this, "请设置出差结束时间");
					} else {
						leaveapplay.setEndTime(evection_endtime.getSelectType().getLabelValue());
						leaveapplay.setReason(edit_reason.getText().toString());
						leaveapplay.setDays(edit_day.getText().toString());

						// 获取传输的审批人数据
						StringBuffer sb_sp = new StringBuffer();
						// The last adapter position is never read as a person. For example, with
						// getCount() of 4 the loop visits 0 to 2 and the comma is left off at
						// index 2, giving "a,b,c"; with getCount() of 1 the loop does not run and
						// the id string is empty.
						for (int i = 0; i < SP_Adapter.getCount() - 1; i++) {
							Node node = SP_Adapter.getList().get(i);
							if (i == SP_Adapter.getCount() - 2) {
								sb_sp.append(node.getMemberId());
							} else {
								sb_sp.append(node.getMemberId() + ",");
							}
						}
						String approvalIds = sb_sp.toString();
						leaveapplay.setApproveIds(approvalIds);
						// 获取传输的抄送人数据
						StringBuffer sb_cc = new StringBuffer();
						// CC ids are joined exactly like approver ids, skipping the final adapter
						// position.
						for (int i = 0; i < CS_Adapter.getCount() - 1; i++) {
							Node node = CS_Adapter.getList().get(i);
							if (i == CS_Adapter.getCount() - 2) {
								sb_cc.append(node.getMemberId());
							} else {
								sb_cc.append(node.getMemberId() + ",");
							}
						}
						String ccIds = sb_cc.toString();
						leaveapplay.setCcIds(ccIds);
						// A JSON string is produced only once both times are present.
						json = new Gson().toJson(leaveapplay);
					}
				}
			}
		}
		return json;
	}

	private String imgJson() {
		String fileIds = "";
		for (UploadFile img : addimage.getAllData()) {
			// Each id is prefixed with a comma, so two files with ids 7 and 9 yield ",7,9".
			fileIds += "," + img.getFileId();
		}
		// Dropping everything up to the first comma turns ",7,9" into "7,9"; with no images the
		// string stays empty and null is returned.
		return !StringUtils.isEmpty(fileIds) ? fileIds.substring(fileIds.indexOf(",") + 1) : null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK leaves the images and both grids unchanged.
		if (resultCode == RESULT_OK) {
			// The image check is a separate if, not part of the else-if chain below, so it is
			// tested independently of the contact request codes.
			if (requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
				addimage.selectImageCallBack(requestCode, data);
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
				// 抄送人名单
				List<Node> CS_list = new ArrayList<Node>();
				// The list is rebuilt from the map's values, so its order follows HashMap
				// iteration rather than the order people were picked.
				for (String key : evection_cs_NodeMap.keySet()) {
					CS_list.add(evection_cs_NodeMap.get(key));
				}
				// Clearing first makes the grid show exactly the current map contents instead of
				// appending to earlier picks.
				CS_Adapter.clear();
				CS_Adapter.addData(CS_list);
			} else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
				// 审批人名单
				List<Node> SP_list = new ArrayList<Node>();
				for (String key : evection_sp_NodeMap.keySet()) {
					SP_list.add(evection_sp_NodeMap.get(key));
				}
				SP_Adapter.clear();
				SP_Adapter.addData(SP_list);
			}
		}
	}
}
