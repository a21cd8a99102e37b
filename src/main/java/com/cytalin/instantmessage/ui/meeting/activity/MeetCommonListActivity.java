/*
 * Lets the user pick one entry from a meeting-related list and returns it to the calling screen.
 * The int "type" extra chooses both the action bar title and which endpoint one POST request goes
 * to. Each loader turns the entries in its response into SelectType label/value pairs and gives
 * them to the shared CommonAdapter behind the ListView. Tapping a row sends that SelectType back
 * under the "data" extra with RESULT_OK and closes the screen. For a type that matches no
 * constant, no request is made and the list stays empty; a failed request also leaves it empty.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CommonAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.meeting.entity.MeetTypeListModel;
import com.cytalin.instantmessage.ui.meeting.response.MeetingBoardResponse;
import com.cytalin.instantmessage.ui.meeting.response.MeetingByBoardListResponse;
import com.cytalin.instantmessage.ui.meeting.response.MeetingEquipmentCountUnitResponse;
import com.cytalin.instantmessage.ui.meeting.response.MeetingEquipmentPositionResponse;
import com.cytalin.instantmessage.ui.meeting.response.MeetingEquipmentTypeResponse;
import com.cytalin.instantmessage.ui.meeting.response.MeetingMeetingRoomResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会议需要的通用列表信息
 *
 */
public class MeetCommonListActivity extends BaseActivity {

    /**
     * Read from the "type" extra with a default of 0. Zero matches none of the constants below, so
     * onCreate then sets no title and loads nothing.
     */
    private int type;

    /**
     * Values callers put in the "type" extra; onCreate compares against each of them to pick the
     * title and the loader.
     */
    public static final int meetRoomType = 1001;
    public static final int meetType = 1002;

    public static final int EQUIPMENTTYPE = 1003;
    public static final int EQUIPMENT_COUNT_UNIT = 1004;

    public static final int EQUIPMENT_POSITION = 1005;
    /**工作板列表**/
    public static final int MEETING_BOARD_LIST = 1006;
    public static final int MEETING_BOARD_LIST_LIST = 1007;

    /**
     * Extra names for one optional request parameter, key and value. Only getMeetingBoardCardList
     * reads them.
     */
    public static final String INTENT_PARAM = "intent_param";
    public static final String INTENT_PARAM_VALUE = "intent_param_value";

    private String intentParam;
    private String intentParamValue;

    private ListView listview;

    /**
     * Shared by initview, which creates it, and by every loader's onSuccess callback, which fills
     * it. It must exist before any request is started.
     */
    private CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_common_select_activity);
        setImmergeState();
        type = getIntent().getIntExtra("type", 0);
        intentParam = getIntent().getStringExtra(INTENT_PARAM);
        intentParamValue = getIntent().getStringExtra(INTENT_PARAM_VALUE);

        // Runs before the dispatch below, so the adapter is non-null by the time a response
        // callback reaches it.
        initview();

        if (type == meetRoomType) {
            setActionBarTitle("会议室类型");
            getMeetRoomList();
        } else if (type == meetType) {
            setActionBarTitle("会议类型");
            getMeetTypeList();
        }else if (type == EQUIPMENTTYPE) {
            setActionBarTitle("设备类型");
            getEquipmentTypeList();
        }
        else if (type == EQUIPMENT_COUNT_UNIT) {
            setActionBarTitle("数量单位");
            getEquipmentCountUnitList();
        }
        else if (type == EQUIPMENT_POSITION) {
            setActionBarTitle("摆放位置");
            getEquipmentPositionList();
        }
        else if (type == MEETING_BOARD_LIST) {
            setActionBarTitle("工作板列表");
            getMeetingBoardList();
       }else if (type == MEETING_BOARD_LIST_LIST) {
            setActionBarTitle("列表");
            getMeetingBoardCardList();
       }
    }

    private void initview() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listview);

        adapter = new CommonAdapter(context);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row position indexes straight into the adapter, so the returned item is
                // exactly the row the user tapped.
                SelectType asset = adapter.getItem(position);

                Intent it = new Intent();

                // The caller reads this back with getSerializableExtra and a cast to SelectType,
                // as MeetUsedSearchActivity does.
                it.putExtra("data", asset);

                setResult(Activity.RESULT_OK, it);
                finish();

            }
        });
    }

    /**
     * 获取会议室列表
     */
    private void getMeetRoomList() {

        // The base parameter map from the application object is sent with no extra keys for this
        // list.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<MeetingMeetingRoomResponse>().loadDataPost(MeetingHttpConfig.MEET_MEETING_ROOM_LIST, MeetingMeetingRoomResponse.class, null, params, new Request.OnNetWorkListener<MeetingMeetingRoomResponse>() {
            @Override
            public void onSuccess(MeetingMeetingRoomResponse object) {

                // If the response is null, isVaild() is false or the room list is null, nothing
                // reaches the adapter. An empty room list passes an empty list.
                if (object != null && object.isVaild() && object.getMeetingRoomList() != null) {
                    List<SelectType> type = new ArrayList<SelectType>();
                    for (int i = 0; i < object.getMeetingRoomList().size(); i++) {
                        // The room name becomes the visible label and the room keyId becomes the
                        // value, so the caller gets both the display text and the id.
                        SelectType selectype = new SelectType(object.getMeetingRoomList().get(i).getRoomName(), object.getMeetingRoomList().get(i).getKeyId());
                        type.add(selectype);
                    }
                    adapter.addData(type);
                }
            }

            // Failures are ignored: no message is shown and the list stays as it was.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取会议类型
     */
    private void getMeetTypeList() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<MeetTypeListModel>().loadDataPost(MeetingHttpConfig.MEET_TYPE_LIST, MeetTypeListModel.class, null, params, new Request.OnNetWorkListener<MeetTypeListModel>() {
            @Override
            public void onSuccess(MeetTypeListModel object) {

                if (object != null && object.isVaild() && object.meetingTypeList != null) {
                    List<SelectType> type = new ArrayList<SelectType>();
                    for (int i = 0; i < object.meetingTypeList.size(); i++) {
                        // Meeting types use the label and value fields of each entry as they are.
                        SelectType selectype = new SelectType(object.meetingTypeList.get(i).label, object.meetingTypeList.get(i).value);
                        type.add(selectype);
                    }
                    adapter.addData(type);
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 会议设备类型
     */
    private void getEquipmentTypeList() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<MeetingEquipmentTypeResponse>().loadDataPost(MeetingHttpConfig.MEET_EQUIPMENT_TYPE_LIST, MeetingEquipmentTypeResponse.class, null, params, new Request.OnNetWorkListener<MeetingEquipmentTypeResponse>() {
            @Override
            public void onSuccess(MeetingEquipmentTypeResponse object) {

                if (object != null && object.isVaild() && object.getEquipmentTypeList() != null) {
                    List<SelectType> type = new ArrayList<SelectType>();
                    for (int i = 0; i < object.getEquipmentTypeList().size(); i++) {
                        SelectType selectype = new SelectType(object.getEquipmentTypeList().get(i).getLabel(), object.getEquipmentTypeList().get(i).getValue());
                        type.add(selectype);
                    }
                    adapter.addData(type);
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取数量单位列表
     */
    private void getEquipmentCountUnitList() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<MeetingEquipmentCountUnitResponse>().loadDataPost(MeetingHttpConfig.MEET_EQUIPMENT_COUNT_UNIT_LIST, MeetingEquipmentCountUnitResponse.class, null, params, new Request.OnNetWorkListener<MeetingEquipmentCountUnitResponse>() {
            @Override
            public void onSuccess(MeetingEquipmentCountUnitResponse object) {

                if (object != null && object.isVaild() && object.getEquipmentUnitList() != null) {
                    List<SelectType> type = new ArrayList<SelectType>();
                    for (int i = 0; i < object.getEquipmentUnitList().size(); i++) {
                        SelectType selectype = new SelectType(object.getEquipmentUnitList().get(i).getLabel(), object.getEquipmentUnitList().get(i).getValue());
                        type.add(selectype);
                    }
                    adapter.addData(type);
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取摆放位置列表
     */
    private void getEquipmentPositionList() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<MeetingEquipmentPositionResponse>().loadDataPost(MeetingHttpConfig.MEET_EQUIPMENT_POSITION_LIST, MeetingEquipmentPositionResponse.class, null, params, new Request.OnNetWorkListener<MeetingEquipmentPositionResponse>() {
            @Override
            public void onSuccess(MeetingEquipmentPositionResponse object) {

                if (object != null && object.isVaild() && object.getEquipmentPositionList() != null) {
                    List<SelectType> type = new ArrayList<SelectType>();
                    for (int i = 0; i < object.getEquipmentPositionList().size(); i++) {
                        SelectType selectype = new SelectType(object.getEquipmentPositionList().get(i).getLabel(), object.getEquipmentPositionList().get(i).getValue());
                        type.add(selectype);
                    }
                    adapter.addData(type);
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取工作板列表
     */
    private void getMeetingBoardList() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The same params map goes to getorganid before the request, so whatever that call sets is
        // sent with the board list request.
        InstantMessageApplication.instance.getorganid(params);
        new Request<MeetingBoardResponse>().loadDataPost(MeetingHttpConfig.MEETING_BOARD_LIST, MeetingBoardResponse.class, null, params, new Request.OnNetWorkListener<MeetingBoardResponse>() {
            @Override
            public void onSuccess(MeetingBoardResponse object) {

                if (object != null && object.isVaild() && object.getBoardList() != null) {
                    List<SelectType> type = new ArrayList<SelectType>();
                    for (int i = 0; i < object.getBoardList().size(); i++) {
                        SelectType selectype = new SelectType(object.getBoardList().get(i).getName(), object.getBoardList().get(i).getId());
                        type.add(selectype);
                    }
                    adapter.addData(type);
                }

            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 获取会议卡片
     */
    private void getMeetingBoardCardList() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        // Adds the extra parameter only when both the key and the value are non-empty. For
        // example, a key like "boardId" with value "7" sends boardId=7; if either is missing, the
        // request goes out with the base parameters only.
        if (!StringUtils.isEmpty(intentParam) && !StringUtils.isEmpty(intentParamValue)) {
            params.put(intentParam, intentParamValue);
        }
        new Request<MeetingByBoardListResponse>().loadDataPost(MeetingHttpConfig.MEETING_BY_BOARD__LIST, MeetingByBoardListResponse.class, null, params, new Request.OnNetWorkListener<MeetingByBoardListResponse>() {
            @Override
            public void onSuccess(MeetingByBoardListResponse object) {

                if (object != null && object.isVaild() && object.getList() != null) {
                    List<SelectType> type = new ArrayList<SelectType>();
                    for (int i = 0; i < object.getList().size(); i++) {
                        // Each card's title is shown, and its keyId is returned as the value.
                        SelectType selectype = new SelectType(object.getList().get(i).getTitle(), object.getList().get(i).getKeyId());
                        type.add(selectype);
                    }
                    adapter.addData(type);
                }

            }

            @Override
            public void onError() {

            }
        });
    }
}
