/*
 * Shows the user's task cards in eight collapsible groups and lets the user change a card's status
 * or stop following it. Each load runs in two steps: getcount fetches per-status totals, then
 * always calls getMyCardList1, and onsuccess1 builds the groups using those totals in their
 * titles. Card actions come back from the adapter through changeStatus and are routed by
 * cardupdate to a dialog and then a POST request. A successful change calls getcount again, so
 * both counts and lists are reloaded. Pull-to-refresh starts the same chain.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.my.Response.MyCardCountResponse;
import com.cytalin.instantmessage.ui.my.Response.MyCardListResponse2;
import com.cytalin.instantmessage.ui.my.adapter.MyCardCenterListAdapter;
import com.cytalin.instantmessage.ui.my.dialog.ChangeCardTypeDialog;
import com.cytalin.instantmessage.ui.my.entity.MyTaskModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ExpandableListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompassMyWorkTaskListActivity extends BaseActivity implements MyCardCenterListAdapter.ChangeCardStatusListener{
	private PullToRefreshScrollView dampview;
	private ExpandableListViewForScrollView expandlist_card;//任务列表
	private MyCardCenterListAdapter myCardCenterListAdapter;
	/**
	 * The six count fields are set only by a valid count response, so they keep old values on a
	 * failed refresh and are null before the first success; string concatenation then shows
	 * "(null)" in a title.
	 */
	private String cardCountFollow;	//关注的任务总数
	private String cardCountArchive;//已归档的任务总数
	private String cardCountEnd;//已完成的任务总数
	private String cardCountDoing;//进行中的任务总数
	private String cardCountTodo;//待办的任务总数
	private String cardCountHang;//挂起的任务总数

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.compass_mywork_task_list_activity);
		setImmergeState();
		
		initView();
		setListener();
		// Pull-to-refresh and every successful card update also start from getcount, so counts
		// always load before the list.
		getcount();
	}

	private void initView() {
		setActionBarTitle("任务");
		
		dampview = (PullToRefreshScrollView) findViewById(R.id.dampview);
		expandlist_card = (ExpandableListViewForScrollView) findViewById(R.id.expandlist_card);
		
		myCardCenterListAdapter = new MyCardCenterListAdapter(this);
		expandlist_card.setAdapter(myCardCenterListAdapter);
	}
	
	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// Registers this activity as the adapter's listener, so card actions reach changeStatus
		// below.
		myCardCenterListAdapter.setMyTaskchange(this);//任务卡片 展开 编辑（转换状态 关注取消）监听
		
		dampview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				getcount();
			}
		});
	}
	
	/**
	 * @description 获取任务个数
	 */
	private void getcount() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("memberId", "");
		new Request<MyCardCountResponse>().loadDataPost(HttpConfig.GETCARDPROSONALCOUNT, MyCardCountResponse.class, null, params, new Request.OnNetWorkListener<MyCardCountResponse>() {
			@Override
			public void onSuccess(final MyCardCountResponse object) {
				if (null != object && object.isVaild()) {
					cardCountFollow = object.getCardCountFollow();
					cardCountArchive = object.getCardCountArchive();
					cardCountEnd = object.getCardCountEnd();
					cardCountDoing = object.getCardCountDoing();
					cardCountTodo = object.getCardCountTodo();
					cardCountHang = object.getCardCountHang();
				}
				// Called on both success and failure of the count request, so the list still loads
				// when the counts fail.
				getMyCardList1();
			}
			@Override
			public void onError() {
				getMyCardList1();
			}
		});
	}
	
	/**
	 * @description 获取任务列表
	 */
	private void getMyCardList1() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		
		new Request<MyCardListResponse2>().loadDataPost(HttpConfig.GETCARDPROSONAL, MyCardListResponse2.class, null, params, new Request.OnNetWorkListener<MyCardListResponse2>() {
			@Override
			public void onSuccess(final MyCardListResponse2 object) {
				onsuccess1(object);
			}
			@Override
			public void onError() {
				// An error is passed on as null; onsuccess1 then only stops the refresh spinner.
				onsuccess1(null);
			}
		});
	}
	
	/**
	 * Ends the pull-refresh first, so the spinner stops on every outcome. A null response changes
	 * nothing and shows no message. An invalid response toasts the server message. A valid
	 * response builds groups "1" to "8" in fixed order; only groups 2 to 6 show a count, for
	 * example cardCountTodo "3" gives the title "待处理的任务 (3)".
	 */
	private void onsuccess1(MyCardListResponse2 object) {
		dampview.onRefreshComplete();
		List<MyTaskModel> list = new ArrayList<>();
		if (null != object) {
			if (object.isVaild()) {
				MyTaskModel myTaskModel2 = new MyTaskModel("1", R.drawable.my_jijiangjiezhi, "即将截止的任务");
				myTaskModel2.setCard(object.getCardListExpire());
				list.add(myTaskModel2);
				
				MyTaskModel myTaskModel4 = new MyTaskModel("2", R.drawable.my_daiban, "待处理的任务 ("+ cardCountTodo + ")");
				myTaskModel4.setCard(object.getCardListWait());
				list.add(myTaskModel4);
				
				MyTaskModel myTaskModel3 = new MyTaskModel("3", R.drawable.my_jinxingzhong, "进行中的任务 ("+ cardCountDoing + ")");
				myTaskModel3.setCard(object.getCardListBegin());
				list.add(myTaskModel3);
				
				MyTaskModel myTaskModel5 = new MyTaskModel("4", R.drawable.yiwancheng1, "已完成的任务 ("	+ cardCountEnd + ")");
				myTaskModel5.setCard(object.getCardListEnd());
				list.add(myTaskModel5);
				
				MyTaskModel myTaskModel8 = new MyTaskModel("5", R.drawable.card_list_hang, "挂起的任务 ("	+ cardCountHang + ")");
				myTaskModel8.setCard(object.getCardListHang());
				list.add(myTaskModel8);
				
				MyTaskModel myTaskModel9 = new MyTaskModel("6", R.drawable.guidang, "已归档的任务 ("	+ cardCountArchive + ")");
				myTaskModel9.setCard(object.getCardListArchive());
				list.add(myTaskModel9);
				
				MyTaskModel myTaskModel1 = new MyTaskModel("7", R.drawable.attention, "关注的任务");
				myTaskModel1.setCard(object.getCardListFollow());
				list.add(myTaskModel1);
				
				MyTaskModel myTaskModel7 = new MyTaskModel("8", R.drawable.my_zuijinhuodong, "最近活动的任务");
				myTaskModel7.setCard(object.getCardListActivity());
				list.add(myTaskModel7);

				// Replaces the adapter's whole data set with the eight freshly built groups.
				myCardCenterListAdapter.setData(list);
			} else {
				ToastUtil.getInstance(CompassMyWorkTaskListActivity.this).show(object.getMsg());
			}
		}
	}
	
	

	/*************任务卡片 展开 编辑（转换状态 关注取消）监听****************/

	/**
	 * @description 任务卡片弹出框 操作 实现切换状态（状态1~5，关注取消）
	 */
	private void cardupdate(final Card card, String optType) {
		// "changeStatus" opens the status dialog and maps its result text: "1" to-do, "2" doing,
		// "3" done, "4" archive, "5" hang; any other value does nothing. "followCancel" asks for
		// confirmation before unfollowing. Any other optType is ignored.
		final String cardid = card.getKeyId();
		if ("changeStatus".equals(optType)) {
			ChangeCardTypeDialog dialog = new ChangeCardTypeDialog(CompassMyWorkTaskListActivity.this);
			dialog.tipShow(new BaseDialog.TipCallBack() {

				@Override
				public void tipCallBack(Object result) {
					String flag = result.toString();
					switch (flag) {
					case "1":
						cardtodo(cardid);
						break;
					case "2":
						carddoing(cardid);
						break;
					case "3":
						cardend(cardid);
						break;
					case "4":
						cardgd(cardid);
						break;
					case "5":
						cardHang(cardid);
						break;
					}
				}
			});
		} else if ("followCancel".equals(optType)) {
			HintDialog followCancelDialog = new HintDialog(CompassMyWorkTaskListActivity.this, "确定取消关注", false);
			followCancelDialog.tipShow(new BaseDialog.TipCallBack() {
		
				@Override
				public void tipCallBack(Object result) {
					followCancel(cardid);
				}
			});
		}
	}

	/**
	 * @description 将状态改成待办
	 */
	private void cardtodo(String cardid) {
		// Each status method posts the card id to its own endpoint and sends every outcome,
		// including errors as null, to onupdate.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("cardId", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardTodo.json", BaseResponse.class, null, params,
		new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				onupdate(object);
			}
			@Override
			public void onError() {
				onupdate(null);
			}
		});
	}

	/**
	 * @description 将状态改成进行中
	 */
	private void carddoing(String cardid) {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("cardId", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardDoing.json", BaseResponse.class, null, params,
		new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				onupdate(object);
			}
			@Override
			public void onError() {
				onupdate(null);
			}
		});
	}

	/**
	 * @description 将状态改成已完成
	 */
	private void cardend(String cardid) {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("cardId", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardEnd.json", BaseResponse.class, null, params,
		new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				onupdate(object);
			}
			@Override
			public void onError() {
				onupdate(null);
			}
		});
	}

	/**
	 * @description 将状态改成已归档
	 */
	private void cardgd(String cardid) {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		// The archive endpoint takes the card id under "id", unlike the other status endpoints,
		// which use "cardId".
		params.put("id", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/cardFile.json", BaseResponse.class, null, params,
		new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				onupdate(object);
			}
			@Override
			public void onError() {
				onupdate(null);
			}
		});
	}

	/**
	 * A valid response reloads counts and lists through getcount. An invalid one toasts the server
	 * message. A null response (network error) toasts a generic failure.
	 */
	private void onupdate(BaseResponse object) {
		if (null != object) {
			if (object.isVaild()) {
				getcount();
			} else {
				ToastUtil.getInstance(CompassMyWorkTaskListActivity.this).show(object.getMsg());
			}
		} else {
			ToastUtil.getInstance(CompassMyWorkTaskListActivity.this).show("请求失败");
		}
	}
	
	/**
	 * @description 将状态改成挂起
	 */
	private void cardHang(String cardid) {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("cardId", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardHang.json", BaseResponse.class, null, params,
		new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				onupdate(object);
			}
			@Override
			public void onError() {
				onupdate(null);
			}
		});
	}

	/**
	 * Entry point the adapter calls for a card action; it simply hands off to cardupdate.
	 */
	@Override
	public void changeStatus(Card card, String optType) {
		cardupdate(card,optType);
	}
	
	/**
	 * @description 取消关注 刷新
	 */
	private void followCancel(String id) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("cardId", id);

		new Request<BaseResponse>().loadDataPost("/api/card/cardFollowCancle.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				// Applies the same three-way handling as onupdate, but inline; only the error path
				// reuses onupdate(null).
				if (object != null) {
					if (object.isVaild()) {// 取消成功
						getcount();
					} else {// 取消失败
						ToastUtil.getInstance(CompassMyWorkTaskListActivity.this).show(object.getMsg());
					}
				} else {
					ToastUtil.getInstance(CompassMyWorkTaskListActivity.this).show("请求失败");
				}
			}
			
			@Override
			public void onError() {
				onupdate(null);
			}
		});

	}
}
