/*
 * Shows the logged-in user's attendance timeline for one date as pages in a custom ViewPager, with
 * a row of radio buttons acting as page tabs. Each request, made at start with today's date or
 * after a date is picked, returns one response that rebuilds the trip, outing and attendance
 * pages, the adapter and the buttons. An error rebuilds them as if the response were null. Buttons
 * and pager stay in step: checking a button moves the pager to the page whose index equals the
 * button id, and selecting a page clicks its button. currentPage carries the chosen tab across
 * reloads, and on the first layout the pager jumps to its last page.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinViewPageAdapter;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceGroupEntity;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTimeAxisEntity;
import com.cytalin.instantmessage.ui.attendance.entity.OutTimeAxisEntity;
import com.cytalin.instantmessage.ui.attendance.entity.TripTimeAxisEntity;
import com.cytalin.instantmessage.ui.attendance.fragment.AttendCheckListAxisFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.AttendOutListAxisFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.AttendTripListAxisFragment;
import com.cytalin.instantmessage.ui.attendance.fragment.BaseKaoQinFragment;
import com.cytalin.instantmessage.ui.attendance.response.AxisResponse;
import com.cytalin.instantmessage.ui.attendance.view.TimeAxisTransformer;
import com.cytalin.instantmessage.ui.attendance.view.bukacalendar.AttendGrowthViewPager;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.LogUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//时间轴activity
public class AttendGrowthActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, AttendGrowthViewPager.AttendGrowthListener {
    private RoundImageView touxiang;
    private TextView realName;
    private TextView kaoqinGroup;
    private RadioGroup radioGroup;
    private LeftTxtRightIconView lv_select_time;

    private AttendGrowthViewPager viewpager;
    private TimeAxisTransformer timeAxisTransformer;
    private KaoQinViewPageAdapter adapter;
    private List<BaseKaoQinFragment> fragments = new ArrayList<BaseKaoQinFragment>();
    /**
     * True until the first afterOnLayout call, so the jump to the last page and the delayed reveal
     * happen once per activity.
     */
    private boolean flag = true;
    private Handler handler = new Handler();
    /**
     * -1 means no page has been selected yet; initPoints then selects the last button instead.
     */
    private int currentPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attend_growth_activity);
        setImmergeState();
        initView();
        setUserInfo();
        setListener();
        getAttendAxisTime();
    }


    private void initView() {
        setActionBarTitle("时间轴");
        setLeftIcon(R.drawable.back, this);
        kaoqinGroup = (TextView) findViewById(R.id.kaoqinGroup);
        touxiang = (RoundImageView) findViewById(R.id.touxiang);
        realName = (TextView) findViewById(R.id.realname);
        lv_select_time = (LeftTxtRightIconView) findViewById(R.id.lv_select_time);
        radioGroup = (RadioGroup) findViewById(R.id.dotgroup);
        viewpager = (AttendGrowthViewPager) findViewById(R.id.viewpager);
        timeAxisTransformer = new TimeAxisTransformer(this);
        // Lets the pager hold up to 10 pages on each side of the current one, more than the three
        // pages built here.
        viewpager.setOffscreenPageLimit(10);
    }

    private void setListener() {
        viewpager.setOnPageChangeListener(this);
        lv_select_time.setOnClickListener(this);
        viewpager.setAttendGrowthListener(this);
        setRightIconVisibily(true, R.drawable.settings_normal, this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId works as a page index because setPointView gives each button the id i
                // of its page.
                viewpager.setCurrentItem(checkedId);
            }
        });
    }

    private void setUserInfo() {
        // This yyyy-MM-dd text is later read back and sent as strDate.
        lv_select_time.setTextData(CalendarUtil.getCurrentDate("yyyy-MM-dd"));
        ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), touxiang, InstantMessageApplication.userLogoDisplayImgOption);
        realName.setText(InstantMessageApplication.getInstance().getRealName());
    }

    /**
     * Shared handler for the back icon, the settings icon and the date row, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                startActivity(new Intent(this, AttendanceGroupListActivity.class));
                break;
            case R.id.lv_select_time:
                NewSelectDateDialog dateDialog = new NewSelectDateDialog(this, StringUtils.getStringById(this, R.string.select_time));
                dateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        String time = (String) result;
                        lv_select_time.setTextData(time);
                        // Reloads for the new date; currentPage is kept, so the same tab is
                        // selected again after the rebuild.
                        getAttendAxisTime();
                    }
                });
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Feeds the transformer on every scroll step, passing each child's index in the pager
        // together with the pager's scroll offset.
        if (timeAxisTransformer != null) {
            int scrollX = viewpager.getScrollX();
            int childCount = viewpager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewpager.getChildAt(i);
                timeAxisTransformer.transformPage(i, child, scrollX);
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Remembered so a later reload can restore this tab; clicking the button checks it and
        // sends the pager back to the same page.
        currentPage = i;
        setCurrentPage(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void afterOnLayout() {
        // Called back by AttendGrowthViewPager after layout; the first call moves to the last
        // page, the attendance page when all three exist, and shows the pager 400 ms later.
        if (flag) {
            flag = false;
            viewpager.setCurrentItem(fragments.size() - 1);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task re-checks the pager reference before making it visible.
                    if (viewpager != null) {
                        viewpager.setVisibility(View.VISIBLE);
                    }
                }
            }, 400);
        }
    }

    private void getAttendAxisTime() {
        // Request parameters are the application's base parameters plus the organ id and the
        // selected date.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strDate", lv_select_time.getTextString());
        new Request<AxisResponse>().loadDataPost(HttpConfig.ATTENDANCE_TIME_AXIS, AxisResponse.class, null, params,
                new Request.OnNetWorkListener<AxisResponse>() {
                    @Override
                    public void onSuccess(AxisResponse object) {
                        axisTimeSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A failed request is handled as a null response, so the old pages are
                        // still cleared and the group label is hidden.
                        axisTimeSuccess(null);
                    }
                });
    }

    private void axisTimeSuccess(AxisResponse object) {
        // Old fragments and pager views are dropped first, so each load starts from an empty
        // pager.
        fragments.clear();
        viewpager.removeAllViewsInLayout();
        if (object != null) {
            if (object.isVaild()) {
                AttendanceGroupEntity attendGroup = object.getAttendgroup();
                if (attendGroup != null) {
                    // The group label is shown only when the response carries a group with a
                    // non-empty name; every other path hides it.
                    if (!StringUtils.isEmpty(attendGroup.attendgroupName)) {
                        kaoqinGroup.setText("考勤组:" + attendGroup.attendgroupName);
                        kaoqinGroup.setVisibility(View.VISIBLE);
                    } else {
                        kaoqinGroup.setVisibility(View.GONE);
                    }
                } else {
                    kaoqinGroup.setVisibility(View.GONE);
                }

                List<CheckTimeAxisEntity> leaveAxisList = object.getLeaveList();
                List<TripTimeAxisEntity> tripList = object.getTripList();
                AttendTripListAxisFragment tripTimeAxisfragment = new AttendTripListAxisFragment("出差");
                tripTimeAxisfragment.setData(tripList);
                fragments.add(tripTimeAxisfragment);
                List<OutTimeAxisEntity> outList = object.getOutList();
                AttendOutListAxisFragment outTimeAxisfragment = new AttendOutListAxisFragment("外出");
                outTimeAxisfragment.setData(outList);
                fragments.add(outTimeAxisfragment);
                List<CheckTimeAxisEntity> timeAxisList = object.getTimeAxisList();
                // Leave entries are appended to the response's attendance list, so the attendance
                // page shows both kinds in one list.
                timeAxisList.addAll(leaveAxisList);
                AttendCheckListAxisFragment checkTimeAxisfragment = new AttendCheckListAxisFragment("考勤");
                checkTimeAxisfragment.setData(timeAxisList, lv_select_time.getTextString());
                // Adding trip, outing and attendance in that order gives them page indexes 0, 1
                // and 2, and initPoints builds the buttons in the same order.
                fragments.add(checkTimeAxisfragment);
            } else {
                kaoqinGroup.setVisibility(View.GONE);
            }
        } else {
            kaoqinGroup.setVisibility(View.GONE);
        }
        // The transformer's page count matches the fragments, which number zero when the response
        // was null or invalid; a new adapter is made on every load.
        timeAxisTransformer.setCount(fragments.size());
        adapter = new KaoQinViewPageAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);
        initPoints();
    }

    private void initPoints() {
        radioGroup.removeAllViews();
        radioGroup.clearCheck();
        for (int i = 0; i < fragments.size(); i++) {
            BaseKaoQinFragment fragment = fragments.get(i);
            RadioButton iv = setPointView(i, fragment);
            radioGroup.addView(iv);
        }
        // On the first load currentPage is -1, so the last button is chosen, e.g. index 2 of
        // three; later loads reselect the stored page.
        if (currentPage == -1) {
            if (radioGroup.getChildCount() > 0) {
                setCurrentPage(radioGroup.getChildCount() - 1);
            }
        } else {
            setCurrentPage(currentPage);
        }
    }

    private void setCurrentPage(int page) {
        try {
            // getChildAt returns null for a page with no button, e.g. a stored page 2 after a load
            // that built no pages; the resulting exception is logged instead of thrown.
            radioGroup.getChildAt(page).performClick();
        } catch (Exception e) {
            LogUtils.paintE(true, "Exception msg>>>>>>" + e.getMessage(), this);
        }
    }

    private RadioButton setPointView(int i, BaseKaoQinFragment fragment) {
        RadioButton iv = new RadioButton(this);
        // The id equals the page index, which the checked-change listener passes to
        // setCurrentItem.
        iv.setId(i);
        iv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 5));
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        iv.setGravity(Gravity.CENTER);
        iv.setText(fragment.getTitle());
        iv.setTextColor(getResources().getColorStateList(R.color.kaoqin_axis_txt_color_selector));
        // A transparent color drawable replaces the radio circle, so only the text and the
        // selector background show the checked state.
        iv.setButtonDrawable(new ColorDrawable(getResources().getColor(R.color.alltranslucent_background)));
        iv.setBackgroundResource(R.drawable.kaoqin_axis_page_dot_selector);
        return iv;
    }
}
