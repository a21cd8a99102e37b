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
import com.cytalin.instantmessage.ui.attendance.response.KaoQinApprovalResponse;
import com.cytalin.instantmessage.ui.attendance.response.LeaveApprovalResponse;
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
 * 请假审批详情
 */
public class ApprovalLeaveDetailActivity extends BaseActivity implements UniversalLoadingView.ReloadListner{

    private TextView tv_approval_detail_content,tv_approval_detail_user_name, tv_approval_detail_create_time;
    private RoundImageView iv_approval_detail_user_avator;
    private ListViewForScrollView listview_approval,listview_formitem;
    private DealApprovalHistoryListAdapter dealApprovalHistoryListAdapter; //审批流程列表适配器
    private FormItemListAdapter formItemListAdapter; //信息详情列表适配器
    private UniversalLoadingView mLoadingView;
    private String keyid,strvalue;
    private String taskID,cardId;
    private String processInstantId; //流程实例id
    private List<ApprovalField> resultList = new ArrayList<ApprovalField>();
    private GridView gridview_SP,gridview_CS;
    private CSpeopleAdapter cs_adapter;
    private SPpeopleAdapter sp_adapter;
    private LinearLayout linear_approval_deal_tongyi, linear_approval_deal_jujue,linear_approval_deal_qianshou, linear_approval_waitme;//同意 拒绝 签收
    private LinearLayout linear_CS, linear_SP;
    private LinearLayout linear_end;
    private ImageView image_type;
    private LinearLayout linear_view;
    private String edit_text;
    private static  final int CHANGEMEMBER= 0x03;
    private List<InterfaceBase> listitem=new ArrayList<InterfaceBase>();
    private int nullIndex=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_approval_detail_activity);
        setImmergeState();
        keyid = getIntent().getStringExtra("keyid");
        cardId=getIntent().getStringExtra("cardId");
        initView();
        setListener();
        getdetail();
    }
    /**
     * 初始化view
     */
    private void initView() {
        setActionBarTitle("请假审批详情");
        /**
         * 跳转到看板
         */
        setRightIconVisibily(true, R.drawable.jinrukanban, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(ApprovalLeaveDetailActivity.this, CardDetailActivity.class)
                        .putExtra("cardId", cardId));

            }
        });

        listview_formitem = (ListViewForScrollView) findViewById(R.id.listview_formitem);
        formItemListAdapter = new FormItemListAdapter(ApprovalLeaveDetailActivity.this);
        listview_formitem.setAdapter(formItemListAdapter);
        listview_approval = (ListViewForScrollView) findViewById(R.id.listview_approval);
        dealApprovalHistoryListAdapter = new DealApprovalHistoryListAdapter(ApprovalLeaveDetailActivity.this);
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
    /**
     * 设置事件监听
     */
    private void setListener(){
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_approval_deal_jujue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    EditTextDialog dialog = new EditTextDialog(context, "拒绝",1);
                    dialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object value) {
                            edit_text=value.toString();
                            jujue();
                        }

                    });
            }
        });
        linear_approval_deal_tongyi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditTextDialog dialog = new EditTextDialog(context, "同意",1);
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object value) {
                        edit_text=value.toString();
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

    /**
      * get请求
      * 获取请假审批详情
      *
      */
    private void getdetail(){
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("keyId", keyid);
        new Request<LeaveApprovalResponse>().loadDataGet(HttpConfig.GETLEAVEAPPLYFORM, LeaveApprovalResponse.class, params, new Request.OnNetWorkListener<LeaveApprovalResponse>() {

            @Override
            public void onSuccess(LeaveApprovalResponse object) {
                if (object!=null){
                    if (object.isVaild()){
                        if (object.getLeaveApply()!=null){
                            taskID = object.getLeaveApply().getTaskId();
                        }
                        linear_view.setVisibility(View.VISIBLE);
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        settext1(object);
                    }else{
                        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                        ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show(object.getMsg());
                    }
                }else{
                    mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                    ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
                }
            }
            @Override
            public void onError() {
                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
            }
        });
    }
    /**
     * 设置值
     * @param object
     */
    private void settext1(LeaveApprovalResponse object){
        ImageLoader.getInstance().displayImage(object.getLeaveApply().getCreatePhoto() , iv_approval_detail_user_avator, InstantMessageApplication.getInstance().imgDisplayImgOption);
        tv_approval_detail_user_name.setText(object.getLeaveApply().getCreateName());
        tv_approval_detail_content.setText(object.getLeaveApply().getReason());
        tv_approval_detail_create_time.setText(CalendarUtil.StringFormat(object.getLeaveApply().getCreateTime(), "yyyy-MM-dd"));
        List<PropertyInfo> propertyInfo = new ArrayList<PropertyInfo>();
            PropertyInfo f1 = new PropertyInfo();
            f1.setLabel("请假类型");
            f1.setValue(object.getLeaveApply().getLeaveTypeName());
            PropertyInfo f2 = new PropertyInfo();
            f2.setLabel("开始时间");
            f2.setValue(object.getLeaveApply().getStartTime());
            PropertyInfo f4 = new PropertyInfo();
            f4.setLabel("结束时间");
            f4.setValue(object.getLeaveApply().getEndTime());
            PropertyInfo f3 = new PropertyInfo();
            f3.setLabel("请假天数");
            f3.setValue(object.getLeaveApply().getDays());
            propertyInfo.add(f1);
            propertyInfo.add(f2);
            propertyInfo.add(f4);
            propertyInfo.add(f3);
            formItemListAdapter.clear();
            formItemListAdapter.addData(propertyInfo);
        // 审批流程列表数据适配  start
        dealApprovalHistoryListAdapter.clear();
        if (object.getDetailVo().getDetailsVo() != null && object.getDetailVo().getDetailsVo().getTaskHisList() != null && object.getDetailVo().getDetailsVo().getTaskHisList().size() > 0) {
            dealApprovalHistoryListAdapter.addData(object.getDetailVo().getDetailsVo().getTaskHisList());
            setImageView(object.getDetailVo().getDetailsVo());
        }
        dealApprovalHistoryListAdapter.setstart(object.getLeaveApply().getCreateName(),object.getLeaveApply().getCreateTime());
        // 审批流程列表数据适配  end
        if ("0".equals(object.getIsSigner())&&"0".equals(object.getIsApprover())){
            linear_approval_waitme.setVisibility(View.GONE);
        }else{
            linear_approval_waitme.setVisibility(View.VISIBLE);
        }
        if ("1".equals(object.getIsApprover())){
            linear_approval_deal_tongyi.setVisibility(View.VISIBLE);
            linear_approval_deal_jujue.setVisibility(View.VISIBLE);
        }else if ("0".equals(object.getIsApprover())){
            linear_approval_deal_tongyi.setVisibility(View.GONE);
            linear_approval_deal_jujue.setVisibility(View.GONE);
        }
        if ("1".equals(object.getIsSigner())){
            linear_approval_deal_qianshou.setVisibility(View.VISIBLE);
        }else if ("0".equals(object.getIsSigner())){
            linear_approval_deal_qianshou.setVisibility(View.GONE);
        }
        sp_adapter.clear();
        sp_adapter.addData(object.getDetailVo().getApproverList());
        cs_adapter.clear();
        cs_adapter.addData(object.getDetailVo().getCcList());
        if (object.getDetailVo().getApproverList() != null && object.getDetailVo().getApproverList().size() > 0) {
            linear_SP.setVisibility(View.VISIBLE);
        }else{
            linear_SP.setVisibility(View.GONE);
        }
        if (object.getDetailVo().getCcList()!=null &&  object.getDetailVo().getCcList().size()>0){
            linear_CS.setVisibility(View.VISIBLE);
        }else{
            linear_CS.setVisibility(View.GONE);
        }
    }


    /**
     * get请求
     * 同意
     */
    private void tongyi() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", taskID);
        params.put("comment", edit_text);
        params.put("isPass", "agree");
        new Request<KaoQinApprovalResponse>().loadDataGet(HttpConfig.SIGN_BU_KA_APPROVETASK, KaoQinApprovalResponse.class, params, new Request.OnNetWorkListener<KaoQinApprovalResponse>() {

            @Override
            public void onSuccess(KaoQinApprovalResponse object) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                if (object != null) {
                    if (object.isVaild()) {
                        getdetail();
                    } else {
                        ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
                }
            }

            @Override
            public void onError() {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
            }
        });
    }

    /**
     * get请求
     * 拒绝
     */
    private void jujue() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", taskID);
        params.put("comment", edit_text);
        params.put("isPass", "refuse");
        new Request<KaoQinApprovalResponse>().loadDataGet(HttpConfig.SIGN_BU_KA_APPROVETASK, KaoQinApprovalResponse.class, params, new Request.OnNetWorkListener<KaoQinApprovalResponse>() {

            @Override
            public void onSuccess(KaoQinApprovalResponse object) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                if (object != null) {
                    if (object.isVaild()) {
                        getdetail();
                    } else {
                        ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
                }
            }

            @Override
            public void onError() {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
            }
        });
    }

    /**
     * get请求
     * 签收
     */
    private void qianshou() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", taskID);
        new Request<KaoQinApprovalResponse>().loadDataGet(HttpConfig.SIGN_BU_KA_APPROVE_SIGN, KaoQinApprovalResponse.class, params, new Request.OnNetWorkListener<KaoQinApprovalResponse>() {

            @Override
            public void onSuccess(KaoQinApprovalResponse object) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                if (object != null) {
                    if (object.isVaild()) {
                        getdetail();
                    } else {
                        ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
                }
            }

            @Override
            public void onError() {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                ToastUtil.getInstance(ApprovalLeaveDetailActivity.this).show("网络连接失败");
            }
        });
    }
    /**
     * 设置图片
     */
    private void setImageView(TaskDetails object) {
        if ("0".equals(object.getApprovalStatus())) {
            linear_end.setVisibility(View.GONE);
        } else if ("1".equals(object.getApprovalStatus())) {
            image_type.setImageResource(R.drawable.shenpizhong);
            linear_end.setVisibility(View.GONE);
        } else if ("2".equals(object.getApprovalStatus())) {
            image_type.setImageResource(R.drawable.daiqianshou);
            linear_end.setVisibility(View.GONE);
        } else if ("3".equals(object.getApprovalStatus())) {
            if ("1".equals(object.getTaskStatus())) {
                image_type.setImageResource(R.drawable.tongguo);
            } else if ("2".equals(object.getTaskStatus())) {
                image_type.setImageResource(R.drawable.logo_bohui);
            } else if ("3".equals(object.getTaskStatus())) {
                image_type.setImageResource(R.drawable.logo_zhongzhi);
            }
            linear_end.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 加载失败后重新加载
     */
    @Override
    public void reload() {
        getdetail();
    }
}
