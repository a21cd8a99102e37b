package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.CSpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.DealApprovalHistoryListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.FormItemListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.SPpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessage.ui.approval.entity.TaskDetails;
import com.cytalin.instantmessage.ui.attendance.dialog.EditTextDialog;
import com.cytalin.instantmessage.ui.attendance.response.EvecApprovalResponse;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinApprovalResponse;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.view.InterfaceBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail page for one business-trip approval, looked up by the "keyid" extra. Depending on the
 * flags in the response, the current user can sign, agree or refuse, and every successful action
 * reloads the whole detail.
 */
public class ApprovalEvecDetailActivity extends BaseActivity implements UniversalLoadingView.ReloadListner {


    private UniversalLoadingView mLoadingView;
    private ListViewForScrollView listview_formitem;
    private FormItemListAdapter formItemListAdapter;

    private ListViewForScrollView listview_approval;


    private DealApprovalHistoryListAdapter dealApprovalHistoryListAdapter;

    private RoundImageView iv_approval_detail_user_avator;

    private TextView tv_approval_detail_user_name, tv_approval_detail_content, tv_approval_detail_create_time;

    private LinearLayout linear_end, linear_approval_deal_qianshou, linear_view, linear_approval_deal_tongyi, linear_approval_deal_jujue, linear_CS, linear_SP, linear_approval_waitme;

    private ImageView image_type;

    private List<ApprovalField> resultList = new ArrayList<ApprovalField>();

    private static final int CHANGEMEMBER = 3;
    private String cardId;

    private List<InterfaceBase> listitem = new ArrayList<InterfaceBase>();
    private int nullIndex = -1;
    private String keyid, processInstantId, taskID;
    private String edit_text, strvalue;

    private GridView gridview_CS, gridview_SP;

    private CSpeopleAdapter cs_adapter;
    private SPpeopleAdapter sp_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_approval_detail_activity);
        setImmergeState();
        // Both extras may be absent. keyid is then sent as a null keyId and cardId is passed on as
        // null.
        keyid = getIntent().getStringExtra("keyid");
        cardId = getIntent().getStringExtra("cardId");
        initView();
        setListener();
        getdetail();
    }

    private void initView() {
        setActionBarTitle("出差审批详情");
        setRightIconVisibily(true, R.drawable.jinrukanban, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the card detail with the cardId from this activity's intent, unchanged.
                startActivity(new Intent(ApprovalEvecDetailActivity.this, CardDetailActivity.class).putExtra("cardId", cardId));
            }
        });
        listview_formitem = (ListViewForScrollView) findViewById(R.id.listview_formitem);
        formItemListAdapter = new FormItemListAdapter(this);
        listview_formitem.setAdapter(formItemListAdapter);

        listview_approval = (ListViewForScrollView) findViewById(R.id.listview_approval);
        dealApprovalHistoryListAdapter = new DealApprovalHistoryListAdapter(this);
        listview_approval.setAdapter(dealApprovalHistoryListAdapter);
        linear_end = (LinearLayout) findViewById(R.id.linear_end);
        image_type = (ImageView) findViewById(R.id.image_type);
        linear_view = (LinearLayout) findViewById(R.id.linear_view);

        iv_approval_detail_user_avator = (RoundImageView) findViewById(R.id.iv_approval_detail_user_avator);
        tv_approval_detail_user_name = (TextView) findViewById(R.id.tv_approval_detail_user_name);
        tv_approval_detail_content = (TextView) findViewById(R.id.tv_approval_detail_content);
        tv_approval_detail_create_time = (TextView) findViewById(R.id.tv_approval_detail_create_time);

        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        mLoadingView.setOnReloadListener(this);

        linear_approval_deal_qianshou = (LinearLayout) findViewById(R.id.linear_approval_deal_qianshou);
        linear_approval_deal_tongyi = (LinearLayout) findViewById(R.id.linear_approval_deal_tongyi);
        linear_approval_deal_jujue = (LinearLayout) findViewById(R.id.linear_approval_deal_jujue);
        linear_approval_waitme = (LinearLayout) findViewById(R.id.linear_approval_waitme);
        linear_SP = (LinearLayout) findViewById(R.id.linear_SP);
        linear_CS = (LinearLayout) findViewById(R.id.linear_CS);
        gridview_SP = (GridView) findViewById(R.id.gridview_SP);
        gridview_CS = (GridView) findViewById(R.id.gridview_CS);
        sp_adapter = new SPpeopleAdapter(context);
        cs_adapter = new CSpeopleAdapter(context);
        gridview_CS.setAdapter(cs_adapter);
        gridview_SP.setAdapter(sp_adapter);

    }

    private void setListener() {

        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linear_approval_deal_jujue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditTextDialog dialog = new EditTextDialog(context, "拒绝", 1);
                dialog.tipShow(new BaseDialog.TipCallBack() {

                    @Override
                    public void tipCallBack(Object result) {
                        // jujue reads the comment from the edit_text field, so it must be assigned
                        // before the call. A null result would throw here.
                        edit_text = result.toString();
                        jujue();
                    }
                });

            }
        });

        linear_approval_deal_tongyi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditTextDialog dialog = new EditTextDialog(context, "同意", 1);
                dialog.tipShow(new BaseDialog.TipCallBack() {

                    @Override
                    public void tipCallBack(Object result) {
                        // Same order as for refuse: store the comment first, then send it.
                        edit_text = result.toString();
                        tongyi();
                    }
                });
            }
        });
        linear_approval_deal_qianshou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                qianshou();

            }
        });
    }

    private void getdetail() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("keyId", keyid);
        new Request<EvecApprovalResponse>().loadDataGet(HttpConfig.GETBUSINESSAPPLYFORM, EvecApprovalResponse.class, params,
                new Request.OnNetWorkListener<EvecApprovalResponse>() {
                    @Override
                    public void onSuccess(EvecApprovalResponse response) {
                        // A null response is reported like a network failure. An invalid response
                        // shows the server's own message and the retry state.
                        if (null != response) {
                            if (response.isVaild()) {
                                if (null != response.getBusinessTripApply()) {
                                    // If the response has no trip-apply object, taskID keeps the
                                    // value from an earlier load, which is null on the first load.
                                    // The sign, agree and refuse calls all send that value as
                                    // taskId.
                                    taskID = response.getBusinessTripApply().getTaskId();
                                }
                                linear_view.setVisibility(View.VISIBLE);
                                // The content is made visible and the loading view hidden before
                                // the fields are filled from the response.
                                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                                settext1(response);
                            } else {
                                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                                ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show(response.getMsg());
                            }
                        } else {
                            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                            ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                        }
                    }

                    @Override
                    public void onError() {
                        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                        ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                    }
                });
    }

    private void settext1(EvecApprovalResponse approval) {
        if (null == approval.getBusinessTripApply()) {
            return;
        }
        ImageLoader.getInstance().displayImage(approval.getBusinessTripApply().getCreatePhoto(), iv_approval_detail_user_avator,
                InstantMessageApplication.getInstance().imgDisplayImgOption);
        tv_approval_detail_user_name.setText(approval.getBusinessTripApply().getCreateName());
        tv_approval_detail_content.setText(approval.getBusinessTripApply().getReason());
        tv_approval_detail_create_time.setText(CalendarUtil.StringFormat(approval.getBusinessTripApply().getCreateTime(), "yyyy-MM-dd"));
        // Four fixed rows in this order: location, start, end, days. Start and end are shown as
        // received, while the create time above is formatted to a date only.
        List<PropertyInfo> propertyInfo = new ArrayList<PropertyInfo>();
        PropertyInfo info1 = new PropertyInfo();
        info1.setLabel("出差地点");
        info1.setValue(approval.getBusinessTripApply().getLocationName());

        PropertyInfo info2 = new PropertyInfo();
        info2.setLabel("开始时间");
        info2.setValue(approval.getBusinessTripApply().getStartTime());

        PropertyInfo info3 = new PropertyInfo();
        info3.setLabel("结束时间");
        info3.setValue(approval.getBusinessTripApply().getEndTime());

        PropertyInfo info4 = new PropertyInfo();
        info4.setLabel("出差天数");
        info4.setValue(approval.getBusinessTripApply().getDays());
        propertyInfo.add(info1);
        propertyInfo.add(info2);
        propertyInfo.add(info3);
        propertyInfo.add(info4);
        // Each adapter is cleared before adding, so the reload after an action replaces the rows
        // instead of appending duplicates.
        formItemListAdapter.clear();
        formItemListAdapter.addData(propertyInfo);
        dealApprovalHistoryListAdapter.clear();
        // The history list is filled, and the status badge updated, only when the task history is
        // non-empty. With no history the badge and end section keep their previous state.
        if (null != approval.getDetailVo().getDetailsVo() && null != approval.getDetailVo().getDetailsVo().getTaskHisList()
                && approval.getDetailVo().getDetailsVo().getTaskHisList().size() > 0) {
            dealApprovalHistoryListAdapter.addData(approval.getDetailVo().getDetailsVo().getTaskHisList());
            setImageView(approval.getDetailVo().getDetailsVo());
        }
        // The start entry is set from the creator and create time even when there is no task
        // history.
        dealApprovalHistoryListAdapter.setstart(approval.getBusinessTripApply().getCreateName(), approval.getBusinessTripApply().getCreateTime());

        // The "waiting for me" bar is hidden only when both flags are exactly "0". A null or any
        // other value, including "1" on either flag, keeps it visible.
        if ("0".equals(approval.getIsSigner()) && "0".equals(approval.getIsApprover())) {
            linear_approval_waitme.setVisibility(View.GONE);
        } else {
            linear_approval_waitme.setVisibility(View.VISIBLE);
        }
        // Only "1" and "0" change the agree and refuse buttons. Any other value, including null,
        // leaves them as the layout or the previous load left them.
        if ("1".equals(approval.getIsApprover())) {
            linear_approval_deal_tongyi.setVisibility(View.VISIBLE);
            linear_approval_deal_jujue.setVisibility(View.VISIBLE);
        } else if ("0".equals(approval.getIsApprover())) {
            linear_approval_deal_tongyi.setVisibility(View.GONE);
            linear_approval_deal_jujue.setVisibility(View.GONE);
        }

        // Same rule for the sign button: only "1" or "0" changes its visibility.
        if ("1".equals(approval.getIsSigner())) {
            linear_approval_deal_qianshou.setVisibility(View.VISIBLE);
        } else if ("0".equals(approval.getIsSigner())) {
            linear_approval_deal_qianshou.setVisibility(View.GONE);

        }

        // The approver and CC grids are always cleared and refilled. Their sections are shown only
        // when the matching list is non-null and non-empty.
        sp_adapter.clear();
        sp_adapter.addData(approval.getDetailVo().getApproverList());
        cs_adapter.clear();
        cs_adapter.addData(approval.getDetailVo().getCcList());
        if (null != approval.getDetailVo().getApproverList() && approval.getDetailVo().getApproverList().size() > 0) {
            linear_SP.setVisibility(View.VISIBLE);
        } else {
            linear_SP.setVisibility(View.GONE);
        }
        if (null != approval.getDetailVo().getCcList() && approval.getDetailVo().getCcList().size() > 0) {
            linear_CS.setVisibility(View.VISIBLE);
        } else {
            linear_CS.setVisibility(View.GONE);
        }

    }

    private void tongyi() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", taskID);
        params.put("comment", edit_text);
        params.put("isPass", "agree");
        // Agree and refuse use the same endpoint and differ only in isPass, "agree" or "refuse".
        // Both send the comment typed in the dialog.
        new Request<KaoQinApprovalResponse>().loadDataGet(HttpConfig.SIGN_BU_KA_APPROVETASK, KaoQinApprovalResponse.class, params,
                new Request.OnNetWorkListener<KaoQinApprovalResponse>() {
                    @Override
                    public void onSuccess(KaoQinApprovalResponse response) {
                        // The loading view is hidden whatever the outcome. A failed action only
                        // shows a toast and does not switch to LOADING_FALIED, so the already
                        // loaded detail stays visible. Only success reloads the page so the
                        // buttons and status match the server.
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        if (null != response) {
                            if (response.isVaild()) {
                                getdetail();
                            } else {
                                ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show(response.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                        }
                    }

                    @Override
                    public void onError() {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                    }
                });
    }

    private void jujue() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", taskID);
        params.put("comment", edit_text);
        params.put("isPass", "refuse");
        // Same request as tongyi with isPass set to "refuse".
        new Request<KaoQinApprovalResponse>().loadDataGet(HttpConfig.SIGN_BU_KA_APPROVETASK, KaoQinApprovalResponse.class, params,
                new Request.OnNetWorkListener<KaoQinApprovalResponse>() {
                    @Override
                    public void onSuccess(KaoQinApprovalResponse response) {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        if (null != response) {
                            if (response.isVaild()) {
                                getdetail();
                            } else {
                                ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show(response.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                        }
                    }

                    @Override
                    public void onError() {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                    }
                });
    }

    private void qianshou() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", taskID);
        // Signing uses its own endpoint and sends only taskId, with no comment.
        new Request<KaoQinApprovalResponse>().loadDataGet(HttpConfig.SIGN_BU_KA_APPROVE_SIGN, KaoQinApprovalResponse.class, params,
                new Request.OnNetWorkListener<KaoQinApprovalResponse>() {
                    @Override
                    public void onSuccess(KaoQinApprovalResponse response) {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        if (null != response) {
                            if (response.isVaild()) {
                                getdetail();
                            } else {
                                ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show(response.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                        }
                    }

                    @Override
                    public void onError() {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        ToastUtil.getInstance(ApprovalEvecDetailActivity.this).show("网络连接失败");
                    }
                });
    }

    /**
     * Maps the approval status to the badge. "0" only hides the end section and keeps the current
     * image. "1" and "2" set an in-progress image and hide it. "3" shows the end section and picks
     * the image by task status. A task status outside "1" to "3" keeps the previous image. Any
     * other approval status changes nothing.
     */
    private void setImageView(TaskDetails approval) {
        if ("0".equals(approval.getApprovalStatus())) {
            linear_end.setVisibility(View.GONE);
        } else if ("1".equals(approval.getApprovalStatus())) {
            image_type.setImageResource(R.drawable.shenpizhong);
            linear_end.setVisibility(View.GONE);
        } else if ("2".equals(approval.getApprovalStatus())) {
            image_type.setImageResource(R.drawable.daiqianshou);
            linear_end.setVisibility(View.GONE);
        } else if ("3".equals(approval.getApprovalStatus())) {
            if ("1".equals(approval.getTaskStatus())) {
                image_type.setImageResource(R.drawable.tongguo);
            } else if ("2".equals(approval.getTaskStatus())) {
                image_type.setImageResource(R.drawable.logo_bohui);
            } else if ("3".equals(approval.getTaskStatus())) {
                image_type.setImageResource(R.drawable.logo_zhongzhi);
            }
            linear_end.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reload() {
        getdetail();
    }

}
