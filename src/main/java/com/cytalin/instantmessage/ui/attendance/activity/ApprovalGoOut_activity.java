/*
 * Builds and submits a go-out (外出) application. The user enters hours, minutes, a location and a
 * reason, picks start and end times through date dialogs, picks approvers (审批) and CC recipients
 * (抄送) in Contacts_Activity, and attaches images through AddImgShowView. On submit, toJson checks
 * both times and packs the fields into an RsList as JSON, imgJson joins the uploaded file ids, and
 * createbusiness posts both to CREATE_GOOUTAPPLY. The two static node maps are shared state:
 * onCreate empties them, and onActivityResult reads them back to refill the grids after the
 * contacts screen returns. onCreate must run initView before setListener, because the listeners
 * attach to views and adapters that initView creates.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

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
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinGoOutAddCSPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinGoOutAddSPPeopleAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.RsList;
import com.cytalin.instantmessage.ui.attendance.view.AddImgShowView;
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

public class ApprovalGoOut_activity extends BaseActivity implements KaoQinGoOutAddCSPeopleAdapter.onCSListener, KaoQinGoOutAddSPPeopleAdapter.onSPListener {
    private UniversalLoadingView mLoadingView;
    private GridView GridView_chaosong, GridView_shenpi;
    private KaoQinGoOutAddCSPeopleAdapter CS_Adapter;
    private KaoQinGoOutAddSPPeopleAdapter SP_Adapter;
    private NewTitleView evection_starttime, evection_endtime;
    /**
     * These maps are static, so every instance of this screen shares them. onActivityResult
     * rebuilds the grids from their values, so grid order follows HashMap iteration order, not the
     * order people were picked.
     */
    public static Map<String, Node> goout_cs_NodeMap;
    public static Map<String, Node> goout_sp_NodeMap;
    private TextView tv_create_approval;
    private EditText edit_text, edit_reason, edit_minute, edit_hour;
    private AddImgShowView addimage;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.goout_activity);
        // Reusing the map but emptying it keeps selections from an earlier visit to this screen
        // from leaking into a new application.
        if (goout_cs_NodeMap == null) {
            goout_cs_NodeMap = new HashMap<String, Node>();
        } else {
            goout_cs_NodeMap.clear();
        }
        if (goout_sp_NodeMap == null) {
            goout_sp_NodeMap = new HashMap<String, Node>();
        } else {
            goout_sp_NodeMap.clear();
        }
        setImmergeState();
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("外出申请");
        addimage = (AddImgShowView) findViewById(R.id.addimage);
        // Images picked in the attachment view are handled against the attendance server address.
        addimage.setBaseUrl(HttpConfig.ATTENDANCE_IP);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        evection_starttime = (NewTitleView) findViewById(R.id.evection_starttime);
        evection_endtime = (NewTitleView) findViewById(R.id.evection_endtime);
        edit_text = (EditText) findViewById(R.id.edit_text);
        edit_reason = (EditText) findViewById(R.id.edit_reason);
        edit_minute = (EditText) findViewById(R.id.edit_minute);
        edit_hour = (EditText) findViewById(R.id.edit_hour);
        tv_create_approval = (TextView) findViewById(R.id.tv_create_approval);
        CS_Adapter = new KaoQinGoOutAddCSPeopleAdapter(context);
        SP_Adapter = new KaoQinGoOutAddSPPeopleAdapter(context);
        GridView_chaosong = (GridView) findViewById(R.id.GridView_chaosong);
        GridView_shenpi = (GridView) findViewById(R.id.GridView_shenpi);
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
        tv_create_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createbusiness();
            }
        });
        evection_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateDialog dialog = new SelectDateDialog(context, "开始时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The picked date string is stored as both label and value. toJson later
                        // submits the value returned by getLabelValue.
                        evection_starttime.setSelectType((String) result, (String) result);
                    }
                });
            }
        });
        evection_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateDialog dialog = new SelectDateDialog(context, "结束时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        evection_endtime.setSelectType((String) result, (String) result);
                    }
                });
            }
        });
        // Both adapters call back into this activity, through setonSPListener and setonCSListener,
        // when the user wants to add people.
        SP_Adapter.setonclicklistener(this);
        CS_Adapter.setonclicklistener(this);
    }

    @Override
    public void setonSPListener() {
        Bundle bundle = new Bundle();
        Intent it = new Intent(this, Contacts_Activity.class);
        bundle.putString("paramKey", "kaoqin_approval_goout_sp");
        it.putExtra("bundle", bundle);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1032);
    }

    @Override
    public void setonCSListener() {
        Bundle bundle = new Bundle();
        Intent it = new Intent(this, Contacts_Activity.class);
        bundle.putString("paramKey", "kaoqin_approval_goout_cs");
        it.putExtra("bundle", bundle);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
    }

    private void createbusiness() {
        // Request parameters start from the application's shared set, and getorganid adds the
        // organisation id to the same map.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        String item = toJson();
        // toJson returns null when a start or end time is missing. It has already shown the toast,
        // so nothing is sent and the loading view never appears.
        if (!StringUtils.isEmpty(item)) {
            params.put("item", item);
            String fileIds = imgJson();
            // The fileIds parameter is left out entirely when no images are attached.
            if (!StringUtils.isEmpty(fileIds)) {
                params.put("fileIds", fileIds);
            }
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
            new Request<BaseResponse>().loadDataPost(HttpConfig.CREATE_GOOUTAPPLY, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

                @Override
                public void onSuccess(BaseResponse object) {
                    mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                    if (object != null) {
                        if (object.isVaild()) {
                            ToastUtil.showToast(ApprovalGoOut_activity.this, "申请外出成功");
                            finish();
                        } else {
                            ToastUtil.showToast(ApprovalGoOut_activity.this, object.getMsg());
                        }
                    } else {
                        ToastUtil.showToast(ApprovalGoOut_activity.this, "申请外出失败");
                    }
                }

                @Override
                public void onError() {
                    mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                    ToastUtil.showToast(ApprovalGoOut_activity.this, "数据加载错误");
                }
            });
        }
    }

    /**
     * Validation is sequential: start time first, then end time, and only the first missing one is
     * reported. Hours, minutes, location and reason are never checked, so empty strings are
     * serialized as they are.
     */
    private String toJson() {
        String result = null;
        RsList leaveapplay = new RsList();
        leaveapplay.setUsedHour(edit_hour.getText().toString());
        leaveapplay.setUsedMinute(edit_minute.getText().toString());
        leaveapplay.setLocationName(edit_text.getText().toString());
        if (evection_starttime.getSelectType() == null) {
            ToastUtil.showToast(this, "请设置外出开始时间");
        } else {
            if (StringUtils.isEmpty(evection_starttime.getSelectType().getLabelValue())) {
                ToastUtil.showToast(this, "请设置外出开始时间");
            } else {
                leaveapplay.setStartTime(evection_starttime.getSelectType().getLabelValue());
                if (evection_endtime.getSelectType() == null) {
                    ToastUtil.showToast(this, "请设置外出结束时间");
                } else {
                    if (StringUtils.isEmpty(evection_endtime.getSelectType().getLabelValue())) {
                        ToastUtil.showToast(this, "请设置外出结束时间");
                    } else {
                        leaveapplay.setEndTime(evection_endtime.getSelectType().getLabelValue());
                        leaveapplay.setReason(edit_reason.getText().toString());
                        // The adapter's last item is the add button, so it is skipped
                        StringBuffer sb1 = new StringBuffer();
                        String approvalIds;
                        // The loop stops at count minus one to skip the add button. The item at
                        // count minus two is the last real person, so it gets no trailing comma.
                        // Example: with two people and the button, the count is 3, indices 0 and 1
                        // are read, and the result is "a,b". With only the button, the count is 1,
                        // the loop never runs, and approveIds is empty.
                        for (int i = 0; i < SP_Adapter.getCount() - 1; i++) {
                            Node node = SP_Adapter.getList().get(i);
                            if (i == SP_Adapter.getCount() - 2) {
                                sb1.append(node.getMemberId());
                            } else {
                                sb1.append(node.getMemberId() + ",");
                            }
                        }
                        approvalIds = sb1.toString();
                        leaveapplay.setApproveIds(approvalIds);
                        StringBuffer sb2 = new StringBuffer();
                        // CC ids are joined the same way as approver ids, again skipping the
                        // trailing add button.
                        for (int i = 0; i < CS_Adapter.getCount() - 1; i++) {
                            Node node = CS_Adapter.getList().get(i);
                            if (i == CS_Adapter.getCount() - 2) {
                                sb2.append(node.getMemberId());
                            } else {
                                sb2.append(node.getMemberId() + ",");
                            }
                        }
                        String ccIds = sb2.toString();
                        leaveapplay.setCcIds(ccIds);
                        Gson gson = new Gson();
                        result = gson.toJson(leaveapplay);
                    }

                }

            }
        }
        return result;
    }

    /**
     * Each id is added with a leading comma, giving ",5,7" for file ids 5 and 7. Cutting after the
     * first comma yields "5,7". With no images the string stays empty and null is returned, which
     * createbusiness treats as no attachment.
     */
    private String imgJson() {
        String fileIds = "";
        for (UploadFile img : addimage.getAllData()) {
            fileIds += ("," + img.getFileId());
        }
        if (!StringUtils.isEmpty(fileIds)) {
            return fileIds.substring(fileIds.indexOf(",") + 1);
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the sub-screen returns RESULT_OK. A cancelled picker
        // leaves the grids and attachments as they were.
        if (resultCode == RESULT_OK) {
            // The image result is checked on its own, outside the if/else chain below it, so its
            // branch runs independently of the two contact branches.
            if (requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
                addimage.selectImageCallBack(requestCode, data);
            }
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
                List<Node> CS_list = new ArrayList<Node>();
                for (String key : goout_cs_NodeMap.keySet()) {
                    CS_list.add(goout_cs_NodeMap.get(key));
                }
                // The adapter is cleared before refilling, so the grid mirrors the map's full
                // current contents rather than adding to the old list.
                CS_Adapter.clear();
                CS_Adapter.addData(CS_list);
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
                // The approver branch mirrors the CC branch, rebuilding from goout_sp_NodeMap for
                // request code 1032.
                List<Node> SP_list = new ArrayList<Node>();
                for (String key : goout_sp_NodeMap.keySet()) {
                    SP_list.add(goout_sp_NodeMap.get(key));
                }
                SP_Adapter.clear();
                SP_Adapter.addData(SP_list);
            }
        }
    }
}
