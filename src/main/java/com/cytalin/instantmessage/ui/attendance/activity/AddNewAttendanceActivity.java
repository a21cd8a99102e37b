/*
 * Screen for creating or editing an attendance group: its name, departments, attending members,
 * excluded members and managers. Selections live in four public static maps keyed by department or
 * member id. onCreate resets them and seeds them from Intent extras; the row clicks open picker
 * screens with distinct request codes, and onActivityResult redraws the summary views from the
 * maps rather than from the returned Intent. The right-hand action either passes the toMap()
 * payload to the rule-setting screen (create mode) or asks for an effect type and posts the
 * payload to the server (edit mode). An EventBus subscription, held from onCreate to onDestroy,
 * lets other screens close this one.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.addressbook.AttOrganListActivity;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.adapter.DepartmentAdapter;
import com.cytalin.instantmessage.ui.attendance.dialog.AttendGroupTakeEffectDialog;
import com.cytalin.instantmessage.ui.attendance.entity.AttMemberList;
import com.cytalin.instantmessage.ui.attendance.entity.AttOrganList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增考勤组页面
 */
public class AddNewAttendanceActivity extends BaseActivity implements DepartmentAdapter.OnDepartmentClickListener {
    private TextView tvAdminDesc;//协助管理员说明
    private LinearLayout linearAttendAddOrgan;//考勤部门
    private LinearLayout linearFuZeRen;//考勤负责人
    private TextView tvFuZeRen;//考勤负责人
    private LinearLayout linearNoJoinMem;//不参加考勤人员
    private TextView tvNoJoinMem;//不参加考勤人员
    private LinearLayout linearJoinMem;//参加考勤人员
    private TextView tvJoinMem;//参加考勤人员
    private TextView organ_count;//考勤部门个数
    private EditText editAttendGroupName;//考勤组名称
    private GridViewForScrollView gridviewDepartment;//考勤部门
    private DepartmentAdapter departmentAdapter;//添加的是部门

    /**
     * Launch mode from the Intent: "1" means edit an existing group; any other value, including
     * null, means create a new one.
     */
    private String attendEdit;
    /**
     * Existing group key from the Intent; when non-empty, toMap() sends it as keyId.
     */
    private String attendgroupId;
    /**
     * Selected departments keyed by department id. Public and static, so code outside this
     * instance can read and change it; onActivityResult only rebuilds the views from it.
     */
    public static Map<String, Node> selectedDept;
    /**
     * Selected attending members keyed by member id; toMap() sends these keys as userList.
     */
    public static Map<String, Node> selectedJoinMem;
    /**
     * Members excluded from attendance, keyed by member id; sent as usernoList.
     */
    public static Map<String, Node> selectedNoJoinMem;
    /**
     * Managers keyed by member id; sent as managerList and shown in tvFuZeRen.
     */
    public static Map<String, Node> selectedfuzeMem;
    private String attendgroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnewattendance);
        // Mode is read after initview() because the title and right-hand text are set from it.
        setImmergeState();//设置沉浸状态
        setLeftIcon(R.drawable.back, onclickListener);
        initview();
        attendEdit = getIntent().getStringExtra("attendEdit");
        // Edit mode labels the action "保存" (save); create mode labels it "下一步" (next step).
        if ("1".equals(attendEdit)) {
            setActionBarTitle("编辑考勤组");
            setRightText("保存", true, onclickListener);
        } else {
            setRightText("下一步", true, onclickListener);
            setActionBarTitle("新增考勤组");
            // Create mode starts with no Wi-Fi entries in AddWifiActivity's shared map; edit mode
            // leaves that map as it is.
            AddWifiActivity.checkmap.clear();

        }
        attendgroupId = getIntent().getStringExtra("attendgroupId");
        attendgroupName = getIntent().getStringExtra("attendgroupName");
        // Unchecked casts of Serializable extras. A missing extra gives null, and the matching
        // binding block below is then skipped.
        List<AttOrganList> organList = (List<AttOrganList>) getIntent().getSerializableExtra("organList");
        List<AttMemberList> userList = (List<AttMemberList>) getIntent().getSerializableExtra("userList");
        List<AttMemberList> usernoList = (List<AttMemberList>) getIntent().getSerializableExtra("usernoList");
        List<AttMemberList> managerList = (List<AttMemberList>) getIntent().getSerializableExtra("managerList");
        // Each map is created once and then reused, so it is cleared here to keep selections from
        // an earlier launch out of this one.
        if (selectedDept == null) {
            selectedDept = new HashMap<String, Node>();
        } else {
            selectedDept.clear();
        }
        if (selectedJoinMem == null) {
            selectedJoinMem = new HashMap<String, Node>();
        } else {
            selectedJoinMem.clear();
        }
        if (selectedNoJoinMem == null) {
            selectedNoJoinMem = new HashMap<String, Node>();
        } else {
            selectedNoJoinMem.clear();
        }
        if (selectedfuzeMem == null) {
            selectedfuzeMem = new HashMap<String, Node>();
        } else {
            selectedfuzeMem.clear();
        }
        //绑定考勤组名称
        editAttendGroupName.setText(attendgroupName);
        //绑定考勤部门
        if (organList != null) {
            //将数据插入Map
            for (AttOrganList organ : organList) {
                // Keyed by organ id, so duplicate ids in the extra collapse into one entry. Only
                // the id (first argument) and the name are filled in.
                selectedDept.put(organ.getOrganId(), new Node(organ.getOrganId(), "", organ.getOrganName(),
                        "", "", "", "", 0, "", "", 0, 0, ""));
            }
            // The list follows HashMap iteration order, not the order of the incoming organList.
            List<Node> organlist = new ArrayList<>();
            for (String key : selectedDept.keySet()) {
                Node node = selectedDept.get(key);
                organlist.add(node);
            }
            // For example, three departments show "3个部门". An empty list shows "0个部门" and hides the
            // grid.
            organ_count.setText(organlist.size() + "个部门");
            departmentAdapter.clear();
            departmentAdapter.addData(organlist);
            if (organlist.size() > 0) {
                gridviewDepartment.setVisibility(View.VISIBLE);
            } else {
                gridviewDepartment.setVisibility(View.GONE);
            }

        }
        //绑定参加考勤人员
        if (userList != null) {
            //将数据插入Map
            for (AttMemberList mem : userList) {
                // Member nodes carry the id in the sixth argument, unlike department nodes.
                // toMap() sends the map key, not this field.
                selectedJoinMem.put(mem.getMemberId(), new Node("", "", mem.getMemberName(),
                        "", "", mem.getMemberId(), "", 0, "", "", 0, 0, ""));
            }
            // Builds a string with a leading comma, such as ",A,B", and then strips through the
            // first comma to show "A,B". With no entries the string stays empty and the view keeps
            // its layout text.
            String joinMemName = "";
            for (String key : selectedJoinMem.keySet()) {
                Node node = selectedJoinMem.get(key);
                joinMemName += "," + node.getName();
            }
            if (!StringUtils.isEmpty(joinMemName)) {
                joinMemName = joinMemName.substring(joinMemName.indexOf(",") + 1);
                tvJoinMem.setText(joinMemName);
            }

        }
        //绑定不参加考勤人员
        if (usernoList != null) {
            //将数据插入Map
            for (AttMemberList mem : usernoList) {
                selectedNoJoinMem.put(mem.getMemberId(), new Node("", "", mem.getMemberName(),
                        "", "", mem.getMemberId(), "", 0, "", "", 0, 0, ""));
            }
            String joinMemName = "";
            for (String key : selectedNoJoinMem.keySet()) {
                Node node = selectedNoJoinMem.get(key);
                joinMemName += "," + node.getName();
            }
            if (!StringUtils.isEmpty(joinMemName)) {
                joinMemName = joinMemName.substring(joinMemName.indexOf(",") + 1);
                tvNoJoinMem.setText(joinMemName);
            }
        }
        //绑定负责人
        if (managerList != null) {
            //将数据插入Map
            for (AttMemberList mem : managerList) {
                selectedfuzeMem.put(mem.getMemberId(), new Node("", "", mem.getMemberName(),
                        "", "", mem.getMemberId(), "", 0, "", "", 0, 0, ""));
            }
            String joinMemName = "";
            for (String key : selectedfuzeMem.keySet()) {
                Node node = selectedfuzeMem.get(key);
                joinMemName += "," + node.getName();
            }
            if (!StringUtils.isEmpty(joinMemName)) {
                joinMemName = joinMemName.substring(joinMemName.indexOf(",") + 1);
                tvFuZeRen.setText(joinMemName);
            }
        }
        // Registered last; it is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Must run before the extras are bound, because onCreate writes straight into these views and
     * into the adapter.
     */
    private void initview() {
        tvAdminDesc = (TextView) findViewById(R.id.tv_admin_desc);
        //设置协助管理员可管辖考勤组提示
        String adminDesc = "协助管理员分管本考勤组的排班及统计 ";
        Utils.stringAppendImg(tvAdminDesc, adminDesc, R.drawable.attend_group_wenhao);
        linearAttendAddOrgan = (LinearLayout) findViewById(R.id.linear_attend_add_organ);
        linearFuZeRen = (LinearLayout) findViewById(R.id.linear_fuzeren);
        tvFuZeRen = (TextView) findViewById(R.id.tv_fuzeren);
        linearNoJoinMem = (LinearLayout) findViewById(R.id.linear_no_join_mem);
        tvNoJoinMem = (TextView) findViewById(R.id.tv_no_join_mem);
        linearJoinMem = (LinearLayout) findViewById(R.id.linear_join_mem);
        tvJoinMem = (TextView) findViewById(R.id.tv_join_mem);
        organ_count = (TextView) findViewById(R.id.organ_count);
        editAttendGroupName = (EditText) findViewById(R.id.edit_name);
        gridviewDepartment = (GridViewForScrollView) findViewById(R.id.gridview_department);
        // The adapter holds the displayed departments. toMap() reads the organ ids from its list,
        // not from selectedDept.
        departmentAdapter = new DepartmentAdapter(this);
        departmentAdapter.setOnDepartmentClickListener(this);
        gridviewDepartment.setAdapter(departmentAdapter);

        linearAttendAddOrgan.setOnClickListener(onclickListener);
        linearJoinMem.setOnClickListener(onclickListener);
        linearNoJoinMem.setOnClickListener(onclickListener);
        linearFuZeRen.setOnClickListener(onclickListener);
    }

    /**
     * One listener serves the back icon, the right-hand action text and the four picker rows.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon://头部的返回上一页按钮
                    finish();
                    break;
                case R.id.right_text:
                    // Both modes apply the same checks: the group name must be non-empty, and at
                    // least one department or attending member must be chosen.
                    if ("1".equals(attendEdit)) {
                        if (StringUtils.isEmpty(editAttendGroupName.getText().toString())) {
                            ToastUtil.getInstance(AddNewAttendanceActivity.this).show("请输入考勤组名称");
                            break;
                        }
                        // Rejects only when both departments and attending members are empty;
                        // either one alone is enough to pass.
                        if (selectedDept.isEmpty()) {
                            if (selectedJoinMem.isEmpty()) {
                                ToastUtil.getInstance(AddNewAttendanceActivity.this).show("请选择考勤部门");
                                break;
                            }
                        }
                        // In edit mode the dialog's callback result is cast to String and sent as
                        // saveType.
                        AttendGroupTakeEffectDialog takeEffectDialog = new AttendGroupTakeEffectDialog(AddNewAttendanceActivity.this);
                        takeEffectDialog.tipShow(new BaseDialog.TipCallBack() {
                            @Override
                            public void tipCallBack(Object result) {
                                String effectType = (String) result;
                                updateAttendanceGroup(effectType);
                            }
                        });

                    } else {
                        if (StringUtils.isEmpty(editAttendGroupName.getText().toString())) {
                            ToastUtil.getInstance(AddNewAttendanceActivity.this).show("请输入考勤组名称");
                            break;
                        }
                        if (selectedDept.isEmpty()) {
                            if (selectedJoinMem.isEmpty()) {
                                ToastUtil.getInstance(AddNewAttendanceActivity.this).show("请选择考勤部门");
                                break;
                            }
                        }
                        // Create mode makes no server call here. The map from toMap() is passed on
                        // as a Serializable extra to the rule-setting screen.
                        Intent attendanceIntent = new Intent(AddNewAttendanceActivity.this, AttendanceRuleSettingActivity.class);
                        attendanceIntent.putExtra("attendanceGroupMap", (Serializable) toMap());
                        startActivity(attendanceIntent);
                    }
                    break;
                case R.id.linear_attend_add_organ:
                    //添加考勤部门
                    Bundle deptBundle = new Bundle();
                    // Each picker launch passes a bundle with its own paramKey and an empty
                    // paramValue. It also uses its own request code (1066 departments, 1065
                    // attending, 1064 excluded, 1063 managers), which onActivityResult uses to
                    // pick the view to refresh.
                    deptBundle.putString("paramKey", "addAttendanceDept");
                    deptBundle.putString("paramValue", "");
                    Intent selectOrganIntent = new Intent(AddNewAttendanceActivity.this, AttOrganListActivity.class);
                    selectOrganIntent.putExtra("bundle", deptBundle);
                    startActivityForResult(selectOrganIntent, IntentRequestCode.INTENT_REQUEST_1066);

                    break;
                case R.id.linear_join_mem:
                    //添加参加考勤人员
                    Bundle bundle = new Bundle();
                    bundle.putString("paramKey", "addAttendanceJoinMem");
                    bundle.putString("paramValue", "");
                    Intent intent = new Intent(AddNewAttendanceActivity.this, Contacts_Activity.class);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, IntentRequestCode.INTENT_REQUEST_1065);

                    break;
                case R.id.linear_no_join_mem:
                    //添加不参加考勤人员
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("paramKey", "addAttendanceNoJoinMem");
                    bundle1.putString("paramValue", "");
                    Intent intent1 = new Intent(AddNewAttendanceActivity.this, Contacts_Activity.class);
                    intent1.putExtra("bundle", bundle1);
                    startActivityForResult(intent1, IntentRequestCode.INTENT_REQUEST_1064);

                    break;
                case R.id.linear_fuzeren:
                    //添加负责人
                    Bundle fuzeren = new Bundle();
                    fuzeren.putString("paramKey", "addAttendanceFuZeRenMem");
                    fuzeren.putString("paramValue", "");
                    Intent fuzerenIntent = new Intent(AddNewAttendanceActivity.this, Contacts_Activity.class);
                    fuzerenIntent.putExtra("bundle", fuzeren);
                    startActivityForResult(fuzerenIntent, IntentRequestCode.INTENT_REQUEST_1063);

                    break;
            }
        }
    };

    @Override
    public void AddDepartment() {

    }

    /**
     * The returned Intent is not read. On RESULT_OK the matching view is rebuilt from its static
     * map, so whatever is in that map at this point is shown. Other result codes leave the screen
     * unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IntentRequestCode.INTENT_REQUEST_1066:
                    // Same rebuild as in onCreate: the count text, the adapter contents and the
                    // grid visibility all follow the map size.
                    List<Node> organlist = new ArrayList<>();
                    for (String key : selectedDept.keySet()) {
                        Node node = selectedDept.get(key);
                        organlist.add(node);
                    }
                    organ_count.setText(organlist.size() + "个部门");
                    departmentAdapter.clear();
                    departmentAdapter.addData(organlist);
                    if (organlist.size() > 0) {
                        gridviewDepartment.setVisibility(View.VISIBLE);
                    } else {
                        gridviewDepartment.setVisibility(View.GONE);
                    }
                    break;
                case IntentRequestCode.INTENT_REQUEST_1065://添加人员
                    String joinMemName = "";
                    for (String key : selectedJoinMem.keySet()) {
                        Node node = selectedJoinMem.get(key);
                        joinMemName += "," + node.getName();
                    }
                    if (!StringUtils.isEmpty(joinMemName)) {
                        joinMemName = joinMemName.substring(joinMemName.indexOf(",") + 1);
                        tvJoinMem.setText(joinMemName);
                    } else {
                        // Unlike onCreate, an emptied map clears the text here, so removing every
                        // member also blanks the summary.
                        tvJoinMem.setText(null);
                    }
                    break;
                case IntentRequestCode.INTENT_REQUEST_1064:
                    String joinMemName1 = "";
                    for (String key : selectedNoJoinMem.keySet()) {
                        Node node = selectedNoJoinMem.get(key);
                        joinMemName1 += "," + node.getName();
                    }
                    if (!StringUtils.isEmpty(joinMemName1)) {
                        joinMemName1 = joinMemName1.substring(joinMemName1.indexOf(",") + 1);
                        tvNoJoinMem.setText(joinMemName1);
                    } else {
                        tvNoJoinMem.setText(null);
                    }
                    break;
                case IntentRequestCode.INTENT_REQUEST_1063:

                    String joinMemName2 = "";
                    for (String key : selectedfuzeMem.keySet()) {
                        Node node = selectedfuzeMem.get(key);
                        joinMemName2 += "," + node.getName();
                    }
                    if (!StringUtils.isEmpty(joinMemName2)) {
                        joinMemName2 = joinMemName2.substring(joinMemName2.indexOf(",") + 1);
                        tvFuZeRen.setText(joinMemName2);
                    } else {
                        tvFuZeRen.setText(null);
                    }
                    break;
            }
        }
    }

    /**
     * 获取考勤组信息
     */
    private Map<String, Object> toMap() {
        // Builds the group payload: attendgroupName, an optional keyId, and four lists of
        // single-entry maps (organId or memberId).
        Map<String, Object> attendanceGroupMap = new HashMap<>();
        //添加名称
        attendanceGroupMap.put("attendgroupName", editAttendGroupName.getText().toString());
        //添加主键
        if (!StringUtils.isEmpty(attendgroupId)) {
            attendanceGroupMap.put("keyId", attendgroupId);
        }
        //添加考勤部门
        List<Map<String, String>> organList = new ArrayList<>();
        // Organ ids come from the adapter list, which matches selectedDept after each rebuild in
        // onCreate or onActivityResult.
        for (Node node : departmentAdapter.getList()) {
            Map<String, String> organMap = new HashMap<>();
            organMap.put("organId", node.getId());
            organList.add(organMap);
        }
        attendanceGroupMap.put("organList", organList);

        //添加参加考勤人员
        List<Map<String, String>> userList = new ArrayList<>();
        // Member entries carry only the map keys (member ids); names are not included.
        for (String key : selectedJoinMem.keySet()) {
            Map<String, String> userMap = new HashMap<>();
            userMap.put("memberId", key);
            userList.add(userMap);
        }
        attendanceGroupMap.put("userList", userList);

        //添加不参加考勤人员
        List<Map<String, String>> userNoList = new ArrayList<>();
        for (String key : selectedNoJoinMem.keySet()) {
            Map<String, String> noMap = new HashMap<>();
            noMap.put("memberId", key);
            userNoList.add(noMap);
        }
        attendanceGroupMap.put("usernoList", userNoList);

        //添加负责人
        List<Map<String, String>> managerList = new ArrayList<>();
        for (String key : selectedfuzeMem.keySet()) {
            Map<String, String> managerMap = new HashMap<>();
            managerMap.put("memberId", key);
            managerList.add(managerMap);
        }
        attendanceGroupMap.put("managerList", managerList);
        return attendanceGroupMap;
    }

    /**
     * 更新考勤组
     */
    private void updateAttendanceGroup(String saveType) {
        // Serialises toMap() with Gson, for example
        // {"attendgroupName":"A","keyId":"7","organList":[{"organId":"3"}],...}, where key order
        // may vary. The result is posted as attendgroupInfo.
        Gson gson = new Gson();
        String json = gson.toJson(toMap());
        if (StringUtils.isEmpty(json)) {
            ToastUtil.getInstance(AddNewAttendanceActivity.this).show("考勤组信息设置不完整");
            return;
        }

        // Base request parameters come from the application object. getorganid is applied to the
        // same map before the group fields are added.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("attendgroupInfo", json);
        // saveType is left out when the dialog result is null or empty.
        if (!StringUtils.isEmpty(saveType)) {
            params.put("saveType", saveType);
        }
        // Both outcomes go through createGroupSuccess; a network error passes null so that the
        // generic failure toast is shown.
        new Request<BaseResponse>().loadDataPost(
                HttpConfig.UPDATE_ATTENDANCEGROUP_MEMS, BaseResponse.class, null,
                params, new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse object) {
                        createGroupSuccess(object);
                    }

                    @Override
                    public void onError() {
                        createGroupSuccess(null);
                    }
                });
    }

    /**
     * A valid response posts the list and detail refresh events and then closes the screen. An
     * invalid one shows the server message and keeps the screen open. A null response shows a
     * generic failure toast.
     */
    private void createGroupSuccess(BaseResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                EventBus.getDefault().post(new EventBusObject("update_attendgroup_list"));
                EventBus.getDefault().post(new EventBusObject("update_attendgroup_detail"));
                finish();
            } else {
                ToastUtil.getInstance(AddNewAttendanceActivity.this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(AddNewAttendanceActivity.this).show("更新考勤组失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers each posted EventBusObject here on the main thread. Only the
     * "finish_add_attendgroup_activity" type closes this screen; all other types are ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("finish_add_attendgroup_activity".equals(event.getType())) {
            finish();
        }
    }
}
