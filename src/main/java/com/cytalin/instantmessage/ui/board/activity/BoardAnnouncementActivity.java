/*
 * Shows a board's notices and announcements in a pull-to-refresh list and reloads it from the
 * server in four cases: on creation, on pull-down, after the adapter reports a deletion, and when
 * an "update_board_announce_list" event arrives through EventBus. Every reload goes through
 * getNoticeList, which posts the board id taken from the launching intent. Both the success and
 * error callbacks end in getNoticeListSuccess, which stops the refresh spinner and switches the
 * empty-state image. The right action-bar icon opens the release screen for the same board id.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.announcement.response.BoardAnnResponse;
import com.cytalin.instantmessage.ui.board.adapter.BoardAnnListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 类描述：通知与公告页面
 */
public class BoardAnnouncementActivity extends BaseActivity {
    private ImageView iv_board_announce_no_data;

    private String boardId;//圈子ID
    private BoardAnnListAdapter boardAnnListAdapter;
    private PullToRefreshListView listview_board_ann;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardannouncement);
        setImmergeState();
        setActionBarTitle("通知与公告");
        setLeftIcon(R.drawable.back, onclickListener);
        setRightIconVisibily(true, R.drawable.boardgonggao, onclickListener);
        this.initPagerView(this);
        // Read before getNoticeList below because the request puts boardId into its parameters;
        // initPagerView does not use it, so it can run first.
        boardId = getIntent().getStringExtra("boardId");
        getNoticeList();
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initPagerView(Context context) {
        listview_board_ann = (PullToRefreshListView) findViewById(R.id.listview_board_ann);
        // Only pull-down from the top is enabled; there is no paging, and each refresh reloads the
        // whole list.
        listview_board_ann.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        iv_board_announce_no_data = (ImageView) findViewById(R.id.iv_board_announce_no_data);
        boardAnnListAdapter = new BoardAnnListAdapter(this);
        listview_board_ann.setAdapter(boardAnnListAdapter);
        listview_board_ann.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> view) {
                getNoticeList();
            }
        });

        // After the adapter deletes an announcement, the list is fetched again rather than edited
        // locally.
        boardAnnListAdapter.setDelAnnounceListener(new BoardAnnListAdapter.DelAnnounceListener() {
            @Override
            public void delAnn() {
                getNoticeList();
            }
        });
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The left back icon shares this listener and has no case of its own, so it falls to
            // default and closes the screen.
            switch (v.getId()) {
                case R.id.right_icon:// 新建公告
                    // Nothing is added to the list here; this screen reloads only if an
                    // update_board_announce_list event is later delivered to onEventMainThread.
                    Intent createAnn = new Intent(BoardAnnouncementActivity.this, BoardAnnounceReleaseActivity.class);
                    createAnn.putExtra("boardId", boardId);
                    startActivity(createAnn);
                    break;
                default://返回
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取圈子公告列表
     */
    private void getNoticeList() {
        Map<String, String> map = InstantMessageApplication.instance.getParams_2();
        map.put("boardId", boardId);
        new Request<BoardAnnResponse>()
                .loadDataPost("/api/board/boardAnno.json", BoardAnnResponse.class, null, map, new Request.OnNetWorkListener<BoardAnnResponse>() {

                    @Override
                    public void onSuccess(BoardAnnResponse object) {
                        getNoticeListSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A network error is passed on as null so the spinner still stops; the
                        // adapter keeps the rows it already shows.
                        getNoticeListSuccess(null);
                    }

                });
    }

    private void getNoticeListSuccess(BoardAnnResponse response) {
        listview_board_ann.onRefreshComplete();
        // Rows are replaced only on a valid response, so after a failure the old rows stay and the
        // empty-state image shows only if nothing had been loaded or the last valid list was
        // empty.
        if (response != null && response.isVaild()) {
            boardAnnListAdapter.clear();
            boardAnnListAdapter.addData(response.getResultList());
        }
        if (boardAnnListAdapter.getCount() == 0) {
            iv_board_announce_no_data.setVisibility(View.VISIBLE);
        } else {
            iv_board_announce_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread; any event type other than
     * update_board_announce_list is ignored.
     */
    public void onEventMainThread(EventBusObject object) {
        String type = object.getType();
        if ("update_board_announce_list".equals(type)) {
            getNoticeList();
        }
    }
}
