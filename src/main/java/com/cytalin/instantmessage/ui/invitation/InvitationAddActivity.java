package com.cytalin.instantmessage.ui.invitation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.invitation.adapter.InvitationAddAdapter;
import com.cytalin.instantmessage.ui.invitation.adapter.InvitationApplyAdapter;
import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity2;
import com.cytalin.instantmessage.ui.invitation.response.InvitationAddResponse;
import com.cytalin.instantmessage.ui.invitation.response.InvitationListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

/**
 * @ClassName: InvitationAddActivity
 * @Description: 申请组织
 */
public class InvitationAddActivity extends BaseActivity implements InvitationAddAdapter.ApplyOnClickListener
{

    private ListView search_ListView, invitationListView;

    private ImageView image_view;

    private InvitationAddAdapter invitationAdapter;

    private InvitationApplyAdapter InvitationApplyAdapter;

    private EditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_activity);
        initView();
        setListener();
        getapplay();
    }

    private void initView()
    {
        invitationListView = (ListView) findViewById(R.id.ListView);
        search_ListView = (ListView) findViewById(R.id.search_ListView);
        search = (EditText) findViewById(R.id.query);
        image_view = (ImageView) findViewById(R.id.image_view);
        invitationAdapter = new InvitationAddAdapter(this);
        InvitationApplyAdapter = new InvitationApplyAdapter(this);
        invitationAdapter.setAgreeOnclick(this);
        search_ListView.setAdapter(invitationAdapter);
        invitationListView.setAdapter(InvitationApplyAdapter);
        search.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() > 0) {
                    getInvitationList(s.toString());
                    search_ListView.setVisibility(View.VISIBLE);
                    image_view.setVisibility(View.GONE);
                    invitationListView.setVisibility(View.GONE);
                } else {
                    search_ListView.setVisibility(View.GONE);
                    invitationListView.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    private void setListener()
    {
        setActionBarTitle("申请组织");
        setLeftIcon(R.drawable.back, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     *
     * 函数方法描述: 按名称搜索组织
     */
    private void getInvitationList(String organName)
    {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("organName", organName);

        Request<InvitationAddResponse> request_join_company = new Request<InvitationAddResponse>();
        request_join_company.loadDataGet(HttpConfig.ORGAN_BYORGANNAME,
                InvitationAddResponse.class, params,
                new Request.OnNetWorkListener<InvitationAddResponse>()
                {
                    @Override
                    public void onSuccess(InvitationAddResponse object)
                    {
                        invitationListSucess(object);
                    }

                    @Override
                    public void onError()
                    {
                        invitationListSucess(null);
                    }
                });
    }

    /**
     * 搜索组织返回
     */
    private void invitationListSucess(InvitationAddResponse object)
    {

        if (object != null) {
            if (object.isVaild()) {
                invitationAdapter.clear();
                invitationAdapter.addData(object.getResultList());
            }
        }
    }

    /*
     * 获取已申请
     */
    private void getapplay()
    {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        Request<InvitationListResponse> request_join_company = new Request<InvitationListResponse>();
        request_join_company.loadDataPost(HttpConfig.APPLAYLIST,
                InvitationListResponse.class, null, params,
                new Request.OnNetWorkListener<InvitationListResponse>()
                {
                    @Override
                    public void onSuccess(InvitationListResponse object)
                    {
                        applayListSucess(object);
                    }

                    @Override
                    public void onError()
                    {
                        applayListSucess(null);
                    }
                });
    }

    /*
     * 已申请
     */
    private void applayListSucess(InvitationListResponse object)
    {
        if (object != null) {
            if (object.isVaild()) {
                InvitationApplyAdapter.clear();
                InvitationApplyAdapter.addData(object.getResultList());
                if (object.getResultList().size() == 0) {
                    image_view.setVisibility(View.VISIBLE);
                } else {
                    image_view.setVisibility(View.GONE);
                }
            } else {
                image_view.setVisibility(View.VISIBLE);
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        } else {
            image_view.setVisibility(View.VISIBLE);
            ToastUtil.getInstance(this).show("网络连接失败");
        }
    }

    @Override
    public void agree(CompanyInvitationEntity2 invitation)
    {

        setagree(invitation);

    }

    /**
     *
     * 函数方法描述: 设置申请
     */
    private void setagree(CompanyInvitationEntity2 invitation)
    {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("organId", invitation.getKeyId());

        Request<BaseResponse> companyInfo = new Request<BaseResponse>();
        companyInfo.loadDataPost(HttpConfig.ORGAN_MANGER,
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>()
                {
                    @Override
                    public void onSuccess(BaseResponse object)
                    {
                        agreeonsuccess(object);
                    }

                    @Override
                    public void onError()
                    {
                        ToastUtil.getInstance(InvitationAddActivity.this).show("网络连接失败");
                    }
                });
    }

    private void agreeonsuccess(BaseResponse object)
    {
        if (object != null && object.isVaild()) {
            ToastUtil.getInstance(this).show("申请成功，等待确认！");
            getapplay();
        }
    }

}
