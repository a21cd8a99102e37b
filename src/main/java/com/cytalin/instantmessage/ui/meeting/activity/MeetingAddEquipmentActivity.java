/*
 * Shows a form for adding a meeting-room equipment record or, when a "meetEquipmentId" extra is
 * present, for viewing and then editing an existing one. onCreate resets the shared static
 * responsible-person map, binds the views, starts the detail fetch for an existing record, and
 * then sets read-only or editable mode through setListener and setEditUi. Each picker row opens a
 * list or contact screen under its own request code, and onActivityResult writes the returned
 * choice back into that row. For the person picker, the result is read from the static map rather
 * than from the returned intent. Saving checks the fields in form order, packs them as JSON under
 * "items", posts them, and on success posts an EventBus event and closes.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentEntity;
import com.cytalin.instantmessage.ui.meeting.response.MeetingEquipmentDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：新增设备<br>
 */
public class MeetingAddEquipmentActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Free-text rows. Their getText values are posted as-is, and getEditText exposes the inner
     * field for input type and enable state.
     */
    private TitleEditAlignLeftView meeting_add_equipment_name, meeting_add_equipment_code, meeting_add_equipment_model, meeting_add_equipment_count, meeting_add_equipment_phone;
    /**
     * Picker rows that each hold a SelectType. The value taken from getLabelValue is what gets
     * posted, so a row counts as filled only once a SelectType has been set.
     */
    private NewTitleView meeting_add_equipment_meetingroom, meeting_add_equipment_type, meeting_add_equipment_count_unit, meeting_add_equipment_fuzenren, meeting_add_equipment_position;
    
    /**
     * Public and static, keyed by person id (see setMeetingEquipmentDetail) and mapped to a Node.
     * onActivityResult rebuilds the responsible-person row from this map, so its contents decide
     * that row.
     */
    public static Map<String, Node> meetEquipmentFuzenRen;//设备负责人
    
    //会议设备Id
    private String meetEquipmentId;
    
    /**
     * Decides what the right title text does in onClick: false switches to edit mode, true saves.
     * setListener overwrites the initial true before any click can happen.
     */
    private boolean isEdit = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_add_meetingequip_activity);
        setImmergeState();
        
        // A null or empty id means a new record, and that choice drives both the title here and
        // the starting mode in setListener.
        meetEquipmentId = getIntent().getStringExtra("meetEquipmentId");
        
        // The map is static, so it is cleared here so that people picked on an earlier visit do
        // not reappear. It is only created on first use.
        if (meetEquipmentFuzenRen != null)
            meetEquipmentFuzenRen.clear();
        else
            meetEquipmentFuzenRen = new HashMap<>();
        
        // initView has to run before the detail fetch and setListener, because both touch the
        // bound views. The fetch is asynchronous, and its callback fills the fields later.
        initView();
        
        if (!StringUtils.isEmpty(meetEquipmentId)) {
            setActionBarTitle("设备详情");
            getMeetingEquipmentDetail();
        } else {
            setActionBarTitle("新增设备");
        }
        
        setListener();
    }
    
    private void initView() {
        meeting_add_equipment_name = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_equipment_name);
        meeting_add_equipment_code = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_equipment_code);
        meeting_add_equipment_model = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_equipment_model);
        meeting_add_equipment_count = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_equipment_count);
        // Count gets a numeric keyboard and phone gets a phone keyboard. Validation later only
        // checks that these fields are not empty.
        meeting_add_equipment_count.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        meeting_add_equipment_phone = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_equipment_phone);
        meeting_add_equipment_phone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

        meeting_add_equipment_meetingroom = (NewTitleView) findViewById(R.id.meeting_add_equipment_meetingroom);
        meeting_add_equipment_type = (NewTitleView) findViewById(R.id.meeting_add_equipment_type);
        meeting_add_equipment_count_unit = (NewTitleView) findViewById(R.id.meeting_add_equipment_count_unit);
        meeting_add_equipment_fuzenren = (NewTitleView) findViewById(R.id.meeting_add_equipment_fuzenren);
        meeting_add_equipment_position = (NewTitleView) findViewById(R.id.meeting_add_equipment_position);
    }
    
    private void setListener() {
        setLeftIcon(R.drawable.back, this);
        
        // An existing record opens read-only with an "编辑" button, and a new one opens editable
        // with "保存". This makes the first mode follow whether an id was passed.
        if (!StringUtils.isEmpty(meetEquipmentId)) {
            setRightText("编辑", true, this);

            setEditUi(false);
        } else {
            setRightText("保存", true, this);
            
            setEditUi(true);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the title bar and the picker rows. The picker rows are attached only
        // while editable, so their cases run only in edit mode.
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text:
                // In view mode the first tap relabels the button to save and unlocks the form, and
                // a later tap saves. Nothing here returns the screen to read-only.
                if (!isEdit) {
                    setRightText("保存", true, this);
                    setEditUi(true);
                } else {
                    addMeetingRoom();
                }

                break;
            case R.id.meeting_add_equipment_meetingroom://会议室
                // Each list picker opens the same list screen with a different "type" extra and
                // its own request code: 1032 room, 1033 equipment type, 1034 count unit, 1035
                // position. onActivityResult uses that code to pick the target row.
                Intent in = new Intent(this, MeetCommonListActivity.class);
                in.putExtra("type", MeetCommonListActivity.meetRoomType);
                startActivityForResult(in, IntentRequestCode.INTENT_REQUEST_1032);
                break;
            case R.id.meeting_add_equipment_type://设备类型选择
                Intent equipmentTypeInt = new Intent(this, MeetCommonListActivity.class);
                equipmentTypeInt.putExtra("type", MeetCommonListActivity.EQUIPMENTTYPE);
                startActivityForResult(equipmentTypeInt, IntentRequestCode.INTENT_REQUEST_1033);
                break;
            case R.id.meeting_add_equipment_count_unit://数量单位选择
                Intent equipmentCountUnitInt = new Intent(this, MeetCommonListActivity.class);
                equipmentCountUnitInt.putExtra("type", MeetCommonListActivity.EQUIPMENT_COUNT_UNIT);
                startActivityForResult(equipmentCountUnitInt, IntentRequestCode.INTENT_REQUEST_1034);
                break;
            case R.id.meeting_add_equipment_fuzenren://负责人
                //调转到选择人员界面
                Intent it = new Intent(this, Contacts_Activity.class);
                // The contact screen gets its key wrapped in a Bundle under "bundle". Its result
                // comes back through request code 1031.
                Bundle bundle = new Bundle();
                bundle.putString("paramKey", "meetEquipmentFuzeren");
                it.putExtra("bundle", bundle);
                startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
                break;
            case R.id.meeting_add_equipment_position://摆放位置
                Intent equipmentPositionInt = new Intent(this, MeetCommonListActivity.class);
                equipmentPositionInt.putExtra("type", MeetCommonListActivity.EQUIPMENT_POSITION);
                startActivityForResult(equipmentPositionInt, IntentRequestCode.INTENT_REQUEST_1035);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker is ignored, and the row keeps its previous selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
                // Builds comma-joined id and name lists, each with a leading comma, then cuts
                // everything up to and including the first comma. For example, keys "a","b" with
                // names "X","Y" give ",a,b" → "a,b" and ",X,Y" → "X,Y". Both loops walk the same
                // keySet, so ids and names line up by position.
                String memberIds = "";
                String memberNames = "";
                for (String key : meetEquipmentFuzenRen.keySet()) {
                    memberIds += ("," + key);
                    memberNames += ("," + meetEquipmentFuzenRen.get(key).getName());
                }
                // With an empty map both strings stay "". indexOf returns -1, so substring(0)
                // keeps "" and the row gets a SelectType with an empty value, which the save check
                // rejects.
                SelectType fuzeRen = new SelectType(memberNames.substring(memberNames.indexOf(",") + 1), memberIds.substring(memberIds.indexOf(",") + 1));
                meeting_add_equipment_fuzenren.setSelectType(fuzeRen);
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
                // The list pickers return a Serializable SelectType under "data". data is
                // dereferenced without a null check whenever the result is RESULT_OK.
                SelectType meetRoom = (SelectType) data.getSerializableExtra("data");
                meeting_add_equipment_meetingroom.setSelectType(meetRoom);
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1033) {
                SelectType equipmentType = (SelectType) data.getSerializableExtra("data");
                meeting_add_equipment_type.setSelectType(equipmentType);
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1034) {
                SelectType equipmentCountUnit = (SelectType) data.getSerializableExtra("data");
                meeting_add_equipment_count_unit.setSelectType(equipmentCountUnit);
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1035) {
                SelectType equipmentPosition = (SelectType) data.getSerializableExtra("data");
                meeting_add_equipment_position.setSelectType(equipmentPosition);
            }
        }
    }
    
    /** 保存设备 */
    private void addMeetingRoom() {
        // Starts from the application's shared request parameters plus the organization id, and
        // the form fields go separately into itemMap.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);

        Map<String, String> itemMap = new HashMap<>();

        // "keyId" goes into the items only for an existing record. A new record is posted without
        // it.
        if (!StringUtils.isEmpty(meetEquipmentId))
            itemMap.put("keyId", meetEquipmentId);

        // The checks follow the form order, and only the first missing field gets a toast. Nothing
        // is sent until every check passes.
        if (StringUtils.isEmpty(meeting_add_equipment_name.getText())) {
            ToastUtil.getInstance(this).show("请输入设备名称");
        } else if (meeting_add_equipment_meetingroom.getSelectType() == null) {
            ToastUtil.getInstance(this).show("请选择会议室");
        } else if (StringUtils.isEmpty(meeting_add_equipment_code.getText())) {
            ToastUtil.getInstance(this).show("请输入设备编码");
        } else if (StringUtils.isEmpty(meeting_add_equipment_model.getText())) {
            ToastUtil.getInstance(this).show("请输入设备型号");
        } else if (meeting_add_equipment_type.getSelectType() == null) {
            ToastUtil.getInstance(this).show("请选择设备类型");
        } else if (StringUtils.isEmpty(meeting_add_equipment_count.getText())) {
            ToastUtil.getInstance(this).show("请输入设备数量");
        } else if (meeting_add_equipment_count_unit.getSelectType() == null) {
            ToastUtil.getInstance(this).show("请选择数量单位");
        } else if (meeting_add_equipment_fuzenren.getSelectType() == null || StringUtils.isEmpty(meeting_add_equipment_fuzenren.getSelectType().getLabelValue())) {
            ToastUtil.getInstance(this).show("请选择负责人");
        } else if (StringUtils.isEmpty(meeting_add_equipment_phone.getText())) {
            ToastUtil.getInstance(this).show("请输入联系人电话");
        } else if (meeting_add_equipment_position.getSelectType() == null) {
            ToastUtil.getInstance(this).show("请选择摆放位置");
        } else {
            itemMap.put("equipmentName", meeting_add_equipment_name.getText());
            itemMap.put("meetingRoomId", meeting_add_equipment_meetingroom.getSelectType().getLabelValue());
            itemMap.put("equipmentCode", meeting_add_equipment_code.getText());
            itemMap.put("equipmentNumber", meeting_add_equipment_model.getText());
            itemMap.put("equipmentType", meeting_add_equipment_type.getSelectType().getLabelValue());
            itemMap.put("equipmentCount", meeting_add_equipment_count.getText());
            itemMap.put("equipmentUnit", meeting_add_equipment_count_unit.getSelectType().getLabelValue());
            itemMap.put("roomManager", meeting_add_equipment_fuzenren.getSelectType().getLabelValue());
            itemMap.put("managerTel", meeting_add_equipment_phone.getText());
            itemMap.put("equipmentPosition", meeting_add_equipment_position.getSelectType().getLabelValue());

            // itemMap becomes a single JSON object string stored under "items", alongside the
            // common parameters.
            String items = new Gson().toJson(itemMap);
            params.put("items", items);

            new Request<BaseResponse>().loadDataPost(MeetingHttpConfig.MEET_EQUIPMENT_SAVE, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    // A null response and a network error both show the same failure toast. A
                    // response that is present but not valid shows the server's own message
                    // instead.
                    if (object != null) {
                        if (object.isVaild()) {
                            // The "update_meetingequipment_list" event is posted before the screen
                            // closes, so any subscriber can react to the saved record.
                            EventBus.getDefault().post(new EventBusObject("update_meetingequipment_list"));
                            finish();
                        } else {
                            ToastUtil.getInstance(MeetingAddEquipmentActivity.this).show(object.getMsg());
                        }
                    } else {
                        ToastUtil.getInstance(MeetingAddEquipmentActivity.this).show("创建设备失败");
                    }
                }

                @Override
                public void onError() {
                    ToastUtil.getInstance(MeetingAddEquipmentActivity.this).show("创建设备失败");
                }
            });
        }
    }
    
    /** 获取设备详情 */
    private void getMeetingEquipmentDetail() {
        // Uses the same common parameters as saving, plus "keyId" to name the record to fetch.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("keyId", meetEquipmentId);

        new Request<MeetingEquipmentDetailResponse>().loadDataPost(MeetingHttpConfig.MEET_EQUIPMENT_DETAIL, MeetingEquipmentDetailResponse.class, null, params, new Request.OnNetWorkListener<MeetingEquipmentDetailResponse>() {
            @Override
            public void onSuccess(MeetingEquipmentDetailResponse object) {
                setMeetingEquipmentDetail(object);
            }

            @Override
            public void onError() {
                // On error, null is passed so that setMeetingEquipmentDetail does nothing and the
                // form stays blank.
                setMeetingEquipmentDetail(null);
            }
        });
    }
    
    private void setMeetingEquipmentDetail(MeetingEquipmentDetailResponse object) {
        // A missing, invalid or entity-less response leaves every field untouched.
        if (object != null && object.isVaild()) {
            MeetingEquipmentEntity meetingEquipment = object.getAppMeetingRoomEquipment();
            if (meetingEquipment != null) {
                meeting_add_equipment_name.setText(meetingEquipment.getEquipmentName());
                // Each picker row is rebuilt from a name/id pair taken from the entity, so a save
                // that follows without changes posts the stored ids back.
                meeting_add_equipment_meetingroom.setSelectType(new SelectType(meetingEquipment.getRoomName(), meetingEquipment.getRoomId()));
                meeting_add_equipment_code.setText(meetingEquipment.getEquipmentCode());
                meeting_add_equipment_model.setText(meetingEquipment.getEquipmentNumber());
                meeting_add_equipment_type.setSelectType(new SelectType(meetingEquipment.getEquipmentTypeName(), meetingEquipment.getEquipmentType()));
                meeting_add_equipment_count.setText(meetingEquipment.getEquipmentCount());
                meeting_add_equipment_count_unit.setSelectType(new SelectType(meetingEquipment.getEquipmentUnitName(), meetingEquipment.getEquipmentUnit()));
                meeting_add_equipment_fuzenren.setSelectType(new SelectType(meetingEquipment.getRoomManagerName(), meetingEquipment.getRoomManager()));
                // Puts the current manager into the static map under their id. Reopening the
                // contact picker then rebuilds the row from this entry, plus whatever else the map
                // holds at that point. Only the name and id arguments of Node carry data; the rest
                // are empty or zero.
                meetEquipmentFuzenRen.put(meetingEquipment.getRoomManager(), new Node("", "", meetingEquipment.getRoomManagerName(), "", "", meetingEquipment.getRoomManager(), "", 0, "", "", 0, 0.0F, ""));
                meeting_add_equipment_phone.setText(meetingEquipment.getManagerTel());
                meeting_add_equipment_position.setSelectType(new SelectType(meetingEquipment.getEquipmentPositionName(), meetingEquipment.getEquipmentPosition()));
            }
        }
    }
    
    /** 根据状态设置UI */
    private void setEditUi(boolean isEdit) {
        // Stores the mode for onClick. The five text fields are switched through
        // Utils.setEditEnable, and the picker rows lose their listener in view mode, so taps on
        // them do nothing.
        this.isEdit = isEdit;

        Utils.setEditEnable(meeting_add_equipment_name.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_equipment_code.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_equipment_model.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_equipment_count.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_equipment_phone.getEditText(), isEdit);

        if (isEdit) {
            meeting_add_equipment_meetingroom.setOnClickListener(this);
            meeting_add_equipment_type.setOnClickListener(this);
            meeting_add_equipment_count_unit.setOnClickListener(this);
            meeting_add_equipment_fuzenren.setOnClickListener(this);
            meeting_add_equipment_position.setOnClickListener(this);
        } else {
            meeting_add_equipment_meetingroom.setOnClickListener(null);
            meeting_add_equipment_type.setOnClickListener(null);
            meeting_add_equipment_count_unit.setOnClickListener(null);
            meeting_add_equipment_fuzenren.setOnClickListener(null);
            meeting_add_equipment_position.setOnClickListener(null);
        }
    }
}
