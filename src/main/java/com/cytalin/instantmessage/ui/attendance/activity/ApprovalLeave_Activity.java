/*
 * Collects a leave request from a form and posts it to the attendance server. The leave type comes
 * from a selection screen and the start and end times from two date dialogs. Approvers and copy
 * recipients are picked on the contacts screen, which is started for a result; when it returns,
 * the matching grid adapter is rebuilt from one of the two static maps. On save, getjson checks
 * the form and packs its fields into a JSON string, imgJson joins the attachment ids, and
 * createleaveApply sends both with the shared request parameters. The screen closes only when the
 * server accepts the request.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinLeaveAddCSPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinLeaveAddSPPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.view.AddImgShowView;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalLeave_Activity extends BaseActivity implements KaoQinLeaveAddCSPeopleAdapter.onCSListener,KaoQinLeaveAddSPPeopleAdapter.onSPListener{
    /**
     * This activity only clears and reads these maps; when request 1031 or 1032 returns OK, the
     * values then held in the map become the grid's list.
     */
    public static  Map<String,Node> leave_cs_NodeMap;//保存抄送人数组
    public static  Map<String,Node> leave_sp_NodeMap;//保存审批人数组
    private NewTitleView     leave_type,leave_starttime,leave_endtime;//请假类型
    private EditText         edit_leave_day,edit_leave_sy;//天数和事由
    private GridView         GridView_chaosong,GridView_shenpi;
    private AddImgShowView   addimage;
    private UniversalLoadingView mLoadingView;
    private KaoQinLeaveAddCSPeopleAdapter  CS_Adapter;
    private KaoQinLeaveAddSPPeopleAdapter SP_Adapter;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.leave_actiivty);
        setImmergeState();
        // The maps are static and outlive the activity, so they are created on first use and
        // emptied on every later launch. Without this, people left from an earlier form would
        // reappear at the next contacts result.
        if(leave_cs_NodeMap==null){leave_cs_NodeMap = new HashMap<String, Node>();}else{leave_cs_NodeMap.clear();}//清空数组
        if(leave_sp_NodeMap==null){leave_sp_NodeMap = new HashMap<String, Node>();}else{leave_sp_NodeMap.clear();}//清空数组
        // initview must run first, because setListener dereferences the views and adapters it
        // assigns.
        initview();
        setListener();
    }
    private void initview() {
        setActionBarTitle("请假");
        addimage =(AddImgShowView) findViewById(R.id.addimage);
        addimage.setBaseUrl(HttpConfig.ATTENDANCE_IP);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        leave_type= (NewTitleView) findViewById(R.id.leave_type);
        leave_starttime= (NewTitleView) findViewById(R.id.leave_starttime);
        leave_endtime= (NewTitleView) findViewById(R.id.leave_endtime);
        edit_leave_day=(EditText) findViewById(R.id.edit_leave_day);
        edit_leave_sy=(EditText) findViewById(R.id.edit_leave_sy);

        CS_Adapter=new KaoQinLeaveAddCSPeopleAdapter(context);
        SP_Adapter=new KaoQinLeaveAddSPPeopleAdapter(context);

        GridView_chaosong=(GridView) findViewById(R.id.GridView_chaosong);
        GridView_shenpi=(GridView) findViewById(R.id.GridView_shenpi);
        GridView_shenpi.setAdapter(SP_Adapter);
        GridView_chaosong.setAdapter(CS_Adapter);
    }
    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createleaveApply();
            }
        });
        leave_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selection and dataType "1" are passed to the selector. Its choice
                // comes back in onActivityResult under request code 1066 as the "selecttype"
                // extra.
                startActivityForResult(new Intent(ApprovalLeave_Activity.this,KaoQinCommonSelectActivity.class)
                .putExtra("selecttype",leave_type.getSelectType())
                .putExtra("dataType","1"),IntentRequestCode.INTENT_REQUEST_1066);
            }
        });
        leave_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog result is cast to String and passed as both arguments of
                // setSelectType; getjson later sends its label value as startTime. Nothing
                // compares it with the end time.
                SelectDateDialog dialog = new SelectDateDialog(context,"开始时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        leave_starttime.setSelectType((String) result, (String) result);
                    }
                });
            }
        });
        leave_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateDialog dialog = new SelectDateDialog(context,"结束时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        leave_endtime.setSelectType((String) result, (String) result);
                    }
                });
            }
        });
        // The adapters call setonSPListener and setonCSListener back on this activity.
        SP_Adapter.setonclicklistener(this);
        CS_Adapter.setonclicklistener(this);
    }
    /**
     * Opens contacts with the approver paramKey and request code 1032, which onActivityResult uses
     * to rebuild the approver grid from leave_sp_NodeMap.
     */
    @Override
    public void setonSPListener() {
        Bundle bundle = new Bundle();
        Intent it =new Intent(this, Contacts_Activity.class);
        bundle.putString("paramKey","kaoqin_approval_leave_sp");
        it.putExtra("bundle",bundle);
        startActivityForResult(it,IntentRequestCode.INTENT_REQUEST_1032);
    }
    /**
     * Same as setonSPListener, but uses the copy-recipient paramKey and code 1031, so the result
     * refills the copy grid from leave_cs_NodeMap.
     */
    @Override
    public void setonCSListener() {
        Bundle bundle = new Bundle();
        Intent it =new Intent(this, Contacts_Activity.class);
        bundle.putString("paramKey", "kaoqin_approval_leave_cs");
        it.putExtra("bundle",bundle);
        startActivityForResult(it,IntentRequestCode.INTENT_REQUEST_1031);
    }
    /**
     * 创建请假
     */
    private void createleaveApply() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // getjson shows a toast and returns null when a required field is missing, so nothing is
        // sent in that case. When the check passes, it is called again to fill "item" from the
        // same form state.
        if(!StringUtils.isEmpty(getjson())){
            params.put("item", getjson());
            InstantMessageApplication.getInstance().getorganid(params);
            String fileIds = imgJson();
            if(!StringUtils.isEmpty(fileIds)){
                params.put("fileIds", fileIds);
            }

            // The loading view is shown before the post and hidden in both callbacks, so it goes
            // away after either a reply or an error.
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
            new Request<BaseResponse>().loadDataPost(HttpConfig.CREATE_LEAVEAPPLY, BaseResponse.class, null,
                    params, new Request.OnNetWorkListener<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse object) {
                            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                            // Only a valid response closes the screen. Otherwise the server's
                            // message is shown and the form keeps its contents for another try.
                            if (object.isVaild()) {
                                ToastUtil.showToast(ApprovalLeave_Activity.this, "申请请假成功");
                                finish();
                            } else {
                                ToastUtil.showToast(ApprovalLeave_Activity.this, object.getMsg());
                            }
                        }
                        @Override
                        public void onError() {
                            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                            ToastUtil.showToast(ApprovalLeave_Activity.this, "数据加载错误");
                        }
                    });
        }
    }
    /**
     * 组装请假json数据
     */
    private String getjson() {
        // Stays null unless type, start and end are all set, so callers treat null as a failed
        // check.
        String charset=null;
        Map<String, String> map = new HashMap<String, String>();
        // Checks run in the order type, start, end, and only the first missing one is reported.
        // Days and reason are not checked and may be sent empty.
        if(leave_type.getSelectType()==null){
            ToastUtil.showToast(this, "请选择请假类型");
        }else if (StringUtils.isEmpty(leave_type.getSelectType().getLabelValue())){
            ToastUtil.showToast(this, "请选择请假类型");
        }else{
            map.put("leaveType", leave_type.getSelectType().getLabelValue());
            if(leave_starttime.getSelectType()==null){
                ToastUtil.showToast(this, "请设置开始时间");
            }else if (StringUtils.isEmpty(leave_starttime.getSelectType().getLabelValue())){
                ToastUtil.showToast(this, "请设置开始时间");
            }else{
                map.put("startTime", leave_starttime.getSelectType().getLabelValue());
                if(leave_endtime.getSelectType()==null){
                    ToastUtil.showToast(this, "请设置结束时间");
                }else if (StringUtils.isEmpty(leave_endtime.getSelectType().getLabelValue())){
                    ToastUtil.showToast(this, "请设置结束时间");
                }else{
                    map.put("endTime", leave_endtime.getSelectType().getLabelValue());
                    map.put("reason", edit_leave_sy.getText().toString());
                    map.put("days", edit_leave_day.getText().toString());

                    StringBuffer sb_sp=new StringBuffer();
                    // The loop stops one short of getCount(), so the adapter's last position is
                    // never read as a person, and the comma is dropped at index getCount()-2.
                    // Example: count 3 with members 11 and 12 gives "11,12". Count 1 runs no
                    // iterations and sends an empty string.
                    for(int i=0;i<SP_Adapter.getCount()-1;i++){
                        Node Node=SP_Adapter.getList().get(i);
                        if(i==SP_Adapter.getCount()-2){
                            sb_sp.append(Node.getMemberId());
                        }else{
                            sb_sp.append(Node.getMemberId()+",");
                        }
                    }
                    String approvalIds = sb_sp.toString();
                    map.put("approveIds", approvalIds);

                    StringBuffer sb_cc=new StringBuffer();
                    // Builds ccIds by the same joining rule, leaving out the adapter's last
                    // position.
                    for(int i=0;i<CS_Adapter.getCount()-1;i++){
                        Node Node=CS_Adapter.getList().get(i);
                        if(i==CS_Adapter.getCount()-2){
                            sb_cc.append(Node.getMemberId());
                        }else{
                            sb_cc.append(Node.getMemberId()+",");
                        }
                    }
                    String ccIds = sb_cc.toString();
                    map.put("ccIds", ccIds);
                    // Gson writes the string map as a flat JSON object; all values, including
                    // days, are sent as strings.
                    charset = new Gson().toJson(map);
                }
            }
        }
        return charset;
    }

    /**
     * 拼接附件ID，以逗号分隔，无附件时返回null
     */
    private String imgJson() {
        // Each id is prefixed with a comma, and the text up to the first comma is then dropped.
        // Example: ids 7 and 9 build ",7,9" and return "7,9". With no attachments the string stays
        // empty and null is returned, so createleaveApply leaves fileIds out.
        String str = "";
        for(UploadFile img:addimage.getAllData()){
            str = str+","+img.getFileId();
        }
        if(!StringUtils.isEmpty(str)){
            str = str.substring(str.indexOf(",")+1);
        }else{
            str = null;
        }
        return str;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; each request code below updates one widget.
        if(resultCode== RESULT_OK){
            if(requestCode== IntentRequestCode.INTENT_REQUEST_1066){
                SelectType select=(SelectType) data.getSerializableExtra("selecttype");
                leave_type.setSelectType(select);
            }
            // Image picks are handed to the attachment view together with their request code.
            if(requestCode== AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST){
                addimage.selectImageCallBack(requestCode,data);
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
                List<Node> CS_list=new ArrayList<Node>();
                // The grid is replaced from the whole map rather than appended to. HashMap
                // iteration order is unspecified, so the order in ccIds need not match the order
                // people were picked.
                for(String Node :leave_cs_NodeMap.keySet()){
                    Node Node1=leave_cs_NodeMap.get(Node);
                    CS_list.add(Node1);
                }
                CS_Adapter.clear();
                CS_Adapter.addData(CS_list);
            }else if(requestCode== IntentRequestCode.INTENT_REQUEST_1032){
                List<Node> SP_list=new ArrayList<Node>();
                // Same rebuild for approvers; approveIds follows this map's iteration order.
                for(String Node :leave_sp_NodeMap.keySet()){
                    Node Node2=leave_sp_NodeMap.get(Node);
                    SP_list.add(Node2);
                }
                SP_Adapter.clear();
                SP_Adapter.addData(SP_list);
            }
        }
    }
}
