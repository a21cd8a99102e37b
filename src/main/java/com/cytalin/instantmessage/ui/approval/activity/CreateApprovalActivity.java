/*
 * Builds and submits the form that starts an approval of the type passed in the "info" intent
 * extra. onCreate resets the static cs_NodeMap and sp_NodeMap, sets up the views and fetches the
 * field definitions. getFormFieldSuccess sends each field's formType through changeTapeData to a
 * view builder. Each builder adds separators and a view to parent and appends the view to
 * listitem, and the field is then recorded in viewFields at the same index. The approver and
 * copy-to grids open Contacts_Activity. On return, onActivityResult reads the static maps and
 * rebuilds comma-separated member id strings. createApproval checks the title, every field and,
 * when modelId is "1", the approvers, then posts JSON and opens MySendListActivity on success.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.approval.adapter.AddCSPeopleAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.AddSPPeopleAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalTypeEntity;
import com.cytalin.instantmessage.ui.approval.response.ApprovalFieldResponse;
import com.cytalin.instantmessage.ui.approval.view.AddFileView;
import com.cytalin.instantmessage.ui.approval.view.BooleanView;
import com.cytalin.instantmessage.ui.approval.view.InputFieldView;
import com.cytalin.instantmessage.ui.approval.view.LineStyleView;
import com.cytalin.instantmessage.ui.approval.view.SelectDataFieldView;
import com.cytalin.instantmessage.ui.card.view.InterfaceBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创建审批
 */
public class CreateApprovalActivity extends BaseActivity implements AddCSPeopleAdapter.onCSListener, AddSPPeopleAdapter.onSPListener {


    /**
     * Read from the "approvalTypeTittle" intent extra and used as the action bar title.
     */
    private String approvalTypeTittle = "";

    private LinearLayout parent;

    /**
     * Every field the server returned, including fields whose type gets no view; the separator
     * logic compares neighbours in this list.
     */
    private List<ApprovalField> resultList = new ArrayList<ApprovalField>();
    /**
     * createApproval pairs entry i of this list with entry i of viewFields, the field that built
     * that view.
     */
    private List<InterfaceBase> listitem = new ArrayList<InterfaceBase>();
    /**
     * Fields that produced a view, in the same order as listitem; createApproval uses it for error
     * messages and property ids.
     */
    private List<ApprovalField> viewFields = new ArrayList<ApprovalField>();
    private EditText edit_approval_content;
    private AddCSPeopleAdapter CS_Adapter;
    private AddSPPeopleAdapter SP_Adapter;
    private GridView GridView_chaosong;
    private GridView GridView_shenpi;
    private LinearLayout linear_shenpi;
    private LinearLayout linear_chaosong;
    private ApprovalTypeEntity info;
    private TextView tv_create_approval;
    /**
     * Comma-separated memberIds of the chosen copy-to people, rebuilt from scratch on each return
     * from the contacts screen; SP_String does the same for approvers.
     */
    private StringBuffer CS_String = new StringBuffer();
    private StringBuffer SP_String = new StringBuffer();

    /**
     * Public and static, and read back in onActivityResult after the contacts screen returns;
     * onCreate replaces it with a new empty map each time this screen starts.
     */
    public static Map<String, Node> cs_NodeMap;
    private List<Node> CS_list = new ArrayList<>();
    public static Map<String, Node> sp_NodeMap;
    private List<Node> SP_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_approval_activity);
        // 默认着色状态栏
        setImmergeState();
        approvalTypeTittle = getIntent().getStringExtra("approvalTypeTittle");
        info = (ApprovalTypeEntity) getIntent().getSerializableExtra("info");
        cs_NodeMap = new HashMap<>();
        sp_NodeMap = new HashMap<>();
        initView();
        setListener();
        getFormItemList();
    }

    /**
     * 创建View相关
     */
    private void initView() {
        setActionBarTitle(approvalTypeTittle);
        CS_Adapter = new AddCSPeopleAdapter(context);
        SP_Adapter = new AddSPPeopleAdapter(context);
        parent = (LinearLayout) findViewById(R.id.parent);
        tv_create_approval = (TextView) findViewById(R.id.tv_create_approval);
        edit_approval_content = (EditText) findViewById(R.id.edit_approval_content);
        linear_shenpi = (LinearLayout) findViewById(R.id.linear_shenpi);
        linear_chaosong = (LinearLayout) findViewById(R.id.linear_chaosong);

        GridView_chaosong = (GridView) findViewById(R.id.GridView_chaosong);
        GridView_shenpi = (GridView) findViewById(R.id.GridView_shenpi);

        GridView_shenpi.setAdapter(SP_Adapter);
        GridView_chaosong.setAdapter(CS_Adapter);
        SP_Adapter.setonclicklistener(this);
        CS_Adapter.setonclicklistener(this);
        // The approver section shows unless modelId is exactly "0", so a null modelId also shows
        // it; ccAllowed controls the copy-to section the same way.
        if (!"0".equals(info.getModelId())) {
            linear_shenpi.setVisibility(View.VISIBLE);
        } else {
            linear_shenpi.setVisibility(View.GONE);
        }
        if (!"0".equals(info.getCcAllowed())) {
            linear_chaosong.setVisibility(View.VISIBLE);
        } else {
            linear_chaosong.setVisibility(View.GONE);
        }
    }

    /**
     * 创建日期，菜单类型的View
     */
    private void initTextFieldView(int i) {
        // No separator before the first field. Otherwise a 0.5dp line follows a field of the same
        // formType and a 10dp gap follows one of a different type. The previous entry counts even
        // if it produced no view.
        if (i > 0) {
            ApprovalField fieldPre = resultList.get(i - 1);
            ApprovalField field = resultList.get(i);

            if (fieldPre != null) {
                if (fieldPre.getFormType().equals(field.getFormType())) {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.getDimen(this, R.dimen.DIMEN_05DP));
                    parent.addView(line1.getRootView());
                } else {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.getDimen(this, R.dimen.DIMEN_10DP));
                    parent.addView(line1.getRootView());
                }
            }
        }


        // Adding to listitem lets getFormFieldSuccess see the size grow and record this field in
        // viewFields.
        SelectDataFieldView typeField = new SelectDataFieldView(this, resultList.get(i));
        parent.addView(typeField.getRootView());
        listitem.add(typeField);
    }

    /**
     * 创建boolean的View
     */
    private void initBooleanView(int i) {
        // Fetched before the separator logic because setdate needs the field whatever branch runs.
        ApprovalField field = resultList.get(i);
        BooleanView line1 = new BooleanView(this);
        if (i > 0) {

            ApprovalField fieldPre = resultList.get(i - 1);

            if (field != null) {
                if (fieldPre.getFormType().equals(field.getFormType())) {
                    LineStyleView line = new LineStyleView(this);
                    line.setLine(0, DisplayUtil.getDimen(this, R.dimen.DIMEN_05DP));
                    parent.addView(line.getRootView());
                } else {
                    LineStyleView line = new LineStyleView(this);
                    line.setLine(0, DisplayUtil.getDimen(this, R.dimen.DIMEN_10DP));
                    parent.addView(line.getRootView());
                }
            }
        }
        line1.setdate(field);
        parent.addView(line1.getRootView());
        listitem.add(line1);
    }

    /**
     * 创建输入框类型的View
     */
    private void initInputFieldView(int i) {
        if (i > 0) {
            ApprovalField fieldPre = resultList.get(i - 1);
            ApprovalField field = resultList.get(i);

            if (fieldPre != null) {
                if (fieldPre.getFormType().equals(field.getFormType())) {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.getDimen(this, R.dimen.DIMEN_05DP));
                    parent.addView(line1.getRootView());
                } else {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.getDimen(this, R.dimen.DIMEN_10DP));
                    parent.addView(line1.getRootView());
                }
            }
        }

        InputFieldView inputTypeView = new InputFieldView(this, resultList.get(i));
        parent.addView(inputTypeView.getRootView());
        listitem.add(inputTypeView);
    }

    /**
     * 创建添加附件类型的View
     */
    private void initFileFieldView(final int i) {
        // A file field always gets a 10dp gap above it, even when it comes first.
        LineStyleView line1 = new LineStyleView(this);
        line1.setLine(0, DisplayUtil.getDimen(this, R.dimen.DIMEN_10DP));
        parent.addView(line1.getRootView());

        AddFileView fileView = new AddFileView(this, resultList.get(i));
        parent.addView(fileView.getRootView());
        listitem.add(fileView);
    }

    private void setListener() {
        // 点击左侧按钮
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_create_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createApproval();
            }
        });
    }

    /**
     * 创建审批
     */
    private void createApproval() {
        // map becomes the JSON request body; properties maps each field's id to the text its view
        // currently holds.
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, String> properties = new HashMap<String, String>();
        // A non-empty approval title is required before any field is checked.
        if (!StringUtils.isEmpty(edit_approval_content.getText().toString())) {
            map.put("taskName", edit_approval_content.getText().toString());
            // listitem and viewFields are walked together by index. The first empty value shows
            // "请填写" plus that field's name and stops without sending. The cast requires every view
            // class to extend CoustomBaseView.
            for (int i = 0; i < listitem.size(); i++) {
                if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getTextString())) {
                    ToastUtil.getInstance(this).show("请填写" + viewFields.get(i).getName());
                    return;
                }
                properties.put(viewFields.get(i).getId(), ((CoustomBaseView) listitem.get(i)).getTextString());
            }
            map.put("userId", ShareInfo.newInstance(this).getString("userId"));
            map.put("properties", properties);
            // Chosen approvers are always sent. With none chosen, only modelId "1" blocks
            // submission, and any other modelId submits without approvalIds.
            if (!StringUtils.isEmpty(SP_String.toString())) {
                map.put("approvalIds", SP_String.toString());
            } else if ("1".equals(info.getModelId())) {
                ToastUtil.getInstance(this).show("请选择审批人!");
                return;
            }
            // ccIds is sent only when ccAllowed is "1", and it is an empty string if no one was
            // chosen.
            if ("1".equals(info.getCcAllowed())) {
                map.put("ccIds", CS_String.toString());
            }
            map.put("modelId", info.getModelId());
            map.put("procDefId", info.getActDefId());
            map.put("categoryCode", info.getActDefId());
            // JSONObject wraps the nested properties map, so it becomes a nested JSON object in
            // the body.
            JSONObject jsonObject = new JSONObject(map);
            // userId goes both in the body and in the query string of the URL.
            new Request<BaseResponse>().loadData(1, HttpConfig.APPROVAL_STARTPROCESSINSTANCE + "?userId=" + ShareInfo.newInstance(context).getString("userId"), jsonObject, BaseResponse.class, null, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    // On success the sent list opens and this screen finishes, so Back does not
                    // return to the submitted form.
                    if (object.isVaild()) {
                        Intent it = new Intent(CreateApprovalActivity.this, MySendListActivity.class);
                        startActivity(it);
                        finish();
                    } else {
                        ToastUtil.getInstance(CreateApprovalActivity.this).show(object.getMsg());
                    }
                }

                @Override
                public void onError() {
                    ToastUtil.getInstance(CreateApprovalActivity.this).show("网络连接失败");
                }
            });
        } else {
            ToastUtil.getInstance(this).show("请输入审批内容!");
        }

    }

    /**
     * 获取表单列表数据
     */
    private void getFormItemList() {
        // Sends the approval type's ids and flags so the server returns the start form for that
        // type.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("actDefId", info.getActDefId());
        params.put("modelId", info.getModelId());
        params.put("ccAlowed", info.getCcAllowed());
        params.put("modelType", info.getModelType());
        new Request<ApprovalFieldResponse>().loadDataGet(HttpConfig.APPROVAL_OPENSTARTFLOWFORM, ApprovalFieldResponse.class, params, new Request.OnNetWorkListener<ApprovalFieldResponse>() {
            @Override
            public void onSuccess(ApprovalFieldResponse object) {
                // Invalid responses leave the form empty and show no message.
                if (object.isVaild()) {
                    getFormFieldSuccess(object);
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CreateApprovalActivity.this).show("网络连接失败");
            }
        });

    }

    /**
     * 获取表单字段
     */
    private void getFormFieldSuccess(ApprovalFieldResponse object) {
        // Clears the views and all three lists before rebuilding, so a repeated load neither
        // duplicates views nor leaves listitem and viewFields out of step.
        parent.removeAllViews();
        resultList.clear();
        listitem.clear();
        viewFields.clear();
        resultList.addAll(object.getData().getStartFormData());
        for (int i = 0; i < resultList.size(); i++) {

            String dataType = resultList.get(i).getFormType();
            int viewCount = listitem.size();

            if ("1"
                    .equals(changeTapeData(dataType))) {

                initInputFieldView(i);

            } else if ("2"
                    .equals(changeTapeData(dataType))) {
                initInputFieldView(i);
            } else if ("3"
                    .equals(changeTapeData(dataType))) {
                initInputFieldView(i);

            } else if ("4"
                    .equals(changeTapeData(dataType))) {
                initInputFieldView(i);
            } else if ("5"
                    .equals(changeTapeData(dataType))) {
                initTextFieldView(i);

            } else if ("6"
                    .equals(changeTapeData(dataType))) {
                initTextFieldView(i);
            } else if ("7"
                    .equals(changeTapeData(dataType))) {

            } else if ("8"
                    .equals(changeTapeData(dataType))) {

            } else if ("9"
                    .equals(changeTapeData(dataType))) {
                initBooleanView(i);
            } else if ("11"
                    .equals(changeTapeData(dataType))) {
                initFileFieldView(i);
            }
            if (listitem.size() > viewCount) {
                viewFields.add(resultList.get(i));
            }
        }
    }

    /**
     * Maps a server formType to the code used by getFormFieldSuccess: "string"→"1", "long" and
     * "double"→"3", "date"→"5", "enum"→"6", "boolean"→"9". Any other value gives "", which matches
     * no branch, and a null formType makes the switch throw NullPointerException.
     */
    private String changeTapeData(String data) {
        String type = "";
        switch (data) {
            case "date":
                type = "5";
                break;
            case "string":
                type = "1";
                break;
            case "enum":
                type = "6";
                break;
            case "boolean":
                type = "9";
                break;
            case "long":
                type = "3";
                break;
            case "double":
                type = "3";
                break;
        }

        return type;
    }

    @Override
    public void setonSPListener() {
        Bundle bundle = new Bundle();
        Intent it = new Intent(this, Contacts_Activity.class);
        bundle.putString("paramKey", "approval_sp");
        it.putExtra("bundle", bundle);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1032);
    }

    @Override
    public void setonCSListener() {
        Bundle bundle = new Bundle();
        Intent it = new Intent(this, Contacts_Activity.class);
        bundle.putString("paramKey", "approval_cs");
        it.putExtra("bundle", bundle);
        startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Replaces the chosen list with the map's current values, in HashMap iteration order.
            // It joins memberIds with commas and no trailing comma: members A and B give "A,B",
            // one member gives "A" and none gives "".
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
                CS_list.clear();
                for (String key : cs_NodeMap.keySet()) {
                    CS_list.add(cs_NodeMap.get(key));
                }
                CS_Adapter.clear();
                CS_Adapter.addData(CS_list);
                int index = CS_list.size();
                CS_String.setLength(0);
                for (int i = 0; i < index; i++) {
                    if (i == index - 1) {
                        CS_String.append(CS_list.get(i).getMemberId());
                    } else {
                        CS_String.append(CS_list.get(i).getMemberId() + ",");
                    }
                }

            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
                // Same rebuild for approvers. SP_String is what createApproval sends as
                // approvalIds.
                SP_list.clear();
                for (String key : sp_NodeMap.keySet()) {
                    SP_list.add(sp_NodeMap.get(key));
                }
                int index = SP_list.size();
                SP_String.setLength(0);
                for (int i = 0; i < index; i++) {
                    if (i == index - 1) {
                        SP_String.append(SP_list.get(i).getMemberId());
                    } else {
                        SP_String.append(SP_list.get(i).getMemberId() + ",");
                    }
                }
                SP_Adapter.clear();
                SP_Adapter.addData(SP_list);
            }

        }
    }

}
