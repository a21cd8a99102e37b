/*
 * Sets the attendance rule mode for a group, both when a new group is being created and when an
 * existing group is being edited. Tapping one of three rows calls changeView, which records
 * currentIndex, marks that row and shows the matching rule fragment: guding for 0, free for 2, and
 * none for 1. Each fragment is created on its first use and only hidden or shown after that, so
 * its input survives switching modes. Save opens AttendGroupTakeEffectDialog, and the string it
 * returns becomes saveType. Creating merges the fragment's toRuleMap into the group map and posts
 * it to INSERTATTENDANCEGROUP; editing sends only the rule map to UPDATE_ATTENDANCEGROUP_RULE. On
 * success both paths post refresh events and finish.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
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
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.attendance.dialog.AttendGroupTakeEffectDialog;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.fragment.AttendanceFreeRuleFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.AttendanceGudingRuleFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 考勤规则设置
 */
public class AttendanceRuleSettingActivity extends BaseActivity{
    
    private LinearLayout linear_guding, linear_paiban, linear_free;
    private ImageView iv_guding_selected, iv_paiban_selected, iv_free_selected;
    private TextView tv_attendguding_desc, tv_attendpaiban_desc, tv_attendfree_desc;
    private TextView tv_attendancegroupname;
    
    /**
     * Group fields collected earlier in the create flow. It is only read when attendgroupInfo is
     * null, and the rule entries are merged into it just before sending.
     */
    private Map<String, Object> attendanceGroupMap;
    private AttendanceGudingRuleFragment attendanceGudingRuleFragment;
    private AttendanceFreeRuleFragment attendanceFreeRuleFragment;
    
    /**
     * A non-null value means an existing group is being edited; that decides the initial mode, the
     * header text and which endpoint save uses.
     */
    private AttendanceGroupInfo attendgroupInfo;
    
    /**
     * Written only by changeView and kept across re-creation. Save uses it to pick which
     * fragment's toRuleMap is sent; index 1 contributes no rules.
     */
    private int currentIndex = 0; // 0 固定 ，1，排班，2 自由
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendancegroup_setting_activity);
        setImmergeState();
        // An unchecked cast of the serializable extra; it is null if the caller did not put one.
        attendanceGroupMap = (Map<String, Object>) getIntent().getSerializableExtra("attendanceGroupMap");
        attendgroupInfo = (AttendanceGroupInfo) getIntent().getSerializableExtra("attendgroupInfo");
        if (savedInstanceState != null) {
            // A re-created screen takes back the rule pages the fragment manager restored, and then
            // the mode that was chosen, instead of adding second pages over them.
            attendanceGudingRuleFragment = (AttendanceGudingRuleFragment) getSupportFragmentManager().findFragmentByTag("guding");
            attendanceFreeRuleFragment = (AttendanceFreeRuleFragment) getSupportFragmentManager().findFragmentByTag("free");
        }
        initView();
        setListener();
        if (savedInstanceState != null) {
            // initView has already chosen the initial mode by this point, so this call overrides
            // it with the mode saved before re-creation. Fragments restored by tag are shown again
            // rather than added a second time.
            changeView(savedInstanceState.getInt("currentIndex"));
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the chosen mode so that onCreate can restore it after the activity is re-created.
        outState.putInt("currentIndex", currentIndex);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    private void initView() {
        setActionBarTitle("规则设置");
        linear_guding = (LinearLayout) findViewById(R.id.linear_guding);
        iv_guding_selected = (ImageView) findViewById(R.id.iv_guding_selected);
        tv_attendguding_desc = (TextView) findViewById(R.id.tv_attendguding_desc);

        linear_paiban = (LinearLayout) findViewById(R.id.linear_paiban);
        iv_paiban_selected = (ImageView) findViewById(R.id.iv_paiban_selected);
        tv_attendpaiban_desc = (TextView) findViewById(R.id.tv_attendpaiban_desc);

        linear_free = (LinearLayout) findViewById(R.id.linear_free);
        iv_free_selected = (ImageView) findViewById(R.id.iv_free_selected);
        tv_attendfree_desc = (TextView) findViewById(R.id.tv_attendfree_desc);

        tv_attendancegroupname = (TextView) findViewById(R.id.tv_attendancegroupname);

        Utils.stringAppendImg(tv_attendguding_desc, "每个员工考勤时间都一样，适用于朝九晚五固定上班族 ",
                R.drawable.attend_group_wenhao);
        Utils.stringAppendImg(tv_attendpaiban_desc, "每个员工考勤时间不一样，可给员工分配早班或晚班等 ",
                R.drawable.attend_group_wenhao);
        Utils.stringAppendImg(tv_attendfree_desc, "上下班时间不固定，任何时间都可以打卡，并记录工作时长 ",
                R.drawable.attend_group_wenhao);

        // When editing, attendType "1" selects index 0 and "3" selects index 2. For other values
        // changeView is not called here, so no row is marked and no rule page is added.
        if (attendgroupInfo != null) {
            //修改考勤组
            String attendType = attendgroupInfo.getAttendType();
            if ("1".equals(attendType)) {
                //固定班制
                changeView(0);
            } else if ("3".equals(attendType)) {
                //自由班制
                changeView(2);
            }
            tv_attendancegroupname.setText("对考勤组“" + attendgroupInfo.getAttendgroupName() + "”的规则进行设置");
        } else {
            //创建考勤组
            changeView(0);
            // The create path needs the attendanceGroupMap extra to be present, and reads the
            // group name from its "attendgroupName" key.
            tv_attendancegroupname.setText("对考勤组“" + attendanceGroupMap.get("attendgroupName") + "”的规则进行设置");
        }
    }
    
    private void setListener() {
        setLeftIcon(R.drawable.back, onclickListener);
        setRightText("保存", true, onclickListener);
        
        linear_guding.setOnClickListener(onclickListener);
        linear_paiban.setOnClickListener(onclickListener);
        linear_free.setOnClickListener(onclickListener);
    }
    
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch(v.getId()){
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text://保存 创建或修改考勤组的规则
                if (attendgroupInfo != null) {
                    // The dialog's result is cast to String and passed on as saveType. An empty
                    // value leaves saveType out of the request.
                    AttendGroupTakeEffectDialog takeEffectDialog = new AttendGroupTakeEffectDialog(AttendanceRuleSettingActivity.this);
                    takeEffectDialog.tipShow(new BaseDialog.TipCallBack() {
                        
                        @Override
                        public void tipCallBack(Object result) {
                            String effectType = (String) result;
                            updateAttendanceGroup(effectType);
                        }
                    });
                } else {
                    AttendGroupTakeEffectDialog takeEffectDialog = new AttendGroupTakeEffectDialog(AttendanceRuleSettingActivity.this);
                    takeEffectDialog.tipShow(new BaseDialog.TipCallBack() {
                        
                        @Override
                        public void tipCallBack(Object result) {
                            String effectType = (String) result;
                            createAttendanceGroup(effectType);
                        }
                    });
                }
                break;
            case R.id.linear_guding:
                changeView(0);
                break;
            case R.id.linear_paiban:
                changeView(1);
                break;
            case R.id.linear_free:
                changeView(2);
                break;
            default:
                break;
            }
        }
    };
    
    /**
     * Clears all three marks so that after changeView exactly the chosen row's mark is visible.
     */
    private void hideSelectedView() {
        iv_guding_selected.setVisibility(View.INVISIBLE);
        iv_paiban_selected.setVisibility(View.INVISIBLE);
        iv_free_selected.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Example: the first switch from 0 to 2 hides the guding page, then creates the free page and
     * adds it under tag "free". Switching back to 0 shows the existing guding page, so whatever
     * was entered in it is kept. Index 1 marks its row only, which leaves every page hidden.
     */
    private void changeView(int index) {
        currentIndex = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // hideFragment commits its own transaction before this one is committed. Transactions are
        // applied in commit order, so the hides happen before this show or add.
        hideFragment();
        hideSelectedView();
        if (index == 0) {// 固定
            iv_guding_selected.setVisibility(View.VISIBLE);
            if (attendanceGudingRuleFragment == null) {
                attendanceGudingRuleFragment = new AttendanceGudingRuleFragment(attendgroupInfo);
                // The tag is what onCreate uses with findFragmentByTag to take back this page
                // after re-creation.
                transaction.add(R.id.frame_layout, attendanceGudingRuleFragment, "guding");
            } else {
                transaction.show(attendanceGudingRuleFragment);
            }
        } else if (index == 2) {// 自由
            iv_free_selected.setVisibility(View.VISIBLE);
            if (attendanceFreeRuleFragment == null) {
                attendanceFreeRuleFragment = new AttendanceFreeRuleFragment(attendgroupInfo);
                transaction.add(R.id.frame_layout, attendanceFreeRuleFragment, "free");
            } else {
                transaction.show(attendanceFreeRuleFragment);
            }
        } else {// 排班
            iv_paiban_selected.setVisibility(View.VISIBLE);
        }
        // Unlike commit, this does not throw when called after the state has been saved; a change
        // made then may be lost on re-creation.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (attendanceGudingRuleFragment != null) {
            transaction.hide(attendanceGudingRuleFragment);
        }
        if (attendanceFreeRuleFragment != null) {
            transaction.hide(attendanceFreeRuleFragment);
        }
        transaction.commit();
    }
    
    /**
     *  创建考勤组
     * @param saveType 生效方式
     */
    private void createAttendanceGroup(String saveType) {
        // For index 0 or 2, the fragment's rule entries are put into the group map and replace any
        // existing keys with the same name. For index 1, the map is sent unchanged.
        if (currentIndex == 0) {
            if (attendanceGudingRuleFragment.toRuleMap() != null) {
                attendanceGroupMap.putAll(attendanceGudingRuleFragment.toRuleMap());
            }
        } else if (currentIndex == 2) {
            if (attendanceFreeRuleFragment.toRuleMap() != null) {
                attendanceGroupMap.putAll(attendanceFreeRuleFragment.toRuleMap());
            }
        }
        String json = new Gson().toJson(attendanceGroupMap);
        if (StringUtils.isEmpty(json)) {
            ToastUtil.getInstance(this).show("考勤组信息设置不完整");
        } else {
            Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
            InstantMessageApplication.getInstance().getorganid(params);
            // The whole group map travels as one JSON string under "attendgroupInfo", next to the
            // common params and the organ id.
            params.put("attendgroupInfo", json);
            if (!StringUtils.isEmpty(saveType)) {
                params.put("saveType", saveType);
            }
            new Request<BaseResponse>().loadDataPost(HttpConfig.INSERTATTENDANCEGROUP,
                    BaseResponse.class, null, params,
                    new Request.OnNetWorkListener<BaseResponse>() {
                        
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
    }
    
    /**
     * On success the list screen is refreshed, "finish_add_attendgroup_activity" is posted for any
     * subscriber of that type, and this screen closes. An invalid response shows the server
     * message and keeps the screen open so the user can save again.
     */
    private void createGroupSuccess(BaseResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                EventBus.getDefault().post(new EventBusObject("update_attendgroup_list"));
                EventBus.getDefault().post(new EventBusObject("finish_add_attendgroup_activity"));
                finish();
            } else {
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(this).show("创建考勤组失败");
        }
    }
    
    /**
     *  修改考勤组
     * @param saveType 生效方式
     */
    private void updateAttendanceGroup(String saveType) {
        // json starts empty. If no rule map is produced, for example with index 1 selected, the
        // incomplete-info toast is shown and no request is made.
        String json = "";
        if (currentIndex == 0 && attendanceGudingRuleFragment != null) {
            if (attendanceGudingRuleFragment.toRuleMap() != null) {
                // Only the rule map is serialised here, unlike create, which sends the whole group
                // map.
                json = new Gson().toJson(attendanceGudingRuleFragment.toRuleMap());
            }
        } else if (currentIndex == 2) {
            if (attendanceFreeRuleFragment.toRuleMap() != null) {
                json = new Gson().toJson(attendanceFreeRuleFragment.toRuleMap());
            }
        }
        if (StringUtils.isEmpty(json)) {
            ToastUtil.getInstance(this).show("考勤组信息设置不完整");
        } else {
            Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
            InstantMessageApplication.getInstance().getorganid(params);
            params.put("attendgroupInfo", json);
            if (!StringUtils.isEmpty(saveType)) {
                params.put("saveType", saveType);
            }
            new Request<BaseResponse>().loadDataPost(HttpConfig.UPDATE_ATTENDANCEGROUP_RULE,
                    BaseResponse.class, null, params,
                    new Request.OnNetWorkListener<BaseResponse>() {
                        
                        @Override
                        public void onSuccess(BaseResponse object) {
                            updateGroupSuccess(object);
                        }
                        
                        @Override
                        public void onError() {
                            updateGroupSuccess(null);
                        }
                    });
        }
    }
    
    /**
     * On success both the group list and the group detail are told to refresh through EventBus
     * before this screen closes. Failures leave the screen open.
     */
    private void updateGroupSuccess(BaseResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                EventBus.getDefault().post(new EventBusObject("update_attendgroup_list"));
                EventBus.getDefault().post(new EventBusObject("update_attendgroup_detail"));
                finish();
            } else {
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(this).show("更新考勤组失败");
        }
    }
}
