/*
 * First step of moving a card: lists the boards the user can pick in two groups, each under a
 * header row, and opens MoveCardSelectListActivity for the tapped board with the card and
 * selection extras forwarded. It registers with EventBus in onCreate and unregisters in onDestroy,
 * so it can close itself when the list screen posts "finish_card_move_boardlist" after a
 * successful move. When signCardId is "-1" or non-empty, the list screen is started for a result,
 * and an INTENT_REQUEST_1030 result is relayed back to this screen's own caller.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.card.adapter.MoveCardSelectBoardListAdapter;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessage.ui.card.response.MoveListSelectBoardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoveCardSlectBoardListActivity extends BaseActivity {

    private ListView listview_select_board;
    private MoveCardSelectBoardListAdapter moveCardSelectBoardListAdapter;
    private String selectedlist;
    private String cardId;
    private String signCardId;
    private String signCardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_board);
        setImmergeState();
        signCardId = getIntent().getStringExtra("signCardId");
        selectedlist = getIntent().getStringExtra("selectedlist");
        cardId = getIntent().getStringExtra("cardId");
        initView();

        // Registration happens after initView. onEventMainThread depends on it, and onDestroy must
        // undo it, or EventBus keeps delivering events to the destroyed activity and holding a
        // reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setActionBarTitle(R.string.Join_board_list);
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_select_board = (ListView) findViewById(R.id.listview_select_board);
        moveCardSelectBoardListAdapter = new MoveCardSelectBoardListAdapter(this);

        listview_select_board.setAdapter(moveCardSelectBoardListAdapter);

        listview_select_board.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(MoveCardSlectBoardListActivity.this, MoveCardSelectListActivity.class);

                MoveListSelectBoardEntity entity = (MoveListSelectBoardEntity) parent.getAdapter().getItem(position);
                // The tapped board's id and title, and the three extras this screen received, are
                // all forwarded to the list screen.
                it.putExtra("boardId", entity.getKeyId());
                it.putExtra("boardName", entity.getTitle());
                it.putExtra("selectedlist", selectedlist);
                it.putExtra("cardId", cardId);
                it.putExtra("signCardId", signCardId);

                // Same test as the list screen's title: a null or empty signCardId starts a plain
                // move, while "-1" or a non-empty id waits for a chosen card to relay back.
                if (!"-1".equals(signCardId) && StringUtils.isEmpty(signCardId)) {
                    startActivity(it);
                } else {
                    startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1030);
                }
            }
        });
        // Loads the boards only after the adapter and click listener are ready.
        getboardlist();
    }

    private void getboardlist() {
        // No fields are added beyond the map returned by getParams_2.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request().loadDataPost("/api/board/getListBoardList.json", MoveListSelectBoardResponse.class, null, params, new Request.OnNetWorkListener<MoveListSelectBoardResponse>() {
            @Override
            public void onSuccess(MoveListSelectBoardResponse object) {
                boardlistSuccess(object);
            }

            @Override
            public void onError() {
                boardlistSuccess(null);
            }
        });
    }

    /**
     * A null response, which comes from a network error, shows a failure toast; an invalid
     * response is ignored with no message. For a valid response, each non-empty group gets a
     * title-only header entity followed by its boards, getPardList first and then getMyList. For
     * example, 2 and 3 boards give 7 rows: header, 2 boards, header, 3 boards. A group with no
     * boards gets no header.
     */
    private void boardlistSuccess(MoveListSelectBoardResponse object) {
        if (object == null) {
            ToastUtil.getInstance(this).show("获取数据失败");
        } else if (object.isVaild()) {
            List<MoveListSelectBoardEntity> boardentity = new ArrayList<>();
            if (object.getPardList().size() > 0) {
                MoveListSelectBoardEntity entitypar = new MoveListSelectBoardEntity();
                entitypar.setTitle(getResources().getString(R.string.board_part));
                boardentity.add(entitypar);
                boardentity.addAll(object.getPardList());
            }
            if (object.getMyList().size() > 0) {
                MoveListSelectBoardEntity entitymy = new MoveListSelectBoardEntity();
                entitymy.setTitle(getResources().getString(R.string.board_my));
                boardentity.add(entitymy);
                boardentity.addAll(object.getMyList());
            }
            // The adapter is not cleared first; this method runs once per screen, from initView.
            moveCardSelectBoardListAdapter.addData(boardentity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for INTENT_REQUEST_1030 is handled; the chosen sign card is copied and
        // relayed to this screen's caller, which finishes this screen.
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
     * Returns the choice under the same keys that MoveCardSelectListActivity used to send it.
     */
    void intentWithData() {
        Intent it = new Intent();
        it.putExtra("signCardId", signCardId);
        it.putExtra("cardName", signCardName);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * EventBus calls this on the main thread because of the method's name; every other event type
     * is ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("finish_card_move_boardlist".equals(event.getType())) {
            finish();
        }
    }
}
