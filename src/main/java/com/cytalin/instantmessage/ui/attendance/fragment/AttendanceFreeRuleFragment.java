/*
 * Holds the rule form for free-schedule attendance, which gathers selected Wi-Fi entries,
 * locations with a range, an outwork check switch and a set of workdays, then packs them into a
 * map through toRuleMap. New data arrives as EventBus events handled in onEventMainThread, and the
 * Wi-Fi selection is read from the static AddWifiActivity.checkmap, which this page shares with
 * that activity. When an AttendanceGroupInfo is passed in the arguments, initDataToUi fills every
 * view from it. initWeekDayData must run before initDataToUi, because the latter clears and
 * refills the same weekday list.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.activity.AddWifiActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoqinDateSettingActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.SelectedLocationListAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.SelectedWiFiListAdapter;
import com.cytalin.instantmessage.ui.attendance.dialog.EditTextDialog;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.entity.LocationEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayInfoEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WiFiEntity;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自由考勤 规则设置界面
 */
public class AttendanceFreeRuleFragment extends BaseKaoQinFragment implements View.OnClickListener {

    /**
     * Inflated only once, so later onCreateView calls hand back the same view.
     */
    private View rootView;

    private ListViewForScrollView listview_wifi;
    private SelectedWiFiListAdapter selectedWiFiListAdapter;

    private ListViewForScrollView listview_location;
    private SelectedLocationListAdapter selectedLocationListAdapter;

    private NewTitleView kaoqin_work_day;
    /**
     * Seven entries starting with Monday; Sunday carries weekday "0" and order "7". A list
     * received from the day picker replaces it.
     */
    private List<WeekDayEntity> weekDayLocalList;// 星期的集合
    private NewTitleView attend_location_rank;

    private EaseSwitchButton switch_attend_waiqin;

    /**
     * Null when a new rule is being created, and then toRuleMap sends no keyId.
     */
    private AttendanceGroupInfo attendgroupInfo;    //编辑状态 的对象

    public AttendanceFreeRuleFragment() {
    }

    /**
     * The group is also stored in the arguments, because onViewCreated reads it back from there
     * rather than from the field.
     */
    public AttendanceFreeRuleFragment(AttendanceGroupInfo attendgroupInfo) {
        this.attendgroupInfo = attendgroupInfo;
        Bundle arguments = new Bundle();
        arguments.putSerializable("attendgroupInfo", attendgroupInfo);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.attendancefreerule_layout, container, false);
        }
        return rootView;
    }

    /**
     * 初始化界面数据
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        kaoqin_work_day = (NewTitleView) view.findViewById(R.id.kaoqin_work_day);

        listview_wifi = (ListViewForScrollView) view.findViewById(R.id.listview_wifi);
        selectedWiFiListAdapter = new SelectedWiFiListAdapter(getActivity());
        listview_wifi.setAdapter(selectedWiFiListAdapter);

        listview_location = (ListViewForScrollView) view.findViewById(R.id.listview_location);
        listview_location.setFocusable(false);
        selectedLocationListAdapter = new SelectedLocationListAdapter(getActivity());
        listview_location.setAdapter(selectedLocationListAdapter);

        attend_location_rank = (NewTitleView) view.findViewById(R.id.attend_location_rank);

        switch_attend_waiqin = (EaseSwitchButton) view.findViewById(R.id.switch_attend_waiqin);

        //数据初始化
        initWeekDayData();
        // A page the system re-created gets the group it edits back from its arguments.
        attendgroupInfo = (AttendanceGroupInfo) getArguments().getSerializable("attendgroupInfo");
        if (attendgroupInfo != null) {
            initDataToUi();
        }

        setListener();

        // Registered only after the adapters and views exist, so any event delivered afterwards
        // can update them.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置监听事件
     *
     * @Title setListener
     */
    private void setListener() {

        switch_attend_waiqin.setOnClickListener(this);

        kaoqin_work_day.setOnClickListener(this);
        attend_location_rank.setOnClickListener(this);
    }

    /**
     * EventBus的onEventMainThread方法,在UI线程中接收事件并做出响应
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        // The adapter is emptied and refilled from every value in the shared map, so it ends up
        // holding exactly the map's current contents, in keySet order.
        if ("update_selected_wifi_list".equals(eventBusObject.getType())) {
            // 更新已选择的wifi列表的数据
            List<WiFiEntity> list = new ArrayList<WiFiEntity>();
            for (String key : AddWifiActivity.checkmap.keySet()) {
                list.add(AddWifiActivity.checkmap.get(key));
            }
            selectedWiFiListAdapter.clear();
            selectedWiFiListAdapter.addData(list);
        } else if ("set_location_list".equals(eventBusObject.getType())) {

            // Expects a string map with locationLat, locationLon and locationName; a missing key
            // leaves that field null.
            Map<String, String> map = (Map<String, String>) eventBusObject.getObject();
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.locationLat = map.get("locationLat");
            locationEntity.locationLon = map.get("locationLon");
            locationEntity.locationName = map.get("locationName");
            // The range is copied from the range selected at the moment the location arrives, so
            // locations added earlier keep their old range. Each event appends, and duplicates are
            // not checked.
            if (attend_location_rank.getSelectType() != null) {
                locationEntity.locationRank = attend_location_rank.getSelectType().getLabelValue();
            }

            selectedLocationListAdapter.addData(locationEntity);
        } else if ("set_kaoqin_free_week_day".equals(eventBusObject.getType())) {
            List<WeekDayEntity> dateList = (List<WeekDayEntity>) eventBusObject.getObject();
            // Replaces the list reference, so toRuleMap and the next day-picker launch use the
            // received entries.
            weekDayLocalList = dateList;
            String text = "";
            for (WeekDayEntity weekDayEntity : weekDayLocalList) {
                if ("1".equals(weekDayEntity.getWorkdayFlag())) {
                    text += "、" + weekDayEntity.getWeek();
                }
            }

            if (!StringUtils.isEmpty(text)) {
                // Drops the leading separator: with flags "1" on 一, 三 and 五 the text is "、一、三、五",
                // which becomes "一、三、五" and then "每周一、三、五". With no workdays the label is just
                // "每周".
                text = text.substring(1);
            }
            text = "每周" + text;
            kaoqin_work_day.setSelectType(text, text);
        }
    }

    /**
     * 考勤规则对象map
     */
    public Map<String, Object> toRuleMap() {


        Map<String, Object> ruleMap = new HashMap<String, Object>();


        ruleMap.put("wifiList",
                selectedWiFiListAdapter.getList());
        ruleMap.put("locationList",
                selectedLocationListAdapter.getList());
        // The attendance type is fixed at "3" for this free-schedule form.
        ruleMap.put("attendType",
                "3");
        ruleMap.put("outworkCheckFlag",
                switch_attend_waiqin.isSwitchOpen() ? "1" : "0");

        //考勤id，即编辑、删除考勤规则时候使用的keyId，其他新增传空就行了
        if (attendgroupInfo != null) {
            ruleMap.put("keyId", attendgroupInfo.getKeyId());
        }

        List<Map<String, String>> attendgroupWeekdayList = new ArrayList<Map<String, String>>();

        // Every entry is sent, work or rest, each as a weekday value with its "1" or "0" flag.
        for (WeekDayEntity weekDay : weekDayLocalList) {
            Map<String, String> attendgroupWeekday = new HashMap<String, String>();
            attendgroupWeekday.put("weekday", weekDay.getWeekDay());
            attendgroupWeekday.put("workdayFlag", weekDay.getWorkdayFlag());
            attendgroupWeekdayList.add(attendgroupWeekday);
        }

        ruleMap.put("weekdayList",
                attendgroupWeekdayList);
        return ruleMap;
    }

    //设置初始化动态数据
    public void initDataToUi() {
        // Reseeds the static map keyed by MAC address, so the Wi-Fi picker starts from this
        // group's selection. Two entries with the same MAC collapse into the last one.
        AddWifiActivity.checkmap.clear();
        for (WiFiEntity wiFiEntity : attendgroupInfo.getWifiList()) {
            AddWifiActivity.checkmap.put(wiFiEntity.getWifiMac(), wiFiEntity);
        }

        List<WiFiEntity> list = new ArrayList<WiFiEntity>();
        for (String key : AddWifiActivity.checkmap.keySet()) {
            list.add(AddWifiActivity.checkmap.get(key));
        }
        selectedWiFiListAdapter.clear();
        selectedWiFiListAdapter.addData(list);

        selectedLocationListAdapter.clear();
        selectedLocationListAdapter.addData(attendgroupInfo.getLocationList());

        String workOutFlag = attendgroupInfo.getOutworkCheckFlag();
        if ("1".equals(workOutFlag)) {
            switch_attend_waiqin.openSwitch();
        } else {
            switch_attend_waiqin.closeSwitch();
        }


        //重新初始化时间
        weekDayLocalList.clear();

        // Day labels come from list position, not from the stored weekday value. Index 0 gives the
        // label for 一, and index 6 would give "七", which is replaced with "日".
        for (int i = 0; i < attendgroupInfo.getWeekdayList().size(); i++) {
            WeekDayInfoEntity weekDayInfoEntity = attendgroupInfo.getWeekdayList().get(i);
            String weekStr = StringUtils.convert(i + 1);
            if ("七".equals(weekStr)) {
                weekStr = "日";
            }

            // The fourth argument turns weekday "0" into order "7" and keeps every other value as
            // it is. For example, an entry with weekday "0" at index 6 becomes label 日, weekday
            // "0", order "7", the same as the default Sunday entry.
            WeekDayEntity weekDayEntity = new WeekDayEntity(weekStr, weekDayInfoEntity.getWeekday(), null, "0".equals(weekDayInfoEntity.getWeekday()) ? "7" : weekDayInfoEntity.getWeekday());
            weekDayEntity.setWorkdayFlag(weekDayInfoEntity.getWorkdayFlag());
            weekDayLocalList.add(weekDayEntity);
        }

        // Builds the same "每周…" label as the day-picker event handler does.
        String text = "";
        for (WeekDayEntity weekDayEntity : weekDayLocalList) {
            if ("1".equals(weekDayEntity.getWorkdayFlag())) {
                text += "、" + weekDayEntity.getWeek();
            }
        }

        if (!StringUtils.isEmpty(text)) {
            text = text.substring(1);
        }
        text = "每周" + text;
        kaoqin_work_day.setSelectType(text, text);
    }

    /**
     * 自由选择考勤 星期数据源 集合
     *
     * @Title initWeekDayData
     */
    private void initWeekDayData() {
        weekDayLocalList = new ArrayList<WeekDayEntity>();

        // The weekday values appear to use "0" for Sunday, while the last argument orders Sunday
        // as "7" so that it sorts after Saturday.
        weekDayLocalList.add(new WeekDayEntity("一", "1", null, "1"));
        weekDayLocalList.add(new WeekDayEntity("二", "2", null, "2"));
        weekDayLocalList.add(new WeekDayEntity("三", "3", null, "3"));
        weekDayLocalList.add(new WeekDayEntity("四", "4", null, "4"));
        weekDayLocalList.add(new WeekDayEntity("五", "5", null, "5"));
        weekDayLocalList.add(new WeekDayEntity("六", "6", null, "6"));
        weekDayLocalList.add(new WeekDayEntity("日", "0", null, "7"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kaoqin_work_day:
                // 选择 考勤的时间点
                startActivity(new Intent(getActivity(), KaoqinDateSettingActivity.class)
                        .putExtra("weekDayList", (Serializable) weekDayLocalList)
                        .putExtra("from", "freeworkday"));
                break;
            case R.id.attend_location_rank:
                // 有效范围
                final EditTextDialog locationRankDialog = new EditTextDialog(getActivity(), "输入有效范围");
                // The callback casts the dialog result to String and uses it as both the label and
                // the value. Its label value becomes the locationRank of locations added later.
                locationRankDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        String locationRank = (String) object;
                        attend_location_rank.setSelectType(locationRank, locationRank);
                    }
                });
                break;
            case R.id.switch_attend_waiqin:
                // 外勤打卡开关
                if (!switch_attend_waiqin.isSwitchOpen()) {
                    switch_attend_waiqin.openSwitch();
                } else {
                    switch_attend_waiqin.closeSwitch();
                }
                break;
        }

    }
}
