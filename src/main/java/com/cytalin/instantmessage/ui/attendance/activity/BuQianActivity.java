/*
 * Screen for filing a 补签 request: the user picks a time in a date dialog, fills in place, reason
 * and affair, may attach images, and taps save. buQianApply checks the four required inputs in a
 * fixed order and stops at the first empty one with a toast. It then packs them into one JSON
 * string, adds the comma-joined image file ids and posts them while the loading view spins.
 * Success and error both land in bukaApplySuccess, and picked images come back through
 * onActivityResult into the image view.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.view.AddImgShowView;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:考勤申请---补签
 */
public class BuQianActivity extends BaseActivity implements
		View.OnClickListener {
	private UniversalLoadingView mLoadingView;
	private NewTitleView buqian_time;
	private TitleEditAlignLeftView buqian_address;
	private EditText buqian_reason, buqian_affair;
	private TextView tv_save;
	private AddImgShowView addimage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buqian_activity);
		setImmergeState();
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle("补签");
		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
		buqian_time = (NewTitleView) findViewById(R.id.buqian_time);
		buqian_address = (TitleEditAlignLeftView) findViewById(R.id.buqian_address);
		buqian_reason = (EditText) findViewById(R.id.buqian_reason);
		buqian_affair = (EditText) findViewById(R.id.buqian_afair);
		addimage = (AddImgShowView) findViewById(R.id.addimage);
		addimage.setBaseUrl(HttpConfig.ATTENDANCE_IP);
		tv_save = (TextView) findViewById(R.id.tv_save);
	}

	private void setListener() {
		buqian_time.setOnClickListener(this);
		buqian_address.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		// The back icon uses this activity as its listener, so its clicks reach onClick and are
		// told apart by the left_icon id.
		setLeftIcon(R.drawable.back, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_icon:
			finish();
			break;
		case R.id.tv_save:
			buQianApply();

			break;
		case R.id.buqian_time:
			SelectDateDialog bukaTime = new SelectDateDialog(BuQianActivity.this, "补卡时间");
			bukaTime.tipShow(new BaseDialog.TipCallBack() {

				@Override
				public void tipCallBack(Object o) {
					// The picked value's string goes into both SelectType fields, so getLabelValue
					// in buQianApply returns the chosen time whichever field it reads.
					buqian_time.setSelectType(new SelectType(o.toString(), o.toString()));
				}
			});
			break;

		default:
			break;
		}
	}

	/**
	 * 补卡申请
	 */
	private void buQianApply() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		Map<String, String> item = new HashMap<String, String>();
		// 必填
		if(buqian_time.getSelectType()==null){
			ToastUtil.showToast(BuQianActivity.this, "请选择补卡时间");
			return;
		}
		// The null check above must come first, because this line dereferences the selection.
		if (StringUtils.isEmpty(buqian_time.getSelectType().getLabelValue())) {
			ToastUtil.showToast(BuQianActivity.this, "请选择补卡时间");
			return;
		}
		item.put("signTime", buqian_time.getSelectType().getLabelValue());
		// 必填
		if (StringUtils.isEmpty(buqian_address.getText())) {
			ToastUtil.showToast(BuQianActivity.this, "请填写补签地点");
			return;
		}
		item.put("signPlace", buqian_address.getText());
		// 必填
		if (StringUtils.isEmpty(buqian_reason.getText().toString())) {
			ToastUtil.showToast(BuQianActivity.this, "请填写补签原因");
			return;
		}
		item.put("reason", buqian_reason.getText().toString());
		// 必填
		if (StringUtils.isEmpty(buqian_affair.getText().toString())) {
			ToastUtil.showToast(BuQianActivity.this, "请填写办事事项");
			return;
		}
		item.put("outsideAffair", buqian_affair.getText().toString());
		// getorganid receives the shared params map after every required field has passed, so no
		// request is built when a check fails.
		InstantMessageApplication.getInstance().getorganid(params);
		// 封装成json
		String stringer = new Gson().toJson(item);
		// The four fields travel as one JSON object string under "item", not as separate form
		// parameters.
		params.put("item", stringer);
		String fileIds = imgJson();
		// imgJson returns null when no image was added, so fileIds is then left out of the request
		// entirely.
		if (!StringUtils.isEmpty(fileIds))
			params.put("fileIds", fileIds);
		// The loading state stays up until bukaApplySuccess hides it, on both the success path and
		// the error path.
		mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
		new Request<BaseResponse>().loadDataPost(HttpConfig.SIGN_BU_QIAN_CREATE,
				BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse object) {
						bukaApplySuccess(object);
					}

					@Override
					public void onError() {
						// Network errors pass null so that one method handles every outcome.
						bukaApplySuccess(null);
					}
				});
	}

	// 拼接图片文件ID，以逗号分隔
	private String imgJson() {
		// Each id is prefixed with a comma and the first comma is then cut off: ids "a" and "b"
		// give ",a,b", which becomes "a,b". An empty list leaves "" and returns null.
		List<UploadFile> imgDdatas = addimage.getAllData();
		String imgs = "";
		for (UploadFile icon : imgDdatas) {
			imgs = imgs + "," + icon.getFileId();
		}
		if (!StringUtils.isEmpty(imgs)) {
			// 去掉开头的逗号
			imgs = imgs.substring(imgs.indexOf(",") + 1);
		} else {
			imgs = null;
		}
		return imgs;
	}

	private void bukaApplySuccess(BaseResponse object) {
		// The loading view is hidden before any branch, so it never stays visible after a reply.
		mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
		if (object != null) {
			// Only a valid reply closes the screen. An invalid one shows the server's message and
			// keeps the form for another try.
			if (object.isVaild()) {
				ToastUtil.showToast(BuQianActivity.this, "申请补签成功");
				finish();
			} else {
				ToastUtil.showToast(BuQianActivity.this, object.getMsg());
			}
		} else {
			ToastUtil.showToast(BuQianActivity.this, "数据加载错误");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the image list request is forwarded; other results are
		// ignored here.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
			addimage.selectImageCallBack(requestCode, data);
		}
	}
}
