/*
 * Runs the overtime application form, in which the user picks a start and end time, fills in
 * hours, minutes, location and reason, chooses approvers and copy recipients, and attaches files.
 * The two grid adapters call back into this activity, which opens Contacts_Activity with a
 * paramKey and a request code. When that screen returns OK, onActivityResult rebuilds the matching
 * adapter from the static node map. Submitting goes through createbusiness, which uses toJson for
 * the form fields and people and imgJson for attachment IDs, then posts them to
 * CREATE_EXTRAWORKAPPLY behind a loading overlay.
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
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinExtraWorkAddCSPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinExtraWorkAddSPPeopleAdapter;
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
 * 加班申请
 */
public class ApprovalExtraWork_activity extends BaseActivity implements
		KaoQinExtraWorkAddCSPeopleAdapter.onCSListener,
		KaoQinExtraWorkAddSPPeopleAdapter.onSPListener {
	private EditText edit_text, edit_reason, edit_minute, edit_hour;
	private UniversalLoadingView mLoadingView;
	private TextView tv_create_approval;
	private NewTitleView evection_starttime, evection_endtime;
	private AddImgShowView addimage;

	private KaoQinExtraWorkAddCSPeopleAdapter CS_Adapter;
	private KaoQinExtraWorkAddSPPeopleAdapter SP_Adapter;

	private GridView GridView_chaosong, GridView_shenpi;

	/**
	 * 抄送人实体
	 */
	public static Map<String, Node> extrawork_cs_NodeMap;
	/**
	 * 审批人实体
	 */
	public static Map<String, Node> extrawork_sp_NodeMap;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.extrawork_activity);
		// Both maps are created on first use and emptied on every later launch, so a new form does
		// not show approvers or copy recipients left over from an earlier one.
		if (extrawork_cs_NodeMap == null) {
			extrawork_cs_NodeMap = new HashMap<String, Node>();
		} else {
			extrawork_cs_NodeMap.clear();
		}

		if (extrawork_sp_NodeMap == null) {
			extrawork_sp_NodeMap = new HashMap<String, Node>();
		} else {
			extrawork_sp_NodeMap.clear();
		}
		setImmergeState();
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle("加班申请");
		addimage = (AddImgShowView) findViewById(R.id.addimage);
		addimage.setBaseUrl(HttpConfig.ATTENDANCE_IP);
		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
		evection_starttime = (NewTitleView) findViewById(R.id.evection_starttime);
		evection_endtime = (NewTitleView) findViewById(R.id.evection_endtime);
		edit_text = (EditText) findViewById(R.id.edit_text);
		edit_reason = (EditText) findViewById(R.id.edit_reason);
		edit_minute = (EditText) findViewById(R.id.edit_minute);
		edit_hour = (EditText) findViewById(R.id.edit_hour);
		tv_create_approval = (TextView) findViewById(R.id.tv_create_approval);
		CS_Adapter = new KaoQinExtraWorkAddCSPeopleAdapter(context);
		SP_Adapter = new KaoQinExtraWorkAddSPPeopleAdapter(context);
		GridView_chaosong = (GridView) findViewById(R.id.GridView_chaosong);
		GridView_shenpi = (GridView) findViewById(R.id.GridView_shenpi);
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
						// The chosen date string is passed as both arguments; toJson later reads
						// it back through getSelectType().getLabelValue() and rejects the form
						// while it is still empty.
						evection_starttime.setSelectType((String) result,
								(String) result);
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
						evection_endtime.setSelectType((String) result,
								(String) result);
					}
				});
			}
		});

		// The adapters report taps on their cells through setonSPListener and setonCSListener
		// below, which open the contact picker for that role.
		SP_Adapter.setonclicklistener(this);
		CS_Adapter.setonclicklistener(this);

	}

	/**
	 * 审批
	 */
	@Override
	public void setonSPListener() {
		Bundle bundle = new Bundle();
		Intent it = new Intent(this, Contacts_Activity.class);
		bundle.putString("paramKey", "kaoqin_approval_extrawork_sp");
		it.putExtra("bundle", bundle);
		// Request code 1032 is what onActivityResult uses to refresh the approver grid from
		// extrawork_sp_NodeMap, so it must stay paired with the "_sp" paramKey.
		startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1032);
	}

	@Override
	public void setonCSListener() {
		Bundle bundle = new Bundle();
		Intent it = new Intent(this, Contacts_Activity.class);
		bundle.putString("paramKey", "kaoqin_approval_extrawork_cs");
		it.putExtra("bundle", bundle);
		// Request code 1031 pairs with the "_cs" paramKey and makes onActivityResult refresh the
		// copy-recipient grid from extrawork_cs_NodeMap.
		startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
	}

	private void createbusiness() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		String item = toJson();
		// toJson returns null after showing its own toast when a start or end time is missing, so
		// in that case nothing is sent and no loading state is shown.
		if (!StringUtils.isEmpty(item)) {
			params.put("item", item);

			// 文件id
			String fileIds = imgJson();
			// imgJson returns null when there are no attachments, so the fileIds key is left out
			// of the request entirely.
			if (!StringUtils.isEmpty(fileIds)) {
				params.put("fileIds", fileIds);
			}
			mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
			new Request<BaseResponse>().loadDataPost(HttpConfig.CREATE_EXTRAWORKAPPLY, BaseResponse.class, null, params,
							new Request.OnNetWorkListener<BaseResponse>() {
								@Override
								public void onSuccess(BaseResponse object) {
									// The overlay is hidden in both the success and error
									// callbacks, so the form becomes usable again whatever the
									// outcome.
									mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
									if (object != null) {
										if (object.isVaild()) {
											ToastUtil.showToast(
													ApprovalExtraWork_activity.this,
													"申请加班成功");
											// The screen closes only when the response is valid;
											// an invalid response shows the server message and
											// keeps the form open for another try.
											finish();
										} else {
											ToastUtil.showToast(
													ApprovalExtraWork_activity.this,
													object.getMsg());
										}
									} else {
										ToastUtil.showToast(
												ApprovalExtraWork_activity.this,
												"申请加班失败");
									}
								}

								@Override
								public void onError() {
									mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
									ToastUtil.showToast(
											ApprovalExtraWork_activity.this,
											"数据加载错误");
								}
							});
		}
	}

	/**
	 * 将申请数据封装成json
	 */
	private String toJson() {
		String json = null;
		RsList leaveapplay = new RsList();
		// Hours, minutes, location and reason are copied as raw text and are not validated, so
		// they may be sent as empty strings.
		leaveapplay.setUsedHour(edit_hour.getText().toString());
		leaveapplay.setUsedMinute(edit_minute.getText().toString());
		leaveapplay.setLocationName(edit_text.getText().toString());
		if (evection_starttime.getSelectType() == null) {
			ToastUtil.showToast(this, "请设置加班开始时间");
			return null;
		} else if (StringUtils.isEmpty(evection_starttime.getSelectType()
				.getLabelValue())) {
			ToastUtil.showToast(this, "请设置加班开始时间");
			return null;
		} else {
			leaveapplay.setStartTime(evection_starttime.getSelectType()
					.getLabelValue());
		}

		if (evection_endtime.getSelectType() == null) {
			ToastUtil.showToast(this, "请设置加班结束时间");
			return null;
		} else if (StringUtils.isEmpty(evection_endtime.getSelectType()
				.getLabelValue())) {
			ToastUtil.showToast(this, "请设置加班结束时间");
			return null;
		} else {
			leaveapplay.setEndTime(evection_endtime.getSelectType()
					.getLabelValue());
		}
		leaveapplay.setReason(edit_reason.getText().toString());

		StringBuffer sb_sp = new StringBuffer();
		// Only the first getCount()-1 list entries are read, and the separator is left off the
		// entry at index getCount()-2. For example, getCount() of 3 yields "id0,id1", while a
		// getCount() of 1 or 0 yields an empty string.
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

		StringBuffer sb_cc = new StringBuffer();
		// This uses the same joining rule as the approver loop, this time over the copy-recipient
		// adapter.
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

		json = new Gson().toJson(leaveapplay);
		return json;
	}

	/**
	 * 逗号分隔字符串，拼接附件文件ID集合
	 */
	private String imgJson() {
		String f = "";
		for (UploadFile file : addimage.getAllData()) {
			// Every ID is given a leading comma, so two files give ",a,b".
			f += "," + file.getFileId();
		}
		if (!StringUtils.isEmpty(f)) {
			// Cutting everything up to and including the first comma turns ",a,b" into "a,b". If
			// the attachment list is empty, f stays "" and null is returned instead.
			f = f.substring(f.indexOf(",") + 1);
		} else {
			f = null;
		}
		return f;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers change nothing, so the grids keep their previous contents.
		if (resultCode == RESULT_OK) {
			// 选择图片返回
			if (requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
				addimage.selectImageCallBack(requestCode, data);
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
				List<Node> CS_list = new ArrayList<Node>();
				// The grid is rebuilt from the whole map rather than appended to, so it mirrors
				// the map exactly. Because HashMap iteration order is not insertion order, the
				// displayed order of people may differ from the order in which they were chosen.
				for (String key : extrawork_cs_NodeMap.keySet()) {
					// 将data添加到数组内，用于adapter加载更新
					CS_list.add(extrawork_cs_NodeMap.get(key));
				}
				CS_Adapter.clear();
				CS_Adapter.addData(CS_list);
			} else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
				List<Node> SP_list = new ArrayList<Node>();
				for (String key : extrawork_sp_NodeMap.keySet()) {
					// 将data添加到数组内，用于adapter加载更新
					SP_list.add(extrawork_sp_NodeMap.get(key));
				}
				// Clearing before addData keeps people who were removed from the map from staying
				// in the approver grid; the approveIds later built in toJson follow this adapter
				// order.
				SP_Adapter.clear();
				SP_Adapter.addData(SP_list);
			}
		}
	}

}
