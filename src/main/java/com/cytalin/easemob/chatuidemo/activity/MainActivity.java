/*
 * Hosts ChatAllHistoryFragment and fetches the app-market list that sets the server hosts in
 * HttpConfig. The list is requested in onCreate and again on each EventBus
 * "update_app_list_iphost" event. On a valid response, appListSuccess stores each app's host in
 * the static HttpConfig field chosen by its appType and calls the matching init method, so
 * dependent URLs are rebuilt. Errors and invalid responses change nothing.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;
import com.cytalin.instantmessage.ui.appmarket.response.MyAppResponse;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 聊天tab 消息列表
 */
public class MainActivity extends BaseActivity {
	/**
	 * Set in every onCreate, so getIntence returns the most recently created instance.
	 */
	private static MainActivity instance;

	private ChatAllHistoryFragment chatHistoryFragment;

	public static MainActivity getIntence() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.em_activity_main);

		FragmentTransaction trx = getSupportFragmentManager()
				.beginTransaction();
		chatHistoryFragment = new ChatAllHistoryFragment();
		trx.replace(R.id.fragment_container, chatHistoryFragment);
		trx.commit();
		getAppMarketList();
		EventBus.getDefault().register(this);
	}

	public void setchatHistoryFragmentrefresh() {
		if (chatHistoryFragment != null) {
			chatHistoryFragment.refresh();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Depends on chatHistoryFragment, which is set in onCreate.
	 */
	public ListView getlistview() {
		return chatHistoryFragment.getlistview();
	}

	/**
	 * Delivered on the main thread; only the matching type triggers a new request.
	 */
	public void onEventMainThread(EventBusObject eventBusObject) {
		if ("update_app_list_iphost"
				.equals(eventBusObject.getType())) {
			getAppMarketList();
		}
	};

	/**
	 * 获取应用市场信息
	 */
	public void getAppMarketList() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		Request<MyAppResponse> request = new Request<MyAppResponse>();
		request.loadDataPost("/api/application/list.json", MyAppResponse.class,
				null, params, new Request.OnNetWorkListener<MyAppResponse>() {

					@Override
					public void onSuccess(MyAppResponse object) {
						appListSuccess(object);
					}

					@Override
					public void onError() {
						// A failed request passes null, which appListSuccess ignores.
						appListSuccess(null);
					}
				});
	}

	/**
	 * 获取应用市场信息结果
	 * 
	 * @param obj
	 */
	private void appListSuccess(MyAppResponse obj) {
		if (obj != null && obj.isVaild()) {
			// The organisation host is read from ShareInfo "rogan_ip" and initialised only on a
			// valid response, before any app hosts are applied.
			HttpConfig.ORGAN_IP = ShareInfo.newInstance(context).getString(
					"rogan_ip");
			HttpConfig.initOrgan();
			// appType is compared as a string; types not listed, such as "17", are skipped. When
			// several entries share a type, the last one wins. Types "9" and "21" both set LOG_IP
			// and call initthelog, so the later of the two in the list decides it. Types "14" and
			// "20" set different fields but both call initMeetHttp.
			for (int i = 0; i < obj.getResultList().size(); i++) {
				if (("1").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP1 = obj.getResultList().get(i).getAppHost();
				} else if (("2").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP2 = obj.getResultList().get(i).getAppHost();
				} else if (("3").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP3 = obj.getResultList().get(i).getAppHost();
				} else if (("4").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP4 = obj.getResultList().get(i).getAppHost();
				} else if (("5").equals(obj.getResultList().get(i).getAppType())) {// 考勤管理
					// Attendance host; initkaoqin runs right after so it sees the new value.
					HttpConfig.ATTENDANCE_IP = obj.getResultList().get(i)
							.getAppHost();
					HttpConfig.initkaoqin();
				} else if (("6").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP6 = obj.getResultList().get(i).getAppHost();
				} else if (("7").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP7 = obj.getResultList().get(i).getAppHost();
				} else if (("8").equals(obj.getResultList().get(i).getAppType())) {// 移动审批
					HttpConfig.APPROVAL_IP = obj.getResultList().get(i).getAppHost();
					HttpConfig.initshenpi();
				} else if (("9").equals(obj.getResultList().get(i).getAppType())) {// 日报(我的日志)
					HttpConfig.LOG_IP = obj.getResultList().get(i).getAppHost();
					HttpConfig.initthelog();
				} else if (("10").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP10 = obj.getResultList().get(i).getAppHost();
				} else if (("11").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP11 = obj.getResultList().get(i).getAppHost();
				} else if (("12").equals(obj.getResultList().get(i).getAppType())) {// 合同
					HttpConfig.APP_IP12 = obj.getResultList().get(i).getAppHost();
					HttpConfig.inithetong();
				} else if (("13").equals(obj.getResultList().get(i).getAppType())) {// 资产管理
					HttpConfig.ASSET_IP = obj.getResultList().get(i).getAppHost();
					HttpConfig.initzichan();
				} else if (("14").equals(obj.getResultList().get(i).getAppType())) {// 会议管理
					HttpConfig.MEETING_IP = obj.getResultList().get(i)
							.getAppHost();
					MeetingHttpConfig.initMeetHttp();
				} else if (("15").equals(obj.getResultList().get(i).getAppType())) {
					HttpConfig.APP_IP15 = obj.getResultList().get(i).getAppHost();
					HttpConfig.initDocument();
				} else if (("16").equals(obj.getResultList().get(i).getAppType())) {// CRM
					HttpConfig.CRM_IP = obj.getResultList().get(i).getAppHost();
					HttpConfig.initCrmHttp();
				} else if (("20").equals(obj.getResultList().get(i).getAppType())) {// 会议
					HttpConfig.APP_IP20 = obj.getResultList().get(i).getAppHost();
					MeetingHttpConfig.initMeetHttp();
				} else if (("21").equals(obj.getResultList().get(i).getAppType())) {// 我的日志
					HttpConfig.LOG_IP = obj.getResultList().get(i).getAppHost();
					HttpConfig.initthelog();
				}
			}
		}

	}
}
