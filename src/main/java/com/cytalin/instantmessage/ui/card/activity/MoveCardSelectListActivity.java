/*
 * Shows the lists of one board and moves the card to the list the user taps. It is started by
 * MoveCardSlectBoardListActivity with boardId, boardName, cardId, selectedlist and signCardId as
 * extras, and onCreate stores them before building the view, because the adapter and the title
 * depend on signCardId. getMoveList loads the board's lists into the adapter and marks
 * selectedlist as current. After a successful move the screen posts three EventBus events, one of
 * which closes the board picker through its onEventMainThread, and then finishes.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.card.adapter.MoveCardSelectListAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardMoveList;
import com.cytalin.instantmessage.ui.card.response.MoveCardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class MoveCardSelectListActivity extends BaseActivity {

    private TextView tv_move_card_selected_board;
    private ListView listview_select_list;
    private MoveCardSelectListAdapter moveCardSelectListAdapter;
    private String boardId;
    private String boardName;
    private String selectedlist;
    private String cardId;
    /**
     * Starts as the intent extra and is replaced by a result for INTENT_REQUEST_1030; signCardName
     * is filled only by that result.
     */
    private String signCardId;
    private String signCardName;

    public static final int DIALOG_CREATE_CARD = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.move_card_select_list);
        setImmergeState();
        signCardId = getIntent().getStringExtra("signCardId");
        cardId = getIntent().getStringExtra("cardId");
        selectedlist = getIntent().getStringExtra("selectedlist");

        boardId = getIntent().getStringExtra("boardId");
        boardName = getIntent().getStringExtra("boardName");
        initView();
        setListener();
        getMoveList();
    }

    private void initView() {
        listview_select_list = (ListView) findViewById(R.id.listview_select_list);
        tv_move_card_selected_board = (TextView) findViewById(R.id.tv_move_card_selected_board);
        tv_move_card_selected_board.setText(boardName);
        moveCardSelectListAdapter = new MoveCardSelectListAdapter(context);

        // The adapter receives signCardId before any data arrives, while it is still empty.
        moveCardSelectListAdapter.setSignCardId(signCardId);

        listview_select_list.setAdapter(moveCardSelectListAdapter);
    }


    private void setListener() {
        // A null or empty signCardId gives the plain card-list title; "-1" or any non-empty id
        // gives the sign-card title. The board picker uses the same test to choose between
        // startActivity and startActivityForResult.
        if (!"-1".equals(signCardId) && StringUtils.isEmpty(signCardId)) {
            setActionBarTitle(R.string.Card_list);
        } else {
            setActionBarTitle(R.string.sign_card_list);
        }
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the parent's adapter; a null entry is ignored, and no
                // request is sent.
                CardMoveList entity = (CardMoveList) parent.getAdapter().getItem(position);
                if (entity != null) {
                    String listId = entity.getKeyId();
                    moveCardRequest(listId);
                }
            }
        });
    }

    /**
     * Sends the board id from the intent, the tapped list id, and cardId under "id". Only a
     * non-null, valid response acts on the result. A refused move shows the server's message and
     * leaves the screen open. A null response or a network error does nothing, so the user can tap
     * again.
     */
    private void moveCardRequest(final String listId) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        params.put("listId", listId);
        params.put("id", cardId);

        new Request().loadDataPost("/api/card/cardMove.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        // The three events are posted before finish, so the other screens receive
                        // them while this one is still closing.
                        EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
                        EventBus.getDefault().post(new EventBusObject("update_card_list"));
                        EventBus.getDefault().post(new EventBusObject("finish_card_move_boardlist"));
                        finish();
                    } else {
                        ToastUtil.getInstance(MoveCardSelectListActivity.this).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Requested once from onCreate. Both outcomes go through ondialogSuccess, which receives null
     * on error.
     */
    private void getMoveList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);

        new Request().loadDataPost("/api/list/boardList.json", MoveCardResponse.class, null, params, new Request.OnNetWorkListener<MoveCardResponse>() {
            @Override
            public void onSuccess(MoveCardResponse object) {
                ondialogSuccess(object);
            }

            @Override
            public void onError() {
                ondialogSuccess(null);
            }
        });
    }

    /**
     * A null or invalid response leaves the adapter as it was, so after a failure the list stays
     * empty. On success the old rows are cleared before the new ones are added, and selectedlist
     * is applied only after the new rows are in place.
     */
    private void ondialogSuccess(MoveCardResponse object) {

        if (object != null) {
            if (object.isVaild()) {
                moveCardSelectListAdapter.clear();
                moveCardSelectListAdapter.addData(object.getResultList());
                moveCardSelectListAdapter.setCurrentSelected(selectedlist);
            }
        }
    }

    //处理点击选择条目的回调操作

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for INTENT_REQUEST_1030 is handled. The returned signCardId and cardName
        // are copied and passed straight on to this screen's caller, which finishes this screen.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case IntentRequestCode.INTENT_REQUEST_1030:
                    //点击选择条目返回的选择信息
                    signCardId = data.getStringExtra("signCardId");
                    signCardName = data.getStringExtra("cardName");
                    intentWithData();
                    break;
            }
        }
    }

    /**
     * Returns the choice under the same keys it arrived with, so each screen in a chain can relay
     * it upward unchanged.
     */
    void intentWithData() {
        Intent it = new Intent();
        it.putExtra("signCardId", signCardId);
        it.putExtra("cardName", signCardName);
        setResult(RESULT_OK, it);
        finish();

    }
}
