/*
 * Shows a read-only detail of an approval task copied to the user, fetched with the "TaskId"
 * extra. getdetail moves the loading view through its states, and reload() repeats the fetch when
 * the loading view asks for a retry. On success, settext1 fills the header, the form fields, the
 * history list and the approver and copy-to grids. It then passes the task details to
 * setImageView, which chooses the status image and whether the end section is shown. getJson
 * serialises values from listitem into strvalue, keyed by the ids in resultList.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.CSpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.DealApprovalHistoryListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.FormItemListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.SPpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessage.ui.approval.entity.TaskDetails;
import com.cytalin.instantmessage.ui.approval.response.WaitMeApprovalDetailResponse;
import com.cytalin.instantmessage.ui.card.view.InterfaceBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抄送审批详情
 */
public class CopyToApprovalDetailActivity extends BaseActivity implements
        UniversalLoadingView.ReloadListner {
    private static final int CHANGEMEMBER = 3;
    private CSpeopleAdapter cs_adapter;
    private SPpeopleAdapter sp_adapter;
    private LinearLayout linear_SP;
    private LinearLayout linear_CS;
    private LinearLayout linear_view, linear_end;
    private GridView gridview_SP, gridview_CS;
    private String TaskId;
    private ListViewForScrollView listview_formitem;
    private FormItemListAdapter formItemListAdapter;
    private List<ApprovalField> resultList = new ArrayList<ApprovalField>();
    private List<InterfaceBase> listitem = new ArrayList<InterfaceBase>();
    private UniversalLoadingView mLoadingView;
    private String strvalue;
    private int nullIndex = -1;
    private String processInstantId;
    private ListViewForScrollView listview_approval;
    private DealApprovalHistoryListAdapter dealApprovalHistoryListAdapter;
    private ImageView image_type;
    private TextView tv_approval_detail_content;
    private RoundImageView iv_approval_detail_user_avator;
    private TextView tv_approval_detail_user_name;
    private TextView tv_approval_detail_create_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_detail_activity);
        setImmergeState();
        // Read once here; every reload() reuses this value.
        TaskId = getIntent().getStringExtra("TaskId");
        initView();
        setListener();
        getdetail();
    }

    private void initView() {
        // The title is a fixed string and is not updated from the response.
        setActionBarTitle("请假");
        listview_formitem = (ListViewForScrollView) findViewById(R.id.listview_formitem);
        formItemListAdapter = new FormItemListAdapter(this);
        listview_formitem.setAdapter(formItemListAdapter);
        listview_approval = (ListViewForScrollView) findViewById(R.id.listview_approval);
        dealApprovalHistoryListAdapter = new DealApprovalHistoryListAdapter(
                this);
        listview_approval.setAdapter(dealApprovalHistoryListAdapter);
        sp_adapter = new SPpeopleAdapter(context);
        cs_adapter = new CSpeopleAdapter(context);
        linear_end = (LinearLayout) findViewById(R.id.linear_end);
        gridview_SP = (GridView) findViewById(R.id.gridview_SP);
        gridview_CS = (GridView) findViewById(R.id.gridview_CS);
        linear_view = (LinearLayout) findViewById(R.id.linear_view);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        // Retry requests from the loading view come back to this activity's reload().
        mLoadingView.setOnReloadListener(this);
        gridview_CS.setAdapter(cs_adapter);
        gridview_SP.setAdapter(sp_adapter);
        linear_SP = (LinearLayout) findViewById(R.id.linear_SP);
        linear_CS = (LinearLayout) findViewById(R.id.linear_CS);
        image_type = (ImageView) findViewById(R.id.image_type);
        // Both sections start hidden; settext1 shows each one only if its list has entries.
        linear_SP.setVisibility(View.GONE);
        linear_CS.setVisibility(View.GONE);
        iv_approval_detail_user_avator = (RoundImageView) findViewById(R.id.iv_approval_detail_user_avator);
        tv_approval_detail_user_name = (TextView) findViewById(R.id.tv_approval_detail_user_name);
        tv_approval_detail_content = (TextView) findViewById(R.id.tv_approval_detail_content);
        tv_approval_detail_create_time = (TextView) findViewById(R.id.tv_approval_detail_create_time);
    }

    /**
     * Pairs listitem[i] with resultList[i] by position, so resultList must be at least as long as
     * listitem, and every listitem must be a CoustomBaseView or the cast throws. Duplicate ids
     * keep the last value, and Gson writes the map as a flat JSON object such as {"a":"x"}. The
     * method returns true in every case.
     */
    private boolean getJson() {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < listitem.size(); i++) {
            map.put(resultList.get(i).getId(),
                    ((CoustomBaseView) listitem.get(i)).getTextString());
        }
        Gson gson = new Gson();
        strvalue = gson.toJson(map);
        return true;
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getdetail() {
        // Every outcome below moves the view out of LOADING, either to GONE or to LOADING_FALIED.
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);

        params.put("taskId", TaskId);
        Request<WaitMeApprovalDetailResponse> request = new Request<WaitMeApprovalDetailResponse>();
        request.loadDataGet(HttpConfig.APPROVAL_MYCCFORM,
                WaitMeApprovalDetailResponse.class, params, new Request.OnNetWorkListener<WaitMeApprovalDetailResponse>() {

                    @Override
                    public void onSuccess(WaitMeApprovalDetailResponse object) {
                        // Three outcomes: a null object shows the generic network message, an
                        // invalid one shows the server's msg, and a valid one fills the screen.
                        if (object != null) {
                            if (object.isVaild()) {
                                // The content container is made visible only here, so it stays
                                // hidden after a failure.
                                linear_view.setVisibility(View.VISIBLE);
                                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                                settext1(object);
                            } else {
                                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                                ToastUtil.getInstance(
                                        CopyToApprovalDetailActivity.this).show(
                                        object.getMsg());
                            }
                        } else {
                            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                            ToastUtil.getInstance(
                                    CopyToApprovalDetailActivity.this).show("网络连接失败");
                        }
                    }

                    @Override
                    public void onError() {
                        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                        ToastUtil.getInstance(
                                CopyToApprovalDetailActivity.this).show("网络连接失败");
                    }
                });
    }

    private void settext1(WaitMeApprovalDetailResponse object) {
        // The avatar is loaded from a fixed string rather than from the response, so it does not
        // vary with the task.
        ImageLoader.getInstance().displayImage("缺图片",
                iv_approval_detail_user_avator, InstantMessageApplication.imgDisplayImgOption);
        tv_approval_detail_user_name.setText(object.getData().getTaskDetails()
                .getInitiatorIdName());
        tv_approval_detail_content.setText(object.getData().getTaskDetails()
                .getTaskName());
        tv_approval_detail_create_time.setText(object.getData()
                .getTaskDetails().getStartTime());

        // Map each form field's stored value to its option label when options exist
        List<PropertyInfo> PropertyInfo1 = new ArrayList<PropertyInfo>();
        // Builds one display row per form field, with the field name as the label. Example: a
        // value "2" with options [{value "1", label "A"}, {value "2", label "B"}] gives the row
        // value "B". If no option matches, setValue is never called for that row.
        for (int i = 0; i < object.getData().getFormDetails().size(); i++) {
            PropertyInfo info = new PropertyInfo();
            info.setLabel(object.getData().getFormDetails().get(i).getName());
            if (object.getData().getFormDetails().get(i).getPropertyInfo() != null
                    && object.getData().getFormDetails().get(i)
                    .getPropertyInfo().size() > 0) {
                int count = object.getData().getFormDetails().get(i)
                        .getPropertyInfo().size();
                // The loop does not stop at a match, so if several options share the value, the
                // last one's label wins.
                for (int j = 0; j < count; j++) {
                    // A null value matches no option.
                    if (object.getData().getFormDetails().get(i).getValue() != null
                            && object.getData().getFormDetails().get(i).getValue()
                            .equals(object.getData().getFormDetails().get(i)
                                    .getPropertyInfo().get(j).getValue())) {
                        info.setValue(object.getData().getFormDetails().get(i)
                                .getPropertyInfo().get(j).getLabel());
                    }
                }
            } else {
                // Fields without options, whether the list is null or empty, show their stored
                // value unchanged.
                info.setValue(object.getData().getFormDetails().get(i)
                        .getValue());
            }
            PropertyInfo1.add(info);
        }
        // Clearing first keeps a reload from duplicating form rows.
        formItemListAdapter.clear();
        formItemListAdapter.addData(PropertyInfo1);
        // The initiator and start time go to the history adapter before the history entries are
        // added.
        dealApprovalHistoryListAdapter.setstart(
                object.getData().getTaskDetails().getInitiatorIdName(), object
                        .getData().getTaskDetails().getStartTime());
        dealApprovalHistoryListAdapter.addData(object.getData()
                .getTaskDetails().getTaskHisList());
        // The approver and copy-to grids are cleared before filling, so reloads replace their
        // contents.
        sp_adapter.clear();
        sp_adapter.addData(object.getData().getApproverList());
        cs_adapter.clear();
        cs_adapter.addData(object.getData().getCcList());
        // A section is shown only when its list is non-null and non-empty; otherwise it is hidden
        // again, which also covers reloads.
        if (object.getData().getApproverList() != null
                && object.getData().getApproverList().size() > 0) {
            linear_SP.setVisibility(View.VISIBLE);
        } else {
            linear_SP.setVisibility(View.GONE);
        }
        if (object.getData().getCcList() != null
                && object.getData().getCcList().size() > 0) {
            linear_CS.setVisibility(View.VISIBLE);
        } else {
            linear_CS.setVisibility(View.GONE);
        }
        setImageView(object.getData().getTaskDetails());
    }

    private void setImageView(TaskDetails approval) {
        // Status "0" only hides the end section and leaves the image unchanged. Statuses "1" and
        // "2" set an image and hide the end section. Status "3" picks the image from getTaskStatus
        // and shows the end section. Any other value changes nothing.
        if ("0".equals(approval.getApprovalStatus())) {
            linear_end.setVisibility(View.GONE);
        } else if ("1".equals(approval.getApprovalStatus())) {
            image_type.setImageResource(R.drawable.shenpizhong);
            linear_end.setVisibility(View.GONE);
        } else if ("2".equals(approval.getApprovalStatus())) {
            image_type.setImageResource(R.drawable.daiqianshou);
            linear_end.setVisibility(View.GONE);
        } else if ("3".equals(approval.getApprovalStatus())) {
            // Under status "3", a task status other than "1", "2" or "3" keeps whatever image was
            // there, but the end section is still shown.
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
        // Repeats the whole fetch with the same TaskId, returning the loading view to LOADING
        // first.
        getdetail();
    }
}
