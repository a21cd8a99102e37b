/*
 * Main board screen: a title bar with avatar, notice and add buttons, a search entry, and a frame
 * that toggles between a board-list fragment and a board-desk fragment. changeBoardView runs once
 * during setup, showing the list first, and again on each tap of the toggle icon; both fragments
 * are created lazily and then reused. The add menu opens board creation, inducted boards or
 * archived boards, passing the selected desk id when the desk view is showing. The activity
 * subscribes to the event bus from onCreate to onDestroy to refresh the avatar.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseTitleBar;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.announcement.AnnouncementActivity;
import com.cytalin.instantmessage.ui.board.dialog.OptionListPop;
import com.cytalin.instantmessage.ui.board.fragment.BoardDeskMainFragment;
import com.cytalin.instantmessage.ui.board.fragment.BoardListMainFragment;
import com.cytalin.instantmessage.ui.my.MyMenuActivity;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:
 * @todo 展示看板列表数据
 */

public class BoardMainActivity extends BaseActivity {

	private ImageView iv_change_view;//切换看板展示样式
	private TextView tv_board_search;//搜索看板
	private EaseTitleBar titleBar;//标题
	private List<FunctionItem> optionItems;
	private BoardListMainFragment boardMainFragment;//看板列表样式fragment
	/**
	 * Example: starts at 1, so setup shows the list and sets 3; a tap shows the desk and sets 1;
	 * another tap shows the list and sets 3. So viewType == 1 means the desk is currently on
	 * screen.
	 */
	private int viewType = 1;    //下次切换要显示的样式：1.看板列表  3.看板桌面列表
	private BoardDeskMainFragment boardDeskMainFragment;//看板桌面列表样式fragment
	/**
	 * Set to null whenever the list view is shown, and read from the desk fragment just before
	 * opening board creation while the desk is shown.
	 */
	private String deskId;//当前选中的看板桌面，从当前桌面添加看板
	/**
	 * Kept across toggles so the desk fragment reopens on the page it was last on.
	 */
	private int currentPage = 0;//记住当前看板桌面列表选中的页码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 重建时移除保存的fragment状态
		if (savedInstanceState != null) {
			// Drops the support library's saved-fragments entry from the restore bundle.
			String FRAGMENTS_TAG = "Android:support:fragments";
			savedInstanceState.remove(FRAGMENTS_TAG);
		}
		setContentView(R.layout.frame_board);
		setImmergeState();
		initOptionData();
		initViews();
		// Paired with the unregister in onDestroy; onEventMainThread receives events only while
		// registered.
		EventBus.getDefault().register(this);
	}

	/**
	 * super is not called, so no state from this activity or its fragments is written here.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initOptionData() {
		optionItems = new ArrayList<>();
		// The third argument is the type the popup callback switches on: 1 creates a board, 3
		// opens archived boards, 2 opens inducted boards; list order does not matter.
		optionItems.add(new FunctionItem(R.drawable.task_function_01, R.string.Add_job_board, 1));
		optionItems.add(new FunctionItem(R.drawable.task_function_01, R.string.Archived_kanban, 3));
		optionItems.add(new FunctionItem(R.drawable.task_function_01, R.string.induction_kanban, 2));
	}

	private void initViews() {
		titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
		titleBar.setleftImage1Visibility(View.VISIBLE);
		titleBar.setRightLayoutVisable(View.VISIBLE);
		titleBar.setleftImage1ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BoardMainActivity.this, MyMenuActivity.class));
			}
		});
		// Avatar is loaded once here and again when an "update_login_user_avator" event arrives.
		ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), titleBar.getLefeImage1(), InstantMessageApplication.userLogoDisplayImgOption);
		titleBar.setRightImage_01AddRes(R.drawable.remind);
		titleBar.setRightImage_02AddRes(R.drawable.em_add);
		titleBar.setRightImage01ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//公告通知
				startActivity(new Intent(BoardMainActivity.this, AnnouncementActivity.class));
			}
		});
		titleBar.setRightImage02ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//添加看板
				OptionListPop addOption = new OptionListPop(BoardMainActivity.this, optionItems);
				addOption.showAsDropDown(findViewById(R.id.right_image02), new BasePopWindow.PopWindowCallBack() {
					@Override
					public void tipCallBack(Object result) {
						FunctionItem function = (FunctionItem) result;
						if (function.getType() == 1) {
							Intent it = new Intent(BoardMainActivity.this, CreateBoardActivity.class);
							// viewType == 1 means the desk fragment is showing, so its current
							// desk id is used; otherwise deskId stays null from the last switch to
							// the list.
							if(boardDeskMainFragment!=null && viewType == 1){
								deskId = boardDeskMainFragment.getCurrentDeskId();
							}
							it.putExtra("deskId",deskId);
							startActivity(it);
						} else if (function.getType() == 2) {
							startActivity(new Intent(BoardMainActivity.this, InductionBoardListActivity.class));
						} else if (function.getType() == 3) {
							startActivity(new Intent(BoardMainActivity.this, ArchivesBoardListActivity.class));
						}
					}
				});
			}
		});
		iv_change_view = (ImageView) findViewById(R.id.iv_change_view);
		iv_change_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //切换看板展示模式
				changeBoardView();
			}
		});
		// First call with viewType 1 puts the list fragment in the frame and leaves viewType at 3.
		changeBoardView();
		tv_board_search = (TextView) findViewById(R.id.tv_board_search);
		tv_board_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(BoardMainActivity.this, BoardSearchListActivity.class);
				startActivity(it);
			}
		});
	}

	//切换看板展示模式
	private void changeBoardView() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (viewType == 1) {
			if (boardMainFragment == null) {
				boardMainFragment = new BoardListMainFragment();
			}
			// Clearing here keeps a stale desk id from being sent to board creation while the list
			// is visible.
			deskId = null;
			transaction.replace(R.id.frame_list, boardMainFragment);
			viewType = 3;
		} else if (viewType == 3) {
			if (boardDeskMainFragment == null) {
				boardDeskMainFragment = new BoardDeskMainFragment(this);
			}else{
				// An existing desk fragment reports its current page before being re-added, and
				// that page is applied back to it; a newly created one gets the stored page, 0 at
				// first.
				currentPage = boardDeskMainFragment.getCurrentViewPage();
			}
			boardDeskMainFragment.setCurrentViewPage(currentPage);
			transaction.replace(R.id.frame_list, boardDeskMainFragment);
			viewType = 1;
		}
		// Commits even if the activity's state has already been saved, where a plain commit would
		// throw.
		transaction.commitAllowingStateLoss();
	}

	public void onEventMainThread(EventBusObject event) {
		if("update_login_user_avator".equals(event.getType())){
			ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), titleBar.getLefeImage1(), InstantMessageApplication.userLogoDisplayImgOption);
		}
	}
}
