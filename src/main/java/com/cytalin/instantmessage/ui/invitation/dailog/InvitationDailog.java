/*
 * Shows a centred dialog that lists company invitations fetched from the organisation server and
 * lets the user accept one of them. initView binds the cancel label and the list, attaches an
 * InvitationAdapter and at once requests the list; a valid reply replaces the adapter's rows.
 * agree posts the chosen invitation's organId and keyId. Both a valid reply and a network error to
 * that post start a fresh list request, so the rows are reloaded from the server after an accept
 * attempt.
 */
package com.cytalin.instantmessage.ui.invitation.dailog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.invitation.adapter.InvitationAdapter;
import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity;
import com.cytalin.instantmessage.ui.invitation.response.InvitationResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

/**
 * @ClassName: InvitationDailog.java
 * @Description:邀请我的界面
 */
public class InvitationDailog extends BaseDialog {

    private InvitationAdapter invitationAdapter;
    private ListView invitationListView;
    private TextView text_quxiao;

    public InvitationDailog(Context context) {
        super(context, R.layout.invitation_dailog,
                R.style.gray_bg_style, Gravity.CENTER, false, true);
    }

    @Override
    public void initView(View dialog) {
        text_quxiao = (TextView) dialog.findViewById(R.id.text_quxiao);
        invitationListView = (ListView) dialog.findViewById(R.id.ListView);
        // The adapter is created and attached before the first request is sent, so
        // invitationListSucess always has an adapter to clear and fill.
        invitationAdapter = new InvitationAdapter(mContext);
        invitationListView.setAdapter(invitationAdapter);
        text_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
        // Loading starts as soon as the views are bound; nothing else in this class triggers the
        // first fetch.
        getInvitationList();
    }

    private void getInvitationList() {
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        Request<InvitationResponse> request = new Request<InvitationResponse>();
        request.loadDataPost(HttpConfig.ORGAN_COMPANYINVITELIST,
                InvitationResponse.class, null, params,
                new Request.OnNetWorkListener<InvitationResponse>() {

                    @Override
                    public void onError() {

                        // A network failure is passed on as null, so the list keeps whatever rows
                        // it showed before.
                        invitationListSucess(null);
                    }

                    @Override
                    public void onSuccess(InvitationResponse object) {
                        invitationListSucess(object);
                    }
                });
    }

    private void invitationListSucess(InvitationResponse object) {
        // Only a non-null reply that passes isVaild clears and refills the adapter; an invalid
        // reply also leaves the old rows in place.
        if (object != null && object.isVaild()) {

            invitationAdapter.clear();
            invitationAdapter.addData(object.getResultList());

        }
    }

    /**
     * Accepts the given invitation through the server; the entity must be non-null because its
     * organId and keyId are read directly.
     */
    public void agree(CompanyInvitationEntity entity) {
        setagree(entity);
    }

    private void setagree(CompanyInvitationEntity entity) {
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        // organId and keyId identify the accepted invitation and are added on top of the base
        // parameters from getParams_2.
        params.put("organId", entity.getOrganId());
        params.put("keyId", entity.getKeyId());

        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.ORGAN_MEMBERINVITE,
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onError() {
                        // The cast requires the dialog to have been built with an Activity
                        // context; after the toast the list is fetched again so the rows match the
                        // server.
                        ToastUtil.getInstance((Activity) mContext).show("操作失败，请重试");
                        getInvitationList();
                    }

                    @Override
                    public void onSuccess(BaseResponse object) {
                        agreeonsuccess(object);
                    }
                });

    }

    private void agreeonsuccess(BaseResponse object) {
        // An invalid or null reply shows nothing and leaves the list as it is; a valid one reloads
        // the list.
        if (object != null && object.isVaild()) {
            getInvitationList();
        }
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen width held by DisplayUtil, for example 1080 px gives
        // (int)(864.0) = 864 px, while the height follows the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

}
