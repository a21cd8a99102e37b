/*
 * Shows one asset's details and its stocktake record. When the type extra is "0", it also lets the
 * user mark the asset normal or abnormal, add a description and send an update. onCreate reads the
 * intent extras and inflates the layout. initView then binds the views and fires two GET requests.
 * Their callbacks fill the detail rows (getDetail) and the stocktake rows (getAssetCount). The
 * useStatus field is shared by the toggle switch, getAssetCount and the update request, and a
 * successful update runs both loads again so the screen shows the stored values.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.assets.entity.AssetList;
import com.cytalin.instantmessage.ui.assets.response.AssetUseInfoResponse;
import com.cytalin.instantmessage.ui.assets.response.AssetsDetailResponse;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class AssetDetailActivity extends BaseActivity implements OnClickListener {

	/**
	 * taskId and assetId come from the intent extras and are put into the parameter maps of the
	 * three requests below.
	 */
	private String taskId;
	private String assetId;
	/**
	 * Chooses the layout mode: "0" means editable with an update button; any other value, or a
	 * missing extra, means read-only.
	 */
	private String type;
	private LinearLayout linear_updata, linear_noupdata;
	// 盘点是否异常 0 正常 1 异常
	private String useStatus = "0";
	// 描述
	private EditText edit_info;
	/**
	 * The two overlapping icons act as the abnormal switch: the open icon visible means useStatus
	 * "1", the close icon visible means "0".
	 */
	private ImageView iv_switch_open_sound;
	private ImageView iv_switch_close_sound;
	private FrameLayout toggle_switch;
	private TextView toggle_title;
	private TitleAlignLeftView asset_case, asset_anomaly, asset_time;
	private TitleAlignLeftView serialNum, name, assetType, model, source,
			amount, stockPlace, assetUserName, administratorName, buytime,
			contractuser, contractphone, supplier, beizhu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 丢弃保存的 Fragment 状态
		if (savedInstanceState != null) {
			String FRAGMENTS_TAG = "Android:support:fragments";
			savedInstanceState.remove(FRAGMENTS_TAG);
		}
		// 获取任务id和资产id
		taskId = getIntent().getStringExtra("taskId");
		assetId = getIntent().getStringExtra("assetId");
		// setContentView has to run before initView, whose findViewById calls would otherwise
		// return null.
		setContentView(R.layout.asset_detail_activity);
		type = getIntent().getStringExtra("type");
		initView();
		onClickListener();

		// With type "0" the update form is shown and the title bar gets an "更新" button that sends
		// the current toggle state and description; otherwise only the read-only block stays
		// visible.
		if ("0".equals(type)) {
			linear_updata.setVisibility(View.VISIBLE);
			linear_noupdata.setVisibility(View.GONE);
			setRightText("更新", true, new OnClickListener() {

				@Override
				public void onClick(View v) {

					UpdataCountAssetuseinfo();

				}
			});
		} else {
			linear_updata.setVisibility(View.GONE);
			linear_noupdata.setVisibility(View.VISIBLE);

		}
		// getAssetCount sets these icons' visibility when the stocktake record arrives, so they
		// have to be assigned by the time that callback runs.
		iv_switch_open_sound = (ImageView) findViewById(R.id.iv_switch_open_sound);
		iv_switch_close_sound = (ImageView) findViewById(R.id.iv_switch_close_sound);
		toggle_switch = (FrameLayout) findViewById(R.id.toggle_switch);

		toggle_switch = (FrameLayout) findViewById(R.id.toggle_switch);
		toggle_switch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap flips the switch. For example, with the open icon showing, a tap shows
				// the close icon and sets useStatus to "0", and the next tap goes back to "1". The
				// value is only sent when the update button is pressed.
				if(iv_switch_open_sound.getVisibility()==View.VISIBLE){
					iv_switch_open_sound.setVisibility(View.GONE);
					iv_switch_close_sound.setVisibility(View.VISIBLE);
					useStatus="0";
				}else{
					iv_switch_open_sound.setVisibility(View.VISIBLE);
					iv_switch_close_sound.setVisibility(View.GONE);
					useStatus="1";
				}
			}
		});
	}

	/**
	 * Binds the header, both layout blocks, the description box and every detail row, sets the
	 * back icon, then starts the detail and stocktake loads, so both requests run on every
	 * creation.
	 */
	private void initView() {
		setActionBarTitle("盘点详情");

		toggle_title = (TextView) findViewById(R.id.toggle_title);
		linear_updata = (LinearLayout) findViewById(R.id.linear_updata);
		linear_noupdata = (LinearLayout) findViewById(R.id.linear_noupdata);
		edit_info = (EditText) findViewById(R.id.edit_info);

		serialNum = (TitleAlignLeftView) findViewById(R.id.serialNum);
		name = (TitleAlignLeftView) findViewById(R.id.name);
		assetType = (TitleAlignLeftView) findViewById(R.id.assetType);
		model = (TitleAlignLeftView) findViewById(R.id.model);
		source = (TitleAlignLeftView) findViewById(R.id.source);
		amount = (TitleAlignLeftView) findViewById(R.id.amount);
		stockPlace = (TitleAlignLeftView) findViewById(R.id.stockPlace);
		assetUserName = (TitleAlignLeftView) findViewById(R.id.assetUserName);
		administratorName = (TitleAlignLeftView) findViewById(R.id.administratorName);
		buytime = (TitleAlignLeftView) findViewById(R.id.buytime);
		contractuser = (TitleAlignLeftView) findViewById(R.id.contractuser);
		contractphone = (TitleAlignLeftView) findViewById(R.id.contractphone);
		supplier = (TitleAlignLeftView) findViewById(R.id.supplier);
		beizhu = (TitleAlignLeftView) findViewById(R.id.beizhu);

		toggle_title.setText("资产是否异常");

		asset_case = (TitleAlignLeftView) findViewById(R.id.asset_case);
		asset_anomaly = (TitleAlignLeftView) findViewById(R.id.asset_anomaly);
		asset_time = (TitleAlignLeftView) findViewById(R.id.asset_time);

		setLeftIcon(R.drawable.back, new OnClickListener() {
			@Override
			public void onClick(View view) {
				AssetDetailActivity.this.finish();
			}
		});
		// The two loads write to disjoint views, so the order in which their responses arrive does
		// not matter.
		getAssetDetail();
		CountAssetuseinfo();
	}

	private void onClickListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存页面状态
	}

	// 获取资产详情
	private void getAssetDetail() {
		// Each request starts from the map returned by getParams_2, passes it to getorganid, then
		// adds its own keys before the GET is sent.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("assetId", taskId);
		new Request<AssetsDetailResponse>()
				.loadDataGet(
						HttpConfig.ASSET_DETAIL_HEADER,
						AssetsDetailResponse.class,
						params,
						new OnNetWorkListener<AssetsDetailResponse>() {

							@Override
							public void onSuccess(
									AssetsDetailResponse assetscanDetailResponse) {
								// Both outcomes go through getDetail, with null standing for a
								// failed request.
								getDetail(assetscanDetailResponse);
							}

							@Override
							public void onError() {
								getDetail(null);
							}
						});
	}

	private void getDetail(AssetsDetailResponse assetscanDetailResponse) {
		// 返回数据
		if (assetscanDetailResponse != null) {
			if (assetscanDetailResponse.isVaild()) {
				AssetList assetInfo = assetscanDetailResponse.getAssetInfo();
				if (assetInfo != null) {
					serialNum.setText(assetInfo.getSerialNum());
					name.setText(assetInfo.getName());
					assetType.setText(assetInfo.getAssetType());
					model.setText(assetInfo.getModel());
					source.setText(assetInfo.getSource());
					amount.setText(assetInfo.getAmount());
					stockPlace.setText(assetInfo.getStockPlaceName());
					assetUserName.setText(assetInfo.getAssetUserName());
					administratorName.setText(assetInfo.getAdministratorName());
					buytime.setText(assetInfo.getBuyTime());
					contractuser.setText(assetInfo.getContractUser());
					contractphone.setText(assetInfo.getContractPhone());
					supplier.setText(assetInfo.getSupplier());
					beizhu.setText(assetInfo.getRemark());
				}
			} else {
				ToastUtil.showToast(AssetDetailActivity.this,
						assetscanDetailResponse.getMsg());
			}
		} else {
			ToastUtil.showToast(AssetDetailActivity.this, "网络连接失败");
		}
	}

	// 获取盘点明细
	private void CountAssetuseinfo() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("assetId", taskId);
		new Request<AssetUseInfoResponse>().loadDataGet(HttpConfig.ASSET_USEINFO,
				AssetUseInfoResponse.class, params,
				new OnNetWorkListener<AssetUseInfoResponse>() {
					@Override
					public void onSuccess(AssetUseInfoResponse assetUseInfoResponse) {
						getAssetCount(assetUseInfoResponse);
					}

					@Override
					public void onError() {
						getAssetCount(null);
					}
				});
	}

	private void getAssetCount(AssetUseInfoResponse assetUseInfoResponse) {
		if (assetUseInfoResponse != null) {
			if (assetUseInfoResponse.isVaild()) {
				// Any useStatus other than "0", including null, is shown as abnormal and puts the
				// switch on the open icon, so the toggle starts from the stored state.
				if ("0".equals(assetUseInfoResponse.getUseStatus())) {
					asset_case.setText("正常");
					iv_switch_open_sound.setVisibility(View.GONE);
					iv_switch_close_sound.setVisibility(View.VISIBLE);
					useStatus = "0";
				} else {
					asset_case.setText("异常");
					iv_switch_open_sound.setVisibility(View.VISIBLE);
					iv_switch_close_sound.setVisibility(View.GONE);
					useStatus = "1";
				}
				// Description and count time are filled only for a valid response; on failure the
				// earlier values stay on screen.
				asset_anomaly.setText(assetUseInfoResponse
						.getAbnormalDescription());
				asset_time.setText(assetUseInfoResponse.getCountTime());
			} else {
				// 获取数据失败
				ToastUtil.showToast(AssetDetailActivity.this,
						assetUseInfoResponse.getMsg());
			}
		} else {
			// 获取数据失败
			ToastUtil.showToast(AssetDetailActivity.this, "网络连接失败");
		}
	}

	// 更新盘点明细
	private void UpdataCountAssetuseinfo() {
		// Sends the switch state as useStatus and the description box text as info; the text goes
		// as typed, even when empty.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("assetId", taskId);
		params.put("taskId", assetId);
		params.put("useStatus", useStatus);
		params.put("info", edit_info.getText().toString());
		new Request<AssetsDetailResponse>().loadDataGet(
				HttpConfig.ASSET_USEINFOUPDATA, AssetsDetailResponse.class,
				params, new OnNetWorkListener<AssetsDetailResponse>() {
					@Override
					public void onSuccess(AssetsDetailResponse response) {
						// Success and failure are both handled by getUpdataAssetCount, with null
						// for a failed request.
						getUpdataAssetCount(response);
					}

					@Override
					public void onError() {
						getUpdataAssetCount(null);
					}
				});
	}

	/**
	 * A failed update shows a message. A successful one reloads the asset details and the
	 * stocktake record shown above.
	 */
	private void getUpdataAssetCount(AssetsDetailResponse response) {
		if (response == null) {
			ToastUtil.showToast(AssetDetailActivity.this, "网络连接失败");
		} else if (!response.isVaild()) {
			ToastUtil.showToast(AssetDetailActivity.this, response.getMsg());
		} else {
			getAssetDetail();
			CountAssetuseinfo();
		}
	}
}
