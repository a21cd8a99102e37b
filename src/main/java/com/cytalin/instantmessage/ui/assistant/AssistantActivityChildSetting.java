/*
 * Shows one board's settings screen. It reads the board id and name from the launching Intent,
 * posts them to the board-info endpoint, and fills the name, intro, creator and two switches from
 * the reply. Tapping either switch row flips that switch at once and posts the new value of
 * assistantFlag or topFlag to the board-user endpoint. The about text opens BoardDetailActivity
 * with the same id and name. Both requests build their body in the shared params field, which each
 * call reassigns before filling it.
 */
package com.cytalin.instantmessage.ui.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assistant.response.BoardinfoResponse;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

/**
 * 群组设置
 */
public class AssistantActivityChildSetting extends BaseActivity {
    private String boardId;
    private String boardName;

    private TextView boardname;//---群组名称
    private TextView boardintro;//---群组简介
    private TextView boardcreat;//---群创建

    private RelativeLayout rl_switch_speaker1;
    private RelativeLayout rl_switch_speaker2;
    private EaseSwitchButton switch_speaker1;//关注
    private EaseSwitchButton switch_speaker2;//置顶
    private TextView tv_view;//关于

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_child_setting);
        setImmergeState();
        boardId = getIntent().getStringExtra("boardId");
        boardName = getIntent().getStringExtra("boardName");
        // Views must be bound before BoardInfo() runs, because its reply handler writes into them.
        findview();
        BoardInfo();
    }

    private void findview() {
        // One listener serves the back icon, both switch rows and the about text; onClick tells
        // them apart by view id.
        setLeftIcon(R.drawable.back, onclickListener);
        boardname = (TextView) findViewById(R.id.boardname);
        boardintro = (TextView) findViewById(R.id.boardintro);
        boardcreat= (TextView) findViewById(R.id.boardcreat);
        tv_view= (TextView) findViewById(R.id.tv_view);

        rl_switch_speaker1 = (RelativeLayout) findViewById(R.id.rl_switch_speaker1);
        rl_switch_speaker2 = (RelativeLayout) findViewById(R.id.rl_switch_speaker2);
        switch_speaker1 = (EaseSwitchButton) findViewById(R.id.switch_speaker1);
        switch_speaker2 = (EaseSwitchButton) findViewById(R.id.switch_speaker2);
        // Clicks are taken on the whole row rather than on the switch itself, so the toggle logic
        // lives in onClick.
        rl_switch_speaker1.setOnClickListener(onclickListener);
        rl_switch_speaker2.setOnClickListener(onclickListener);
        tv_view.setOnClickListener(onclickListener);
    }

    /**
     * Holds the request body of the latest call; it is taken again from the application's
     * getParams_2() each time a request is built.
     */
    private Map<String, String> params;

    /**
     * Posts one flag change for this board: type chooses which key receives num, and any other
     * type sends boardId alone. For example setBoard("topFlag", "1") sends boardId and topFlag=1.
     * Both outcomes go to success, with null on error.
     */
    private void setBoard(String type, String num) {
        params = InstantMessageApplication.getInstance().getParams_2();
        // The empty-string concatenation turns a null boardId into the text "null" rather than a
        // null map value.
        params.put("boardId", "" + boardId);
        if ("assistantFlag".equals(type)) {
            params.put("assistantFlag", num);
        }
        if ("topFlag".equals(type)) {
            params.put("topFlag", num);
        }
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/board/setBoardUser.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                success(object);
            }

            @Override
            public void onError() {
                success(null);
            }
        });
    }

    private void success(BaseResponse object) {
    }

    /**
     * Loads the board and the current user's membership for boardId. onError passes null, so
     * infosuccess treats a network failure and an invalid reply alike and leaves the views
     * unchanged.
     */
    private void BoardInfo() {
        params = InstantMessageApplication.getInstance().getParams_2();
        params.put("boardId", "" + boardId);
        Request<BoardinfoResponse> request = new Request<BoardinfoResponse>();
        request.loadDataPost("/api/board/userBoardInfo.json", BoardinfoResponse.class, null, params, new Request.OnNetWorkListener<BoardinfoResponse>() {
            @Override
            public void onSuccess(BoardinfoResponse object) {
                    infosuccess(object);
            }

            @Override
            public void onError() {
                infosuccess(null);
            }
        });
    }

    /**
     * Only a non-null reply whose isVaild() is true updates the screen; the board title fills both
     * the action-bar title and the name field.
     */
    private void infosuccess(BoardinfoResponse object) {
        if (object != null && object.isVaild()) {
            setActionBarTitle(object.getBoardInfo().getTitle());
            boardname.setText(object.getBoardInfo().getTitle());
            boardintro.setText(object.getBoardInfo().getIntro());
            boardcreat.setText(object.getBoardInfo().getCreateName());
            // A flag counts as on only when it equals the string "1"; "0", any other text or null
            // closes the switch. Calling equals on the literal keeps a null flag from throwing.
            if("1".equals(object.getBoardUserInfo().getAssistantFlag())){
                switch_speaker1.openSwitch();
            }else{
                switch_speaker1.closeSwitch();
            }
            if("1".equals(object.getBoardUserInfo().getTopFlag())){
                switch_speaker2.openSwitch();
            }else{
                switch_speaker2.closeSwitch();
            }
        }
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                // Passes boardId and boardName on under the same extra keys this screen was
                // started with.
                case R.id.tv_view:
                  //群详情
                    startActivity(new Intent(AssistantActivityChildSetting.this, BoardDetailActivity.class)
                            .putExtra("boardId",boardId)
                            .putExtra("boardName",boardName));
                    break;
                // Tapping the row inverts the switch right away and sends the new state, so an
                // open switch is closed and "0" is sent for assistantFlag.
                case R.id.rl_switch_speaker1:
                //关注
                    if (switch_speaker1.isSwitchOpen()) {
                        switch_speaker1.closeSwitch();
                        setBoard("assistantFlag", "0");
                    } else {
                        switch_speaker1.openSwitch();
                        setBoard("assistantFlag", "1");
                    }
                    break;
                // Same toggle as the first row, but it sends topFlag.
                case R.id.rl_switch_speaker2:
                //置顶
                    if (switch_speaker2.isSwitchOpen()) {
                        switch_speaker2.closeSwitch();
                        setBoard("topFlag", "0");
                    } else {
                        switch_speaker2.openSwitch();
                        setBoard("topFlag", "1");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
