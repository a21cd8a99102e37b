/*
 * Shows the user's work boards as one flat pull-to-refresh list, grouped into sections that each
 * start with a header row whose keyId is empty. onResume and every pull call getboardlist, which
 * passes the reply (or null on error) to boardlistSuccess. That method rebuilds the rows, has
 * judgeList reapply any expand or collapse state saved in tmpBoardList, and installs the swipe
 * menu. Tapping a header either opens the used-boards screen or toggles its section through
 * expandList. Tapping a board opens its detail, or offers deletion when it is archived. The swipe
 * action and the delete both post to the server and then reload the whole list.
 */
package com.cytalin.instantmessage.ui.board.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.board.activity.UseBoardListActivity;
import com.cytalin.instantmessage.ui.board.adapter.BoardListMainAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessage.ui.board.response.BoardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BoardListMainFragment extends BaseFragment {
	/**
	 * Inflated once and kept, so onCreateView returns this same view on later calls.
	 */
	private View rootView;
	private ImageView board_list_no_data;
	private PullToRefreshListMenuView listview_board;
	private BoardListMainAdapter boardListAdapter;
	private Map<String, String> params;
	/**
	 * Rows as they stood after the user's last manual expand or collapse, and empty until
	 * expandList first runs. It is a separate list, so boardListAdapter.clear() on reload leaves
	 * it intact for judgeList to read.
	 */
	private List<BoardEntity> tmpBoardList = new ArrayList<BoardEntity>();

	public BoardListMainFragment() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A kept view may still be attached to its old container, so it is detached before being
		// returned again. Views, listeners and the loading dialog are set up only on the first
		// inflation.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.board_list_main, container,
					false);
			initView();
			setListener();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	private void initView() {
		board_list_no_data = (ImageView) rootView
				.findViewById(R.id.board_list_no_data);
		listview_board = (PullToRefreshListMenuView) rootView
				.findViewById(R.id.listview_board);
		// Only a pull down from the top starts a refresh.
		listview_board.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		boardListAdapter = new BoardListMainAdapter(getActivity());
		listview_board.setAdapter(boardListAdapter);
		listview_board.setFocusable(false);
		// boardlistSuccess hides this dialog at its end, and it runs after both a reply and a
		// network error.
		UIHelper.showDialogForLoading(getActivity(), null, false);
	}

	private void setListener() {
		listview_board.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<SwipeMenuListView> refreshView) {
				getboardlist();
			}
		});
		listview_board.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are ignored while getBool() on the inner list view returns true.
				boolean isMenuShow = listview_board.getRefreshableView()
						.getBool();
				if (!isMenuShow) {
					BoardEntity board = (BoardEntity) parent.getAdapter()
							.getItem(position);
					setOnItemClick(board);
				}
			}

		});
		// Menu clicks pass the row position and the tapped menu item's index on to menuItemClick.
		listview_board.getRefreshableView().setOnMenuItemClickListener(
				new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						menuItemClick(position, index);
					}
				});
	}

	/**
	 * 分组标题：常用分组进入常用列表，其他分组展开/收起；工作板：已归档的提示删除，否则进入详情
	 * 
	 * @param board
	 */
	private void setOnItemClick(BoardEntity board) {
		// Header rows are the ones with an empty keyId. The used header (classType
		// board_type_used) opens another screen, so that section is never toggled here.
		if (StringUtils.isEmpty(board.getKeyId())) {
			// 常用分组进入常用工作板列表
			if ("board_type_used".equals(board.getClassType())) {
				Intent it = new Intent(getActivity(),
						UseBoardListActivity.class);
				startActivity(it);
			} else {
				// 一般分组展开
				expandList(board);
			}
		} else {
			// 已归档的提示删除，否则跳转工作板详情
			if("1".equals(board.getArchives())){
				showHintDelBoard(board);
			}else{
				Intent it = new Intent(getActivity(), BoardDetailActivity.class);
				it.putExtra("boardId", board.getKeyId());
				it.putExtra("boardName", board.getTitle());
				startActivity(it);
			}
		}
	}

	/**
	 * 工作板一般分组展开
	 * 
	 * @param currentBoard
	 */
	private void expandList(BoardEntity currentBoard) {
		// Works on the rows ObjectUtils.checkList returns for the header's classType, skipping
		// rows without a keyId such as the header itself. Each board row flips on its own: type 4
		// becomes expandedItemType's 0 or 1 and sets the header icon to up, and any other type
		// becomes 4 and sets it to down. The header icon therefore ends up matching the last board
		// row handled.
		Collection<BoardEntity> resultList = ObjectUtils.checkList(
				boardListAdapter.getList(), "classType",
				currentBoard.getClassType());
		for (BoardEntity board : resultList) {
			if (!StringUtils.isEmpty(board.getKeyId())) {
				if (4 == board.getItemType()) {
					board.setItemType(expandedItemType(board));
					currentBoard.setIconResId(R.drawable.up);
				} else {
					currentBoard.setIconResId(R.drawable.down);
					// 收起该分组
					board.setItemType(4);
				}
			}
		}
		// 保存用户手动合并和展开的信息
		tmpBoardList.clear();
		// Copying into tmpBoardList keeps these rows past the adapter.clear() of the next reload,
		// where judgeList reads their item types.
		tmpBoardList.addAll(boardListAdapter.getList());
		boardListAdapter.notifyDataSetChanged();
	}

	/**
	 * Installed again after every list response. The creator adds its single grouping item, 90dp
	 * wide, only to menus whose view type is 1. Other view types get no item and so have no swipe
	 * action.
	 */
	private void setListMenuView() {
		SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu swipeMenu) {
				createMenu(swipeMenu);
			}

			@Override
			public void getView(int position, SwipeMenu view) {
			}

			private void createMenu(SwipeMenu menu) {
				SwipeMenuItem menuItem1 = new SwipeMenuItem(getActivity());
				if (menu.getViewType() == 1) {
					menuItem1.setBackground(new ColorDrawable(Color.rgb(0xCF,
							0x83, 0x44)));
					menuItem1.setTitle("归纳工作板");
					menuItem1.setTitleColor(Color.WHITE);
					menuItem1.setTitleSize(15);
					menuItem1.setWidth(DisplayUtil.dip2px(getActivity(),
							90.0F));
					menu.addMenuItem(menuItem1);
				} else {
					menu.removeMenuItem(menuItem1);
				}
			}

		};
		listview_board.getRefreshableView().setMenuCreator(menuCreator);
	}

	private void menuItemClick(int position, int index) {
		// The swipe listener's position is shifted by one before the row is looked up on the inner
		// list view. Index 0 is the only item createMenu ever adds, so it is the only case
		// handled.
		BoardEntity board = (BoardEntity) listview_board.getRefreshableView()
				.getItemAtPosition(position + 1);
		switch (index) {
		case 0:
			induceBoard(board);
			break;
		}
	}

	/**
	 * 工作板归纳
	 * 
	 * @param board
	 */
	private void induceBoard(BoardEntity board) {
		// Sends the row's keyId and its section code (induceBoardType, set to "1" through "7" in
		// boardlistSuccess). A valid reply reloads the whole list and an invalid one shows the
		// server message. A null reply or a network error shows a fixed failure toast.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("boardId", board.getKeyId());
		params.put("induceBoardType", board.getInduceBoardType());
		Request<BoardResponse> request = new Request<BoardResponse>();
		request.loadDataPost("/api/board/induce.json", BoardResponse.class,
				null, params, new Request.OnNetWorkListener<BoardResponse>() {
					@Override
					public void onSuccess(BoardResponse object) {
						if (object != null) {
							if (object.isVaild()) {
								getboardlist();
							} else {
								ToastUtil.getInstance(getActivity()).show(
										object.getMsg());
							}
						} else {
							ToastUtil.getInstance(getActivity()).show("归纳工作板失败");
						}
					}

					@Override
					public void onError() {
						ToastUtil.getInstance(getActivity()).show("归纳工作板失败");
					}
				});
	}
	
	/**
	 * 提示删除工作板信息
	 * @param board
	 */
	private void showHintDelBoard(final BoardEntity board) {
		// delBoard runs whenever the dialog calls back, and resultVal is not checked.
		HintDialog delBoardDialog = new HintDialog(getBaseActivity(),
				"是否删除已经归档的看板", true);
		delBoardDialog.tipShow(new BaseDialog.TipCallBack() {
			@Override
			public void tipCallBack(Object resultVal) {
				delBoard(board);
			}
		});
	}
	
	/**
	 * 删除工作板
	 * @param board
	 */
	private void delBoard(final BoardEntity board) {
		// Same request and reply handling as induceBoard, but only boardId is sent. A valid reply
		// reloads the list so the deleted board drops out.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("boardId", board.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/board/boardArchivesDelete.json", BaseResponse.class,
				null, params, new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse object) {
						if (object != null) {
							if (object.isVaild()) {
								getboardlist();
							} else {
								ToastUtil.getInstance(getActivity()).show(
										object.getMsg());
							}
						} else {
							ToastUtil.getInstance(getActivity()).show("删除失败");
						}
					}

					@Override
					public void onError() {
						ToastUtil.getInstance(getActivity()).show("删除失败");
					}
				});
	}

	private void getboardlist() {
		// Parameters come from the application's getParams_2(). Both the reply and a network error
		// (passed as null) end in boardlistSuccess, so the refresh spinner and the loading dialog
		// are closed either way.
		params = InstantMessageApplication.instance.getParams_2();
		Request<BoardResponse> request = new Request<BoardResponse>();
		request.loadDataPost("/api/board/boardList.json", BoardResponse.class,
				null, params, new Request.OnNetWorkListener<BoardResponse>() {
					@Override
					public void onSuccess(BoardResponse object) {
						boardlistSuccess(object);
					}

					@Override
					public void onError() {
						boardlistSuccess(null);
					}
				});
	}

	private void boardlistSuccess(BoardResponse object) {
		// The pull-to-refresh animation is ended first, whatever the outcome.
		listview_board.onRefreshComplete();
		if (object == null) {
			ToastUtil.getInstance(getActivity()).show("获取数据失败");
		} else {
			if (object.isVaild()) {
				// The adapter is emptied only for a valid reply, so after a failure the old rows
				// stay on screen.
				boardListAdapter.clear();
				List<BoardEntity> allBoardList = new ArrayList<BoardEntity>();
				List<BoardEntity> list = null;
				// Each section below follows one pattern: a header row with an empty keyId is
				// inserted at index 0 of the server list, then every row, the header included,
				// gets the section's classType and induceBoardType. An exception in one section,
				// such as size() on a null list, drops only that section and shows no message.
				try {
					// 常用（最多5个）
					if (object.getUseList().size() > 0) {
						list = object.getUseList();
						// At most five used boards are kept, so seven from the server give five
						// rows plus the header. Unlike the other sections, these rows keep the
						// item type the server sent and are not collapsed on load.
						if (list.size() > 5) {
							list = list.subList(0, 5);
						}
						BoardEntity sessionBoard = new BoardEntity();
						sessionBoard.setTitle(StringUtils.getStringById(
								getActivity(), R.string.board_use));
						// Type 2 marks the used header, while every later section header uses type
						// 3.
						sessionBoard.setItemType(2);
						list.add(0, sessionBoard);
						for (BoardEntity board : list) {
							board.setClassType("board_type_used");
							board.setInduceBoardType("1");
						}
						allBoardList.addAll(list);
					}
				} catch (Exception e) {
				}

				// 我的
				try {
					if (object.getMyList().size() > 0) {
						list = object.getMyList();
						BoardEntity sessionBoard = new BoardEntity();
						sessionBoard.setTitle(StringUtils.getStringById(
								getActivity(), R.string.board_my));
						sessionBoard.setItemType(3);
						sessionBoard.setIconResId(R.drawable.down);
						list.add(0, sessionBoard);
						for (BoardEntity board : list) {
							// Board rows start as type 4, the value expandList uses for a
							// collapsed row. Headers keep type 3.
							if (!StringUtils.isEmpty(board.getKeyId())) {
								board.setItemType(4);
							}
							board.setInduceBoardType("2");
							board.setClassType("board_type_my");
						}
						allBoardList.addAll(list);
					}

				} catch (Exception e) {
				}

				// 分配
				try {
					if (object.getPardList().size() > 0) {
						list = object.getPardList();
						BoardEntity sessionBoard = new BoardEntity();
						sessionBoard.setTitle(StringUtils.getStringById(
								getActivity(), R.string.board_part));
						sessionBoard.setItemType(3);
						sessionBoard.setIconResId(R.drawable.down);
						list.add(0, sessionBoard);
						for (BoardEntity board : list) {
							if (!StringUtils.isEmpty(board.getKeyId())) {
								board.setItemType(4);
							}
							board.setInduceBoardType("3");
							board.setClassType("board_type_pard");
						}
						allBoardList.addAll(list);
					}

				} catch (Exception e) {
				}
				// 分相关
				try {
					if (object.getAboutList().size() > 0) {
						list = object.getAboutList();
						BoardEntity sessionBoard = new BoardEntity();
						sessionBoard.setTitle(StringUtils.getStringById(
								getActivity(), R.string.board_about));
						sessionBoard.setItemType(3);
						sessionBoard.setIconResId(R.drawable.down);
						list.add(0, sessionBoard);
						for (BoardEntity board : list) {
							if (!StringUtils.isEmpty(board.getKeyId())) {
								board.setItemType(4);
							}
							board.setInduceBoardType("4");
							board.setClassType("board_type_about");
						}
						allBoardList.addAll(list);
					}

				} catch (Exception e) {
				}

				// 分行政
				try {
					if (object.getOrganList().size() > 0) {
						list = object.getOrganList();
						BoardEntity sessionBoard = new BoardEntity();
						sessionBoard.setTitle(StringUtils.getStringById(
								getActivity(), R.string.board_organList));
						sessionBoard.setItemType(3);
						sessionBoard.setIconResId(R.drawable.down);
						list.add(0, sessionBoard);
						for (BoardEntity board : list) {
							if (!StringUtils.isEmpty(board.getKeyId())) {
								board.setItemType(4);
							}
							board.setInduceBoardType("5");
							board.setClassType("board_type_organ");
						}
						allBoardList.addAll(list);
					}

				} catch (Exception e) {
				}
				// 分关注
				try {
					if (object.getFollowList().size() > 0) {
						list = object.getFollowList();
						BoardEntity sessionBoard = new BoardEntity();
						sessionBoard.setTitle(StringUtils.getStringById(
								getActivity(), R.string.board_follow));
						sessionBoard.setItemType(3);
						sessionBoard.setIconResId(R.drawable.down);
						list.add(0, sessionBoard);
						for (BoardEntity board : list) {
							if (!StringUtils.isEmpty(board.getKeyId())) {
								board.setItemType(4);
							}
							board.setInduceBoardType("6");
							board.setClassType("board_type_follow");
						}
						allBoardList.addAll(list);
					}

				} catch (Exception e) {
				}
				// 分订阅
				try {
					if (object.getMappingList().size() > 0) {
						list = object.getMappingList();
						BoardEntity sessionBoard = new BoardEntity();
						sessionBoard.setTitle(StringUtils.getStringById(
								getActivity(), R.string.board_mapping));
						sessionBoard.setItemType(3);
						sessionBoard.setIconResId(R.drawable.down);
						list.add(0, sessionBoard);
						for (BoardEntity board : list) {
							if (!StringUtils.isEmpty(board.getKeyId())) {
								board.setItemType(4);
							}
							board.setInduceBoardType("7");
							board.setClassType("board_type_mapping");
						}
						allBoardList.addAll(list);
					}

				} catch (Exception e) {
				}
				// Saved state is applied before the rows reach the adapter, so the first draw
				// already reflects the user's earlier expansions.
				judgeList(allBoardList);
				boardListAdapter.addData(allBoardList);
			} else {
				ToastUtil.getInstance(getActivity())
						.show(object.getMsg());
			}
		}
		// Checked after every response, so a failed first load also shows the no-data image.
		if (boardListAdapter.getCount() == 0) {
			board_list_no_data.setVisibility(View.VISIBLE);
		} else {
			board_list_no_data.setVisibility(View.GONE);
		}
		setListMenuView();
		UIHelper.hideDialogForLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including returns from the screens this fragment starts.
		getboardlist();
	}

	/**
	 * The type of an expanded board row: boards that are archived or whose induceBoardType is 1, 4
	 * or 6 get type 0 instead of 1, so only type 1 rows get the swipe menu.
	 */
	private int expandedItemType(BoardEntity board) {
		// For example, a board in the my section (induceBoardType "2") with archives "0" gives 1.
		// The same board archived, or any row of the used section ("1"), gives 0.
		if (!"1".equals(board.getArchives())&&!"1".equals(board.getInduceBoardType())
				&&!"4".equals(board.getInduceBoardType())&&!"6".equals(board.getInduceBoardType())) {
			return 1;
		}
		return 0;
	}

	/**
	 * 保留用户手动合并的展开符号
	 * 
	 * @param allBoardList
	 */
	private void judgeList(List<BoardEntity> allBoardList) {
		// Rows are matched by classType only, not by keyId. Every board in a section therefore
		// takes the collapsed or expanded state saved for that section, with its own expanded
		// type. When either row is a header, only the icon is set, from the saved row's
		// collapsed state.
		if (tmpBoardList.size() > 0) {
			// Every saved row is compared with every new row. Headers come first in tmpBoardList,
			// so the board rows after them decide a header's icon: if the last saved my-section
			// board is type 4, the new my header gets the down icon.
			for (BoardEntity tmpBoard : tmpBoardList) {
				for (BoardEntity board : allBoardList) {
					if (tmpBoard.getClassType().equals(board.getClassType())) {
						if (!StringUtils.isEmpty(tmpBoard.getKeyId())
								&& !StringUtils.isEmpty(board.getKeyId())) {
							if (4 == tmpBoard.getItemType()) {
								board.setItemType(4);
							} else if (4 == board.getItemType()) {
								board.setItemType(expandedItemType(board));
							}
						} else {
							if (4 == tmpBoard
									.getItemType()) {
								board.setIconResId(R.drawable.down);
							} else {
								board.setIconResId(R.drawable.up);
							}
						}
					}
				}
			}
		}
	}
}
