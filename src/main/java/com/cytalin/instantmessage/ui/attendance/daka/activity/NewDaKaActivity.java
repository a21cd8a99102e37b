/*
 * Shows the attendance schedule for a chosen day and submits check-ins against it. onCreate builds
 * the views and listeners and requests the schedule; schedulingSuccess stores the server time, the
 * entry list and the attendance group, then dealCheckData picks the first pending entry as the
 * current one and showDakaUi draws the bottom buttons. Map fixes and wifiStatus/locationStatus
 * decide whether the device is inside a configured Wi-Fi network or geofence, which sets the
 * outwork and isWiFiFlag flags that dakaBtnOnclick reads. A check-in flows dakaBtnOnclick →
 * OnAttendance → newdaka → dakaRequest → onsuccess, which reloads the schedule. A background
 * thread advances systemDate one second per tick under a lock on the activity and pushes it to the
 * adapter through the main-thread handler.
 */
package com.cytalin.instantmessage.ui.attendance.daka.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBoardListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceGroupListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.OutWorkDaKaActivity;
import com.cytalin.instantmessage.ui.attendance.daka.adapter.NewDaKaAdapter;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceGroupEntity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceLocationEntity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceWifiEntity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;
import com.cytalin.instantmessage.ui.attendance.daka.response.SchedulingResponse;
import com.cytalin.instantmessage.ui.attendance.dialog.AttendanceDakaDialog;
import com.cytalin.instantmessage.ui.attendance.dialog.AttendanceDialogSuccess;
import com.cytalin.instantmessage.ui.attendance.util.DakaMapHelper;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.WifiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡
 */
public class NewDaKaActivity extends BaseActivity implements View.OnClickListener,
        UniversalLoadingView.ReloadListner, Runnable {
    private TextView shangwork, xiawork, wifistatus, tv_workinghourcount, tv_agin_daka;
    private LeftTxtRightIconView lv_select_time;
    public ListViewForScrollView listView;
    /**
     * Server time string from the last schedule response, parsed as a date-time by run and by the
     * late/early check. It is written under a lock on the activity by schedulingSuccess and by the
     * ticking thread, and read without the lock elsewhere.
     */
    private volatile String systemDate;
    private TextView kaoqinGroup;
    public NewDaKaAdapter daKaAdapter;
    /**
     * Group from the last successful schedule response; when it is null, dakaBtnOnclick only
     * allows a plain location check-in.
     */
    private AttendanceGroupEntity attendanceGroup;
    private FrameLayout frame_bottom;
    private TextView realName;
    private RoundImageView touxiang;
    private LinearLayout linear_workhour, linear_daka_btn;
    private UniversalLoadingView mLoadingView;
    /**
     * Geofence entries of the group, each with latitude, longitude and radius held as strings that
     * locationStatus parses.
     */
    private List<AttendanceLocationEntity> attendanceLocationList;
    private DakaMapHelper mapHelper;
    /**
     * Created in initView on the main thread, so messages sent from the ticking thread are handled
     * on the UI thread.
     */
    private Handler handler;
    /**
     * True once a Wi-Fi or geofence match is found; wifiStatus resets it on each evaluation and
     * locationStatus only ever sets it.
     */
    private boolean isVaild = false;

    /**
     * 是否按外勤打卡
     */
    private boolean outwork = true;
    /**
     * Runs this activity's run(); created in initView but started only by schedulingSuccess, once
     * systemDate has a value.
     */
    private Thread thread = null;

    /**
     * Allowed networks; a device network matches when its MAC equals the entry's MAC and its name
     * contains the entry's name.
     */
    private List<AttendanceWifiEntity> attendanceWifiLists;
    /**
     * Latest non-null position from the map helper; it stays null until the first fix and gates
     * every location-based check-in.
     */
    private PoiInfo mCurentInfo = null;
    /**
     * After wifiStatus runs, this is true exactly when a Wi-Fi entry matched, because
     * locationStatus clears it whenever there is no Wi-Fi match.
     */
    private boolean isWiFiFlag = false;
    private TextView tvAttendRemind;
    /**
     * Late/early dialog made by the last newdaka call with showDialog set; finished photo uploads
     * add their images to it.
     */
    private AttendanceDakaDialog attendanceDakaDialog;

    /**
     * initView must run before setListener, which attaches listeners to the views it finds, and
     * before getSchedulingList, which reads the date label that initView fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_daka_activity);
        setImmergeState();
        setActionBarTitle("打卡");
        initView();
        setListener();
        getSchedulingList();
        // Registers onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, this);
        // The two right-hand icons open the approval board and the attendance group list.
        setRightIcon1Visibily(true, R.drawable.jinrukanban, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewDaKaActivity.this, ApprovalBoardListActivity.class));
            }
        });
        setRightIconVisibily(true, R.drawable.settings_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewDaKaActivity.this, AttendanceGroupListActivity.class));
            }
        });
        // Every non-null fix replaces the stored position and re-evaluates the range; null fixes
        // are ignored, so the last known position stays in use.
        mapHelper = new DakaMapHelper(this, new DakaMapHelper.DingweiListener() {
            @Override
            public void dingweiInfo(PoiInfo poiInfo) {
                if (poiInfo != null) {
                    mCurentInfo = poiInfo;
                    wifiStatus();
                }
            }
        });
        shangwork.setOnClickListener(this);
        xiawork.setOnClickListener(this);
        mLoadingView.setOnReloadListener(this);
        lv_select_time.setOnClickListener(this);
        tv_agin_daka.setOnClickListener(this);
    }

    private void initView() {
        frame_bottom = (FrameLayout) findViewById(R.id.frame_bottom);
        linear_workhour = (LinearLayout) findViewById(R.id.linear_workhour);
        tv_agin_daka = (TextView) findViewById(R.id.tv_agin_daka);
        tv_workinghourcount = (TextView) findViewById(R.id.tv_workinghourcount);
        linear_daka_btn = (LinearLayout) findViewById(R.id.linear_daka_btn);
        wifistatus = (TextView) findViewById(R.id.wifistatus);
        shangwork = (TextView) findViewById(R.id.shangwork);
        xiawork = (TextView) findViewById(R.id.xiawork);
        lv_select_time = (LeftTxtRightIconView) findViewById(R.id.lv_select_time);
        listView = (ListViewForScrollView) findViewById(R.id.list);
        daKaAdapter = new NewDaKaAdapter(this);
        listView.setAdapter(daKaAdapter);
        kaoqinGroup = (TextView) findViewById(R.id.kaoqinGroup);
        touxiang = (RoundImageView) findViewById(R.id.touxiang);
        realName = (TextView) findViewById(R.id.realname);
        tvAttendRemind = (TextView) findViewById(R.id.tv_attend_remind);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        // The label uses the dotted date format while the adapter gets the dashed one;
        // getSchedulingList and isSameDay turn the label back into the dashed form before
        // comparing or sending it.
        lv_select_time.setTextData(CalendarUtil.getCurrentDate("yyyy.MM.dd"));
        daKaAdapter.setSelectTime(CalendarUtil.getCurrentDate("yyyy-MM-dd"));
        ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), touxiang, InstantMessageApplication.userLogoDisplayImgOption);
        realName.setText(InstantMessageApplication.getInstance().getRealName());
        // Whatever message arrives, the adapter simply gets the current systemDate, so the ticking
        // thread drives the displayed clock.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                daKaAdapter.setSystemTime(systemDate);
            }
        };
        // Not started here: run parses systemDate, which has no value until the first schedule
        // response.
        thread = new Thread(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                startActivity(new Intent(this, AttendanceGroupListActivity.class));
                break;
            case R.id.shangwork:
                // Type "1" is the start-of-work check (late is tested against it) and "2" the
                // end-of-work check (early is tested against it), matching
                // SchedulingEntity.checkType.
                dakaBtnOnclick("1");
                break;
            case R.id.xiawork:
                dakaBtnOnclick("2");
                break;
            case R.id.lv_select_time:
                // The dialog hands back a dashed date string; the label is rewritten in dotted
                // form and the schedule for that day is fetched again.
                final NewSelectDateDialog dateDialog = new NewSelectDateDialog(this
                        , StringUtils.getStringById(this, R.string.select_time));
                dateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        String time = (String) object;
                        lv_select_time.setTextData(CalendarUtil.StringFormat(time, "yyyy-MM-dd", "yyyy.MM.dd"));
                        daKaAdapter.setSelectTime(time);
                        getSchedulingList();
                    }
                });
                break;
            case R.id.tv_agin_daka:
                // Appends an extra pending entry for today, then re-runs the marking so the new
                // entry can become the current one.
                againDaka();
                dealCheckData();
                break;
        }
    }

    /**
     * Appends a pending entry (status "0", marked "show") only when the selected date is the
     * server's date. Its type alternates with the last entry: a list ending in type "1" gets a
     * "2", any other ending or an empty list gets a "1". With no server time yet, nothing is
     * added.
     */
    private void againDaka() {
        //当前选择的时间与系统打日期为同一天才能展示补打卡
        if (!StringUtils.isEmpty(systemDate)) {
            String systemToday = CalendarUtil.stringByDate(systemDate);
            boolean isSameDay = systemToday.equals(CalendarUtil.StringFormat(lv_select_time.getTextString()
                    , "yyyy.MM.dd", "yyyy-MM-dd"));
            if (isSameDay) {
                SchedulingEntity obj = new SchedulingEntity();
                obj.checkStatus = "0";
                if (null != list && 0 != list.size()) {
                    if (list.get(list.size() - 1).checkType.equals("1")) {
                        obj.checkType = "2";
                    } else {
                        obj.checkType = "1";
                    }
                } else {
                    obj.checkType = "1";
                }
                obj.showDaka = "show";
                list.add(obj);
            }
        }
    }

    /**
     * Refuses to act without a current entry or when the pressed button does not match the current
     * entry's type. It then builds the request map and picks one of three paths: group with
     * out-of-office allowed, group without it, or no group with a known position and no Wi-Fi
     * match; anything else only shows a toast.
     */
    private void dakaBtnOnclick(String checkType) {
        if (null == currentDaKaEntity) {
            return;
        }
        if ("1".equals(checkType)) {
            //当前为下班卡,但是点击了上班
            if ("2".equals(currentDaKaEntity.checkType)) {
                ToastUtil.getInstance(this).show("当前时间不能上班打卡");
                return;
            }
        } else if ("2".equals(checkType)) {
            //当前为上班卡，但是点击了下班
            if ("1".equals(currentDaKaEntity.checkType)) {
                ToastUtil.getInstance(this).show("当前时间不能下班打卡");
                return;
            }
        }
        // Missing ids are sent as empty strings, so the server always receives these keys;
        // checkinType always comes from the current entry, not from the button.
        Map<String, String> map = new HashMap<>();
        map.put("workrankId", StringUtils.isEmpty(currentDaKaEntity.workrankId)
                ? "" : currentDaKaEntity.workrankId);
        map.put("checkinType", currentDaKaEntity.checkType);
        map.put("workrankTimeId", StringUtils.isEmpty(currentDaKaEntity.workrankTimeId) ?
                "" : currentDaKaEntity.workrankTimeId);
        map.put("attendanceId", StringUtils.isEmpty(currentDaKaEntity.attendanceId)
                ? "" : currentDaKaEntity.attendanceId);
        if (null != attendanceGroup) {
            map.put("attendgroupId", attendanceGroup.keyId);
            //允许外勤签到情况
            if (outwork) {
                map.put("recordFlag", "2");
                map.put("rangeType", "1");
                outDaKaWork(map);
            } else {
                map.put("recordFlag", "1");
                //Wifi在打开 且 获取到范围了
                if (WifiUtils.isWifi(this) && isWiFiFlag) {
                    map.put("rangeType", "2");
                    WifiUtils.WifiInfos infos = WifiUtils.getWIFIInfo(this);
                    if (!StringUtils.isEmpty(infos.getWifiName()) && !StringUtils.isEmpty(infos.getWifiMac())) {
                        map.put("wifiName", infos.getWifiName().replace("\"", ""));
                        map.put("wifiMac", infos.getWifiMac());
                    } else {
                        map.put("wifiName", "");
                        map.put("wifiMac", "");
                    }
                } else if (null != mCurentInfo && !isWiFiFlag) {
                    map.put("rangeType", "1");
                    if (TextUtils.isEmpty(mCurentInfo.name)) {
                        map.put("location", "");
                    } else {
                        map.put("location", mCurentInfo.name);
                    }
                    map.put("locationLat", "" + mCurentInfo.location.latitude);
                    map.put("locationLon", "" + mCurentInfo.location.longitude);
                }
                // The scheduled time gets ":00" appended and is placed on the server's date. For
                // example, attendanceTime "09:00" with a server time of 09:05:12 on that date is
                // compared with 09:00:00; a result of 1 opens the late dialog.
                if ("1".equals(currentDaKaEntity.checkType)) {
                    int compareDate = CalendarUtil.compare2Date(systemDate,
                            CalendarUtil.stringByDate(systemDate) + " " + currentDaKaEntity.attendanceTime + ":00");
                    if (1 == compareDate) {
                        OnAttendance(map, true, "type_late");
                    } else {
                        OnAttendance(map, false, null);
                    }
                } else if ("2".equals(currentDaKaEntity.checkType)) {
                    // For the end-of-work entry, a result of -1 against the scheduled time opens
                    // the early-leave dialog; any other result submits without a dialog.
                    int compareDate = CalendarUtil.compare2Date(systemDate,
                            CalendarUtil.stringByDate(systemDate) + " " + currentDaKaEntity.attendanceTime + ":00");
                    if (-1 == compareDate) {
                        OnAttendance(map, true, "type_early");
                    } else {
                        OnAttendance(map, false, null);
                    }
                }
            }
        } else if (null != mCurentInfo && !isWiFiFlag) {
            map.put("recordFlag", "1");
            map.put("rangeType", "1");
            if (TextUtils.isEmpty(mCurentInfo.name)) {
                map.put("location", "");
            } else {
                map.put("location", mCurentInfo.name);
            }
            map.put("locationLat", "" + mCurentInfo.location.latitude);
            map.put("locationLon", "" + mCurentInfo.location.longitude);
            OnAttendance(map, false, null);
        } else {
            ToastUtil.getInstance(this).show("无法获取您的位置，不能打卡");
        }
    }

    /**
     * The map is built as a HashMap, so the Serializable cast holds; the group's locations are
     * added only when the group has a location list.
     */
    private void outDaKaWork(Map<String, String> map) {
        if (attendanceGroup != null && null != attendanceGroup.locationList) {
            startActivity(new Intent(context, OutWorkDaKaActivity.class)
                    .putExtra("location", (Serializable) attendanceGroup.locationList)
                    .putExtra("systemTime", systemDate)
                    .putExtra("map", (Serializable) map));
        } else {
            startActivity(new Intent(context, OutWorkDaKaActivity.class)
                    .putExtra("systemTime", systemDate)
                    .putExtra("map", (Serializable) map));
        }
    }

    /**
     * 获取上下班列表
     */
    private void getSchedulingList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strDate", CalendarUtil.StringFormat(lv_select_time.getTextString(), "yyyy.MM.dd", "yyyy-MM-dd"));
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Request<SchedulingResponse> request = new Request<>();
        request.loadDataPost(HttpConfig.ATTENDANCE_SCEDU, SchedulingResponse.class, null,
                params, new Request.OnNetWorkListener<SchedulingResponse>() {

                    @Override
                    public void onSuccess(SchedulingResponse object) {
                        schedulingSuccess(object);
                    }

                    @Override
                    public void onError() {
                        schedulingSuccess(null);
                    }
                });
    }

    /**
     * Entry the buttons act on: the first pending entry chosen by dealCheckData, or the entry
     * carried by an event-bus message. While it is null, every check-in is refused.
     */
    private SchedulingEntity currentDaKaEntity;
    /**
     * Entries of the selected day; each usable response replaces them, and againDaka may append to
     * them.
     */
    private List<SchedulingEntity> list = new ArrayList<>();

    /**
     * 上下班 success
     */
    private void schedulingSuccess(SchedulingResponse object) {
        currentDaKaEntity = null;
        if (null != object) {
            if (!"10000".equals(object.getErrorCode())) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                if (!StringUtils.isEmpty(object.checkinRemind)) {
                    tvAttendRemind.setText(object.checkinRemind);
                    tvAttendRemind.setVisibility(View.VISIBLE);
                } else {
                    tvAttendRemind.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(object.workDuration)) {
                    tv_workinghourcount.setText(object.workDuration);
                    tv_workinghourcount.setVisibility(View.VISIBLE);
                } else {
                    tv_workinghourcount.setVisibility(View.GONE);
                }
                // Uses the same monitor as run's read-add-write tick, so a fresh server time
                // cannot be overwritten by a tick that read the older value.
                synchronized (this) {
                    systemDate = object.systemTime;
                }
                list.clear();
                list.addAll(object.checkList);
                dealCheckData();
                // Starts the ticker only after systemDate has been set above.
                if (null != thread && !thread.isAlive()) {
                    thread.start();
                }
                attendanceGroup = object.attendgroup;
                if (null != attendanceGroup) {
                    // Only an outworkCheckFlag of "1" enables out-of-office mode; a later Wi-Fi or
                    // geofence match in wifiStatus or locationStatus turns it off again.
                    if (!StringUtils.isEmpty(attendanceGroup.outworkCheckFlag)) {
                        if ("1".equals(attendanceGroup.outworkCheckFlag)) {
                            outwork = true;
                        } else {
                            outwork = false;
                        }
                    } else {
                        outwork = false;
                    }
                    attendanceWifiLists = attendanceGroup.wifiList;
                    attendanceLocationList = attendanceGroup.locationList;
                    if (!StringUtils.isEmpty(attendanceGroup.attendgroupName)) {
                        kaoqinGroup.setText("考勤组：" + attendanceGroup.attendgroupName);
                        kaoqinGroup.setVisibility(View.VISIBLE);
                    } else {
                        kaoqinGroup.setVisibility(View.GONE);
                    }
                }
            } else {
                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
            }
        } else {
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
        }
        wifiStatus();
    }

    //处理打卡日期效期数据
    private void dealCheckData() {
        if (list.size() == 0) {
            againDaka();
        }
        String statusIsVaild = "";
        for (int i = 0; i < list.size(); i++) {
            SchedulingEntity checkData = list.get(i);
            //如果其中一条为待打卡的，其余的才在UI显示代打卡按钮
            if ("0".equals(checkData.checkStatus)) {
                //第一条待打卡，显示wei待打卡的状态，其余的待打卡的话，显示为普通的状态，不需要显示打卡按钮
                if ("".equals(statusIsVaild)) {
                    checkData.showDaka = "show";
                    statusIsVaild = "isVaild";
                    currentDaKaEntity = checkData;
                } else {
                    checkData.showDaka = "";
                }
            }
        }
        //因为需要iu显示，所以先显示后，在做下面的数据处理
        showDakaUi();
        //只有当选择的时间为当前日期时，才能从此点打卡中，找到展示在最下面的那条打卡的时间。（因为每个打卡时间都需要需要一个时间显示）
        if (isSameDay()) {
            boolean findedFlag = false;
            for (int x = 0; x < list.size(); x++) {
                //如果找到下面的一条为 展示打卡的，而本条被打卡过
                if ("show".equals(list.get(x).showDaka)) {
                    int pre = x - 1;
                    if (pre >= 0) {
                        SchedulingEntity checkDataUpdate = list.get(pre);
                        if ("1".equals(checkDataUpdate.checkStatus) ||
                                "2".equals(checkDataUpdate.checkStatus) ||
                                "3".equals(checkDataUpdate.checkStatus)) {
                            checkDataUpdate.currentDataUpdate = "update";
                            findedFlag = true;
                        } else {
                            checkDataUpdate.currentDataUpdate = null;
                        }
                    }
                }
            }
            //因为有个list为空的可能
            if (!findedFlag && list.size() > 0) {
                SchedulingEntity LastData = list.get(list.size() - 1);
                if ("1".equals(LastData.checkStatus) ||
                        "2".equals(LastData.checkStatus) ||
                        "3".equals(LastData.checkStatus)) {
                    LastData.currentDataUpdate = "update";
                } else {
                    LastData.currentDataUpdate = null;
                }
            }
        }
        // Rebinds the adapter from the same list object after the flags are set.
        daKaAdapter.clear();
        daKaAdapter.addData(list);
    }

    /**
     * The bottom panel appears only for today. With a current entry, the button matching its type
     * is highlighted and the other greyed, and an unknown type greys both; with no current entry,
     * the work-hours row is shown instead.
     */
    private void showDakaUi() {
        //当前选择的时间为当前日期,才展示最下面的UI
        if (isSameDay()) {
            frame_bottom.setVisibility(View.VISIBLE);
            //找到当前的数据为需要  打卡的
            if (null != currentDaKaEntity) {
                linear_daka_btn.setVisibility(View.VISIBLE);
                linear_workhour.setVisibility(View.GONE);
                if ("1".equals(currentDaKaEntity.checkType)) {
                    shangwork.setBackgroundResource(R.drawable.shangdakabg);
                    xiawork.setBackgroundResource(R.drawable.dakabg_gray);
                } else if ("2".equals(currentDaKaEntity.checkType)) {
                    shangwork.setBackgroundResource(R.drawable.dakabg_gray);
                    xiawork.setBackgroundResource(R.drawable.xiadakabg);
                } else {
                    shangwork.setBackgroundResource(R.drawable.dakabg_gray);
                    xiawork.setBackgroundResource(R.drawable.dakabg_gray);
                }
            } else {
                //当前没有要打卡的数据，显示工作时长
                linear_daka_btn.setVisibility(View.GONE);
                linear_workhour.setVisibility(View.VISIBLE);
            }
        } else {
            frame_bottom.setVisibility(View.GONE);
        }
    }


    /**
     * A matching network marks the device in range, turns off out-of-office mode and sets the
     * Wi-Fi flag. The loop does not stop at the first match, so the last matching entry's name
     * ends up in the status text. Without a match, locationStatus decides.
     */
    private void wifiStatus() {
        isVaild = false;
        wifistatus.setVisibility(View.VISIBLE);
        if (WifiUtils.isWifi(this) && null != attendanceWifiLists) {
            WifiUtils.WifiInfos infos = WifiUtils.getWIFIInfo(this);
            for (AttendanceWifiEntity wifi : attendanceWifiLists) {
                if (infos.getWifiMac().equals(wifi.wifiMac) && infos.getWifiName().contains(wifi.wifiName)) {
                    daKaAdapter.setLocationInfo("");
                    wifistatus.setText("已进入考勤范围：" + wifi.wifiName);
                    isVaild = true;
                    outwork = false;
                    isWiFiFlag = true;
                }
            }
        }
        if (!isVaild) {
            locationStatus();
        }
    }

    /**
     * Each geofence with all three strings present is parsed, and the device counts as in range
     * when DistanceUtil's distance from its centre is at most the radius. For example, a distance
     * of 150 with radius "200" matches. The status text then falls back to the raw position name,
     * or a no-position message, and is hidden when the selected day is not the server's day or no
     * server time exists yet.
     */
    private void locationStatus() {
        isWiFiFlag = false;
        if (null != attendanceLocationList && null != mCurentInfo) {
            for (AttendanceLocationEntity location : attendanceLocationList) {
                String latStr = location.locationLat;
                String lonStr = location.locationLon;
                String rankStr = location.locationRank;
                if (!StringUtils.isEmpty(latStr) && !StringUtils.isEmpty(lonStr) && !StringUtils.isEmpty(rankStr)) {
                    // Double.parseDouble throws NumberFormatException on non-numeric text; nothing
                    // here catches it.
                    double lat = Double.parseDouble(latStr);
                    double lon = Double.parseDouble(lonStr);
                    double locationRank = Double.parseDouble(rankStr);
                    double curLat = mCurentInfo.location.latitude;
                    double curlon = mCurentInfo.location.longitude;
                    if (DistanceUtil.getDistance(new LatLng(lat, lon), new LatLng(curLat, curlon)) <= locationRank) {
                        daKaAdapter.setLocationInfo("");
                        wifistatus.setText("已进入考勤范围：" + location.locationName);
                        isVaild = true;
                        outwork = false;
                    }
                }
            }
        }
        if (null != mCurentInfo) {
            if (!isVaild) {
                daKaAdapter.setLocationInfo("");
                wifistatus.setText("考勤位置：" + mCurentInfo.name);
            }
        } else {
            daKaAdapter.setLocationInfo("");
            wifistatus.setText("无法获取位置信息");
        }
        //当前选择的日期如果不为当前日期的话，则不能定位出当前的位置
        if (!StringUtils.isEmpty(systemDate)) {
            String systemToday = CalendarUtil.stringByDate(systemDate);
            boolean isSameDay = systemToday.equals(CalendarUtil.StringFormat(lv_select_time.getTextString()
                    , "yyyy.MM.dd", "yyyy-MM-dd"));
            if (!isSameDay) {
                daKaAdapter.setLocationInfo("");
                wifistatus.setVisibility(View.GONE);
            }
        } else {
            wifistatus.setVisibility(View.GONE);
            daKaAdapter.setLocationInfo("");
        }
    }

    /**
     * 打卡列表中日期是否为同一天
     */
    private boolean isSameDay() {
        boolean isSameDay = false;
        if (!StringUtils.isEmpty(systemDate)) {
            String systemToday = CalendarUtil.stringByDate(systemDate);
            isSameDay = systemToday.equals(CalendarUtil.StringFormat(lv_select_time.getTextString()
                    , "yyyy.MM.dd", "yyyy-MM-dd"));
        }
        return isSameDay;
    }

    /**
     * Interrupting the thread makes its sleep throw InterruptedException, which ends run through
     * its catch; if the thread never started, the interrupt has no effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapHelper.onDestroy();
        thread.interrupt();
    }

    /**
     * Retry from the loading view's failed state simply fetches the schedule for the selected date
     * again.
     */
    @Override
    public void reload() {
        getSchedulingList();
    }

    /**
     * Each tick sends one message, sleeps one second, then adds one second to systemDate: a time
     * of 08:59:59 becomes 09:00:00. Any exception, including the interrupt from onDestroy or a
     * parse failure, leaves the loop for good.
     */
    @Override
    public void run() {
        // Parses systemDate on every tick, so run must not begin before a schedule response has
        // set it.
        Calendar c;
        try {
            while (true) {
                handler.sendMessage(handler.obtainMessage(100));
                Thread.sleep(1000);
                synchronized (this) {
                    c = CalendarUtil.YYYYMMDDHHMMSSToCalendar(systemDate);
                    c.add(Calendar.SECOND, 1);
                    systemDate = CalendarUtil.toYYYYMMDDHHMMSS(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For request INTENT_REQUEST_1066 the result carries a list of image paths under "data"; each
     * path gets its own compressed upload task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IntentRequestCode.INTENT_REQUEST_1066:
                    List<String> img = data.getStringArrayListExtra("data");
                    for (String path : img) {
                        NetWorkUploadFile uploadFile = new NetWorkUploadFile(InstantMessageApplication.getInstance().getParams_2(), path, true);
                        uploadFile.execute();
                    }
                    break;
            }
        }

    }

    /**
     * Uploads one file to the attendance host's upload path, using "filename" and "file" as field
     * names. A valid response becomes an UploadFile with an absolute URL (host plus returned path)
     * and is added to the open late/early dialog; errors are ignored.
     */
    private class NetWorkUploadFile extends UpdateFileCommonTask {

        public NetWorkUploadFile(Map<String, String> param, String uploadFile,
                                 boolean isCompress) {
            super(NewDaKaActivity.this, HttpConfig.ATTENDANCE_IP + "/api/upload/upload", param, "filename", "file", uploadFile, isCompress);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (null != response && response.isVaild()) {
                UploadFile file = new UploadFile();
                file.setFileId(response.getFileId());
                file.setFilePath(HttpConfig.ATTENDANCE_IP + response.getUrl());
                attendanceDakaDialog.setImageData(file);
            }
        }

        @Override
        public void onError(UploadFileResponse entity) {
        }
    }

    /**
     * Delivered on the main thread by the EventBus onEventMainThread convention.
     * "notify_check_out" submits the given map with no dialog, while the check-in and "xia" events
     * replace the current entry and rerun the button logic as type "1" or "2".
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("notify_check_out".equals(eventBusObject.getType())) {
            Map<String, String> map = (Map<String, String>) eventBusObject.getObject();
            OnAttendance(map, false, null);
        } else if ("notify_check_in".equals(eventBusObject.getType())) {
            currentDaKaEntity = (SchedulingEntity) eventBusObject.getObject();
            dakaBtnOnclick("1");
        } else if ("notify_check_xia".equals(eventBusObject.getType())) {
            currentDaKaEntity = (SchedulingEntity) eventBusObject.getObject();
            dakaBtnOnclick("2");
        }
    }

    /**
     * Forwards unchanged to newdaka.
     */
    private void OnAttendance(Map<String, String> map, boolean showDialog, String dialogStr) {
        newdaka(map, showDialog, dialogStr);
    }

    /**
     * 新打卡接口
     */
    private void newdaka(final Map<String, String> map, boolean showDialog, String dialogStr) {
        final Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        InstantMessageApplication.getInstance().getDeviceId(params);
        params.putAll(map);
        if (showDialog) {
            attendanceDakaDialog = new AttendanceDakaDialog(this, dialogStr);
            attendanceDakaDialog.setdata(systemDate, params);
            attendanceDakaDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object obj) {
                    String str = (String) obj;
                    if (!StringUtils.isEmpty(str)) {
                        params.put("remarks", str);
                    }
                    dakaRequest(params);
                }
            });
        } else {
            dakaRequest(params);
        }
    }

    /**
     * Both outcomes hide the loading view and go to onsuccess; a network error passes null for
     * both the response and the parameters.
     */
    private void dakaRequest(final Map<String, String> params) {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost(HttpConfig.ATTENDANCE_DAKA, BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        onsuccess(object, params);
                    }

                    @Override
                    public void onError() {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        onsuccess(null, null);
                    }
                });
    }

    /**
     * A null response shows a generic failure toast and a rejected one shows the server's message.
     * On success, out-of-office mode (read at response time) gets a toast, and any other case gets
     * the success dialog filled with the submitted parameters; the schedule is then reloaded so
     * the list and current entry move on.
     */
    private void onsuccess(BaseResponse object, Map<String, String> map) {
        if (null != object) {
            if (object.isVaild()) {
                if (null != attendanceGroup) {
                    if (outwork) {
                        ToastUtil.getInstance(this).show("外勤打卡成功");
                    } else {
                        AttendanceDialogSuccess dakaSuccessDialog = new AttendanceDialogSuccess(this, "", "");
                        dakaSuccessDialog.tipShow();
                        dakaSuccessDialog.setData(map);
                    }
                } else {
                    AttendanceDialogSuccess dakaSuccessDialog = new AttendanceDialogSuccess(this, "", "");
                    dakaSuccessDialog.tipShow();
                    dakaSuccessDialog.setData(map);
                }
                getSchedulingList();
            } else {
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(this).show("打卡失败");
        }
    }
}
