/*
 * Shows a paged list of induction boards: pull-down restarts at page 1 and pull-up fetches the
 * next page. The index field carries the next page number between getboardlist and
 * boardlistSuccess. boardlistSuccess clears the adapter for page 1, appends each valid page, and
 * turns off pull-up once the last page arrives. Tapping a row opens BoardDetailActivity, and
 * swiping it reveals a single cancel-induction button that asks the server to cancel and, on a
 * valid reply, removes the row locally.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.InductionBoardListAdapter;
import com.cytalin.instantmessage.ui.board.entity.InductionBoardEntity;
import com.cytalin.instantmessage.ui.board.response.BoardInductionResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class InductionBoardListActivity extends BaseActivity {

	private PullToRefreshListMenuView list_board_induction;// 归纳看板列表
	private ImageView iv_board_list_no_data;
	private InductionBoardListAdapter inductionBoardListAdapter;// 归纳看板列表adapter
	/**
	 * Next page to request. It starts at 1, is reset to 1 on pull-down and advances only after a
	 * valid page response, so a failed load asks for the same page again.
	 */
	private int index = 1;// 归纳看板列表页码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.induction_boardlist_layout);
		setImmergeState();
		initView();
	}

	private void initView() {
		setActionBarTitle(R.string.induction_kanban);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InductionBoardListActivity.this.finish();
			}
		});

		iv_board_list_no_data = (ImageView) this
				.findViewById(R.id.iv_board_list_no_data);
		// 归纳看板列表布局
		list_board_induction = (PullToRefreshListMenuView) this
				.findViewById(R.id.list_board_use);
		// BOTH enables pull-up paging from the start; boardlistSuccess narrows this to pull-down
		// only once the last page is loaded.
		list_board_induction.setMode(PullToRefreshBase.Mode.BOTH);

		inductionBoardListAdapter = new InductionBoardListAdapter(this);
		list_board_induction.setAdapter(inductionBoardListAdapter);

		list_board_induction
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {

						// When getBool() on the inner SwipeMenuListView returns true, the tap is
						// ignored and no detail screen opens.
						boolean isClick = list_board_induction
								.getRefreshableView().getBool();

						if (!isClick) {
							Intent it = new Intent(InductionBoardListActivity.this,
									BoardDetailActivity.class);
							InductionBoardEntity board = (InductionBoardEntity) parent
									.getAdapter().getItem(pos);

							it.putExtra("boardId", board.getBoardId());
							it.putExtra("boardName", board.getTitle());
							startActivity(it);
						}

					}
				});

		list_board_induction
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<SwipeMenuListView> refreshView) {
						// Pull-down restarts paging, and the page-1 response then clears the
						// adapter before adding rows.
						index = 1;
						getboardlist();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<SwipeMenuListView> refreshView) {
						getboardlist();
					}
				});

		setListMenuView();

		getboardlist();
	}

	/**
	 * 设置list的menu
	 */
	private void setListMenuView() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				createMenu(menu);
			}

			@Override
			public void getView(int positon, SwipeMenu menu) {

			}

			// Builds the only menu item, so the button index for cancel is 0; its width is 90dp
			// converted to pixels.
			private void createMenu(SwipeMenu menu) {
				SwipeMenuItem item1 = new SwipeMenuItem(
						InductionBoardListActivity.this);
				item1.setBackground(new ColorDrawable(Color.rgb(229, 224, 63)));
				item1.setTitle("取消归纳");
				item1.setTitleColor(Color.WHITE);
				item1.setTitleSize(15);
				item1.setWidth(DisplayUtil.dip2px(
						InductionBoardListActivity.this, 90));
				menu.addMenuItem(item1);
			}
		};
		list_board_induction.getRefreshableView().setMenuCreator(creator);

		list_board_induction.getRefreshableView().setOnMenuItemClickListener(
				new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						menuItemClick(position, menu, index);
					}

				});
	}

	/**
	 * 取消归纳看板
	 * 
	 * @param board
	 *            看板实体类
	 */
	private void cancelInduceBoard(final InductionBoardEntity board) {

		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		// board is final because the callback removes that same entry from the adapter. The row is
		// removed and the empty image updated only on a valid reply; an error or invalid reply
		// leaves the list unchanged and shows no message.
		params.put("boardId", board.getBoardId());

		Request<BaseResponse> request = new Request<>();
		request.loadDataPost("/api/board/induceCancle.json", BaseResponse.class, null,
				params, new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						if (object != null && object.isVaild()) {
							inductionBoardListAdapter.deleteObj(board);
							showEmptyView();
						}
					}

					@Override
					public void onError() {

					}
				});
	}

	/**
	 * menu点击
	 * 
	 * @param position
	 *            第几项
	 * @param menu
	 * @param index
	 *            菜单的第几个按钮
	 */
	private void menuItemClick(int position, SwipeMenu menu, int index) {
		// The menu position is shifted by one before getItemAtPosition, so a swipe on menu
		// position 0 reads list position 1.
		InductionBoardEntity board = (InductionBoardEntity) list_board_induction
				.getRefreshableView().getItemAtPosition(position + 1);

		switch (index) {
		case 0:// 取消归纳
			cancelInduceBoard(board);
			break;
		}
	}

	/**
	 * 获取归纳看板列表
	 */
	private void getboardlist() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		// The current index is handed to getPageNum together with the params before the request is
		// posted.
		InstantMessageApplication.getInstance()
				.getPageNum(params, index);

		Request<BoardInductionResponse> request = new Request<>();
		request.loadDataPost("/api/board/boardInduce.json",
				BoardInductionResponse.class, null, params,
				new Request.OnNetWorkListener<BoardInductionResponse>() {

					@Override
					public void onSuccess(BoardInductionResponse object) {
						boardlistSuccess(object);
					}

					@Override
					public void onError() {
						boardlistSuccess(null);
					}
				});
	}

	private void boardlistSuccess(BoardInductionResponse object) {
		// The refresh indicator is stopped first on every outcome, including failure.
		list_board_induction.onRefreshComplete();
		if (object == null) {
			ToastUtil.getInstance(this).show("获取数据失败");
		} else {
			if (object.isVaild()) {
				List<InductionBoardEntity> boardList = object.getBoardList();

				String page = object.getPageNum();
				// A missing pageNum or pages is read as "1", so a response without paging data
				// counts as the single last page. For example, pageNum "3" with pages "3" switches
				// the list to pull-down only, and index becomes 4.
				if (StringUtils.isEmpty(page)) {
					page = "1";
				}
				int pageNo = Integer.parseInt(page);

				String pages = object.getPages();
				if (StringUtils.isEmpty(pages)) {
					pages = "1";
				}
				int pagesCount = Integer.parseInt(pages);

				// This is checked before index++, so only the first-page response wipes the old
				// rows and restores pull-up.
				if (index == 1) {
					list_board_induction.setMode(PullToRefreshBase.Mode.BOTH);
					inductionBoardListAdapter.clear();
				}

				if (pageNo == pagesCount) {
					list_board_induction.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}

				index++;

				inductionBoardListAdapter.addData(boardList);
			}
		}

		// Runs on failure too, so a failed first load shows the no-data image.
		showEmptyView();

	}

	private void showEmptyView() {
		if (inductionBoardListAdapter.getCount() == 0) {
			iv_board_list_no_data.setVisibility(View.VISIBLE);
		} else {
			iv_board_list_no_data.setVisibility(View.GONE);
		}
	}

}
