/*
 * Shows the labels of one board in a swipeable list and lets the user add or delete labels. The
 * list is fetched from the server using the board id passed in the launching intent. A new label
 * is added through a dialog, and a label is deleted by swiping its row. onCreate reads boardId
 * before initView, setListener and the first fetch, because both the fetch and the add dialog read
 * it. Each successful fetch replaces the adapter contents, while a delete removes its row in place
 * only after the server accepts it.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessage.ui.board.response.BoardLabelResponse;
import com.cytalin.instantmessage.ui.card.dialog.AddLabelDialog;
import com.cytalin.instantmessage.ui.compass.adapter.CompassProgrammeBoardLabelListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

/**
 * 看板标签管理
 */
public class CompassProgrammeBoardLabelManagerActivity extends BaseActivity {
    private SwipeMenuListView listview_labels;
    private CompassProgrammeBoardLabelListAdapter boardLabelListAdapter;

    /**
     * Board whose labels are managed, read from the "boardId" intent extra and null if that extra
     * is absent. It is sent with every list fetch and passed to the add dialog.
     */
    private String boardId;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.addcardlabel);
        setImmergeState();

        // Must be set before getBoardLabelList runs below, because that request puts it into its
        // parameters.
        boardId = getIntent().getStringExtra("boardId");
        initView();
        setListener();
        getBoardLabelList();
    }

    private void initView() {
        listview_labels = (SwipeMenuListView) findViewById(R.id.listview_labels);
        boardLabelListAdapter = new CompassProgrammeBoardLabelListAdapter(this);
        listview_labels.setAdapter(boardLabelListAdapter);
    }

    private void setListener() {
        setActionBarTitle("标签管理");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets RESULT_OK whether or not any label was added or deleted while the screen
                // was open.
                setResult(RESULT_OK);
                finish();
            }
        });
        setRightIconVisibily(true, R.drawable.em_add, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddLabelDialog addLabelDialog = new AddLabelDialog(CompassProgrammeBoardLabelManagerActivity.this, AddLabelDialog.DIALOG_MARK, boardId, null);
                // Once the dialog reports back, the whole list is fetched again rather than the
                // new label being inserted locally.
                addLabelDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        getBoardLabelList();
                    }
                });
            }
        });

        // Each row gets one swipe item, a 90dp-wide delete button. getView leaves the per-row menu
        // unchanged.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem openItem = new SwipeMenuItem(CompassProgrammeBoardLabelManagerActivity.this);
                openItem.setBackground(new ColorDrawable(Color.rgb(0xED, 0x1C, 0x24)));
                openItem.setWidth(DisplayUtil.dip2px(CompassProgrammeBoardLabelManagerActivity.this, 90.0f));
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
                // Index 0 is the only item the creator adds, so it is the delete button.
                switch (index) {
                    case 0:
                        final BoardLabel lab = boardLabelListAdapter.getItem(position);
                        delLabel(lab);
                        break;
                }
            }
        });
    }

    public void getBoardLabelList() {
        // boardId is added to the parameter map returned by getParams_2 before the list request is
        // posted.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        new Request<BoardLabelResponse>().loadDataPost("/api/board/boardLabelList.json", BoardLabelResponse.class, null, params, new Request.OnNetWorkListener<BoardLabelResponse>() {
            @Override
            public void onSuccess(BoardLabelResponse object) {
                getCardLabelListSuccess(object);
            }

            @Override
            public void onError() {
                // A network error passes null, which the handler below ignores, so the rows
                // already shown stay in place.
                getCardLabelListSuccess(null);
            }
        });
    }

    private void getCardLabelListSuccess(BoardLabelResponse obj) {
        // Only a non-null, valid response changes the list. It is cleared before addData so that a
        // refetch replaces the old rows instead of appending to them.
        if (obj != null && obj.isVaild()) {
            boardLabelListAdapter.clear();
            boardLabelListAdapter.addData(obj.getResultList());
        }
    }

    private void delLabel(final BoardLabel boardLabel) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The label's key id is what identifies it to the delete endpoint.
        params.put("id", boardLabel.getKeyId());
        new Request<BaseResponse>().loadDataPost("/api/board/boardLabelDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // The row is removed locally only on a valid response. An invalid one shows the
                // server message as a toast, and a null response or a network error leaves the
                // list unchanged with no message.
                if (object != null) {
                    if (object.isVaild()) {
                        boardLabelListAdapter.deleteObj(boardLabel);
                    } else {
                        ToastUtil.getInstance(CompassProgrammeBoardLabelManagerActivity.this).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

}
