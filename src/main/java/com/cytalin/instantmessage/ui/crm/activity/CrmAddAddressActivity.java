/*
 * Lets the user enter one or more addresses for the customer id from the intent and saves them all
 * in one request. addressInfoList holds the data, and addressInfo() rebuilds one
 * CrmAddressInfoView per entry. Each view's callbacks write edits straight back into that entry's
 * model. Saving checks that every entry has a region and a street, wraps the list in
 * CrmAddAddressModel as Gson JSON and sends it with the stored userId. A valid reply posts a
 * refresh event and closes the screen.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.attendance.activity.LocationSharpTuningActivity;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmThreeAddressDialog;
import com.cytalin.instantmessage.ui.crm.home.model.AddressInfoModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmAddressInfoView;
import com.cytalin.instantmessage.ui.crm.model.CrmAddAddressModel;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrmAddAddressActivity extends BaseActivity
		implements
			View.OnClickListener {

	private String customerId;// 客户id
	private LinearLayout addressInfo;// 地址信息
	private List<AddressInfoModel> addressInfoList = new ArrayList<>();//地址列表
	/**
	 * Set when an entry opens the location picker and read in onActivityResult to find the entry
	 * to update.
	 */
	private int addressInfoPosition = 0;//记录地址位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		setImmergeState();
		setActionBarTitle("新增地址");
		setLeftIcon(R.drawable.back, this);
		setRightText("完成", true, this);
		this.customerId = getIntent().getStringExtra("customerId");

		initView();

		// The first entry is created with the left-icon flag true, while entries added later use
		// the no-argument constructor.
		addressInfoList.add(new AddressInfoModel(true).setCustomerId(customerId));
		addressInfo();
	}

	private void initView() {
		addressInfo = (LinearLayout) findViewById(R.id.addressll);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.left_text:
				finish();
				break;
			case R.id.right_text:
				save();
				break;
			case R.id.left_icon:
				finish();
				break;
		}
	}

	/**
	 * 根据地址列表重建地址视图
	 */
	public void addressInfo() {
		// All views are removed first; without this each rebuild would add a second copy of every
		// entry.
		addressInfo.removeAllViews();
		for (int x = 0; x < addressInfoList.size(); x++) {
			AddressInfoModel addressInfoModel = addressInfoList.get(x);
			CrmAddressInfoView view = new CrmAddressInfoView(this);
			view.setLefticon(addressInfoModel.isLeftIconStatus());
			view.setStreet(addressInfoModel.getStreet());
			if (!TextUtils.isEmpty(addressInfoModel.getAddress())) {
				view.setText(addressInfoModel.getAddress());
			} else {
				view.setText("请选择省/市/区");
			}
			view.setContactInfoViewListener(new CrmAddressInfoView.ContactInfoViewListener() {
				@Override
				public void add() {
					// Appends a blank entry and rebuilds every view from the models. Typed street
					// text survives because afterTextChanged has already stored it.
					addressInfoList.add(new AddressInfoModel().setCustomerId(customerId));
					addressInfo();
				}

				@Override
				public void delete() {
					// Removes only this view and its entry, without a rebuild. If every entry is
					// deleted, save returns without sending anything or showing a message.
					addressInfo.removeView(view);
					addressInfoList.remove(addressInfoModel);
				}

				@Override
				public void selectAddress() {
					CrmThreeAddressDialog addressDialog = new CrmThreeAddressDialog(CrmAddAddressActivity.this, "");
					addressDialog.setCrmAddressSelectListener(new CrmThreeAddressDialog.CrmAddressSelectListener() {
						@Override
						public void callback(String address, String provinceId, String cityId, String districtId) {
							// The dialog's region text and its three ids are stored on this entry,
							// and only this view's text is updated.
							addressInfoModel.setAddress(address);
							addressInfoModel.setProvince(provinceId);
							addressInfoModel.setCity(cityId);
							addressInfoModel.setDistrict(districtId);
							view.setText(address);
						}
					});
					addressDialog.show();
				}

				@Override
				public void location() {
					addressInfoPosition = addressInfoList.indexOf(addressInfoModel);
					startActivityForResult(new Intent(CrmAddAddressActivity.this, LocationSharpTuningActivity.class), IntentRequestCode.INTENT_REQUEST_1010);
				}

				@Override
				public void afterTextChanged(String text) {
					addressInfoModel.setStreet(text);
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			addressInfo.addView(view);
		}
	}


	/**
	 * 将地址存到服务器
	 */
	public void save() {
		CrmAddAddressModel model = new CrmAddAddressModel();
		if (addressInfoList != null && addressInfoList.size() > 0) {
			for (int i=0;i<addressInfoList.size();i++){
				// Validation stops at the first incomplete entry. For example, if entry 0 is
				// complete and entry 1 has no street, the street message is shown and nothing is
				// sent.
				if (StringUtils.isEmpty(addressInfoList.get(i).getAddress())){
					ToastUtil.getInstance(this).show("请选择省/市/区");
					return;
				}
				if (StringUtils.isEmpty(addressInfoList.get(i).getStreet())){
					ToastUtil.getInstance(this).show("请填写街道信息");
					return;
				}
			}
			model.setCrmOrganCustomerAddr(addressInfoList);
		} else {
			return;
		}
		String item = new Gson().toJson(model);
		setCrmCusAddress(item);
	}

	private void setCrmCusAddress(String item) {
		Map<String, String> params = new HashMap<>();
		// The request is a GET, with the whole JSON list in the "item" parameter.
		params.put("userId", ShareInfo.newInstance(this).getString("userId"));
		params.put("item", item);
		new Request<DanweiItemModel>().loadDataGet(
				HttpConfig.CRM_DANWEI_CUS_ADDCUSTOMERADDR, DanweiItemModel.class,
				params, new Request.OnNetWorkListener<DanweiItemModel>() {

					@Override
					public void onSuccess(DanweiItemModel object) {
						onsuccess(object);
					}

					@Override
					public void onError() {
						// A network error is passed on as null, which shows the connection-failure
						// message.
						onsuccess(null);
					}
				});
	}

	private void onsuccess(DanweiItemModel object) {
		if (object != null) {
			if (object.isVaild()) {
				ToastUtil.getInstance(this).show("添加成功");
				EventBus.getDefault().post(new PandaEventBusObject(PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST));
				finish();
			} else {
				ToastUtil.getInstance(this).show("添加失败");
			}
		} else {
			ToastUtil.getInstance(this).show("网络连接失败");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == IntentRequestCode.INTENT_REQUEST_1010) {
			if (resultCode == RESULT_OK) {
				if (null != data) {
					PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
					// The size check skips the result if the entry it was opened for no longer
					// exists. Otherwise the POI name becomes the street, and the coordinates are
					// stored as strings, for example longitude 116.4 becomes "116.4". The views
					// are then rebuilt to show the new street.
					if (addressInfoList.size() > addressInfoPosition && null != poiInfo) {
						AddressInfoModel model = addressInfoList.get(addressInfoPosition);
						model.setStreet(poiInfo.name);
						model.setLng(poiInfo.location.longitude + "");
						model.setLat(poiInfo.location.latitude + "");
						addressInfo();
					}
				}
			}
		}
	}
}
