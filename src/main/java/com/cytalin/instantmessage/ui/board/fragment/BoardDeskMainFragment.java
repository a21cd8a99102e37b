/*
 * Shows the user's desks as pages of a drag-enabled view pager, with a scrollable row of tabs and
 * an indicator bar that slides under the selected tab. Each resume posts to the desk list
 * endpoint. On a valid reply it builds one DragFragment per DeskEntity and a matching title list,
 * then rebuilds the tab row from those titles. Creating, renaming and deleting desks, and deleting
 * archived boards, each end by reloading that list, and every stop posts the current desk order
 * back to the server. A broadcast receiver, registered in onCreate and released in onDestroy on
 * the same Activity, opens the prompt for deleting an archived board.
 */
package com.cytalin.instantmessage.ui.board.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.SyncHorizontalScrollView;
import com.cytalin.instantmessage.ui.board.dialog.CreateDeskDialog;
import com.cytalin.instantmessage.ui.board.entity.BoardFolderEntity;
import com.cytalin.instantmessage.ui.board.entity.DeskEntity;
import com.cytalin.instantmessage.ui.board.response.DeskBoardResponse;
import com.cytalin.instantmessage.ui.destboard.adapter.DragPageAdapter;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessage.ui.destboard.fragment.BaseDragFragment;
import com.cytalin.instantmessage.ui.destboard.fragment.DragFragment;
import com.cytalin.instantmessage.ui.destboard.helper.DragMainGridViewHelper;
import com.cytalin.instantmessage.ui.destboard.view.DragGridView.DragViewPager;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Desk pager fragment; the Activity passed to the constructor is used for inflation, toasts, most
 * dialogs and the receiver.
 */
public class BoardDeskMainFragment extends BaseFragment {

    private View rootView;
    private RelativeLayout rel_board_desk_add;
    private DragViewPager mViewPager;
    private DragPageAdapter dragPageAdapter;
    private SyncHorizontalScrollView mHsv;
    private LinearLayout rg_nav_content;
    private View iv_nav_indicator;
    /**
     * Width of one tab and of the indicator: a quarter of the screen width minus 10 pixels, e.g.
     * 1080 / 4 - 10 = 260 on a 1080 pixel screen.
     */
    private int indicatorWidth;
    /**
     * Desk names in page order; index i names the page at index i of fragments, and the tab row is
     * built from this list.
     */
    private final List<String> tabTitle = new ArrayList<String>();
    /**
     * X position where the indicator's last slide ended, used as the start of the next slide so
     * the bar moves from the old tab to the new one.
     */
    private int currentIndicatorLeft = 0;
    private boolean isAdded = false;
    private Map<String, String> params;
    private BoardFolderEntity draggedBoard;
    private int dataType = -1;
    /**
     * Index of the page the user last selected; kept across reloads so the same page can be shown
     * again after the list is rebuilt.
     */
    private int currentViewPage;
    private Activity mActivity;
    /**
     * Pages in desk order; rebuilt on each successful list load and read by getJson to build the
     * sync payload.
     */
    List<BaseDragFragment> fragments = new ArrayList<>();
    BroadcastReceiver broadcastReceiver;

    public BoardDeskMainFragment(Activity activity) {
        mActivity = activity;
    }

    /**
     * Listens only for the archived data delete action; the intent must carry the
     * BoardFolderEntity as the serializable extra "board", which is handed to the confirmation
     * prompt.
     */
    public void registerBoardcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PandaEventBusObject.DELETE_GUIDANG_DATA);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BoardFolderEntity board = (BoardFolderEntity) intent.getSerializableExtra("board");
                showHintDelBoard(board);
            }
        };
        // Registered on the host Activity, so unregisterBoardcast must use that same Activity.
        mActivity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per onCreate; onDestroy makes the single matching unregister call.
        registerBoardcast();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, using the Activity held since construction.
        rootView = View.inflate(mActivity, R.layout.board_gridview_main, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
        // The loading dialog shown here is hidden by boardlistSuccess when the list request from
        // onResume returns, whether it succeeds or fails.
        UIHelper.showDialogForLoading(mActivity, null, false);
    }

    private void initView() {
        indicatorWidth = DisplayUtil.widthPixels / 4 - 10;
        iv_nav_indicator = rootView.findViewById(R.id.iv_nav_indicator);
        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
        cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
        iv_nav_indicator.setLayoutParams(cursor_Params);
        rel_board_desk_add = (RelativeLayout) rootView.findViewById(R.id.rel_board_desk_add);
        mHsv = (SyncHorizontalScrollView) rootView.findViewById(R.id.mHsv);
        rg_nav_content = (LinearLayout) rootView.findViewById(R.id.rg_nav_content);
        mViewPager = (DragViewPager) rootView.findViewById(R.id.drag_viewpager);
        // Child fragment manager, because the desk pages are nested inside this fragment.
        dragPageAdapter = new DragPageAdapter(getChildFragmentManager());
        // The pager gets the adapter through its own setter; boardlistSuccess later fills the
        // adapter with pages.
        mViewPager.setmAdaper(dragPageAdapter);
    }

    public int getCurrentViewPage() {
        return currentViewPage;
    }

    public void setCurrentViewPage(int currentViewPage) {
        this.currentViewPage = currentViewPage;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the desk list on every resume, so returning from another screen picks up changes
        // made on the server.
        getboardlist();
    }

    @Override
    public void onStop() {
        //隐藏当前menu
        if (DragMainGridViewHelper.mSubDialog != null && DragMainGridViewHelper.mSubDialog.isShowing()) {
            DragMainGridViewHelper.mSubDialog.dismiss();
            DragMainGridViewHelper.mSubDialog = null;
        }
        //在这里需要进行数据同步,这里同步桌面集合到后台
        updateDeskData();
        super.onStop();
    }

    /**
     * 获取桌面列表
     */
    private void getboardlist() {
        params = InstantMessageApplication.instance.getParams_2();
        new Request<DeskBoardResponse>()
                .loadDataPost("/api/desk/deskList.json",
                        DeskBoardResponse.class,
                        null,
                        params,
                        new Request.OnNetWorkListener<DeskBoardResponse>() {
                            @Override
                            public void onSuccess(DeskBoardResponse object) {
                                boardlistSuccess(object);
                            }

                            @Override
                            public void onError() {
                                // A network error is handled like a null reply, so the failure
                                // toast appears and the loading dialog is still hidden.
                                boardlistSuccess(null);
                            }
                        });
    }

    /**
     * 请求列表回调
     */
    private void boardlistSuccess(DeskBoardResponse object) {
        // There are three outcomes: null shows a failure toast, an invalid reply changes nothing
        // on screen, and a valid reply rebuilds pages and tabs. The loading dialog is hidden in
        // every case.
        if (object == null) {
            ToastUtil.getInstance(mActivity).show("获取数据失败");
        } else if (object.isVaild()) {
            // Titles are cleared before the rebuild so they stay index-aligned with the new
            // fragments list.
            tabTitle.clear();
            try {
                // If getDeskList returns null, this throws and the catch swallows it; the tab row
                // is then rebuilt from the emptied titles.
                if (object.getDeskList().size() > 0) {
                    List<DeskEntity> list = object.getDeskList();
                    fragments.clear();
                    if (list != null && list.size() > 0) {
                        for (int x = 0; x < list.size(); x++) {
                            DeskEntity entity = list.get(x);
                            DragFragment fragment = new DragFragment();
                            fragment.setData(entity);
                            // Each page is told its own index, which matches its position in both
                            // fragments and tabTitle.
                            fragment.setCurrentAdatperItenPosition(x);
                            fragments.add(fragment);
                            tabTitle.add(entity.getDeskName());
                        }
                        dragPageAdapter.setFragments(fragments);
                        dragPageAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty desk list still resets the adapter, so pages from the previous load
                    // disappear.
                    fragments.clear();
                    dragPageAdapter.setFragments(fragments);
                    dragPageAdapter.notifyDataSetChanged();
                }
                // Restores the last selected page and steps back one if it is now past the end.
                // For example, if the fourth of four desks (page 3) is deleted, the reload returns
                // three desks, 3 >= 3, and page 2 is selected.
                if (currentViewPage >= object.getDeskList().size()) {
                    // The pager's static current page is set together with setCurrentItem so both
                    // hold the same index.
                    DragViewPager.currentItemPage = currentViewPage - 1;
                    mViewPager.setCurrentItem(currentViewPage - 1);
                } else {
                    DragViewPager.currentItemPage = currentViewPage;
                    mViewPager.setCurrentItem(currentViewPage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tabs are rebuilt only for a valid reply and only after the current item is set,
            // since the indicator update reads the pager's current item.
            initNavigationHSV();
        }
        UIHelper.hideDialogForLoading();
    }


    private void setListener() {

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Stored so the next list reload can reselect this page.
                currentViewPage = position;
                // The indicator update is queued only when a tab exists for this page, since
                // changeStatusView reads that tab's position.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
                    animationHandler.sendEmptyMessage(0);
                }
                // Also passes the position to the pager's own page tracking.
                mViewPager.setPagerCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        rel_board_desk_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a desk; the tab row changes only after the reload that follows a valid
                // reply.
                createDesk();
            }
        });
    }

    /**
     * Runs changeStatusView for the page that is current when the message is handled, not the page
     * at send time; the Handler is bound to the thread that creates the fragment.
     */
    private Handler animationHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            changeStatusView(mViewPager.getCurrentItem());
        }
    };

    /**
     * Moves the indicator to the tab at position, scrolls the tab row and marks that tab selected;
     * the row must hold at least one tab.
     */
    private void changeStatusView(int position) {
        // Clamps an index past the last tab to the last tab, e.g. index 5 with 4 tabs becomes 3.
        if (position >= rg_nav_content.getChildCount()) {
            position = rg_nav_content.getChildCount() - 1;
        }
        iv_nav_indicator.clearAnimation();
        // Slides from where the previous animation ended to the target tab's left edge. Fill-after
        // keeps the bar there, because the view's layout position itself never moves.
        TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft,
                rg_nav_content.getChildAt(position).getLeft(), 0f, 0f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);
        iv_nav_indicator.startAnimation(animation);
        // Saved so the next slide starts from here.
        currentIndicatorLeft = rg_nav_content.getChildAt(position).getLeft();
        // For the first two tabs the scroll target is 0 minus the first tab's left. From the third
        // tab on, the row scrolls so the target tab's left edge lines up with the first tab's
        // start. With 260 pixel tabs and 6 pixel margins, tab 3 sits at 822 and the row scrolls to
        // 822 - 6 = 816.
        mHsv.smoothScrollTo((position > 1 ? rg_nav_content.getChildAt(position).getLeft() : 0) - rg_nav_content.getChildAt(0).getLeft(), 0);
        changeTxtStatus(position);
    }

    /**
     * 初始化横向navigationbar
     */
    private void initNavigationHSV() {
        // Drops the previous tabs; one tab is then inflated per entry of tabTitle.
        rg_nav_content.removeAllViews();

        for (int i = 0; i < tabTitle.size(); i++) {
            LinearLayout relView = (LinearLayout) View
                    .inflate(mActivity, R.layout.rel_nav_radiogroup_item, null);
            View verLine = relView.findViewById(R.id.view_ver_line);
            TextView tvName = (TextView) relView.findViewById(R.id.tv_desk_name);
            // The name view's id is set to its tab index.
            tvName.setId(i);
            tvName.setSelected(false);
            tvName.setText(tabTitle.get(i));
            // Each tab is indicatorWidth wide so the indicator matches one tab; margins are 6 on
            // the sides and 10 above and below.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    indicatorWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            p.setMargins(6, 10, 6, 10);
            relView.setLayoutParams(p);
            rg_nav_content.addView(relView);

            // The vertical divider is hidden on the last tab only.
            if (i == tabTitle.size() - 1) {
                verLine.setVisibility(View.GONE);
            }
        }

        // HorizontalScrollView 宽度与导航栏一致，并移动到当前
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rg_nav_content
                .getLayoutParams();
        // The scroll view takes the tab row's declared layout width. The casts require the row to
        // sit in a RelativeLayout and the scroll view in a LinearLayout.
        LinearLayout.LayoutParams hP = (LinearLayout.LayoutParams) mHsv.getLayoutParams();
        hP.width = p.width;
        mHsv.setLayoutParams(hP);

        // Runs the update now and again from the message queue. Tabs just added report a left edge
        // of 0 until laid out, and the queued run may see their laid-out positions.
        if (rg_nav_content != null && rg_nav_content.getChildCount() > 0) {
            changeStatusView(mViewPager.getCurrentItem());
            animationHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Resets every tab and rebinds its listeners, then selects the tab at currentPos. Each tab
     * must hold the name TextView as child 0 and the delete ImageView as child 1.
     */
    private void changeTxtStatus(int currentPos) {
        for (int i = 0; i < rg_nav_content.getChildCount(); i++) {
            TextView oldTxt = (TextView) ((LinearLayout) rg_nav_content.getChildAt(i)).getChildAt(0);
            ImageView delIv = (ImageView) ((LinearLayout) rg_nav_content.getChildAt(i)).getChildAt(1);
            oldTxt.setSelected(false);
            // The captured index ties each listener to the adapter page at the same position.
            final int index = i;
            oldTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });

            delIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page is looked up when the icon is tapped, and the desk is deleted only
                    // after the user confirms.
                    final BaseDragFragment fragment = dragPageAdapter.getFragment(index);
                    final DeskEntity deskEntity = fragment.getDatas();
                    //弹框提示是否删除桌面
                    HintDialog hintDel = new HintDialog(mActivity, "确定删除" + deskEntity.getDeskName() + "?", true);
                    hintDel.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object callObject) {
                            // Deletion goes through deleteViewpgagerItem, which syncs the desk
                            // list before deleting.
                            deleteViewpgagerItem(deskEntity.getKeyId());
                        }
                    });
                }
            });

            oldTxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final BaseDragFragment fragment = dragPageAdapter.getFragment(index);
                    final DeskEntity deskEntity = fragment.getDatas();
                    //弹框修改桌面名称
                    CreateDeskDialog deskDialog = new CreateDeskDialog(mActivity, deskEntity);
                    deskDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object callObject) {
                            getboardlist();
                        }
                    });
                    // Returning true consumes the long press, so the tab's click listener does not
                    // also switch pages.
                    return true;
                }
            });

            BaseDragFragment fragment = dragPageAdapter.getFragment(index);
            DeskEntity deskEntity = fragment.getDatas();
            // The delete icon shows only for a desk that has no boards and whose desk type is "2";
            // every other tab hides it.
            if (deskEntity.getBoardList().size() == 0 && "2".equals(deskEntity.getDeskType())) {
                delIv.setVisibility(View.VISIBLE);
            } else {
                delIv.setVisibility(View.GONE);
            }
        }
        // If currentPos has no tab, getChildAt returns null; the exception is caught and no tab is
        // left selected.
        try {
            TextView oldTxt = (TextView) ((LinearLayout) rg_nav_content.getChildAt(currentPos)).getChildAt(0);
            oldTxt.setSelected(true);
        } catch (Exception e) {
        }
    }

    /**
     * 返回桌面Entity集合JSON字符串
     */
    private String getJson() {
        // Builds a JSON array of each page's DeskEntity in page order; returns null when there are
        // no pages or serialization throws.
        try {
            List<DeskEntity> list = new ArrayList<>();
            list.clear();
            if (fragments != null && fragments.size() > 0) {
                for (int x = 0; x < fragments.size(); x++) {
                    BaseDragFragment fragment = fragments.get(x);
                    DeskEntity deskEntity = fragment.getDatas();
                    list.add(deskEntity);
                }
            }
            if (list != null && list.size() > 0) {
                return new Gson().toJson(list);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 更新当前桌面顺序及桌面下看板顺序的接口
     */
    public void updateDeskData() {
        // Sends the page-ordered desk list as the "deskList" parameter; the success reply is not
        // inspected.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        String json = getJson();
        // With no pages there is nothing to send, so only a toast is shown and no request is made.
        if (StringUtils.isEmpty(json)) {
            ToastUtil.getInstance(mActivity).show("无法同步");
        } else {
            params.put("deskList", json);
            new Request<BaseResponse>()
                    .loadDataPost("/api/desk/deskRefresh.json",
                            BaseResponse.class, null, params,
                            new Request.OnNetWorkListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse object) {
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.getInstance(mActivity).show("无法同步");
                                }
                            });
        }
    }

    /**
     * 删除桌面前先同步桌面集合，成功后再删除
     */
    public void deleteViewpgagerItem(final String keyId) {
        // Same sync as updateDeskData, but the delete for keyId is sent only after the sync
        // succeeds, so the server stores the current order before the desk is removed.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        String json = getJson();
        // With no pages, neither the sync nor the delete is sent.
        if (StringUtils.isEmpty(json)) {
            ToastUtil.getInstance(mActivity).show("无法同步");
        } else {
            params.put("deskList", json);
            new Request<BaseResponse>()
                    .loadDataPost("/api/desk/deskRefresh.json",
                            BaseResponse.class, null, params,
                            new Request.OnNetWorkListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse object) {
                                    delDesk(keyId);
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.getInstance(mActivity).show("无法同步");
                                }
                            });
        }
    }

    /**
     * 删除桌面
     */
    private void delDesk(String keyId) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The desk is identified by its keyId under the "id" parameter.
        params.put("id", keyId);
        new Request<BaseResponse>()
                .loadDataPost("/api/desk/deleteDesk.json",
                        BaseResponse.class, null, params,
                        new Request.OnNetWorkListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse object) {
                                // Any success reply reloads the list without a validity check;
                                // errors are ignored without a message.
                                getboardlist();
                            }

                            @Override
                            public void onError() {
                            }
                        });
    }

    /**
     * 创建桌面
     */
    private void createDesk() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // Every new desk gets the same fixed name; the user can rename it by long-pressing its
        // tab.
        params.put("deskName", "新桌面");
        new Request<BaseResponse>()
                .loadDataPost("/api/desk/createDesk.json",
                        BaseResponse.class, null, params,
                        new Request.OnNetWorkListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse object) {
                                // The list is reloaded only for a valid reply; errors show
                                // nothing.
                                if (object != null && object.isVaild()) {
                                    getboardlist();//重新加载桌面列表
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
    }

    /**
     * 返回当前桌面id
     */
    public String getCurrentDeskId() {
        // Returns null when the adapter has no pages; otherwise returns the keyId of the desk on
        // the pager's current page.
        if (dragPageAdapter.getCount() > 0) {
            int index = mViewPager.getCurrentItem();
            BaseDragFragment fragment = dragPageAdapter.getFragment(index);
            DeskEntity deskEntity = fragment.getDatas();
            return deskEntity.getKeyId();
        } else {
            return null;
        }
    }

    //提示是否删除归档看板
    private void showHintDelBoard(final BoardFolderEntity board) {
        // Uses the base activity rather than mActivity; the board is deleted only after the user
        // confirms.
        HintDialog delBoardDialog = new HintDialog(getBaseActivity(), "是否删除已经归档的看板", true);
        delBoardDialog.tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object o) {
                delBoard(board);
            }
        });
    }

    /**
     * 删除看板
     */
    private void delBoard(final BoardFolderEntity board) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The archived board is identified by its boardId.
        params.put("boardId", board.getBoardId());
        new Request<BaseResponse>()
                .loadDataPost("/api/board/boardArchivesDelete.json",
                        BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse object) {
                                // Success moves on without checking the reply's validity; errors
                                // are ignored.
                                delBoardSuccess();
                            }

                            @Override
                            public void onError() {

                            }
                        });
    }

    /**
     * 删除看板成功后相关操作
     */
    private void delBoardSuccess() {
        // Reloading rebuilds every page so they reflect the server's state after the deletion.
        getboardlist();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        unregisterBoardcast();
    }

    public void unregisterBoardcast() {
        // Must use the same Activity the receiver was registered on.
        mActivity.unregisterReceiver(broadcastReceiver);
    }
}
