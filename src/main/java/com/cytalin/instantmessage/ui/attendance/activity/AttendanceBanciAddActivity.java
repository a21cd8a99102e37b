/*
 * Adds a new shift or edits an existing one, then saves it to the server; the shift is called a
 * banci here. A non-empty "banciId" extra puts the screen in edit mode: it loads the record, fills
 * the form, and enables the delete action. A radio group picks how many time slots the shift has
 * (one, two or three), and each slot gets its times from an hour-minute picker dialog. On save,
 * toJsonData checks the form and builds one JSON string, and createBanCi posts it to the create or
 * update endpoint. A successful save or delete posts an "update_banci_list" EventBus event and
 * closes the screen.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.base.SelectHourMinutesDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.dialog.AttendGroupTakeEffectDialog;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WorkrankTimeEntity;
import com.cytalin.instantmessage.ui.attendance.response.BanCiInfoResponse;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类描述：添加/修改班次.
 */
public class AttendanceBanciAddActivity extends BaseActivity {

    /**
     * There are three time slots. Slot N has a container linear_banciN and two picker views:
     * newtitle_shangbanN supplies strTimeStart and newtitle_xiabanN supplies strTimeEnd in
     * toJsonData.
     */
    private EditText edit_banci_name;
    private RadioGroup radiogroup;
    private LinearLayout linear_banci1;
    private NewTitleView newtitle_shangban1;
    private NewTitleView newtitle_xiaban1;
    private LinearLayout linear_banci2;
    private NewTitleView newtitle_shangban2;
    private NewTitleView newtitle_xiaban2;
    private LinearLayout linear_banci3;
    private NewTitleView newtitle_shangban3;
    private NewTitleView newtitle_xiaban3;

    /**
     * Holds the slot count as the string "1", "2" or "3", because it is sent as-is in the JSON.
     * Only the radio listener changes it. The default "1" means that if the radio group never
     * fires, only slot 1 is checked and sent.
     */
    private String workCount = "1";

    /**
     * Comes from the launching intent. When it is non-empty it turns on edit mode (title, delete
     * button, detail fetch), and the delete request uses it even if the detail fetch fails.
     */
    private String banciId;
    /**
     * The record returned by the detail request, or null. It stays null when adding a shift or
     * when the fetch fails. When set, it sends saves to the update URL, adds "id" to the JSON, and
     * makes save ask for a saveType first.
     */
    private BanCiEntity banci;

    /**
     * initView must run before setListener, because the listeners attach to views that initView
     * looks up. banCiInfo runs last, so that its performClick calls reach a radio listener that is
     * already set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendancebanciadd_activity);
        setImmergeState();
        banciId = getIntent().getStringExtra("banciId");
        initView();
        setListener();
        if (!StringUtils.isEmpty(banciId)) {
            banCiInfo();
        }
    }

    /**
     * In edit mode the title becomes "修改班次" and the right action text "删除" is wired to the shared
     * click listener. In add mode no delete action is set, so the right_text case in onClick can
     * only be reached when editing.
     */
    private void initView() {
        if (!StringUtils.isEmpty(banciId)) {
            setActionBarTitle("修改班次");
            setRightText("删除", true, onclickListener);
        } else {
            setActionBarTitle("添加班次");
        }

        edit_banci_name = (EditText) findViewById(R.id.edit_banci_name);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        linear_banci1 = (LinearLayout) findViewById(R.id.linear_banci1);

        newtitle_shangban1 = (NewTitleView) findViewById(R.id.newtitle_shangban1);
        newtitle_xiaban1 = (NewTitleView) findViewById(R.id.newtitle_xiaban1);

        linear_banci2 = (LinearLayout) findViewById(R.id.linear_banci2);

        newtitle_shangban2 = (NewTitleView) findViewById(R.id.newtitle_shangban2);
        newtitle_xiaban2 = (NewTitleView) findViewById(R.id.newtitle_xiaban2);

        linear_banci3 = (LinearLayout) findViewById(R.id.linear_banci3);

        newtitle_shangban3 = (NewTitleView) findViewById(R.id.newtitle_shangban3);
        newtitle_xiaban3 = (NewTitleView) findViewById(R.id.newtitle_xiaban3);

        findViewById(R.id.tv_save_banci).setOnClickListener(onclickListener);
    }

    /**
     * Attaches the back icon, the radio group and all six time pickers; the back icon and pickers
     * share one click listener, which dispatches by view id.
     */
    private void setListener() {
        setLeftIcon(R.drawable.back, onclickListener);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup paramRadioGroup, int checkedId) {
                // Keeps workCount and slot visibility in step: choosing N slots shows containers 1
                // to N and hides the rest. toJsonData checks and sends only the first N slots, so
                // hidden slots keep any times picked earlier, but those times are ignored.
                switch (checkedId) {
                    case R.id.rb_one://1班
                        workCount = "1";
                        linear_banci1.setVisibility(View.VISIBLE);
                        linear_banci2.setVisibility(View.GONE);
                        linear_banci3.setVisibility(View.GONE);
                        break;
                    case R.id.rb_two://2班
                        workCount = "2";
                        linear_banci1.setVisibility(View.VISIBLE);
                        linear_banci2.setVisibility(View.VISIBLE);
                        linear_banci3.setVisibility(View.GONE);
                        break;
                    case R.id.rb_three://3班
                        workCount = "3";
                        linear_banci1.setVisibility(View.VISIBLE);
                        linear_banci2.setVisibility(View.VISIBLE);
                        linear_banci3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        newtitle_shangban1.setOnClickListener(onclickListener);
        newtitle_xiaban1.setOnClickListener(onclickListener);
        newtitle_shangban2.setOnClickListener(onclickListener);
        newtitle_xiaban2.setOnClickListener(onclickListener);
        newtitle_shangban3.setOnClickListener(onclickListener);
        newtitle_xiaban3.setOnClickListener(onclickListener);
    }

    /**
     * One listener for the back icon, the delete text, the six pickers and the save button, chosen
     * by view id. Any id not listed does nothing.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.right_text:
                    // Asks for confirmation before deleting; banCiDel runs only from the dialog
                    // callback.
                    HintDialog delBanCiDialog = new HintDialog(AttendanceBanciAddActivity.this, "删除后不可撤销,确定删除吗?", true);
                    delBanCiDialog.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object obj) {
                            banCiDel();
                        }
                    });
                    break;
                // Each picker case opens a SelectHourMinutesDialog. The callback object is cast to
                // String and set on the matching view as both label and value. toJsonData later
                // reads it back through getSelectType().getLabelValue(). If no time is ever
                // picked, getSelectType() returns null and validation stops at that slot.
                case R.id.newtitle_shangban1:
                    final SelectHourMinutesDialog shangban1 = new SelectHourMinutesDialog(AttendanceBanciAddActivity.this, "上班时间");
                    shangban1.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object obj) {
                            String timeStr = (String) obj;
                            newtitle_shangban1.setSelectType(timeStr, timeStr);
                        }
                    });
                    break;
                case R.id.newtitle_xiaban1:
                    final SelectHourMinutesDialog xiaban1 = new SelectHourMinutesDialog(AttendanceBanciAddActivity.this, "下班时间");
                    xiaban1.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object obj) {
                            String timeStr = (String) obj;
                            newtitle_xiaban1.setSelectType(timeStr, timeStr);
                        }
                    });
                    break;
                case R.id.newtitle_shangban2:
                    final SelectHourMinutesDialog shangban2 = new SelectHourMinutesDialog(AttendanceBanciAddActivity.this, "上班时间");
                    shangban2.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object obj) {
                            String timeStr = (String) obj;
                            newtitle_shangban2.setSelectType(timeStr, timeStr);
                        }
                    });
                    break;
                case R.id.newtitle_xiaban2:
                    final SelectHourMinutesDialog xiaban2 = new SelectHourMinutesDialog(AttendanceBanciAddActivity.this, "下班时间");
                    xiaban2.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object obj) {
                            String timeStr = (String) obj;
                            newtitle_xiaban2.setSelectType(timeStr, timeStr);
                        }
                    });
                    break;
                case R.id.newtitle_shangban3:
                    final SelectHourMinutesDialog shangban3 = new SelectHourMinutesDialog(AttendanceBanciAddActivity.this, "上班时间");
                    shangban3.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object obj) {
                            String timeStr = (String) obj;
                            newtitle_shangban3.setSelectType(timeStr, timeStr);
                        }
                    });
                    break;
                case R.id.newtitle_xiaban3:
                    final SelectHourMinutesDialog xiaban3 = new SelectHourMinutesDialog(AttendanceBanciAddActivity.this, "下班时间");
                    xiaban3.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object obj) {
                            String timeStr = (String) obj;
                            newtitle_xiaban3.setSelectType(timeStr, timeStr);
                        }
                    });
                    break;
                // When editing a loaded record, save first shows AttendGroupTakeEffectDialog, and
                // the String it returns becomes saveType. For a new shift, saveType is null, so
                // createBanCi leaves it out of the request.
                case R.id.tv_save_banci:
                    if (banci != null) {
                        final AttendGroupTakeEffectDialog takeEffectDialog = new AttendGroupTakeEffectDialog(AttendanceBanciAddActivity.this);
                        takeEffectDialog.tipShow(new BaseDialog.TipCallBack() {

                            @Override
                            public void tipCallBack(Object obj) {
                                String type = (String) obj;
                                createBanCi(type);
                            }
                        });
                    } else {
                        createBanCi(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns null after showing a toast for the first missing field. Fields are checked in this
     * order: the name, then the start and end of slot 1, slot 2 and slot 3, up to workCount.
     * Otherwise it returns a Gson JSON object with workrankName, workCount, the optional id and
     * workrankTimeList. For example, with workCount "2", times 09:00–12:00 and 13:00–18:00 give
     * two entries, with orderNo "1" and "2".
     */
    private String toJsonData() {
        String banciJson = null;

        // The name is checked before anything else, so an empty name gives its toast even when no
        // times are set.
        if (StringUtils.isEmpty(edit_banci_name.getText().toString())) {
            ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请输入班次名称");
            return banciJson;
        }

        Map<String, Object> banCiMap = new HashMap<String, Object>();
        banCiMap.put("workrankName", edit_banci_name.getText().toString());
        banCiMap.put("workCount", workCount);

        // Only a loaded record adds "id". Its value comes from banci.getKeyId(), not from the
        // intent's banciId.
        if (banci != null) {
            banCiMap.put("id", banci.getKeyId());
        }

        List<Map<String, String>> workrankTimeList = new ArrayList<Map<String, String>>();

        // The three branches repeat the same checks and map-building for one, two or three slots.
        // Any other workCount value adds no entries and still produces JSON with an empty
        // workrankTimeList.
        if ("1".equals(workCount)) {
            if (newtitle_shangban1.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置上班时间");
                return banciJson;
            }
            if (newtitle_xiaban1.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置下班时间");
                return banciJson;
            }

            Map<String, String> workRankMap_1 = new HashMap<String, String>();
            // timeType is always "1" in every branch. Only orderNo tells the slots apart, numbered
            // from 1 in slot order.
            workRankMap_1.put("timeType", "1");
            workRankMap_1.put("strTimeStart", newtitle_shangban1.getSelectType().getLabelValue());
            workRankMap_1.put("strTimeEnd", newtitle_xiaban1.getSelectType().getLabelValue());
            workRankMap_1.put("orderNo", "1");
            workrankTimeList.add(workRankMap_1);

        } else if ("2".equals(workCount)) {
            if (newtitle_shangban1.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置上班时间");
                return banciJson;
            }
            if (newtitle_xiaban1.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置下班时间");
                return banciJson;
            }

            if (newtitle_shangban2.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置上班时间");
                return banciJson;
            }
            if (newtitle_xiaban2.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置下班时间");
                return banciJson;
            }

            Map<String, String> workRankMap_1 = new HashMap<String, String>();
            workRankMap_1.put("timeType", "1");
            workRankMap_1.put("strTimeStart", newtitle_shangban1.getSelectType().getLabelValue());
            workRankMap_1.put("strTimeEnd", newtitle_xiaban1.getSelectType().getLabelValue());
            workRankMap_1.put("orderNo", "1");
            workrankTimeList.add(workRankMap_1);

            Map<String, String> workRankMap_2 = new HashMap<String, String>();
            workRankMap_2.put("timeType", "1");
            workRankMap_2.put("strTimeStart", newtitle_shangban2.getSelectType().getLabelValue());
            workRankMap_2.put("strTimeEnd", newtitle_xiaban2.getSelectType().getLabelValue());
            workRankMap_2.put("orderNo", "2");
            workrankTimeList.add(workRankMap_2);

        } else if ("3".equals(workCount)) {
            if (newtitle_shangban1.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置上班时间");
                return banciJson;
            }
            if (newtitle_xiaban1.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置下班时间");
                return banciJson;
            }

            if (newtitle_shangban2.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置上班时间");
                return banciJson;
            }
            if (newtitle_xiaban2.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置下班时间");
                return banciJson;
            }

            if (newtitle_shangban3.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置上班时间");
                return banciJson;
            }
            if (newtitle_xiaban3.getSelectType() == null) {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("请设置下班时间");
                return banciJson;
            }

            Map<String, String> workRankMap_1 = new HashMap<String, String>();
            workRankMap_1.put("timeType", "1");
            workRankMap_1.put("strTimeStart", newtitle_shangban1.getSelectType().getLabelValue());
            workRankMap_1.put("strTimeEnd", newtitle_xiaban1.getSelectType().getLabelValue());
            workRankMap_1.put("orderNo", "1");
            workrankTimeList.add(workRankMap_1);

            Map<String, String> workRankMap_2 = new HashMap<String, String>();
            workRankMap_2.put("timeType", "1");
            workRankMap_2.put("strTimeStart", newtitle_shangban2.getSelectType().getLabelValue());
            workRankMap_2.put("strTimeEnd", newtitle_xiaban2.getSelectType().getLabelValue());
            workRankMap_2.put("orderNo", "2");
            workrankTimeList.add(workRankMap_2);

            Map<String, String> workRankMap_3 = new HashMap<String, String>();
            workRankMap_3.put("timeType", "1");
            workRankMap_3.put("strTimeStart", newtitle_shangban3.getSelectType().getLabelValue());
            workRankMap_3.put("strTimeEnd", newtitle_xiaban3.getSelectType().getLabelValue());
            workRankMap_3.put("orderNo", "3");
            workrankTimeList.add(workRankMap_3);
        }
        // The list goes in as a nested structure, so Gson writes it as a JSON array inside the
        // object, not as a string.
        banCiMap.put("workrankTimeList", workrankTimeList);

        banciJson = new Gson().toJson(banCiMap);
        return banciJson;
    }

    /**
     * Builds the request parameters, asks toJsonData for the payload, and sends nothing if
     * validation failed (a null return). The toast has already been shown by then.
     */
    private void createBanCi(String saveType) {
        // The base parameters come from the application object and getorganid adds to the same
        // map. The payload and optional saveType are added on top of that.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        String workrankInfoJson = toJsonData();
        if (!StringUtils.isEmpty(workrankInfoJson)) {
            params.put("workrankInfo", workrankInfoJson);
            if (!StringUtils.isEmpty(saveType)) {
                params.put("saveType", saveType);
            }

            // A loaded banci chooses the update endpoint; otherwise the create endpoint is used.
            // This matches the presence of "id" in the JSON.
            String url_atc = HttpConfig.ATTENDANCE_BANCI_CREATE;
            if (banci != null) {
                url_atc = HttpConfig.ATTENDANCE_BANCI_UPDATE;
            }

            Request<BaseResponse> friendsRequest = new Request<BaseResponse>();
            friendsRequest.loadDataPost(url_atc, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    createBanCiSuccess(object);

                }

                @Override
                public void onError() {
                    // A network error is passed on as a null response, so the shared handler shows
                    // "连接错误".
                    createBanCiSuccess(null);
                }
            });
        }
    }

    /**
     * Handles the create or update result. If the response is valid, it tells listeners the list
     * changed and closes the screen. If the server rejects it, it shows the server's message and
     * keeps the form open. If the response is null, it shows a connection error.
     */
    private void createBanCiSuccess(BaseResponse response) {
        if (response != null) {
            if (response.isVaild()) {
                EventBus.getDefault().post(new EventBusObject("update_banci_list"));
                finish();
            } else {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show(response.getMsg());
            }
        } else {
            ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("连接错误");
        }
    }

    /**
     * Fetches the record named by banciId; it is called only from onCreate when the id is
     * non-empty.
     */
    private void banCiInfo() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("id", banciId);

        Request<BanCiInfoResponse> friendsRequest = new Request<BanCiInfoResponse>();
        friendsRequest.loadDataPost(HttpConfig.ATTENDANCE_BANCI_DETAIL, BanCiInfoResponse.class, null, params, new Request.OnNetWorkListener<BanCiInfoResponse>() {
            @Override
            public void onSuccess(BanCiInfoResponse object) {
                getBanCiInfoSuccess(object);

            }

            @Override
            public void onError() {
                // Failures also go to getBanCiInfoSuccess, which shows "获取班次信息失败" and leaves banci
                // null.
                getBanCiInfoSuccess(null);
            }
        });
    }

    /**
     * Stores the fetched record and then fills the form from it. On any failure banci stays null,
     * the form keeps its blank state, and the fill step below is skipped.
     */
    private void getBanCiInfoSuccess(BanCiInfoResponse response) {
        if (response != null) {
            if (response.isVaild()) {
                banci = response.getWorkrankInfo();
            } else {
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show(response.getMsg());
            }
        } else {
            ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("获取班次信息失败");
        }

        // Fills the name, then chooses the slot count from the record's workCount string. Values
        // other than "1", "2" or "3" leave the radio group and pickers unchanged.
        if (banci != null) {
            edit_banci_name.setText(banci.getWorkrankName());
            List<WorkrankTimeEntity> list_time = banci.getWorkrankTimeList();
            String workcount = banci.getWorkCount();
            switch (workcount) {
                case "1":
                    // Clicking the radio child updates workCount and slot visibility through the
                    // radio listener. This assumes the group's children are ordered one, two,
                    // three, so child index N-1 means N slots.
                    radiogroup.getChildAt(0).performClick();
                    // The times are filled only when the list has at least as many entries as
                    // slots. For example, workCount "2" with a single entry selects two slots but
                    // leaves all pickers empty.
                    if (list_time != null && list_time.size() > 0) {
                        // The server's start and end strings are used as both label and value, the
                        // same way the picker callbacks store them. So a save without changes
                        // sends back the same strings.
                        newtitle_shangban1.setSelectType(list_time.get(0).getTimeStart(), list_time.get(0).getTimeStart());
                        newtitle_xiaban1.setSelectType(list_time.get(0).getTimeEnd(), list_time.get(0).getTimeEnd());
                    }
                    break;
                case "2":
                    radiogroup.getChildAt(1).performClick();
                    if (list_time != null && list_time.size() > 1) {
                        newtitle_shangban1.setSelectType(list_time.get(0).getTimeStart(), list_time.get(0).getTimeStart());
                        newtitle_xiaban1.setSelectType(list_time.get(0).getTimeEnd(), list_time.get(0).getTimeEnd());

                        newtitle_shangban2.setSelectType(list_time.get(1).getTimeStart(), list_time.get(1).getTimeStart());
                        newtitle_xiaban2.setSelectType(list_time.get(1).getTimeEnd(), list_time.get(1).getTimeEnd());
                    }
                    break;
                case "3":
                    radiogroup.getChildAt(2).performClick();
                    if (list_time != null && list_time.size() > 2) {
                        newtitle_shangban1.setSelectType(list_time.get(0).getTimeStart(), list_time.get(0).getTimeStart());
                        newtitle_xiaban1.setSelectType(list_time.get(0).getTimeEnd(), list_time.get(0).getTimeEnd());

                        newtitle_shangban2.setSelectType(list_time.get(1).getTimeStart(), list_time.get(1).getTimeStart());
                        newtitle_xiaban2.setSelectType(list_time.get(1).getTimeEnd(), list_time.get(1).getTimeEnd());

                        newtitle_shangban3.setSelectType(list_time.get(2).getTimeStart(), list_time.get(2).getTimeStart());
                        newtitle_xiaban3.setSelectType(list_time.get(2).getTimeEnd(), list_time.get(2).getTimeEnd());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Deletes by the intent's banciId, so it can run even if the detail fetch failed.
     */
    private void banCiDel() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("id", banciId);

        Request<BaseResponse> friendsRequest = new Request<BaseResponse>();
        friendsRequest.loadDataPost(HttpConfig.ATTENDANCE_BANCI_DEL, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // The result is handled the same way as createBanCiSuccess: a valid response
                // refreshes the list and closes the screen, a rejection shows the server's
                // message, and a null response shows a connection error.
                if (object != null) {
                    if (object.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_banci_list"));
                        finish();
                    } else {
                        ToastUtil.getInstance(AttendanceBanciAddActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("连接错误");
                }

            }

            @Override
            public void onError() {
                // A network failure only shows a toast, and the screen stays open.
                ToastUtil.getInstance(AttendanceBanciAddActivity.this).show("连接错误");
            }
        });
    }
}
