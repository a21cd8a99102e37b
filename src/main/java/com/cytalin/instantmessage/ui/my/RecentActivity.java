/*
 * Lists one category of the user's task cards in a paged pull-to-refresh list. The "type" extra
 * picks the category, and getlistview maps it to a title and an endpoint. A reply for page 1
 * clears the adapter, each valid reply appends rows and advances index, and the last page turns
 * pull-up off. When a row reports a status change through setMytaskchange, ChangeCardTypeDialog
 * opens and the chosen option posts one of five card updates; onupdate then reloads from page 1 or
 * shows a toast on failure. Rows open the archived detail page for type "7" and the normal detail
 * page for every other type.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.activity.ArchivedCardDetailActivity;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.my.Response.RecentResponse;
import com.cytalin.instantmessage.ui.my.adapter.MyRecentAdapter;
import com.cytalin.instantmessage.ui.my.dialog.ChangeCardTypeDialog;
import com.cytalin.instantmessage.ui.my.myinterface.MyTaskChangeListener;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class RecentActivity extends BaseActivity implements MyTaskChangeListener
{

	private MyRecentAdapter adapter;
	private PullToRefreshListView listview;
	/**
	 * Read once in onCreate and never changed; it picks the title, the endpoint and which detail
	 * page a row opens.
	 */
	private String type; // 更多的类型 4最近任务 5 关注任务 1 即将到期 2 待处理 3 进行中 6 已完成任务 7 归档任务 8 挂起任务
	/**
	 * Next page to request, counting from 1; only a valid list reply advances it.
	 */
	private int index;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		index = 1;
		setContentView(R.layout.activity_recent);
		setLeftIconVisibily(true, R.drawable.back, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		index = 1;
		type = this.getIntent().getStringExtra("type");
		listview = (PullToRefreshListView) findViewById(R.id.listview);
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView)
			{
				// Pull-down restarts at page 1. Pull-up reuses index, which already points past
				// the last page loaded.
				index = 1;
				getlistview();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView)
			{
				getlistview();
			}

		});
		// The adapter gets the type and this activity as its MyTaskChangeListener, so status
		// requests from rows come back to setMytaskchange.
		adapter = new MyRecentAdapter(context, type);
		adapter.setMytaskchange(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				Card card = (Card) adapterView.getAdapter().getItem(position);
				// Archived cards, type "7", open ArchivedCardDetailActivity; every other type
				// opens CardDetailActivity, both with "showMore" false.
				if ("7".equals(type))
				{
					startActivity(new Intent(RecentActivity.this, ArchivedCardDetailActivity.class).putExtra("cardId", card.getKeyId()).putExtra("showMore", false));
				}
				else
				{
					startActivity(new Intent(RecentActivity.this, CardDetailActivity.class).putExtra("cardId", card.getKeyId()).putExtra("showMore", false));
				}
			}
		});
		listview.setAdapter(adapter);
		getlistview();
	}

	private void getlistview()
	{
		String model = "";
		// type must be present in the intent, because a switch on a null String throws
		// NullPointerException. The title is set again on every page load.
		switch (type)
		{
			case "1":
				setActionBarTitle("更多即将到期任务");
				model = HttpConfig.CARDLISTEXPIRE;
				break;
			case "2":
				setActionBarTitle("更多待处理任务");
				model = HttpConfig.CARDLISTBYMEMBERWAIT;
				break;
			case "3":
				setActionBarTitle("更多进行中任务");
				model = HttpConfig.CARDLISTBYMEMBERBEGIN;
				break;
			case "6":
				setActionBarTitle("更多已完成任务");
				model = "/api/card/getCardListByMemberEnd.json";
				break;
			case "5":
				setActionBarTitle("更多关注任务");
				model = "/api/card/getFollowCardListPage.json";
				break;
			case "7":
				setActionBarTitle("更多归档任务");
				model = "/api/card/getArchiveCardListPage.json";
				break;
			case "4":
				setActionBarTitle("更多最近任务");
				model = "/api/card/getCardListActivityPage.json";
				break;
			case "8":
				setActionBarTitle("更多挂起任务");
				model = "/api/card/getCardListByMemberHang.json";
				break;
			// An unlisted type leaves the title unchanged and posts with model still empty.
			default:
				break;
		}
		Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
		// memberId is always sent as an empty string along with the shared parameters.
		param.put("memberId", "");
		// 添加分页信息
		InstantMessageApplication.getInstance().getPageNum(param, index);
		new Request<RecentResponse>().loadDataPost(model, RecentResponse.class, null, param, new Request.OnNetWorkListener<RecentResponse>()
		{
			@Override
			public void onSuccess(RecentResponse object)
			{
				onsuccess(object);
			}

			@Override
			public void onError()
			{
				// A null reply only stops the refresh indicator; index stays put, so the next
				// pull-up requests the same page again.
				onsuccess(null);
			}
		});
	}

	private void onsuccess(RecentResponse object)
	{
		listview.onRefreshComplete();
		if (object != null)
		{
			if (object.isVaild())
			{
				String pageNum = object.getPageNum();
				// A missing pageNum or pages is treated as "1", so such a reply counts as the only
				// and last page.
				if (StringUtils.isEmpty(pageNum))
				{
					pageNum = "1";
				}
				int pageNumber = Integer.parseInt(pageNum);

				String pages = object.getPages();
				if (StringUtils.isEmpty(pages))
				{
					pages = "1";
				}
				int pagesNumber = Integer.parseInt(pages);
				// Example with pages "2": the first reply (index 1) clears the rows, keeps BOTH
				// and moves index to 2. The pull-up reply with pageNum "2" equals pages, so the
				// mode becomes PULL_FROM_START and index becomes 3.
				if (index == 1)
				{
					listview.setMode(PullToRefreshBase.Mode.BOTH);
					adapter.clear();
				}
				if (pageNumber == pagesNumber)
				{
					listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				index++;
				adapter.addData(object.getCardList());
			}
		}
	}

	@Override
	public void setMytaskchange(String id, String status)
	{
		cardupdate(id);
	}

	/**
	 * 弹出修改任务状态的对话框
	 */
	private void cardupdate(final String cardid)
	{
		ChangeCardTypeDialog dialog = new ChangeCardTypeDialog(this);
		dialog.tipShow(new BaseDialog.TipCallBack()
		{

			@Override
			public void tipCallBack(Object result)
			{
				// The dialog result is matched by its string form. "1" to "5" map to to-do, doing,
				// end, archive and hang, and any other value does nothing.
				String str = result.toString();
				switch (str)
				{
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
					default:
						break;
				}
			}
		});
	}

	/**
	 * 变为待处理
	 * 
	 * @param cardid
	 */
	private void cardtodo(String cardid)
	{
		Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
		param.put("cardId", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardTodo.json", BaseResponse.class, null, param, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				onupdate(object);
			}

			@Override
			public void onError()
			{
				onupdate(null);
			}
		});
	}

	/**
	 * 变为进行中
	 * 
	 * @param cardid
	 */
	private void carddoing(String cardid)
	{
		Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
		param.put("cardId", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardDoing.json", BaseResponse.class, null, param, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				onupdate(object);
			}

			@Override
			public void onError()
			{
				onupdate(null);
			}
		});
	}

	/**
	 * 变为完成
	 * 
	 * @param cardid
	 */
	private void cardend(String cardid)
	{
		Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
		param.put("cardId", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardEnd.json", BaseResponse.class, null, param, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				onupdate(object);
			}

			@Override
			public void onError()
			{
				onupdate(null);
			}
		});
	}

	/**
	 * 归档
	 * 
	 * @param cardid
	 */
	private void cardgd(String cardid)
	{
		Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
		// Archiving sends the card id under "id", while the other four status posts use "cardId".
		param.put("id", cardid);
		new Request<BaseResponse>().loadDataPost("/api/card/cardFile.json", BaseResponse.class, null, param, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				onupdate(object);
			}

			@Override
			public void onError()
			{
				onupdate(null);
			}
		});
	}

	// 结果回调
	private void onupdate(BaseResponse object)
	{
		if (object != null)
		{
			// On success, paging restarts at 1 and the list reloads, so onsuccess clears the old
			// rows and the changed card shows up in this category or drops out of it.
			if (object.isVaild())
			{
				index = 1;
				getlistview();
			}
			else
			{
				// An invalid reply shows the server's message; a null reply from onError shows a
				// generic request-failed toast.
				ToastUtil.getInstance(this).show(object.getMsg());
			}
		}
		else
		{
			ToastUtil.getInstance(this).show("请求失败");
		}
	}

	/**
	 * 挂起任务
	 * 
	 * @param cardid
	 */
	private void cardHang(String cardid)
	{
		Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
		param.put("cardId", cardid);
		// Like the other status posts, its result goes through onupdate, which reloads the list or
		// shows a toast.
		new Request<BaseResponse>().loadDataPost("/api/card/modifyCardHang.json", BaseResponse.class, null, param, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				onupdate(object);
			}

			@Override
			public void onError()
			{
				onupdate(null);
			}
		});
	}
}
