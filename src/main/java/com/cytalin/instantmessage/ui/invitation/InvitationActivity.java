package com.cytalin.instantmessage.ui.invitation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.invitation.adapter.InvitationAdapter;
import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity;
import com.cytalin.instantmessage.ui.invitation.response.InvitationResponse;
import com.cytalin.instantmessage.ui.organ.adapter.ContactsListAdapter;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

/**
 * @ClassName: InvitationActivity
 * @Description: 邀请界面
 */
public class InvitationActivity extends BaseActivity implements InvitationAdapter.AgreeOnClickListener
{

    private ListView search_ListView, invitationListView;

    private ImageView image_view;

    private InvitationAdapter invitationAdapter;

    private EditText query;
    private RelativeLayout relat;

    private ContactsListAdapter adapter;

    private ImageButton clearSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_activity);
        initView();
        setListener();
        getInvitationList();
    }

    private void initView()
    {
        relat = (RelativeLayout) findViewById(R.id.relat);
        relat.setVisibility(View.GONE);
        invitationListView = (ListView) findViewById(R.id.ListView);
        search_ListView = (ListView) findViewById(R.id.search_ListView);
        image_view = (ImageView) findViewById(R.id.image_view);
        invitationAdapter = new InvitationAdapter(this);
        invitationAdapter.setAgreeOnclick(this);
        query=(EditText)findViewById(R.id.query);
        adapter = new ContactsListAdapter(context);

        clearSearch = (ImageButton)findViewById(R.id.search_clear);
        invitationListView.setAdapter(invitationAdapter);
        query.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);

                } else {
                    clearSearch.setVisibility(View.INVISIBLE);

                }
            }
        });
    }

    private void setListener()
    {
        setActionBarTitle("邀请管理");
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
     * 函数方法描述: 获取邀请列表
     */
    private void getInvitationList()
    {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        Request<InvitationResponse> request_join_company = new Request<InvitationResponse>();
        request_join_company.loadDataPost(HttpConfig.ORGAN_COMPANYINVITELIST,
                InvitationResponse.class, null, params,
                new Request.OnNetWorkListener<InvitationResponse>()
                {
                    @Override
                    public void onSuccess(InvitationResponse object)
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
     * 获取邀请列表返回
     */
    private void invitationListSucess(InvitationResponse object)
    {
        if (object != null && object.isVaild()) {
            invitationAdapter.clear();
            invitationAdapter.addData(object.getResultList());
        }
    }

    @Override
    public void agree(CompanyInvitationEntity invitation)
    {
        setagree(invitation);
    }

    @Override
    public void cancel(CompanyInvitationEntity invitation)
    {
        setCancel(invitation);

    }

    /**
     *
     * 函数方法描述: 设置同意
     */
    private void setagree(CompanyInvitationEntity invitation)
    {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("organId", invitation.getOrganId());
        params.put("keyId", invitation.getKeyId());
        Request<BaseResponse> companyInfo = new Request<BaseResponse>();
        companyInfo.loadDataPost(HttpConfig.ORGAN_MEMBERINVITE,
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

                    }
                });
    }

    /**
     *
     * 函数方法描述:设置取消
     */
    private void setCancel(CompanyInvitationEntity invitation)
    {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("organId", invitation.getOrganId());
        params.put("keyId", invitation.getKeyId());

        Request<BaseResponse> companyInfo = new Request<BaseResponse>();
        companyInfo.loadDataPost(HttpConfig.ORGAN_ORGANMEMBERINVITECANCLE,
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

                    }
                });
    }

    private void agreeonsuccess(BaseResponse object)
    {
        if (object != null && object.isVaild()) {
            getInvitationList();
        }
    }

}
