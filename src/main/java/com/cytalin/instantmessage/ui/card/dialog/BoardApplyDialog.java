/*
 * Centered dialog showing one pending request to join a board, with agree and reject buttons. Each
 * button posts the request's key id to its own endpoint. Any non-null response closes the dialog
 * and returns the response through tipCloseAndReturn, and a network error just closes it.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.BoardApply;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

public class BoardApplyDialog extends BaseDialog {

    //申请入看板人名字
    private TextView tv_board_apply_member_name;
    private TextView tv_apply_reject, tv_apply_agree;
    //申请的信息
    private BoardApply apply;

    public BoardApplyDialog(Context context, Integer mark, BoardApply apply) {
        super(context, R.layout.board_apply_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
        this.apply = apply;
    }

    @Override
    public void initView(View view) {
        tv_board_apply_member_name = (TextView) view.findViewById(R.id.tv_board_apply_member_name);
        tv_apply_reject = (TextView) view.findViewById(R.id.tv_apply_reject);
        tv_apply_agree = (TextView) view.findViewById(R.id.tv_apply_agree);
        //设置显示值和监听器
        setListener();
    }

    /**
     * Fills the name line (member name followed by the apply_join_board string) and binds both
     * buttons. It dereferences all three views, so it must run after initView has looked them up.
     */
    private void setListener() {
        //设置name
        tv_board_apply_member_name.setText(apply.getMemberName() + mContext.getResources().getString(R.string.apply_join_board));
        //同意申请
        tv_apply_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeApply();
            }
        });
        //拒绝申请
        tv_apply_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectApply();
            }
        });
    }

    /**
     * 拒绝申请
     */
    private void rejectApply() {
        // The application is identified by its key id alone; no board id is sent.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", apply.getKeyId());
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/board/checkBoardApplyReject.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // isVaild is not checked here: any non-null response closes the dialog and is
                // passed back, including one the server marked invalid. A null response leaves the
                // dialog open.
                if (object != null) {
                    tipCloseAndReturn(object);
                }
            }

            @Override
            public void onError() {
                // On a network failure the dialog closes without returning a result.
                tipClose();
            }
        });
    }

    /**
     * 同意
     */
    private void agreeApply() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", apply.getKeyId());
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/board/checkBoardApplyPass.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // Same handling as rejectApply: any non-null response is returned and closes the
                // dialog.
                if (object != null) {
                    tipCloseAndReturn(object);
                }
            }

            @Override
            public void onError() {
                tipClose();
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog is 80% of the screen width and wraps its content in height.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
