/*
 * Lets a user create a meeting room, or view one by the "meetRoomId" intent extra and then edit
 * it, and posts the form to the server. onCreate resets the shared static manager map, builds the
 * views and, for an existing room, requests its details; setListener then picks read-only or edit
 * mode through setEditUi, which also sets the isEdit flag. The right title button first switches
 * read-only mode to edit mode and afterwards submits through addMeetingRoom. The manager picker
 * returns its choice through the static map rather than the result Intent, and a successful save
 * posts an EventBus event so a room list can refresh.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.google.gson.Gson;
import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.view.AddImgShowView;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingRoomEntity;
import com.cytalin.instantmessage.ui.meeting.response.MeetingRoomDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增会议室
 */
public class MeetingAddMeetingRoomActivity extends BaseActivity implements View.OnClickListener{

    private TitleEditAlignLeftView meeting_add_meeting_room_name;
    private TitleEditAlignLeftView meeting_add_meeting_room_code;
    private TitleEditAlignLeftView meeting_add_meeting_room_place;
    private EaseSwitchButton meeting_add_meeting_room_appoint;
    private NewTitleView meeting_add_meeting_room_fuzeren;
    private TitleEditAlignLeftView meeting_add_meeting_room_phone;
    private TitleEditAlignLeftView meeting_add_meeting_room_size;
    private AddImgShowView meeting_add_meeting_room_img;
    private String meetRoomId;
    /**
     * Starts true but is overwritten by setEditUi during onCreate; it decides whether the right
     * button saves or only unlocks editing, and whether an image-less room hides the image area.
     */
    private boolean isEdit=true;

    /**
     * Shared selection of room managers, keyed by member id; onActivityResult builds the manager
     * label from it, so whatever the picker selected must be in this map when RESULT_OK arrives.
     */
    public static Map<String,Node> meetRoomFuzenRen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_add_meetingroom_activity);
        setImmergeState();
        meetRoomId = getIntent().getStringExtra("meetRoomId");
        // Reuses or creates the map so that each new screen starts with no manager picked up from
        // an earlier screen.
        if(meetRoomFuzenRen!=null){
            meetRoomFuzenRen.clear();
        }else{
            meetRoomFuzenRen = new HashMap<>();
        }

        initView();
        // A non-empty room id means an existing room: the screen opens read-only and loads its
        // data, otherwise it is a blank creation form.
        if (!StringUtils.isEmpty(meetRoomId)) {
            setActionBarTitle("会议室详情");
            meeting_add_meeting_room_img.setEditImg(false);
            getMeetingRoomDetail();
        } else {
            setActionBarTitle("新增会议室");
            meeting_add_meeting_room_img.setEditImg(true);

        }
        setListener();




    }

    private void initView() {
        meeting_add_meeting_room_name = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_meeting_room_name);
        meeting_add_meeting_room_code = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_meeting_room_code);
        meeting_add_meeting_room_place = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_meeting_room_place);
        meeting_add_meeting_room_phone = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_meeting_room_phone);
        // The phone field gets a phone keyboard and the capacity field a numeric one; the values
        // are still sent as plain strings.
        meeting_add_meeting_room_phone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        meeting_add_meeting_room_size = (TitleEditAlignLeftView) findViewById(R.id.meeting_add_meeting_room_size);
        meeting_add_meeting_room_size.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        meeting_add_meeting_room_appoint = (EaseSwitchButton) findViewById(R.id.meeting_add_meeting_room_appoint);

        meeting_add_meeting_room_img = (AddImgShowView) findViewById(R.id.meeting_add_meeting_room_img);
        // Image paths for this view are resolved against the meeting server address, the same host
        // used for image URLs in setMeetingRoomDetail.
        meeting_add_meeting_room_img.setBaseUrl(HttpConfig.MEETING_IP);

        meeting_add_meeting_room_fuzeren = (NewTitleView) findViewById(R.id.meeting_add_meeting_room_fuzeren);

    }

    private void setListener() {
        setLeftIcon(R.drawable.back, this);

        // Existing rooms show "编辑" and stay locked until it is tapped; new rooms are editable at
        // once with "保存".
        if (!StringUtils.isEmpty(meetRoomId)) {
            setRightText("编辑", true, this);
            setEditUi(false);

        } else {
            setRightText("保存", true, this);
            setEditUi(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text:
                // The same button does two jobs: in read-only mode the first tap only relabels it
                // to "保存" and unlocks the fields, and a later tap submits.
                if (!isEdit) {
                    setRightText("保存", true, this);
                    setEditUi(true);
                } else {
                    addMeetingRoom();
                }
                break;
            //负责人
            case R.id.meeting_add_meeting_room_fuzeren:
                // Opens the contact picker with a bundle key naming this screen's selection; the
                // result is read back from meetRoomFuzenRen, not from the returned Intent.
                Intent it = new Intent(this, Contacts_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("paramKey", "meetRoomFuzeren");
                it.putExtra("bundle", bundle);
                startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
                break;
            case R.id.meeting_add_meeting_room_appoint:
                // The switch is toggled by hand here; its click listener exists only in edit mode,
                // so it cannot change while read-only.
                if(!meeting_add_meeting_room_appoint.isSwitchOpen()){
                    meeting_add_meeting_room_appoint.openSwitch();
                }else{
                    meeting_add_meeting_room_appoint.closeSwitch();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==IntentRequestCode.INTENT_REQUEST_1031){
                String memberIds = "";
                String memberNames = "";
                // Each id and name gets a leading comma, and the substring after the first comma
                // drops it: keys "a" and "b" give ",a,b" and then "a,b"; an empty map gives "",
                // indexOf returns -1, and substring(0) keeps "".
                for (String key : meetRoomFuzenRen.keySet()) {
                    memberIds = memberIds + "," + key;
                    memberNames = memberNames + "," + meetRoomFuzenRen.get(key).getName();
                }
                // Names become the shown label and ids the value; addMeetingRoom sends that id
                // value as roomManager.
                SelectType fuzeRen = new SelectType(memberNames.substring(memberNames.indexOf(",")+1), memberIds.substring(memberIds.indexOf(",")+1));
                meeting_add_meeting_room_fuzeren.setSelectType(fuzeRen);
            }else if (requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
                if (requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
                        // Image picks are passed on to the image view, which adds them to the list
                        // later read by getAllData.
                        meeting_add_meeting_room_img.selectImageCallBack(requestCode, data);
                }
            }
        }
    }

    /**
     * 添加会议室
     */
    private void addMeetingRoom() {
        // Builds the shared base parameters plus the organisation id before checking the form, so
        // nothing is sent when a check fails.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        Map<String, String> itemMap=new HashMap<>();
        // keyId is included only when a room id was passed in, which is how the request names the
        // room being edited rather than a new one.
        if (!StringUtils.isEmpty(meetRoomId)) {
            itemMap.put("keyId", meetRoomId);
        }
        // Checks run in a fixed order and only the first missing field is reported; the manager
        // check also rejects a selection with an empty id value.
        if(StringUtils.isEmpty(meeting_add_meeting_room_name.getText())){
            ToastUtil.getInstance(this).show("请输入会议室名称");
        }else if(StringUtils.isEmpty(meeting_add_meeting_room_place.getText())){
            ToastUtil.getInstance(this).show("请输入会议室地点");
        }else if(StringUtils.isEmpty(meeting_add_meeting_room_code.getText())){
            ToastUtil.getInstance(this).show("请输入会议室编码");
        }else if(meeting_add_meeting_room_fuzeren.getSelectType()==null||StringUtils.isEmpty(meeting_add_meeting_room_fuzeren.getSelectType().getLabelValue())){
            ToastUtil.getInstance(this).show("请选择负责人");
        }else if(StringUtils.isEmpty(meeting_add_meeting_room_phone.getText())){
            ToastUtil.getInstance(this).show("请输入联系人电话");
        }else if(StringUtils.isEmpty(meeting_add_meeting_room_size.getText())){
            ToastUtil.getInstance(this).show("请输入会议室容量");
        }else {

            itemMap.put("roomName", meeting_add_meeting_room_name.getText());
            itemMap.put("roomPlace", meeting_add_meeting_room_place.getText());
            itemMap.put("roomCode", meeting_add_meeting_room_code.getText());
            itemMap.put("roomManager", meeting_add_meeting_room_fuzeren.getSelectType().getLabelValue());
            itemMap.put("managerTel", meeting_add_meeting_room_phone.getText());
            itemMap.put("roomSize", meeting_add_meeting_room_size.getText());
            // Stored as "1" or "0"; setMeetingRoomDetail opens the switch only for "1".
            itemMap.put("isAppoint",meeting_add_meeting_room_appoint.isSwitchOpen()?"1":"0");

            // Room fields go as one JSON string under "items", while the image ids travel
            // separately in "fileIds".
            String items=new Gson().toJson(itemMap);
            params.put("items",items);
            String fileIds = "";
            List<UploadFile> uploadFiles = meeting_add_meeting_room_img.getAllData();
            if (uploadFiles != null) {
                // Joins the file ids with commas and no trailing separator: ids 7, 8, 9 give
                // "7,8,9"; a null or empty list leaves "".
                for (int x = 0; x < uploadFiles.size(); x++) {
                    if (x == uploadFiles.size() - 1) {
                        fileIds =fileIds+uploadFiles.get(x).fileId;
                    } else {
                        fileIds =fileIds+uploadFiles.get(x).fileId + ",";
                    }
                }
            }
            params.put("fileIds",fileIds);
            new Request<BaseResponse>().loadDataPost(MeetingHttpConfig.MEET_ADD_MEETROOM, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    if (object != null) {
                        // Only a valid response closes the screen, after posting
                        // "update_meetingroom_list" so subscribers can reload; an invalid one
                        // shows the server message and keeps the form.
                        if (object.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("update_meetingroom_list"));
                            MeetingAddMeetingRoomActivity.this.finish();
                        } else {
                            ToastUtil.getInstance(MeetingAddMeetingRoomActivity.this).show(object.getMsg());
                        }
                    } else {
                        ToastUtil.getInstance(MeetingAddMeetingRoomActivity.this).show("创建会议室失败");
                    }
                }

                @Override
                public void onError() {
                    ToastUtil.getInstance(MeetingAddMeetingRoomActivity.this).show("创建会议室失败");
                }
            });
        }



    }

    /**
     * 获取会议室详情
     */
    private void getMeetingRoomDetail() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        // The room id taken from the intent is the only extra field this detail request adds to
        // the base parameters.
        params.put("keyId", meetRoomId);

        new Request<MeetingRoomDetailResponse>().loadDataPost(MeetingHttpConfig.MEET_MEETING_ROOM_DETAIL, MeetingRoomDetailResponse.class, null, params, new Request.OnNetWorkListener<MeetingRoomDetailResponse>() {
            @Override
            public void onSuccess(MeetingRoomDetailResponse object) {
                setMeetingRoomDetail(object);
            }

            @Override
            public void onError() {
                // A failed request is passed on as null, which setMeetingRoomDetail ignores, so
                // the form stays empty.
                setMeetingRoomDetail(null);

            }
        });
    }

    /**
     * Fills the form only from a non-null, valid response; a valid response with no room entity
     * skips the fields but still processes the file ids.
     */
    private void setMeetingRoomDetail(MeetingRoomDetailResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                MeetingMeetingRoomEntity meetingRoom = object.getAppMeetingRoom();
                if (meetingRoom != null) {
                    meeting_add_meeting_room_name.setText(meetingRoom.getRoomName());
                    meeting_add_meeting_room_code.setText(meetingRoom.getRoomCode());
                    meeting_add_meeting_room_place.setText(meetingRoom.getRoomPlace());
                    meeting_add_meeting_room_fuzeren.setSelectType(new SelectType(meetingRoom.getRoomManagerName(),meetingRoom.getRoomManager()));
                    // Seeds the shared manager map with the current manager, so onActivityResult
                    // and the picker start from this selection rather than an empty one.
                    meetRoomFuzenRen.put(meetingRoom.getRoomManager(),new Node("","",meetingRoom.getRoomManagerName(),"",
                            "",meetingRoom.getRoomManager(),"",0,
                            "","",0,0f,""));
                    meeting_add_meeting_room_phone.setText(meetingRoom.getManagerTel());
                    meeting_add_meeting_room_size.setText(meetingRoom.getRoomSize());
                    String isAppoint = meetingRoom.getIsAppoint();
                    if("1".equals(isAppoint)){
                        meeting_add_meeting_room_appoint.openSwitch();
                    }else{
                        meeting_add_meeting_room_appoint.closeSwitch();
                    }
                }

                String fileIds = object.getFileIds();
                if (!StringUtils.isEmpty(fileIds)) {
                    meeting_add_meeting_room_img.setVisibility(View.VISIBLE);
                    // Each comma-separated id becomes one image whose URL is built from the
                    // meeting server address: "12,34" gives two images ending in
                    // "/api/upload/img/12" and "/api/upload/img/34".
                    String[] fileIdArr = fileIds.split(",");
                    for (String fileId : fileIdArr) {
                        UploadFile imgFile = new UploadFile();
                        imgFile.setFileId(fileId);
                        imgFile.setFilePath(HttpConfig.MEETING_IP + "/api/upload/img/" + fileId);
                        meeting_add_meeting_room_img.addData(imgFile);
                    }

                } else {
                    // In read-only mode a room with no images hides the image area entirely.
                    meeting_add_meeting_room_img.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                }
            }
        }
    }


    /**
     * Toggles editability of the five text fields and the image view; setting the field also
     * records the mode for onClick and setMeetingRoomDetail.
     */
    private void setEditUi(boolean isEdit) {
        this.isEdit = isEdit;
        Utils.setEditEnable(meeting_add_meeting_room_name.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_meeting_room_code.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_meeting_room_place.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_meeting_room_phone.getEditText(), isEdit);
        Utils.setEditEnable(meeting_add_meeting_room_size.getEditText(), isEdit);
        meeting_add_meeting_room_img.setEditImg(isEdit);
        // Edit mode forces the image area visible again, undoing the GONE set for image-less
        // rooms, and attaches the listeners for the manager picker and the switch.
        if (isEdit) {
            meeting_add_meeting_room_img.setVisibility(View.VISIBLE);
            meeting_add_meeting_room_fuzeren.setOnClickListener(this);
            meeting_add_meeting_room_appoint.setOnClickListener(this);
        } else {
            // Clearing the listeners is what makes the manager row and the switch unclickable in
            // read-only mode.
            meeting_add_meeting_room_fuzeren.setOnClickListener(null);
            meeting_add_meeting_room_appoint.setOnClickListener(null);
        }
    }
}
