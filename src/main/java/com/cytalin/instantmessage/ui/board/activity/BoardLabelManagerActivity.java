/*
 * Lets the user view, add and delete the labels of one board, whose id arrives as the "boardId"
 * intent extra. The list reloads from the server in onResume and again after the add dialog
 * reports back. Each row has one swipe action that deletes the label on the server and removes the
 * row once the server accepts. Leaving through the back icon posts an "update_cardinfo" event
 * before finishing, so listeners can refresh card data.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardLabelListAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessage.ui.board.response.BoardLabelResponse;
import com.cytalin.instantmessage.ui.card.dialog.AddLabelDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Function:
 * @todo 管理看板中的标签
 */

public class BoardLabelManagerActivity extends BaseActivity {

    /**
     * Board whose labels are shown; sent with each list request and handed to the add dialog,
     * while deletes identify the label by its own key id instead.
     */
    private String boardId;
    private SwipeMenuListView listview_labels;//标签
    private BoardLabelListAdapter boardLabelListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcardlabel);
        setImmergeState();
        boardId = getIntent().getStringExtra("boardId");
        initView();
        setListener();
    }

    private void initView() {
        listview_labels = (SwipeMenuListView) findViewById(R.id.listview_labels);
        boardLabelListAdapter = new BoardLabelListAdapter(this);
        listview_labels.setAdapter(boardLabelListAdapter);
    }

    private void setListener() {
        setActionBarTitle("标签管理");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知更新卡片信息
                EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                finish();
            }
        });
        //新增标签
        setRightIconVisibily(true, R.drawable.em_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the board id so the new label is created under this board; the
                // last argument is passed as null in this add flow.
                AddLabelDialog addLabelDialog = new AddLabelDialog(BoardLabelManagerActivity.this, AddLabelDialog.DIALOG_MARK, boardId, null);
                addLabelDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // After the dialog reports back, the whole list is fetched again instead
                        // of the new label being inserted locally.
                        getBoardLabelList();
                    }
                });
            }
        });
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // This is the only menu item, so it is index 0 in the click listener below.
                SwipeMenuItem openItem = new SwipeMenuItem(BoardLabelManagerActivity.this);
                openItem.setBackground(new ColorDrawable(Color.rgb(237, 28, 36)));
                // 90dp is converted to pixels so the delete button keeps the same physical width
                // on screens of any density.
                openItem.setWidth(DisplayUtil.dip2px(BoardLabelManagerActivity.this, 90.0F));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }

            @Override
            public void getView(int position, SwipeMenu menu) {

            }
        };
        listview_labels.setMenuCreator(creator);
        listview_labels.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0, the delete item, is handled; any other index does nothing.
                switch (index) {
                    case 0:
                        BoardLabel label = boardLabelListAdapter.getItem(position);
                        delLabel(label);
                        break;
                }
            }
        });

    }

    //获取看板下所有标签
    public void getBoardLabelList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        // Success and error both go to getCardLabelListSuccess; an error passes null there.
        new Request<BoardLabelResponse>().loadDataPost("/api/board/boardLabelList.json", BoardLabelResponse.class, null, params, new Request.OnNetWorkListener<BoardLabelResponse>() {
            @Override
            public void onSuccess(BoardLabelResponse object) {
                getCardLabelListSuccess(object);
            }

            @Override
            public void onError() {
                getCardLabelListSuccess(null);
            }
        });
    }

    /**
     * Handles both network outcomes: a null or invalid response leaves the rows already shown
     * untouched, and a valid one replaces them by clearing the adapter before adding the new
     * result list.
     */
    private void getCardLabelListSuccess(BoardLabelResponse obj) {
        if (obj != null && obj.isVaild()) {
            boardLabelListAdapter.clear();
            boardLabelListAdapter.addData(obj.getResultList());
        }
    }

    //删除标签
    private void delLabel(final BoardLabel label) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The server identifies the label by its key id, not by board id.
        params.put("id", label.getKeyId());
        new Request<BaseResponse>().loadDataPost("/api/board/boardLabelDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // A null response is ignored; an invalid one shows the server's message; the row
                // is removed only once the server reports success, and no reload follows.
                if (object != null) {
                    if (object.isVaild()) {
                        //删除标签
                        boardLabelListAdapter.deleteObj(label);
                    } else {
                        ToastUtil.getInstance(BoardLabelManagerActivity.this).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers the first display and every return to this screen.
        getBoardLabelList();
    }
}
