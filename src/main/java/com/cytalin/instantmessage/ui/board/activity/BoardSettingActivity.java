/*
 * Runs a settings screen for one board, whose id arrives as the "boardId" intent extra. It loads
 * the board's details from the server and fills text rows, switches and the header image from
 * them. Each field editor first records which server field it targets in paramKey, then opens a
 * child screen for a result. onActivityResult takes the returned value into paramValue and posts
 * both in one update request; a successful update reloads the details. memberType from the last
 * load decides who may edit, and which of the archive, leave and delete actions appear.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.board.entity.BoardInfo;
import com.cytalin.instantmessage.ui.board.response.BoardInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.DampView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 看板设置
 */
public class BoardSettingActivity extends BaseActivity {

    /**
     * Last board details loaded; null until the first successful load. The edit launchers read it
     * only after checkMemBerIsEdit passes, which needs memberType, and memberType is only set from
     * a non-null info.
     */
    private BoardInfo info;
    private TextView tv_board_name, tv_board_intro, tv_board_setting_type, tv_board_setting_card_visible, tv_board_setting_belong, tv_board_setting_organ, tv_board_setting_visible, tv_board_setting_archiveboard;
    private EaseSwitchButton switch_auto_join, switch_top;
    /**
     * Taken once from the launching intent and sent with every request, as "boardId" or as "id".
     */
    private String boardId;
    /**
     * Value sent with paramKey in updateInfo. It is set either by a launcher (the current value)
     * or by onActivityResult (the new value), or directly by autoJoin.
     */
    private String paramValue;
    /**
     * Server field name that the next updateInfo call writes. It is set by the launcher before the
     * child screen opens, and it must still hold that key when the result comes back.
     */
    private String paramKey;
    private DampView scroolView;
    private ImageView im_head_portrait;
    /**
     * Member role string from the server. "3" is treated as a follower (关注) who may not edit; null
     * or empty also blocks editing.
     */
    private String memberType;
    private LinearLayout linear_setting_organ, linear_delete_board, linear_archive_board;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.board_setting);
        setImmergeState();
        boardId = getIntent().getStringExtra("boardId");
        // Views must be bound before the load, because getBoardInfoSuccess writes straight into
        // them.
        initView();
       getBoardInfo();
    }

    private void initView() {
        setActionBarTitle(R.string.Job_board_set);
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        scroolView = (DampView) findViewById(R.id.dampview);
        View view_damp_base = findViewById(R.id.view_damp_base);
        // DampView gets the inner layout as its content view; the damping behaviour itself lives
        // in that custom view.
        scroolView.setContentView(view_damp_base);
        tv_board_name = (TextView) findViewById(R.id.tv_board_name);
        tv_board_intro = (TextView) findViewById(R.id.tv_board_intro);
        tv_board_setting_type = (TextView) findViewById(R.id.tv_board_setting_type);
        tv_board_setting_visible = (TextView) findViewById(R.id.tv_board_setting_visible);
        tv_board_setting_card_visible = (TextView) findViewById(R.id.tv_board_setting_card_visible);
        tv_board_setting_archiveboard = (TextView) findViewById(R.id.tv_board_setting_archiveboard);
        switch_auto_join = (EaseSwitchButton) findViewById(R.id.switch_auto_join);
        switch_top = (EaseSwitchButton) findViewById(R.id.switch_top);
        im_head_portrait = (ImageView) findViewById(R.id.im_head_portrait);
        tv_board_setting_belong = (TextView) findViewById(R.id.tv_board_setting_belong);
        tv_board_setting_organ = (TextView) findViewById(R.id.tv_board_setting_organ);
        linear_setting_organ = (LinearLayout) findViewById(R.id.linear_setting_organ);
        linear_delete_board = (LinearLayout) findViewById(R.id.linear_delete_board);
        linear_archive_board = (LinearLayout) findViewById(R.id.linear_archive_board);
    }

    //=========================== 事件处理 start=====================================================
    public void setBoardImg(View v) {
        // The same guard opens every editing handler: followers, and anyone before the details
        // have loaded, get a toast and nothing more.
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        // Single-select mode is requested; the 1021 branch of onActivityResult uses only the first
        // path from the returned list.
        startActivityForResult(new Intent(BoardSettingActivity.this,ImagePickerActivity.class).putExtra("singleSelect",true),IntentRequestCode.INTENT_REQUEST_1021);
    }
    public void archiveboard(View v) {
        // Editors get an archive confirmation. Everyone else gets a leave confirmation, which
        // matches the row text set in getBoardInfoSuccess for memberType "3".
        if(checkMemBerIsEdit()){
            HintDialog archiveDialog = new HintDialog(BoardSettingActivity.this, "确定归档看板吗?", true);
            archiveDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object args) {
                    // The request is sent only when the dialog hands back a non-null string.
                    String result = (String) args;
                    if (result != null) {
                        archiveboardReq();
                    }
                }
            });
        }else {
            HintDialog logoutDialog = new HintDialog(BoardSettingActivity.this, "确定离开看板吗?", true);
            logoutDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object args) {
                    String result = (String) args;
                    if (result != null) {
                        logoutBoardReq();
                    }
                }
            });
        }

    }
    public void deleteboard(View v){
        // No else branch here, so a non-editor tapping delete gets no feedback at all.
        if(checkMemBerIsEdit()){
            HintDialog deleteDialog = new HintDialog(BoardSettingActivity.this, "确定删除看板吗?", true);
            deleteDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object args) {
                    String result = (String) args;
                    if (result != null) {
                        deleteBoardReq();
                    }
                }
            });
        }
    }

    private void deleteBoardReq() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        // deleteBoardReq, logoutBoardReq and archiveboardReq share the same flow: post the board
        // id, close on a valid response, and otherwise toast the server message or a fixed failure
        // text.
        new Request<BaseResponse>().loadDataPost("/api/board/boardDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if(object!=null){
                    if(object.isVaild()){
                        // Posts the "finish_board_detail_ui" event for any EventBus subscriber
                        // keyed on that string, then this screen closes itself.
                        EventBus.getDefault().post(new EventBusObject("finish_board_detail_ui"));
                        finish();
                    }else {
                        ToastUtil.getInstance(BoardSettingActivity.this).show(object.getMsg());
                    }
                }else {
                    ToastUtil.getInstance(BoardSettingActivity.this).show("删除看板失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(BoardSettingActivity.this).show("删除看板失败");
            }
        });
    }

    /**
     * Leaves the board through quitBoard.json. On success it takes the same close path as delete
     * and archive.
     */
    private void logoutBoardReq() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        new Request<BaseResponse>().loadDataPost("/api/board/quitBoard.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if(object!=null){
                    if(object.isVaild()){
                        EventBus.getDefault().post(new EventBusObject("finish_board_detail_ui"));
                        finish();
                    }else {
                        ToastUtil.getInstance(BoardSettingActivity.this).show(object.getMsg());
                    }
                }else {
                    ToastUtil.getInstance(BoardSettingActivity.this).show("离开看板失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(BoardSettingActivity.this).show("离开看板失败");
            }
        });
    }

    /**
     * Archives the board through archives.json. On success it takes the same close path as delete.
     */
    private void archiveboardReq() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        new Request<BaseResponse>().loadDataPost("/api/board/archives.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if(object!=null){
                    if(object.isVaild()){
                        EventBus.getDefault().post(new EventBusObject("finish_board_detail_ui"));
                        finish();
                    }else {
                        ToastUtil.getInstance(BoardSettingActivity.this).show(object.getMsg());
                    }
                }else {
                    ToastUtil.getInstance(BoardSettingActivity.this).show("归档失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(BoardSettingActivity.this).show("归档失败");
            }
        });
    }

    public void editBoardName(View v) {
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        // Sets the key before launching. The 1003 result handler then sends the edited text under
        // "title".
        paramKey = "title";
        paramValue = info.getTitle();
        Intent it = new Intent(this, BoardInfoUpdateActviity.class);
        // The mode extra is the enum constant's name, so the update screen can tell a name edit
        // from an intro edit.
        it.putExtra("BoardInfoUpdateActviity.mode.key", BoardInfoUpdateActviity.TxtUpdateType.NAME.name());
        it.putExtra("paramValue", paramValue);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1003);
    }

    public void boardIntro(View v) {
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        paramKey = "intro";
        // The current intro is passed in as the starting text; the edited text comes back in the
        // "paramValue" extra under request code 1004.
        paramValue = info.getIntro();
        Intent it = new Intent(this, BoardInfoUpdateActviity.class);
        it.putExtra("paramValue", paramValue);
        it.putExtra("BoardInfoUpdateActviity.mode.key", BoardInfoUpdateActviity.TxtUpdateType.INTRO.name());
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1004);
    }

    public void settingBoardType(View v) {
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        paramKey = "type";
        // The current type code is sent as "typeValue", and the chosen one returns under the same
        // extra key with code 1005.
        paramValue = info.getType();
        Intent it = new Intent(this, BoardTypeListActivity.class);
        it.putExtra("typeValue", paramValue);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1005);
    }

    public void boardVisible(View v) {
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        paramKey = "visibleRange";
        paramValue = info.getVisibleRange();
        Intent it = new Intent(this, BoardVisibilitySettingActivity.class);
        it.putExtra("visible", paramValue);
        // The board's ownership ("1" personal, else organisation) is passed too, so the visibility
        // picker knows who owns the board.
        it.putExtra("boardBelong", info.getBoardBelong());
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1007);
    }

    public void cardVisible(View v) {
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        paramKey = "taskVisible";
        // Card visibility is stored server-side as "taskVisible". The picker's "visible" result
        // returns with code 1016.
        paramValue = info.getTaskVisible();
        Intent it = new Intent(this, BoardCardVisibilitySettingActivity.class);
        it.putExtra("visible", paramValue);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1016);
    }

    public void boardAddMem(View v) {
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        paramKey = "addMemberJuris";
        // The permission for adding members goes out and comes back as the "addMem" extra with
        // code 1011.
        paramValue = info.getAddMemberJuris();
        Intent it = new Intent(this, BoardAddMemberSettingActivity.class);
        it.putExtra("addMem", paramValue);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1011);
    }

    public void autoJoin(View v) {
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        // Unlike the other editors, this one needs no child screen. The switch is flipped at once
        // and "1" (on) or "0" (off) is sent straight away. If the update fails, updateInfoSuccess
        // resets the switch from info.getJoinType().
        paramKey = "joinType";
        if (switch_auto_join.isSwitchOpen()) {
            switch_auto_join.closeSwitch();
            paramValue = "0";
            updateInfo();
        } else {
            switch_auto_join.openSwitch();
            paramValue = "1";
            updateInfo();
        }
    }

    /**
     * There is no permission check here, so a 关注 member can also toggle the top switch. Closing
     * flips the switch at once. Opening waits for the collect request and the reload to turn it
     * on. A failed cancel request turns the switch back on; a failed collect leaves it off.
     */
    public void top(View v) {
        if (switch_top.isSwitchOpen()) {
            switch_top.closeSwitch();
            cancelBoardTop();
        } else {
            setBoardTop();
        }
    }

    /**
     * 标签编辑
     * @param v
     */
    public void labelEdit(View v){
        if(!checkMemBerIsEdit()){
            ToastUtil.getInstance(this).show("您没有权限修改");
            return;
        }
        // Opened without a result, so label changes never go through updateInfo here.
        Intent boardLabel = new Intent(this,BoardLabelManagerActivity.class);
        boardLabel.putExtra("boardId",boardId);
        startActivity(boardLabel);
    }

    public void boardApply(View v) {
        // No permission check; any viewer can open the apply list.
        startActivity(new Intent(this, BoardApplyListActivity.class).putExtra("boardId", boardId));
    }

    //=========================== 数据请求start=====================================================
    private void getBoardInfo() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        // Every successful change here ends by calling this again, so the screen always shows the
        // server's state rather than local edits.
        new Request<BoardInfoResponse>().loadDataPost("/api/board/boardInfo.json", BoardInfoResponse.class, null, params, new Request.OnNetWorkListener<BoardInfoResponse>() {

            @Override
            public void onSuccess(BoardInfoResponse object) {
                getBoardInfoSuccess(object);
            }

            @Override
            public void onError() {
                // A failed load is passed on as null, so the screen keeps whatever it showed
                // before.
                getBoardInfoSuccess(null);
            }
        });
    }

    private void getBoardInfoSuccess(BoardInfoResponse obj) {
        if (obj != null) {
            // A response without an entity also leaves the screen as it was.
            info = obj.getReturnEntity();
            if(info!=null){
                memberType = info.getMemberType();
                // The role picks which action rows show: follower → only the leave row; any other
                // non-empty role → archive and delete; no role → neither.
                if(!StringUtils.isEmpty(memberType)){
                    if("3".equals(memberType)){//关注
                        tv_board_setting_archiveboard.setText(StringUtils.getStringById(this,R.string.logout_board));
                        linear_archive_board.setVisibility(View.VISIBLE);
                        linear_delete_board.setVisibility(View.GONE);
                    }else {
                        linear_archive_board.setVisibility(View.VISIBLE);
                        linear_delete_board.setVisibility(View.VISIBLE);
                        tv_board_setting_archiveboard.setText(StringUtils.getStringById(this,R.string.archive_board));
                    }
                }else {
                    linear_archive_board.setVisibility(View.GONE);
                    linear_delete_board.setVisibility(View.GONE);
                }
                tv_board_name.setText(info.getTitle());
                tv_board_intro.setText(info.getIntro());
                tv_board_setting_type.setText(info.getTypeName());

                // Range codes map to labels: "1" member, "2" all, "3" net. Any other value, or
                // null, leaves the row blank.
                String visibleLabel = "";
                String visibleRange = info.getVisibleRange();
                if ("1".equals(visibleRange)) {
                    visibleLabel = StringUtils.getStringById(this,R.string.board_visible_member_title);
                } else if ("2".equals(visibleRange)) {
                    visibleLabel = StringUtils.getStringById(this,R.string.board_visible_all_title);
                } else if ("3".equals(visibleRange)) {
                    visibleLabel = StringUtils.getStringById(this,R.string.board_visible_net_title);
                }
                tv_board_setting_visible.setText(visibleLabel);

                // The top switch mirrors collectFlag, so a collect or cancel request only shows as
                // settled after this reload.
                if ("1".equals(info.getCollectFlag())) {
                    switch_top.openSwitch();
                } else {
                    switch_top.closeSwitch();
                }

                String cardVisible = info.getTaskVisible();
                String cardVisibleLabel = "";
                // Card visibility codes: "0" all, "1" board members, "2" card members. Unknown
                // codes show an empty label.
                if ("0".equals(cardVisible)) {
                    cardVisibleLabel = getResources().getString(R.string.card_visible_all);
                } else if ("1".equals(cardVisible)) {
                    cardVisibleLabel = getResources().getString(R.string.card_visible_board_mem);
                } else if ("2".equals(cardVisible)) {
                    cardVisibleLabel = getResources().getString(R.string.card_visible_card_mem);
                }
                tv_board_setting_card_visible.setText(cardVisibleLabel);

                // The switch is synced from the server here, which undoes any optimistic flip that
                // autoJoin made before the reload.
                if ("1".equals(info.getJoinType())) {
                    switch_auto_join.openSwitch();
                } else {
                    switch_auto_join.closeSwitch();
                }
                String belong = info.getBoardBelong();
                // Only "1" counts as personal and hides the organisation row. Any other value,
                // null included, shows the organisation name.
                if ("1".equals(belong)) {//个人
                    tv_board_setting_belong.setText(StringUtils.getStringById(this, R.string.board_belong_personal));
                    linear_setting_organ.setVisibility(View.GONE);
                } else {
                    tv_board_setting_belong.setText(StringUtils.getStringById(this, R.string.board_belong_organ));
                    linear_setting_organ.setVisibility(View.VISIBLE);
                    tv_board_setting_organ.setText(info.getOrganName());
                }

                ImageLoader.getInstance().displayImage(info.getImagePath(), im_head_portrait, InstantMessageApplication.boardImgDisplayImgOption);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing, and the paramKey they set stays until the next
        // launcher overwrites it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1003) {
                // For example, after editBoardName with paramKey "title", a returned "New" posts
                // title=New and id=boardId.
                paramValue = data.getStringExtra("paramValue");
                updateInfo();
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1004) {
                paramValue = data.getStringExtra("paramValue");
                updateInfo();
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1005) {
                paramValue = data.getStringExtra("typeValue");
                updateInfo();
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1006) {
                paramValue = data.getStringExtra("teamKeyId");
                updateInfo();
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1007) {
                paramValue = data.getStringExtra("visible");
                updateInfo();
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1010) {
                paramValue = data.getStringExtra("comment");
                updateInfo();
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1011) {
                paramValue = data.getStringExtra("addMem");
                updateInfo();
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1016) {
                paramValue = data.getStringExtra("visible");
                updateInfo();
            }
            // A board icon result skips the paramKey path. It uploads the first picked file, and
            // the upload callback then sends the new path through updateBoardImg.
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1021) {//修改看板图标
                if(null!=data){
                    ArrayList<String> img = new ArrayList<>();
                    img = data.getStringArrayListExtra("data");
                    Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
                    // The loading dialog shown by this task's constructor is hidden either on an
                    // upload failure or later in updateInfoSuccess.
                    new NetWork_UploadImage_PHOTO("/api/boardPhotoUpload.json", param, img.get(0)).execute();
                }

            }
        }
    }

    /**
     * Sends exactly one field (paramKey → paramValue) plus the board id under "id", not "boardId".
     */
    private void updateInfo() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put(paramKey, paramValue);
        params.put("id", boardId);
        new Request<BaseResponse>().loadDataPost("/api/board/boardUpdate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
                updateInfoSuccess(object);
            }

            @Override
            public void onError() {
                updateInfoSuccess(null);
            }
        });
    }

    /**
     * Shared result handler for both field updates and icon updates: it toasts the outcome and
     * reloads on success.
     */
    private void updateInfoSuccess(BaseResponse object) {
        if (object == null) {
            ToastUtil.getInstance(this).show("修改失败");
        } else if (object.isVaild()) {
            ToastUtil.getInstance(this).show("修改成功");
            getBoardInfo();
        } else {
            ToastUtil.getInstance(this).show(object.getMsg());
        }
        // On any failure, the auto-join switch goes back to the last loaded joinType. This undoes
        // autoJoin's optimistic flip and leaves the other rows alone, because those were never
        // changed locally.
        if ((object == null || !object.isVaild()) && info != null) {
            if ("1".equals(info.getJoinType())) {
                switch_auto_join.openSwitch();
            } else {
                switch_auto_join.closeSwitch();
            }
        }
        // Always called, so the dialog opened by an icon upload closes however the update ends.
        UIHelper.hideDialogForLoading();
    }

    /**
     * Returns true only for a non-empty role other than "3". For example, "1" → true, "3" → false,
     * null → false.
     */
    private boolean checkMemBerIsEdit(){
        if(!StringUtils.isEmpty(memberType)){
            if("3".equals(memberType)){//关注
               return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the board collected, which drives the top switch. Success only triggers a reload,
     * which turns the switch on; a failure is silently ignored.
     */
    private void setBoardTop() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        new Request<BaseResponse>().loadDataPost("/api/board/collect.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
                // The reload runs even when the response is invalid, so the switch then follows
                // the server's collectFlag.
                getBoardInfo();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void cancelBoardTop() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        new Request<BaseResponse>().loadDataPost("/api/board/collectCancle.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
                getBoardInfo();
            }

            @Override
            public void onError() {
                // The switch was closed before this request, so a network error turns it back on.
                switch_top.openSwitch();
            }
        });
    }

    /**
     * Uploads the chosen icon file and hands the stored paths on to updateBoardImg. It shows a
     * blocking loading dialog for the whole upload-then-update sequence.
     */
    private class NetWork_UploadImage_PHOTO extends UpdateFileCommonTask {

        public NetWork_UploadImage_PHOTO(String url, Map<String, String> param, String path) {
            super(BoardSettingActivity.this, url, param, null, "upload", path, true);
            // The dialog is shown while the task is being built, before execute() starts the
            // upload.
            UIHelper.showDialogForLoading(BoardSettingActivity.this, null,
                    false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            // Only a valid upload goes on to the board update. Any other outcome just closes the
            // dialog.
            if (null != response && response.isVaild()) {
                //更新看板图标
                updateBoardImg(response.getFileName(),response.getNewFilePath(),response.getFilePath());
            } else {
                UIHelper.hideDialogForLoading();
            }
        }

        @Override
        public void onError(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
        }

    }

    /**
     * Sends the uploaded file's name and new path, plus the previous path, to the same update
     * endpoint as updateInfo, then shares its result handling.
     */
    private void updateBoardImg(String fileName,String newfilePath,String oldPhotoPath){
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", boardId);
        params.put("imageName",fileName);
        params.put("imagePath",newfilePath);
        // The response's getFilePath value is sent as "oldImagePath" next to the new path.
        params.put("oldImagePath",oldPhotoPath);
        new Request<BaseResponse>().loadDataPost("/api/board/boardUpdate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
                updateInfoSuccess(object);
            }

            @Override
            public void onError() {
                updateInfoSuccess(null);
            }
        });
    }



}
