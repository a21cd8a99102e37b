/*
 * Shows one attendance approval request and lets the current user sign for it, approve it or
 * refuse it. onCreate reads the record key, initView wires the views and buttons, and getdetail
 * fetches detailUrl into detailClass. applyOf turns that response into a flat string array, which
 * setText spreads over the header, the form list, the history, the approver and cc grids and the
 * action buttons. Subclasses change only the constructor values and applyOf. deal sends the chosen
 * action with the task id that setText saved, then reloads the detail on success. Because taskID,
 * cardId and edit_text are filled by earlier steps, actions rely on a prior successful load.
 */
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
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessage.ui.approval.entity.TaskDetails;
import com.cytalin.instantmessage.ui.attendance.dialog.EditTextDialog;
import com.cytalin.instantmessage.ui.attendance.entity.BukaEntity;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalResponse;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinApprovalResponse;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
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
 * 补卡审批详情; 外出、加班审批详情继承本页, 只换标题、详情地址、返回类型和申请单
 */
public class ApprovalBuKaDetailActivity extends BaseActivity implements UniversalLoadingView.ReloadListner {

    private TextView tv_approval_detail_content, tv_approval_detail_user_name, tv_approval_detail_create_time;
    private RoundImageView iv_approval_detail_user_avator;
    private DealApprovalHistoryListAdapter dealApprovalHistoryListAdapter;
    private FormItemListAdapter formItemListAdapter;
    private UniversalLoadingView mLoadingView;
    /**
     * keyid comes from the intent; taskID and cardId are set by setText; edit_text is set by the
     * opinion dialog just before deal reads it.
     */
    private String keyid, taskID, cardId, edit_text;
    private CSpeopleAdapter cs_adapter;
    private SPpeopleAdapter sp_adapter;
    private LinearLayout linear_approval_deal_tongyi, linear_approval_deal_jujue, linear_approval_deal_qianshou, linear_approval_waitme;
    private LinearLayout linear_CS, linear_SP, linear_end, linear_view;
    private ImageView image_type;
    /**
     * Final and set only by the constructors, so one activity instance always shows one kind of
     * approval.
     */
    private final String title, detailUrl;
    private final Class<? extends ApprovalResponse> detailClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up views, and initView
        // must create mLoadingView before getdetail uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_approval_detail_activity);
        setImmergeState();
        keyid = getIntent().getStringExtra("keyid");
        initView();
        getdetail();
    }

    /**
     * Android creates activities through the public no-argument constructor; this one supplies the
     * 补卡 title, detail url and response type.
     */
    public ApprovalBuKaDetailActivity() {
        this("补卡审批详情", HttpConfig.SIGN_BU_KA_APPROVALDETAIL, KaoQinApprovalResponse.class);
    }

    /**
     * 标题、详情地址和返回类型
     */
    protected ApprovalBuKaDetailActivity(String title, String detailUrl, Class<? extends ApprovalResponse> detailClass) {
        this.title = title;
        this.detailUrl = detailUrl;
        this.detailClass = detailClass;
    }

    /**
     * 申请单: 任务id、申请人、头像、申请时间、事由、看板卡片id, 其后是成对的表单标签和值; 无申请单时为null
     */
    protected String[] applyOf(ApprovalResponse object) {
        // The cast holds only for the default detailClass; a subclass that passes another response
        // type must override applyOf.
        BukaEntity apply = ((KaoQinApprovalResponse) object).getSupplementApply();
        // A null return makes getdetail treat the answer as a failed load.
        if (apply == null) {
            return null;
        }
        // The shift text is the shift name or "" plus " start-end" when a time is present. For
        // example, a name of "早班" with 09:00 and 18:00 gives "早班 09:00-18:00"; with no name it
        // gives " 09:00-18:00".
        String workrank = object.getWorkrank() == null ? "" : object.getWorkrank().getWorkrankName();
        if (object.getWorkrankTime() != null) {
            workrank += " " + object.getWorkrankTime().getTimeStart() + "-" + object.getWorkrankTime().getTimeEnd();
        }
        // setText depends on this layout: indices 0 to 5 are fixed, and label/value pairs follow
        // from index 6.
        return new String[]{apply.getTaskId(), apply.getCreateName(), apply.getCreatePhoto(), apply.getCreateTime(), apply.getReason(), apply.getCardId(),
                "补卡类型", apply.getSupplementTypeName(), "补卡时间", apply.getSupplementTime(), "班次", workrank};
    }

    private void initView() {
        setActionBarTitle(title);
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the board card using cardId from the last successful load; before any load, cardId
        // is null.
        setRightIconVisibily(true, R.drawable.jinrukanban, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CardDetailActivity.class).putExtra("cardId", cardId));
            }
        });
        ListViewForScrollView listview_formitem = (ListViewForScrollView) findViewById(R.id.listview_formitem);
        formItemListAdapter = new FormItemListAdapter(this);
        listview_formitem.setAdapter(formItemListAdapter);
        ListViewForScrollView listview_approval = (ListViewForScrollView) findViewById(R.id.listview_approval);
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
        GridView gridview_SP = (GridView) findViewById(R.id.gridview_SP);
        GridView gridview_CS = (GridView) findViewById(R.id.gridview_CS);
        sp_adapter = new SPpeopleAdapter(context);
        cs_adapter = new CSpeopleAdapter(context);
        gridview_CS.setAdapter(cs_adapter);
        gridview_SP.setAdapter(sp_adapter);
        // Approve and refuse both go through the opinion dialog and differ only in the dialog
        // title and the isPass value sent.
        linear_approval_deal_jujue.setOnClickListener(new DealListener("拒绝", "refuse"));
        linear_approval_deal_tongyi.setOnClickListener(new DealListener("同意", "agree"));
        // Signing skips the dialog and passes a null isPass, so deal sends only the task id.
        linear_approval_deal_qianshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deal(HttpConfig.SIGN_BU_KA_APPROVE_SIGN, null);
            }
        });
    }

    /**
     * 同意/拒绝: 先填意见, 再提交
     */
    private class DealListener implements View.OnClickListener {
        private final String title, isPass;

        DealListener(String title, String isPass) {
            this.title = title;
            this.isPass = isPass;
        }

        @Override
        public void onClick(View v) {
            // The callback stores the text in edit_text before calling deal, which reads it from
            // that field.
            new EditTextDialog(context, title, 1).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object value) {
                    edit_text = value.toString();
                    deal(HttpConfig.SIGN_BU_KA_APPROVETASK, isPass);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void getdetail() {
        // The loading view covers the page until the answer arrives.
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("keyId", keyid);
        // detailClass is cast so the generic Request can be typed as ApprovalResponse; the parsed
        // object is of the subclass passed to the constructor.
        new Request<ApprovalResponse>().loadDataGet(detailUrl, (Class<ApprovalResponse>) detailClass, params, new Request.OnNetWorkListener<ApprovalResponse>() {
            @Override
            public void onSuccess(ApprovalResponse object) {
                // An invalid answer skips applyOf. An invalid answer and a missing request both
                // end in the failed state and show the server message.
                String[] apply = object.isVaild() ? applyOf(object) : null;
                if (apply != null) {
                    // The content stays hidden until the first valid load.
                    linear_view.setVisibility(View.VISIBLE);
                    mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                    setText(object, apply);
                } else {
                    mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                    ToastUtil.getInstance(ApprovalBuKaDetailActivity.this).show(object.getMsg());
                }
            }

            @Override
            public void onError() {
                // The failed state lets the user retry, which comes back through reload().
                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                ToastUtil.getInstance(ApprovalBuKaDetailActivity.this).show("网络连接失败");
            }
        });
    }

    private void setText(ApprovalResponse object, String[] apply) {
        // Saved for deal (task id) and for the right icon (card id).
        taskID = apply[0];
        cardId = apply[5];
        ImageLoader.getInstance().displayImage(apply[2], iv_approval_detail_user_avator, InstantMessageApplication.getInstance().imgDisplayImgOption);
        tv_approval_detail_user_name.setText(apply[1]);
        tv_approval_detail_content.setText(apply[4]);
        // Only the date part is shown, formatted as yyyy-MM-dd.
        tv_approval_detail_create_time.setText(CalendarUtil.StringFormat(apply[3], "yyyy-MM-dd"));
        List<PropertyInfo> propertyInfo = new ArrayList<PropertyInfo>();
        // Reads label/value pairs; the default array of 12 entries gives i = 6, 8, 10, so three
        // rows. The i + 1 < length test drops an unpaired trailing entry.
        for (int i = 6; i + 1 < apply.length; i += 2) {
            PropertyInfo f = new PropertyInfo();
            f.setLabel(apply[i]);
            f.setValue(apply[i + 1]);
            propertyInfo.add(f);
        }
        // Each adapter is cleared before it is refilled, so reloading after an action does not
        // duplicate rows.
        formItemListAdapter.clear();
        formItemListAdapter.addData(propertyInfo);
        dealApprovalHistoryListAdapter.clear();
        // getDetailVo() is used without a null check, but details may be null, which skips the
        // history and status image.
        TaskDetails details = object.getDetailVo().getDetailsVo();
        if (details != null && details.getTaskHisList() != null && details.getTaskHisList().size() > 0) {
            dealApprovalHistoryListAdapter.addData(details.getTaskHisList());
            // The status image and the end section are updated only when there is history;
            // otherwise they keep their previous state.
            setImageView(details);
        }
        // The applicant name and time are set even when the history list is empty.
        dealApprovalHistoryListAdapter.setstart(apply[1], apply[3]);
        // The action area is hidden only when both flags are exactly "0"; any other value,
        // including null, shows it.
        linear_approval_waitme.setVisibility("0".equals(object.getIsSigner()) && "0".equals(object.getIsApprover()) ? View.GONE : View.VISIBLE);
        // Approve and refuse show only when isApprover is "1"; sign shows only when isSigner is
        // "1".
        int approver = "1".equals(object.getIsApprover()) ? View.VISIBLE : View.GONE;
        linear_approval_deal_tongyi.setVisibility(approver);
        linear_approval_deal_jujue.setVisibility(approver);
        linear_approval_deal_qianshou.setVisibility("1".equals(object.getIsSigner()) ? View.VISIBLE : View.GONE);
        sp_adapter.clear();
        sp_adapter.addData(object.getDetailVo().getApproverList());
        cs_adapter.clear();
        cs_adapter.addData(object.getDetailVo().getCcList());
        // The approver and cc sections are hidden when their lists are null or empty.
        boolean hasApprover = object.getDetailVo().getApproverList() != null && object.getDetailVo().getApproverList().size() > 0;
        linear_SP.setVisibility(hasApprover ? View.VISIBLE : View.GONE);
        boolean hasCc = object.getDetailVo().getCcList() != null && object.getDetailVo().getCcList().size() > 0;
        linear_CS.setVisibility(hasCc ? View.VISIBLE : View.GONE);
    }

    /**
     * 同意(agree)、拒绝(refuse)或签收(isPass为null), 成功后重新加载详情
     */
    private void deal(String url, String isPass) {
        // The loading view covers the page while the action is sent.
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", taskID);
        // A null isPass means signing, so no comment or isPass parameter is sent.
        if (isPass != null) {
            params.put("comment", edit_text);
            params.put("isPass", isPass);
        }
        // The answer is always parsed as KaoQinApprovalResponse, whatever detailClass is; only
        // isVaild and getMsg are used.
        new Request<KaoQinApprovalResponse>().loadDataGet(url, KaoQinApprovalResponse.class, params, new Request.OnNetWorkListener<KaoQinApprovalResponse>() {
            @Override
            public void onSuccess(KaoQinApprovalResponse object) {
                // The loading view is hidden first; on success, getdetail shows it again while
                // reloading.
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                if (object.isVaild()) {
                    getdetail();
                } else {
                    ToastUtil.getInstance(ApprovalBuKaDetailActivity.this).show(object.getMsg());
                }
            }

            @Override
            public void onError() {
                // On a failed action the view goes to GONE rather than the failed state, so the
                // loaded detail stays visible.
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                ToastUtil.getInstance(ApprovalBuKaDetailActivity.this).show("网络连接失败");
            }
        });
    }

    private void setImageView(TaskDetails object) {
        // Status "1" shows shenpizhong and "2" shows daiqianshou. For "3", taskStatus "1", "2" or
        // "3" picks tongguo, logo_bohui or logo_zhongzhi. Any other value leaves the current
        // image.
        String status = object.getApprovalStatus();
        if ("1".equals(status)) {
            image_type.setImageResource(R.drawable.shenpizhong);
        } else if ("2".equals(status)) {
            image_type.setImageResource(R.drawable.daiqianshou);
        } else if ("3".equals(status)) {
            if ("1".equals(object.getTaskStatus())) {
                image_type.setImageResource(R.drawable.tongguo);
            } else if ("2".equals(object.getTaskStatus())) {
                image_type.setImageResource(R.drawable.logo_bohui);
            } else if ("3".equals(object.getTaskStatus())) {
                image_type.setImageResource(R.drawable.logo_zhongzhi);
            }
        }
        // The end section is visible only for status "3".
        linear_end.setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reload() {
        getdetail();
    }
}
