/*
 * Shows a paged list of personal cards from the personalCardList endpoint. Pulling down reloads
 * from page one and pulling up loads the next page. getGrowthResponse writes the current keyWord,
 * beginTime and endTime filters and the page counter index into the shared params map, then posts
 * it. Growthsuccess takes the reply, calls setStores on the first page and disables pull-up once
 * the last page arrives. New filters come back from the search screen through onActivityResult,
 * and the clear bar drops them; both reset index to 1 before requesting. Tapping a row opens
 * GrowthDetailActivity for that card.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.oldgrowthlog.adapter.GrowthAdapter;
import com.cytalin.instantmessage.ui.oldgrowthlog.entity.GrowthCardInfo;
import com.cytalin.instantmessage.ui.oldgrowthlog.response.GrowthResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.Map;

public class GrowthActivity extends BaseActivity {
	/**
	 * Request code for the search screen; onActivityResult only reacts to results that carry it.
	 */
	private static final int SEACH = 3; 

	private RelativeLayout searchtitle, relat_clear;

	private PullToRefreshListView listView;

	private GrowthAdapter adapter;
	/**
	 * 请求页面数据
	 */
	private Map<String, String> params;

	/**
	 * 开始加载页码
	 */
	private int pageNo = 1;

	private String endTime = "", beginTime = "", keyWord = "";
	private TextView text_begin, text_end, text_key;
	/**
	 * Page to request next. Pull-down, clear and a new search reset it to 1, and each valid
	 * response advances it by one, so after pages 1 and 2 arrive it is 3.
	 */
	private int index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_growth_log);
		setActionBarTitle("时间轴");
		setLeftIcon(R.drawable.back, onclickListener);
		setRightIconVisibily(true, R.drawable.search_white, onclickListener);
		// Every request reuses this one map, so the filter keys written by getGrowthResponse stay
		// in it and are overwritten on each call.
		params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getPageNum(params, pageNo);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		searchtitle = (RelativeLayout) findViewById(R.id.searchtitle);
		relat_clear = (RelativeLayout) findViewById(R.id.relat_clear);
		text_begin = (TextView) findViewById(R.id.text_start);
		text_end = (TextView) findViewById(R.id.text_end);
		text_key = (TextView) findViewById(R.id.text_keyword);

		adapter = new GrowthAdapter(this);
		listView.setAdapter(adapter);
		// BOTH allows pull-down and pull-up; Growthsuccess narrows this to PULL_FROM_START when
		// the last page is reached.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		relat_clear.setOnClickListener(onclickListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				GrowthCardInfo GrowthCardInfo = new GrowthCardInfo();
				GrowthCardInfo = (GrowthCardInfo) parent.getAdapter().getItem(
						position);
				// The key id travels as cardId, the extra GrowthDetailActivity reads to fetch the
				// card.
				intent.putExtra("cardId", GrowthCardInfo.getKeyId());
				intent.putExtra("boardname", GrowthCardInfo.getBoardName());
				intent.setClass(GrowthActivity.this, GrowthDetailActivity.class);
				startActivity(intent);
			}
		});

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page one, so Growthsuccess treats the reply as a fresh
				// first page.
				index = 1;
				getGrowthResponse();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-up keeps index, which already points past the last page loaded.
				getGrowthResponse();
			}
		});
		// Growthsuccess dismisses this dialog on success and on error alike.
		UIHelper.showDialogForLoading(GrowthActivity.this, "", false);
		getGrowthResponse();
	}

	/**
	 * 请求网络
	 */
	private void getGrowthResponse() {

		params.put("keyWord", keyWord);
		params.put("endTime", endTime);
		params.put("beginTime", beginTime);
		InstantMessageApplication.getInstance().getPageNum(params, index);

		Request<GrowthResponse> request = new Request<GrowthResponse>();
		request.loadDataPost("/api/cardstatistics/personalCardList.json",
				GrowthResponse.class, null,
				params, new Request.OnNetWorkListener<GrowthResponse>() {

					@Override
					public void onSuccess(GrowthResponse object) {
						Growthsuccess(object);
					}

					@Override
					public void onError() {
						// Errors go through the same handler with null, so the dialog and refresh
						// spinner are still dismissed. The list and index stay as they were, so a
						// retry asks for the same page.
						Growthsuccess(null);
					}
				});
	}

	/**
	 * 将GrowthResponse数据添加到adapter中
	 */
	private void Growthsuccess(GrowthResponse object) {
		UIHelper.hideDialogForLoading();
		listView.onRefreshComplete();
		if (object == null) {
			return;
		}

		if (object.isVaild()) {
			String page = object.getPageNum();
			// A missing page number or page count defaults to 1, so a reply with neither is
			// treated as a single, final page; a non-numeric value makes Integer.parseInt throw.
			if (StringUtils.isEmpty(page)) {
				page = "1";
			}
			int pageNo = Integer.parseInt(page);

			String pages = object.getPages();
			if (StringUtils.isEmpty(pages)) {
				pages = "1";
			}
			int pagesCount = Integer.parseInt(pages);

			// Only a first-page reply restores pull-up, which an earlier last page may have turned
			// off. It also calls setStores before the rows are added.
			if (this.index == 1) {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				adapter.setStores();
			}

			// Example: with pages "3", the reply to index 3 has pageNum "3" and leaves only
			// pull-down, which ends paging.
			if (pageNo == pagesCount) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			this.index++;

			adapter.addStores(object);
		}
	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			case R.id.right_icon:
				Intent intent = new Intent();
				intent.setClass(GrowthActivity.this, GrowthSearchActivity.class);
				startActivityForResult(intent, SEACH);
				break;
			// Clears the filters, hides the bar and reloads from the first page with the empty
			// filters.
			case R.id.relat_clear:
				endTime = "";
				beginTime = "";
				keyWord = "";
				searchtitle.setVisibility(View.GONE);
				index = 1;
				getGrowthResponse();
				break;

			default:
				break;

			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SEACH:
				keyWord = data.getStringExtra("keyWord");
				beginTime = data.getStringExtra("beginTime");
				endTime = data.getStringExtra("endTime");
				text_begin.setText("时间:" + beginTime);
				text_end.setText(" 至 " + endTime);
				text_key.setText("关键字:" + keyWord);
				// The filter bar shows when any of the three values is non-empty; the labels are
				// set either way.
				if (StringUtils.isEmpty(beginTime)
						&& StringUtils.isEmpty(keyWord)
						&& StringUtils.isEmpty(endTime)) {
					searchtitle.setVisibility(View.GONE);
				} else {
					searchtitle.setVisibility(View.VISIBLE);
				}
				// 新的搜索条件从第一页重新加载
				index = 1;
				getGrowthResponse();
				break;

			default:
				break;
			}
		}

	}

}
