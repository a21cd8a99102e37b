/*
 * Hosts four asset tabs in one frame, plus action buttons for a selected asset. onCreate recovers
 * any fragments already attached under their tags, opens tab 1 and registers for EventBus events.
 * changeTabStatus marks the chosen tab, and changeFragment hides all fragments, then adds the
 * chosen one the first time or shows it again later. Child pages post events whose message becomes
 * assetsid and whose type swaps the tab bar for one of two action bars. The action buttons read
 * assetsid and either open the form activity with a task code and title, or send a delete request.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.tools.view.TabView;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsLedgerFragment;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsMessageListFragment;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsStatisticsFragment;
import com.cytalin.instantmessage.ui.assets.fragment.MyAssetsFragment;
import com.cytalin.instantmessage.ui.assets.response.AssetFixCompleteFormResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class AssetManagementActivity extends BaseActivity implements
		OnClickListener {

	private FragmentManager fm;
	/**
	 * Number last passed to changeTabStatus: 1 ledger, 2 statistics, 3 task messages, 4 my assets.
	 */
	private int currentTab;

	private LinearLayout linear_tab;
	private TabView tab_my_asset;
	private TabView tab_ledger;
	private TabView tab_asset;
	private TabView tab_asset_task;

	private List<FunctionItem> assetLedgerMoreList;
	private TextView text_deploy;
	private TextView text_repair;
	private TextView text_return;
	private TextView text_allot;
	private TextView text_scrap;
	private TextView text_delete;
	private LinearLayout linear_asset;
	private LinearLayout linear_ledger;

	/**
	 * Each fragment is created lazily and then kept; a null field means it has not yet been added
	 * to the manager.
	 */
	private AssetsLedgerFragment ledgerAssetFragment;
	private MyAssetsFragment myassetFragment;
	private AssetsStatisticsFragment assetsStatisticsFragment;
	private AssetsMessageListFragment assetsMessageListFragment;
	/**
	 * Set from the message of every EventBus event received, whatever its type; the action buttons
	 * require it to be non-empty.
	 */
	private String assetsid;
	private String taskType,optionTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asset_management_activity);
		fm = getSupportFragmentManager();
		// Fragments still attached after a recreation are found under the same tags changeFragment
		// adds them with, so they are shown again instead of being added twice.
		myassetFragment = (MyAssetsFragment) fm.findFragmentByTag("tab_my_asset");
		ledgerAssetFragment = (AssetsLedgerFragment) fm.findFragmentByTag("tab_ledger");
		assetsStatisticsFragment = (AssetsStatisticsFragment) fm.findFragmentByTag("tab_asset");
		assetsMessageListFragment = (AssetsMessageListFragment) fm.findFragmentByTag("tab_asset_task");
		initView();
		// Tab 1, the ledger, is the starting tab.
		changeTabStatus(1);
		setListener();
		// Paired with the unregister in onDestroy; without this registration, onEventMainThread
		// never receives the child pages' messages.
		EventBus.getDefault().register(this); // 注册eventbus接收从子页面得到的消息
	}

	private void initView() {
		linear_tab = (LinearLayout) findViewById(R.id.linear_tab);
		tab_my_asset = (TabView) findViewById(R.id.tab_my_asset);
		tab_ledger = (TabView) findViewById(R.id.tab_ledger);
		tab_asset = (TabView) findViewById(R.id.tab_asset);
		tab_asset_task = (TabView) findViewById(R.id.tab_asset_task);
		text_deploy = (TextView) findViewById(R.id.text_deploy);
		text_repair = (TextView) findViewById(R.id.text_repair);
		text_return = (TextView) findViewById(R.id.text_return);
		text_allot = (TextView) findViewById(R.id.text_allot);
		text_scrap = (TextView) findViewById(R.id.text_scrap);
		text_delete = (TextView) findViewById(R.id.text_delete);
		linear_asset = (LinearLayout) findViewById(R.id.linear_asset);
		linear_ledger = (LinearLayout) findViewById(R.id.linear_ledger);
	}

	private void setListener() {
		tab_my_asset.setOnClickListener(this);
		tab_ledger.setOnClickListener(this);
		tab_asset.setOnClickListener(this);
		tab_asset_task.setOnClickListener(this);

		text_deploy.setOnClickListener(this);
		text_repair.setOnClickListener(this);
		text_return.setOnClickListener(this);
		text_allot.setOnClickListener(this);
		text_scrap.setOnClickListener(this);
		text_delete.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Tab numbers are fixed per view: ledger 1, statistics 2, task messages 3, my assets 4.
		case R.id.tab_ledger:
			changeTabStatus(1);
			break;
		case R.id.tab_asset:
			changeTabStatus(2);
			break;
		case R.id.tab_asset_task:
			changeTabStatus(3);
			break;
		case R.id.tab_my_asset:
			changeTabStatus(4);
			break;
		// Each form button first checks assetsid and shows "请选择资产！" when StringUtils.isEmpty
		// reports it empty. Otherwise it opens AssetsCreateFormActivity with the id, a taskType
		// code and the title for that form.
		case R.id.text_deploy:
			if(StringUtils.isEmpty(assetsid)){
				ToastUtil.getInstance(this).show("请选择资产！");
				break;
			}
			startActivity(new Intent(this, AssetsCreateFormActivity.class)
			.putExtra("assetsid", assetsid).putExtra(
					"taskType", "1004").putExtra(
					"optionTitle", "资产调配"));
			break;
		case R.id.text_repair:
			if(StringUtils.isEmpty(assetsid)){
				ToastUtil.getInstance(this).show("请选择资产！");
				break;
			}
			startActivity(new Intent(this, AssetsCreateFormActivity.class)
			.putExtra("assetsid", assetsid).putExtra(
					"taskType", "1003").putExtra(
					"optionTitle", "资产维修"));
			break;
		case R.id.text_return:
			if(StringUtils.isEmpty(assetsid)){
				ToastUtil.getInstance(this).show("请选择资产！");
				break;
			}
			startActivity(new Intent(this, AssetsCreateFormActivity.class)
			.putExtra("assetsid", assetsid).putExtra(
					"taskType", "1005").putExtra(
					"optionTitle", "资产归还"));
			break;
		case R.id.text_allot:
			if(StringUtils.isEmpty(assetsid)){
				ToastUtil.getInstance(this).show("请选择资产！");
				break;
			}
			startActivity(new Intent(this, AssetsCreateFormActivity.class)
			.putExtra("assetsid", assetsid).putExtra(
					"taskType", "1006").putExtra(
					"optionTitle", "资产分配"));
			break;
		case R.id.text_scrap:
			if(StringUtils.isEmpty(assetsid)){
				ToastUtil.getInstance(this).show("请选择资产！");
				break;
			}
			startActivity(new Intent(this, AssetsCreateFormActivity.class)
			.putExtra("assetsid", assetsid).putExtra(
					"taskType", "1007").putExtra(
					"optionTitle", "资产报废"));
			break;
		// Delete uses the same check but sends the request directly instead of opening a form.
		case R.id.text_delete:
			if(StringUtils.isEmpty(assetsid)){
				ToastUtil.getInstance(this).show("请选择资产！");
				break;
			}
			delAsset();
			break;
		}
	}

	// 标签切换逻辑
	private void changeTabStatus(int tab) {
		// All four tabs are cleared first, so at most one is selected afterwards. A number outside
		// 1 to 4 leaves none selected and, through changeFragment, hides every fragment.
		tab_my_asset.setSelected(false);
		tab_ledger.setSelected(false);
		tab_asset.setSelected(false);
		tab_asset_task.setSelected(false);
		if (tab == 4) {
			tab_my_asset.setSelected(true);
		} else if (tab == 1) {
			tab_ledger.setSelected(true);
		} else if (tab == 2) {
			tab_asset.setSelected(true);
		} else if (tab == 3) {
			tab_asset_task.setSelected(true);
		}
		currentTab = tab;
		changeFragment(tab);
	}

	// 切换Fragment
	private void changeFragment(int tab) {
		// Hiding runs in its own committed transaction before the show or add. For example,
		// switching from tab 1 to tab 3 the first time hides the ledger fragment, then adds a new
		// AssetsMessageListFragment under "tab_asset_task"; a later switch back to 3 only shows
		// it.
		hideFragment();
		if (tab == 4) {
			FragmentTransaction trans = fm.beginTransaction();
			if (myassetFragment == null) {
				myassetFragment = new MyAssetsFragment();
				trans.add(R.id.frame_fragment, myassetFragment, "tab_my_asset");
			} else {
				trans.show(myassetFragment);
			}
			trans.commit();
		} else if (tab == 1) {
			FragmentTransaction trans = fm.beginTransaction();
			if (ledgerAssetFragment == null) {
				ledgerAssetFragment = new AssetsLedgerFragment();
				trans.add(R.id.frame_fragment, ledgerAssetFragment, "tab_ledger");
			} else {
				trans.show(ledgerAssetFragment);
			}
			trans.commit();
		} else if (tab == 2) {
			FragmentTransaction trans = fm.beginTransaction();
			if (assetsStatisticsFragment == null) {
				assetsStatisticsFragment = new AssetsStatisticsFragment();
				trans.add(R.id.frame_fragment, assetsStatisticsFragment, "tab_asset");
			} else {
				trans.show(assetsStatisticsFragment);
			}
			trans.commit();
		} else if (tab == 3) {
			FragmentTransaction trans = fm.beginTransaction();
			if (assetsMessageListFragment == null) {
				assetsMessageListFragment = new AssetsMessageListFragment();
				trans.add(R.id.frame_fragment, assetsMessageListFragment, "tab_asset_task");
			} else {
				trans.show(assetsMessageListFragment);
			}
			trans.commit();
		}
	}
	// 隐藏所有Fragment
	private void hideFragment() {
		// Only fragments created so far are hidden; null fields are skipped.
		FragmentTransaction trans = fm.beginTransaction();
		if(myassetFragment != null){
			trans.hide(myassetFragment);
		}
		if(ledgerAssetFragment != null){
			trans.hide(ledgerAssetFragment);
		}
		if(assetsStatisticsFragment != null){
			trans.hide(assetsStatisticsFragment);
		}
		if(assetsMessageListFragment != null){
			trans.hide(assetsMessageListFragment);
		}
		trans.commit();
	}
	
	// 删除资产
	private void delAsset() {
		// assetsid is sent as the assetIds value, after the map from getParams_2 has gone through
		// getorganid as in the detail screen's requests.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("assetIds", assetsid);
		new Request<AssetFixCompleteFormResponse>().loadDataGet(HttpConfig.ASSET_DEL,
				AssetFixCompleteFormResponse.class, params,
				new OnNetWorkListener<AssetFixCompleteFormResponse>() {
					@Override
					public void onSuccess(AssetFixCompleteFormResponse object) {
						// A valid response shows nothing, and no list is reloaded here. An invalid
						// one shows the server message, and a null one shows "删除失败".
						if (object != null) {
							if (!object.isVaild()) {
								ToastUtil.getInstance(AssetManagementActivity.this).show(object.getMsg());
							}
						} else {
							ToastUtil.getInstance(AssetManagementActivity.this)
									.show("删除失败");
						}
					}
					@Override
					public void onError() {
						ToastUtil.getInstance(AssetManagementActivity.this)
								.show("网络连接失败");
					}
				});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregister the EventBus when the Activity exit
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Runs on the main thread for each posted EventBusObject, and the message always replaces
	 * assetsid. An "open" type shows the matching action bar and hides the tabs and the other bar.
	 * A "close" type hides both bars and restores the tabs. Any other type changes only assetsid.
	 */
	public void onEventMainThread(EventBusObject event) {
		assetsid = event.getMessage() ;
		if("assetmanagementactivity_myasset".equals(event.getType())){
		}
		if ("assetmanagementactivity_myasset_open".equals(event.getType())) {
			linear_asset.setVisibility(View.VISIBLE);
			linear_tab.setVisibility(View.GONE);
			linear_ledger.setVisibility(View.GONE);
		}else if ("assetmanagementactivity_myasset_close".equals(event.getType())) {
			linear_asset.setVisibility(View.GONE);
			linear_ledger.setVisibility(View.GONE);
			linear_tab.setVisibility(View.VISIBLE);
		}
		if ("assetmanagementactivity_ledgerasset_open".equals(event.getType())) {
			linear_asset.setVisibility(View.GONE);
			linear_tab.setVisibility(View.GONE);
			linear_ledger.setVisibility(View.VISIBLE);
		}else if ("assetmanagementactivity_ledgerasset_close".equals(event.getType())) {
			linear_ledger.setVisibility(View.GONE);
			linear_asset.setVisibility(View.GONE);
			linear_tab.setVisibility(View.VISIBLE);
		}
	}
	
	
}
