/*
 * Edits the rule of a fixed-schedule attendance group: the chosen shift, the seven-day week, WiFi
 * and location lists, special check dates, no-check dates, the holiday flag, the outwork switch
 * and the extra-work rule. State is filled in two ways. initDataToUi loads it from an
 * AttendanceGroupInfo passed in the arguments, and onEventMainThread takes EventBus events posted
 * back by the activities the click handlers start. toRuleMap then reads all of this state into one
 * map with attendType "1". The WiFi rows are kept in step with the static
 * AddWifiActivity.checkmap, which that activity also uses, and toRuleMap needs onViewCreated to
 * have run first so the adapters and week list exist.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.activity.AddWifiActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendGroupSetNoCheckDateListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendGroupSetTeShuDateListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceBanciSettingActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinAttendExtraWorkRulePuchActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoqinDateSettingActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.SelectedLocationListAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.SelectedWiFiListAdapter;
import com.cytalin.instantmessage.ui.attendance.dialog.EditTextDialog;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.LocationEntity;
import com.cytalin.instantmessage.ui.attendance.entity.TeshuDateEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayInfoEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WiFiEntity;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalJiabanRuleResponse;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceGudingRuleFragment extends BaseKaoQinFragment {

    private SwipeMenuListViewForScrollView listview_wifi;
    private SwipeMenuListViewForScrollView listview_location;
    private SelectedLocationListAdapter selectedLocationListAdapter;
    private SelectedWiFiListAdapter selectedWiFiListAdapter;
    private NewTitleView kaoqin_time;
    private NewTitleView kaoqin_date;
    private NewTitleView attend_location_rank;
    private EaseSwitchButton switch_attend_waiqin;
    private NewTitleView kaoqin_check_date;
    private NewTitleView kaoqin_nocheck_date;
    /**
     * Holds seven entries, built by initWeekDayData and rebuilt by initDataToUi; a
     * set_kaoqin_week_banci event replaces the whole list, and a set_kaoqin_time_banci event
     * writes the chosen shift into every entry.
     */
    private List<WeekDayEntity> weekDayLocalList;
    private NewTitleView jiaban_rule;

    /**
     * Null on a new page until a shift is picked or loaded; initWeekDayData copies this value into
     * each weekday, so a new week starts with a null shift per day.
     */
    private BanCiEntity currentBanci;
    /**
     * Only sent by toRuleMap when non-empty; comes from the group being edited or from a
     * set_kaoqin_holiday event message.
     */
    private String legalHolidaysFlag;
    private String extraworkRuleId;
    private View rootView;
    private AttendanceGroupInfo attendgroupInfo;
    /**
     * Null until loaded or returned by the special-date page; while null, toRuleMap leaves the
     * checkList key out.
     */
    private List<TeshuDateEntity> saveList = null;
    /**
     * Same null rule as saveList, for the checknoList key.
     */
    private List<TeshuDateEntity> saveNoCheckList = null;

    public AttendanceGudingRuleFragment() {
    }

    /**
     * The group goes into the arguments so a copy made through the empty constructor can read it
     * back in onViewCreated.
     */
    public AttendanceGudingRuleFragment(AttendanceGroupInfo attendgroupInfo) {
        this.attendgroupInfo = attendgroupInfo;
        Bundle arguments = new Bundle();
        arguments.putSerializable("attendgroupInfo", attendgroupInfo);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and returned again on later calls, so the same views and their state are
        // reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.attendancegudingrule_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switch_attend_waiqin = (EaseSwitchButton) view.findViewById(R.id.switch_attend_waiqin);

        //以下是集成SwipeMenuListview
        listview_location = (SwipeMenuListViewForScrollView) view.findViewById(R.id.listview_location);
        // Both swipe lists sit in a scrolling page and are made non-focusable here and below.
        listview_location.setFocusable(false);
        selectedLocationListAdapter = new SelectedLocationListAdapter(getActivity());
        listview_location.setAdapter(selectedLocationListAdapter);
        listview_location.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                locationListMenuItemClick(position, index);
            }
        });
        listview_wifi = (SwipeMenuListViewForScrollView) view.findViewById(R.id.listview_wifi);
        listview_wifi.setFocusable(false);
        selectedWiFiListAdapter = new SelectedWiFiListAdapter(getActivity());
        listview_wifi.setAdapter(selectedWiFiListAdapter);
        listview_wifi.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                wifiListMenuItemClick(position, index);
            }
        });

        //以下是常规设置的点击事件监听
        kaoqin_time = (NewTitleView) view.findViewById(R.id.kaoqin_time);
        kaoqin_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AttendanceBanciSettingActivity.class)
                        .putExtra("currentBanci", currentBanci)
                        .putExtra("from", "ruleSetting"));
            }
        });
        //加班规则
        jiaban_rule = (NewTitleView) view.findViewById(R.id.jiaban_rule);
        jiaban_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), KaoQinAttendExtraWorkRulePuchActivity.class));
            }
        });
        kaoqin_date = (NewTitleView) view.findViewById(R.id.kaoqin_date);
        kaoqin_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date page needs a shift first; getSelectType stays null until kaoqin_time is
                // set by an event or by initDataToUi.
                if (kaoqin_time.getSelectType() == null) {
                    ToastUtil.getInstance(getActivity()).show("请选择考勤时间");
                    return;
                }
                // Hands the current week list, which is an ArrayList and so serializable, plus the
                // holiday flag; the page answers with set_kaoqin_week_banci and set_kaoqin_holiday
                // events.
                startActivity(new Intent(getActivity(), KaoqinDateSettingActivity.class)
                        .putExtra("weekDayList", (Serializable) weekDayLocalList)
                        .putExtra("legalHolidaysFlag", legalHolidaysFlag));
            }
        });
        attend_location_rank = (NewTitleView) view.findViewById(R.id.attend_location_rank);
        attend_location_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is used as both label and value; the set_location_list branch
                // reads that value as the rank of each location added afterwards.
                EditTextDialog locationRankDialog = new EditTextDialog(getActivity(), "输入有效范围");
                locationRankDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        String string = (String) o;
                        attend_location_rank.setSelectType(string, string);
                    }
                });
            }
        });
        //是否允许外勤的开关
        switch_attend_waiqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the switch; toRuleMap reads its state as outworkCheckFlag.
                if (!switch_attend_waiqin.isSwitchOpen()) {
                    switch_attend_waiqin.openSwitch();
                } else {
                    switch_attend_waiqin.closeSwitch();
                }
            }
        });
        //特殊打卡与不用打卡的设置
        kaoqin_check_date = (NewTitleView) view.findViewById(R.id.kaoqin_check_date);
        kaoqin_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveList may still be null here; the page answers with a set_kaoqin_teshu_date
                // event.
                startActivity(new Intent(getActivity(), AttendGroupSetTeShuDateListActivity.class)
                        .putExtra("teshuCheckList", (Serializable) saveList));
            }
        });
        kaoqin_nocheck_date = (NewTitleView) view.findViewById(R.id.kaoqin_nocheck_date);
        kaoqin_nocheck_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answered by a set_kaoqin_nocheck_date event.
                startActivity(new Intent(getActivity(), AttendGroupSetNoCheckDateListActivity.class)
                        .putExtra("noCheckList", (Serializable) saveNoCheckList));
            }
        });

        // Must come before initDataToUi, which clears this list and refills it from the group.
        initWeekDayData();
        // A page the system re-created gets the group it edits back from its arguments.
        attendgroupInfo = (AttendanceGroupInfo) getArguments().getSerializable("attendgroupInfo");
        if (attendgroupInfo != null) {
            initDataToUi();
        }
        // Runs after both lists have their adapters.
        setListMenuView();
        // Paired with the unregister in onDestroy; events only arrive while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 侧拑菜单设置
     */
    private void setListMenuView() {

        // One creator serves both lists, and each row gets a single red delete item 90 dp wide, so
        // that item is always menu index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            @Override
            public void getView(int position, SwipeMenu menu) {
            }

            /**
             * 创建删除条目
             */
            private void createMenu(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FF0000")));
                // set item title
                deleteItem.setTitle("删除");
                // set item title color
                deleteItem.setTitleColor(Color.WHITE);
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item width
                deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                // add to menu
                menu.addMenuItem(deleteItem);

            }

        };
        // set creator
        listview_wifi.setMenuCreator(creator);
        listview_location.setMenuCreator(creator);
    }

    /**
     * wifi列表侧拑点击菜单事件
     */
    private void wifiListMenuItemClick(int position, int index) {
        // Index 0 is the delete item built in setListMenuView.
        switch (index) {
            case 0:
                // The row is removed from the shared checkmap and from the adapter.
                AddWifiActivity.checkmap.values().remove(selectedWiFiListAdapter.getList().get(position));
                // The row is fetched for checkmap before this delete, because afterwards the
                // position points at another row or none.
                selectedWiFiListAdapter.delete(position);
                break;

            default:
                break;
        }

    }

    /**
     * 地点列表侧拑点击菜单事件
     */
    private void locationListMenuItemClick(int position, int index) {
        switch (index) {
            case 0:
                // Location rows have no shared map, so only the adapter changes.
                selectedLocationListAdapter.delete(position);
                break;

            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the event delivery begun in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Dispatches on the event type string; the name follows the EventBus convention for delivery
     * on the main thread, so the views can be changed directly.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_selected_wifi_list".equals(event.getType())) {
            // The WiFi list is rebuilt in full from checkmap, in its iteration order, replacing
            // what the adapter held.
            List list = new ArrayList();
            for (String key : AddWifiActivity.checkmap.keySet()) {
                list.add(AddWifiActivity.checkmap.get(key));
            }
            selectedWiFiListAdapter.clear();
            selectedWiFiListAdapter.addData(list);
        } else if ("set_kaoqin_time_banci".equals(event.getType())) {
            currentBanci = (BanCiEntity) event.getObject();
            String label = currentBanci.getWorkrankName();
            kaoqin_time.setSelectType(label, currentBanci.getKeyId());
            // The chosen shift overwrites the shift of all seven days, including days set on their
            // own before.
            for (WeekDayEntity weekDayEntity : weekDayLocalList) {
                weekDayEntity.setBanci(currentBanci);
            }
        } else if ("set_kaoqin_week_banci".equals(event.getType())) {
            String tmp = "";
            weekDayLocalList = (List<WeekDayEntity>) event.getObject();

            // Days with workdayFlag "1" are joined by "、"; for example days 一 and 三 give "、一、三",
            // then "一、三" after the leading mark is cut, then "每周一、三". With no work days the label
            // is just "每周".
            for (WeekDayEntity weekDayEntity : weekDayLocalList) {
                if ("1".equals(weekDayEntity.getWorkdayFlag())) {
                    tmp += "、" + weekDayEntity.getWeek();
                }
            }
            if (!StringUtils.isEmpty(tmp)) {
                tmp = tmp.substring(1);
            }
            tmp = "每周" + tmp;
            kaoqin_date.setSelectType(tmp, tmp);
        } else if ("set_location_list".equals(event.getType())) {
            Map<String, String> resultMap = (Map<String, String>) event.getObject();
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.locationLat = resultMap.get("locationLat");
            locationEntity.locationLon = resultMap.get("locationLon");
            locationEntity.locationName = resultMap.get("locationName");
            // The rank is taken as it stands when the location arrives; with no rank set yet,
            // locationRank is left unset.
            if (attend_location_rank.getSelectType() != null) {
                locationEntity.locationRank = attend_location_rank.getSelectType().getLabelValue();
            }
            selectedLocationListAdapter.addData(locationEntity);
        } else if ("set_kaoqin_teshu_date".equals(event.getType())) {
            saveList = (List<TeshuDateEntity>) event.getObject();
            // A null list shows as a count of 0.
            int sessionCount = 0;
            if (saveList != null) {
                sessionCount = saveList.size();
            }
            kaoqin_check_date.setSelectType("" + sessionCount, "" + sessionCount);
        } else if ("set_kaoqin_nocheck_date".equals(event.getType())) {
            saveNoCheckList = (List<TeshuDateEntity>) event.getObject();
            int sessionCount = 0;
            if (saveNoCheckList != null) {
                sessionCount = saveNoCheckList.size();
            }
            kaoqin_nocheck_date.setSelectType("" + sessionCount, "" + sessionCount);
        } else if ("set_kaoqin_holiday".equals(event.getType())) {
            // This flag comes in the event message, not its object.
            legalHolidaysFlag = event.getMessage();
        }

        // A separate check after the chain; no type above matches it. It keeps the loaded group's
        // rule keyId in step with extraworkRuleId and needs attendgroupInfo.extraworkRule to be
        // non-null.
        if (event.getType().equals("finish_add_attendgroup_adjiaban")) {
            ApprovalJiabanRuleResponse.JiaBanRuleList jiaBanRuleList = (ApprovalJiabanRuleResponse.JiaBanRuleList) event.getObject();
            if (attendgroupInfo != null) {
                attendgroupInfo.extraworkRule.keyId = jiaBanRuleList.keyId;
            }
            extraworkRuleId = jiaBanRuleList.keyId;
            jiaban_rule.setDiscrption(jiaBanRuleList.ruleName);
        }
    }


    /**
     * 组装固定的考勤map
     */
    public Map<String, Object> toRuleMap() {
        Map<String, Object> map = new HashMap<>();
        // The adapters' lists are put in as getList returns them.
        map.put("wifiList", selectedWiFiListAdapter.getList());
        map.put("locationList", selectedLocationListAdapter.getList());
        map.put("attendType", "1");
        map.put("extraworkRuleId", extraworkRuleId);
        // An empty or null flag leaves the key out.
        if (!StringUtils.isEmpty(legalHolidaysFlag)) {
            map.put("legalHolidaysFlag", legalHolidaysFlag);
        }
        map.put("outworkCheckFlag", switch_attend_waiqin.isSwitchOpen() ? "1" : "0");
        // workrankId is only sent when a shift with a non-empty key is chosen.
        if (currentBanci != null && !StringUtils.isEmpty(currentBanci.getKeyId())) {
            map.put("workrankId", currentBanci.getKeyId());

        }
        // keyId is only present when an existing group is being edited.
        if (attendgroupInfo != null) {
            map.put("keyId", attendgroupInfo.getKeyId());
        }
        List<Map<String, String>> attendgroupWeekdayList = new ArrayList<>();
        // One map per day in list order; each entry needs a non-null shift here, which holds once
        // a shift is picked or the group is loaded.
        for (WeekDayEntity weekEntity : weekDayLocalList) {
            Map<String, String> weekMap = new HashMap<>();
            weekMap.put("weekday", weekEntity.getWeekDay());
            weekMap.put("workrankId", weekEntity.getBanci().getKeyId());
            weekMap.put("workdayFlag", weekEntity.getWorkdayFlag());
            attendgroupWeekdayList.add(weekMap);
        }
        //根据选择的班次和日期组装出每周的集合
        map.put("weekdayList", attendgroupWeekdayList);
        if (saveList != null) {
            //特殊签到的
            List<Map<String, String>> checkList = new ArrayList<>();
            // Each special date needs a non-null shift; initDataToUi sets one on loaded dates.
            for (TeshuDateEntity teshuDateEntity : saveList) {
                Map<String, String> monthedMap = new HashMap<>();
                monthedMap.put("checkDate", teshuDateEntity.getCheckDate());
                monthedMap.put("workrankId", teshuDateEntity.getBanci().getKeyId());
                checkList.add(monthedMap);
            }
            map.put("checkList", checkList);
        }
        if (saveNoCheckList != null) {
            //无需打卡的
            List<Map<String, String>> checknoList = new ArrayList<>();
            for (TeshuDateEntity teshuDateEntity : saveNoCheckList) {
                Map<String, String> monthedMap = new HashMap<>();
                // No-check dates carry only the date, no shift.
                monthedMap.put("checknoDate", teshuDateEntity.getChecknoDate());
                checknoList.add(monthedMap);
            }
            map.put("checknoList", checknoList);
        }
        return map;
    }

    /**
     * 初始化渲染的数据集和班次
     */
    public void initDataToUi() {
        // The loaded shift carries only its key id from the group; toRuleMap reads that id as
        // workrankId.
        currentBanci = new BanCiEntity();
        currentBanci.setKeyId(attendgroupInfo.getWorkrankId());
        String label = currentBanci.getWorkrankName();
        kaoqin_time.setSelectType(label, currentBanci.getKeyId());
        // The shared map is cleared and refilled keyed by MAC, so two WiFi entries with the same
        // MAC collapse to the last one; the adapter is then rebuilt from the map.
        AddWifiActivity.checkmap.clear();
        for (WiFiEntity wiFiEntity : attendgroupInfo.getWifiList()) {
            AddWifiActivity.checkmap.put(wiFiEntity.getWifiMac(), wiFiEntity);
        }
        List list = new ArrayList();
        for (String key : AddWifiActivity.checkmap.keySet()) {
            list.add(AddWifiActivity.checkmap.get(key));
        }
        selectedWiFiListAdapter.clear();
        selectedWiFiListAdapter.addData(list);
        selectedLocationListAdapter.clear();
        selectedLocationListAdapter.addData(attendgroupInfo.getLocationList());
        weekDayLocalList.clear();
        String tmps = "";
        // The label comes from the list position, not from the stored weekday, so the group's list
        // is read as Monday first; position 6 converts to 七 and is shown as 日.
        for (int i = 0; i < attendgroupInfo.getWeekdayList().size(); i++) {
            WeekDayInfoEntity weekDayInfoEntity = attendgroupInfo.getWeekdayList().get(i);
            BanCiEntity banCiEntity = new BanCiEntity();
            banCiEntity.setKeyId(weekDayInfoEntity.getWorkrankId());
            String weekday = StringUtils.convert(i + 1);
            if ("七".equals(weekday)) {
                weekday = "日";
            }
            // The stored weekday is kept as is, and "0" gets "7" as its fourth value, matching
            // initWeekDayData; for example weekday "0" gives WeekDayEntity(label, "0", shift,
            // "7").
            WeekDayEntity weekDayEntity = new WeekDayEntity(weekday, weekDayInfoEntity.getWeekday(), banCiEntity,
                    "0".equals(weekDayInfoEntity.getWeekday()) ? "7" : weekDayInfoEntity.getWeekday());
            weekDayEntity.setWorkdayFlag(weekDayInfoEntity.getWorkdayFlag());
            weekDayLocalList.add(weekDayEntity);

        }
        // Builds the date label the same way as the set_kaoqin_week_banci branch, for example
        // "每周一、二、三、四、五".
        for (WeekDayEntity weekDayEntity : weekDayLocalList) {
            if ("1".equals(weekDayEntity.getWorkdayFlag())) {
                tmps += "、" + weekDayEntity.getWeek();
            }
        }
        if (!StringUtils.isEmpty(tmps)) {
            tmps = tmps.substring(1);
        }
        tmps = "每周" + tmps;
        kaoqin_date.setSelectType(tmps, tmps);
        legalHolidaysFlag = attendgroupInfo.getLegalHolidaysFlag();
        String workOutFlag = attendgroupInfo.getOutworkCheckFlag();
        // Only "1" opens the switch; any other value, null included, closes it.
        if ("1".equals(workOutFlag)) {
            switch_attend_waiqin.openSwitch();
        } else {
            switch_attend_waiqin.closeSwitch();
        }
        int sessionCount = 0;
        saveList = attendgroupInfo.getCheckList();
        if (saveList != null) {
            // Each loaded special date gets a shift holding only its workrankId, so toRuleMap can
            // read getBanci().getKeyId().
            for (TeshuDateEntity teshuDateEntity : saveList) {
                BanCiEntity entity = new BanCiEntity();
                entity.setKeyId(teshuDateEntity.getWorkrankId());
                teshuDateEntity.setBanci(entity);
            }
            sessionCount = saveList.size();
        }
        kaoqin_check_date.setSelectType(sessionCount + "", sessionCount + "");
        // The count is reset so a null no-check list shows 0, not the special-date count.
        saveNoCheckList = attendgroupInfo.getChecknoList();
        sessionCount = 0;
        if (saveNoCheckList != null) {
            sessionCount = saveNoCheckList.size();
        }
        kaoqin_nocheck_date.setSelectType(sessionCount + "", sessionCount + "");

        // Needs extraworkRule to be non-null on the loaded group.
        jiaban_rule.setDiscrption(attendgroupInfo.extraworkRule.ruleName);
        extraworkRuleId = attendgroupInfo.extraworkRule.keyId;
    }

    /**
     * Default week: Monday through Saturday use "1" to "6", Sunday uses "0" with "7" as its fourth
     * value, and every day starts with the current shift.
     */
    private void initWeekDayData() {
        weekDayLocalList = new ArrayList<>();
        weekDayLocalList.add(new WeekDayEntity("一", "1", currentBanci, "1"));
        weekDayLocalList.add(new WeekDayEntity("二", "2", currentBanci, "2"));
        weekDayLocalList.add(new WeekDayEntity("三", "3", currentBanci, "3"));
        weekDayLocalList.add(new WeekDayEntity("四", "4", currentBanci, "4"));
        weekDayLocalList.add(new WeekDayEntity("五", "5", currentBanci, "5"));
        weekDayLocalList.add(new WeekDayEntity("六", "6", currentBanci, "6"));
        weekDayLocalList.add(new WeekDayEntity("日", "0", currentBanci, "7"));
    }

}
