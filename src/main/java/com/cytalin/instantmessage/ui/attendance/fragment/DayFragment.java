/*
 * Shows one day's attendance summary for an organisation, optionally narrowed to one attendance
 * group, and lets the user drill into the people behind each figure. onViewCreated binds the
 * views, sets the date to today and calls getDayStatistic. getDayStatistic posts the date and
 * group filter, and both the success and error callbacks go to onsuccess. onsuccess fills the
 * early and late top-three rankings and the count texts, scales each category's ClipDrawable bar
 * against the expected total, and stores each count as the bar view's tag. The shared click
 * listener reads those tags and texts back to decide whether to open the people list or the
 * ranking screen, and the date and group dialogs change the shared date and selectAttendGroup and
 * then reload.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinRankActivity;
import com.cytalin.instantmessage.ui.attendance.activity.PeopleAttendanceListActivity;
import com.cytalin.instantmessage.ui.attendance.dialog.NewAttendStatSelectAttendGroupDialog;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.entity.MemberRank;
import com.cytalin.instantmessage.ui.attendance.response.DayResponse;
import com.cytalin.instantmessage.ui.crm.view.CrmGenjinGroupView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class DayFragment extends BaseKaoQinFragment {

    /**
     * Dropdown-style selectors for the day and the attendance group. A click toggles their
     * selected state and opens a dialog. Their text shows the current date and group name.
     */
    private LeftTxtRightIconView xiala_kaoqin_stat_select_time, xiala_kaoqin_stat_select_attendgroup;

    //迟到
    private LinearLayout linear_later;
    //早退
    private LinearLayout linear_early_out;
    //请假
    private LinearLayout linear_leave;
    //旷工
    private LinearLayout linear_kuang;
    //外出
    private LinearLayout linear_out;
    //签到
    private LinearLayout linear_sign;
    //出差
    private LinearLayout linear_trip;
    //缺卡
    private LinearLayout linear_que;
    /**
     * Day being shown, in yyyy-MM-dd form. onViewCreated resets it to today, and the date dialog
     * replaces it. It is sent as strDate and passed as the "date" extra to every screen opened
     * from here.
     */
    private String date = "";

    //应到人数
    private LinearLayout linear_attend_all;
    //外勤
    private LinearLayout linear_attend_out;
    //打卡人数
    private LinearLayout linear_attend;


    /**
     * Count labels for each category. onsuccess writes the server's count string into each one, or
     * "0" when the count is empty.
     */
    private TextView tv_later, tv_early_out, tv_leave, tv_kuang, tv_out, tv_sign, tv_trip, tv_que;

    /**
     * Expected-headcount text. The click handler parses it back to decide whether the people list
     * opens.
     */
    private TextView tv_attend_total_count;
    /**
     * Field-attendance count text, also parsed back on click.
     */
    private TextView tv_attend_out_count;
    /**
     * Clock-in count text, filled from attendanceCount and parsed back on click.
     */
    private TextView tv_attend_daka_count;


    /**
     * Category bars whose backgrounds are cast to ClipDrawable in onsuccess, so the layout must
     * give each one a clip drawable background. Each view's tag also carries its count string for
     * tagCount.
     */
    private ImageView iv_progress_later, iv_progress_early_out, iv_progress_leave, iv_progress_kuang, iv_progress_out, iv_progress_sign, iv_progress_trip, iv_progress_que;

    /**
     * Early-arrival ranking container. It is clickable and opens the ranking screen, and it is
     * hidden whenever the no-data panel is shown instead.
     */
    private LinearLayout linear_rank_zaodao;

    /**
     * Late ranking no-data panel and its three podium slots, handled the same way as the early
     * ones.
     */
    private LinearLayout linear_later_rank_nodata;
    private CrmGenjinGroupView rank_later_first, rank_later_second, rank_later_third;

    private LinearLayout linear_rank_later;
    private LinearLayout linear_early_rank_nodata;
    private CrmGenjinGroupView rank_early_first, rank_early_second, rank_early_third;

    private View view_line_early1, view_line_early2, view_line_later1, view_line_later2;

    /**
     * Builds the fragment through the superclass constructor without a title.
     */
    public DayFragment() {
        super();
    }

    /**
     * Hands the tab title to BaseKaoQinFragment; getTitle later returns the inherited title field.
     */
    public DayFragment(String title) {
        super(title);
    }

    /**
     * Inflated layout kept across view recreations, so onCreateView inflates only the first time
     * and returns the same view afterwards.
     */
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates without attaching to the container; later calls skip inflation
        // and reuse the existing hierarchy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_fragment_daydata, container, false);

        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every field on each view creation, wires the shared click listener and starts the
        // first load. Because rootView is reused, these lookups return the same widgets each time.
        super.onViewCreated(view, savedInstanceState);

        linear_rank_zaodao = (LinearLayout) view.findViewById(R.id.linear_rank_zaodao);
        linear_early_rank_nodata = (LinearLayout) view.findViewById(R.id.linear_early_rank_nodata);
        rank_early_first = (CrmGenjinGroupView) view.findViewById(R.id.rank_early_first);
        rank_early_second = (CrmGenjinGroupView) view.findViewById(R.id.rank_early_second);
        rank_early_third = (CrmGenjinGroupView) view.findViewById(R.id.rank_early_third);

        view_line_early1 = view.findViewById(R.id.view_line_early1);
        view_line_early2 = view.findViewById(R.id.view_line_early2);

        linear_rank_later = (LinearLayout) view.findViewById(R.id.linear_rank_later);
        linear_later_rank_nodata = (LinearLayout) view.findViewById(R.id.linear_later_rank_nodata);
        rank_later_first = (CrmGenjinGroupView) view.findViewById(R.id.rank_later_first);
        rank_later_second = (CrmGenjinGroupView) view.findViewById(R.id.rank_later_second);
        rank_later_third = (CrmGenjinGroupView) view.findViewById(R.id.rank_later_third);
        view_line_later1 = view.findViewById(R.id.view_line_later1);
        view_line_later2 = view.findViewById(R.id.view_line_later2);

        xiala_kaoqin_stat_select_time = (LeftTxtRightIconView) view.findViewById(R.id.xiala_kaoqin_stat_select_time);
        xiala_kaoqin_stat_select_time.setOnClickListener(onclicklistener);

        xiala_kaoqin_stat_select_attendgroup = (LeftTxtRightIconView) view.findViewById(R.id.xiala_kaoqin_stat_select_attendgroup);
        xiala_kaoqin_stat_select_attendgroup.setOnClickListener(onclicklistener);

        // Each view creation starts again from today's date. The group label shows the current
        // selectAttendGroup, or "全部" when there is none.
        date = CalendarUtil.getCurrentDate("yyyy-MM-dd");
        xiala_kaoqin_stat_select_time.setTextData(date);
        xiala_kaoqin_stat_select_attendgroup.setTextData(selectAttendGroup != null ? selectAttendGroup.getAttendgroupName() : "全部");

        linear_attend_out = (LinearLayout) view.findViewById(R.id.linear_attend_out);
        linear_attend_out.setOnClickListener(onclicklistener);
        tv_attend_out_count = (TextView) view.findViewById(R.id.tv_attend_out_count);

        linear_attend = (LinearLayout) view.findViewById(R.id.linear_attend);
        linear_attend.setOnClickListener(onclicklistener);
        tv_attend_daka_count = (TextView) view.findViewById(R.id.tv_attend_daka_count);

        linear_attend_all = (LinearLayout) view.findViewById(R.id.linear_attend_all);
        linear_attend_all.setOnClickListener(onclicklistener);
        tv_attend_total_count = (TextView) view.findViewById(R.id.tv_attend_total_count);

        linear_later = (LinearLayout) view.findViewById(R.id.linear_later);
        linear_later.setOnClickListener(onclicklistener);
        linear_early_out = (LinearLayout) view.findViewById(R.id.linear_early_out);
        linear_early_out.setOnClickListener(onclicklistener);
        linear_leave = (LinearLayout) view.findViewById(R.id.linear_leave);
        linear_leave.setOnClickListener(onclicklistener);
        linear_kuang = (LinearLayout) view.findViewById(R.id.linear_kuang);
        linear_kuang.setOnClickListener(onclicklistener);

        linear_out = (LinearLayout) view.findViewById(R.id.linear_out);
        linear_out.setOnClickListener(onclicklistener);
        linear_sign = (LinearLayout) view.findViewById(R.id.linear_sign);
        linear_sign.setOnClickListener(onclicklistener);
        linear_trip = (LinearLayout) view.findViewById(R.id.linear_trip);
        linear_trip.setOnClickListener(onclicklistener);
        linear_que = (LinearLayout) view.findViewById(R.id.linear_que);
        linear_que.setOnClickListener(onclicklistener);


        iv_progress_later = (ImageView) view.findViewById(R.id.iv_progress_later);
        iv_progress_early_out = (ImageView) view.findViewById(R.id.iv_progress_early_out);
        iv_progress_leave = (ImageView) view.findViewById(R.id.iv_progress_leave);
        iv_progress_kuang = (ImageView) view.findViewById(R.id.iv_progress_kuang);
        iv_progress_out = (ImageView) view.findViewById(R.id.iv_progress_out);
        iv_progress_sign = (ImageView) view.findViewById(R.id.iv_progress_sign);
        iv_progress_trip = (ImageView) view.findViewById(R.id.iv_progress_trip);
        iv_progress_que = (ImageView) view.findViewById(R.id.iv_progress_que);


        tv_later = (TextView) view.findViewById(R.id.tv_later);
        tv_early_out = (TextView) view.findViewById(R.id.tv_early_out);
        tv_leave = (TextView) view.findViewById(R.id.tv_leave);
        tv_kuang = (TextView) view.findViewById(R.id.tv_kuang);
        tv_out = (TextView) view.findViewById(R.id.tv_out);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_trip = (TextView) view.findViewById(R.id.tv_trip);
        tv_que = (TextView) view.findViewById(R.id.tv_que);

        // Called only after every field above is bound, because onsuccess writes into all of them,
        // including the rank slots and progress bars.
        getDayStatistic();

        // These fresh lookups return the same containers held in linear_rank_zaodao and
        // linear_rank_later, so the listener's ids match the ranking cases.
        view.findViewById(R.id.linear_rank_zaodao).setOnClickListener(onclicklistener);
        view.findViewById(R.id.linear_rank_later).setOnClickListener(onclicklistener);

    }

    /**
     * Builds the request from the application's parameter map, passes that map to getorganid, then
     * adds the date and the optional group filter. Repeated calls for new dates or groups just
     * refresh the same views.
     */
    private void getDayStatistic() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // The value is the current date field, so callers must update date before calling here.
        params.put("strDate", date);

        // A null group or the "attend_group_all" key means no filter, so attendgroupId is omitted.
        // Any other group sends its key.
        if (selectAttendGroup != null && !"attend_group_all".equals(selectAttendGroup.getKeyId()))
            params.put("attendgroupId", selectAttendGroup.getKeyId());

        // Errors are passed on as a null response, so onsuccess alone decides what the user sees
        // for failures, invalid replies and data.
        new Request<>().loadDataPost(HttpConfig.DAYCOUNTHOSELIST, DayResponse.class, null, params, new Request.OnNetWorkListener<DayResponse>() {
            @Override
            public void onError() {
                onsuccess(null);
            }

            @Override
            public void onSuccess(DayResponse object) {
                onsuccess(object);
            }
        });


    }

    /**
     * Renders a response. Null (network error) shows a generic toast, and a response failing
     * isVaild shows its own message. In both cases the previously shown numbers and rankings stay
     * untouched.
     */
    private void onsuccess(DayResponse object) {
        if (object != null) {
            if (object.isVaild()) {


                //=============================处理早到排行榜===============================
                rank_early_first.setVisibility(View.INVISIBLE);
                rank_early_second.setVisibility(View.INVISIBLE);
                rank_early_third.setVisibility(View.INVISIBLE);
                view_line_early1.setVisibility(View.INVISIBLE);
                view_line_early2.setVisibility(View.INVISIBLE);
                linear_early_rank_nodata.setVisibility(View.GONE);
                linear_rank_zaodao.setVisibility(View.GONE);

                // All early slots, separators and both panels were reset first so a previous day's
                // podium cannot linger. Exactly one of the no-data panel or the ranking container
                // is then made visible.
                if (object.earlyList == null || object.earlyList.size() <= 0) {
                    linear_early_rank_nodata.setVisibility(View.VISIBLE);

                } else {
                    linear_rank_zaodao.setVisibility(View.VISIBLE);

                    // Slots fill by list index. For example, a two-entry list fills and shows
                    // first and second, reveals view_line_early1, and leaves the third slot
                    // INVISIBLE with only the placeholder text and "null" image set.
                    if (object.earlyList != null && object.earlyList.size() > 0) {
                        MemberRank mem = object.earlyList.get(0);
                        rank_early_first.hideTopText();
                        rank_early_first.setBottomText(mem.memberName);
                        rank_early_first.setMiddleImg(mem.memberPhoto);
                        rank_early_first.setVisibility(View.VISIBLE);
                    } else {
                        rank_early_first.hideTopText();
                        rank_early_first.setBottomText("虚位以待");
                        rank_early_first.setMiddleImg("null");
                    }

                    // A second entry makes the second slot visible along with the separator before
                    // it.
                    if (object.earlyList != null && object.earlyList.size() > 1) {
                        MemberRank mem = object.earlyList.get(1);
                        rank_early_second.hideTopText();
                        rank_early_second.setBottomText(mem.memberName);
                        rank_early_second.setMiddleImg(mem.memberPhoto);
                        rank_early_second.setVisibility(View.VISIBLE);
                        view_line_early1.setVisibility(View.VISIBLE);
                    } else {
                        rank_early_second.setMiddleImg("null");
                        rank_early_second.hideTopText();
                        rank_early_second.setBottomText("虚位以待");
                    }
                    // A third entry makes the third slot visible along with the second separator.
                    // Entries past index 2 are not shown here.
                    if (object.earlyList != null && object.earlyList.size() > 2) {
                        MemberRank mem = object.earlyList.get(2);
                        rank_early_third.hideTopText();
                        rank_early_third.setBottomText(mem.memberName);
                        rank_early_third.setMiddleImg(mem.memberPhoto);
                        rank_early_third.setVisibility(View.VISIBLE);
                        view_line_early2.setVisibility(View.VISIBLE);
                    } else {
                        rank_early_third.setMiddleImg("null");
                        rank_early_third.hideTopText();
                        rank_early_third.setBottomText("虚位以待");
                    }
                }


                //=============================处理迟到排行榜===============================
                linear_later_rank_nodata.setVisibility(View.GONE);
                linear_rank_later.setVisibility(View.GONE);
                rank_later_first.setVisibility(View.INVISIBLE);
                rank_later_second.setVisibility(View.INVISIBLE);
                rank_later_third.setVisibility(View.INVISIBLE);
                view_line_later1.setVisibility(View.INVISIBLE);
                view_line_later2.setVisibility(View.INVISIBLE);

                // Same reset-then-fill scheme as the early ranking, driven by lateList.
                if (object.lateList == null || object.lateList.size() <= 0) {
                    linear_later_rank_nodata.setVisibility(View.VISIBLE);
                } else {
                    linear_rank_later.setVisibility(View.VISIBLE);

                    // Slots fill by index as for the early list. An unfilled slot keeps the
                    // INVISIBLE state set by the reset above, even though its placeholder text is
                    // set.
                    if (object.lateList != null && object.lateList.size() > 0) {
                        MemberRank mem = object.lateList.get(0);
                        rank_later_first.hideTopText();
                        rank_later_first.setBottomText(mem.memberName);
                        rank_later_first.setMiddleImg(mem.memberPhoto);
                        rank_later_first.setVisibility(View.VISIBLE);
                    } else {
                        rank_later_first.hideTopText();
                        rank_later_first.setBottomText("虚位以待");
                        rank_later_first.setMiddleImg("null");
                    }
                    if (object.lateList != null && object.lateList.size() > 1) {
                        MemberRank mem = object.lateList.get(1);
                        rank_later_second.hideTopText();
                        rank_later_second.setBottomText(mem.memberName);
                        rank_later_second.setMiddleImg(mem.memberPhoto);
                        rank_later_second.setVisibility(View.VISIBLE);
                        view_line_later1.setVisibility(View.VISIBLE);
                    } else {
                        rank_later_second.hideTopText();
                        rank_later_second.setBottomText("虚位以待");
                        rank_later_second.setMiddleImg("null");
                    }
                    if (object.lateList != null && object.lateList.size() > 2) {
                        MemberRank mem = object.lateList.get(2);
                        rank_later_third.hideTopText();
                        rank_later_third.setBottomText(mem.memberName);
                        rank_later_third.setMiddleImg(mem.memberPhoto);
                        rank_later_third.setVisibility(View.VISIBLE);
                        view_line_later2.setVisibility(View.VISIBLE);
                    } else {
                        rank_later_third.hideTopText();
                        rank_later_third.setBottomText("虚位以待");
                        rank_later_third.setMiddleImg("null");
                    }
                }

                // Each statistics field falls back to "0" when empty. totalCount is the shared
                // denominator for every bar below and is also shown as the expected headcount.
                String totalCountStr = object.statistics.totalCount;
                if (StringUtils.isEmpty(totalCountStr)) {
                    totalCountStr = "0";
                }

                String attendanceCountStr = object.statistics.attendanceCount;
                if (StringUtils.isEmpty(attendanceCountStr)) {
                    attendanceCountStr = "0";
                }


                String lateCountStr = object.statistics.lateCount;//迟到
                if (StringUtils.isEmpty(lateCountStr)) {
                    lateCountStr = "0";
                }


                //最大值为10000
                int laterint = 0;
                // The bar level is count * 10000 / total with integer division. For example, 3
                // late out of 12 gives 30000 / 12 = 2500, a quarter-filled bar. A total of "0"
                // skips the division and leaves the level at 0.
                if (!"0".equals(totalCountStr)) {
                    laterint = Integer.parseInt(lateCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                // A ClipDrawable at level 0 shows nothing and at 10000 shows the whole drawable.
                // Setting the level on every load overwrites the bar from any earlier day.
                ClipDrawable drawable = (ClipDrawable) iv_progress_later.getBackground();
                drawable.setLevel(laterint);
                tv_later.setText(lateCountStr);
                // The tag keeps the count string so the click handler can read it without
                // re-parsing label text.
                iv_progress_later.setTag(lateCountStr);

                String earlyCountStr = object.statistics.earlyCount;//早退
                if (StringUtils.isEmpty(earlyCountStr)) {
                    earlyCountStr = "0";
                }

                // Early-leave bar, scaled against the same total. For example, 1 of 8 gives 10000
                // / 8 = 1250.
                int earlyint = 0;
                if (!"0".equals(totalCountStr)) {
                    earlyint = Integer.parseInt(earlyCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                ClipDrawable drawable_early = (ClipDrawable) iv_progress_early_out.getBackground();
                drawable_early.setLevel(earlyint);
                tv_early_out.setText(earlyCountStr);
                iv_progress_early_out.setTag(earlyCountStr);

                String lackCountStr = object.statistics.lackCount;//缺卡
                if (StringUtils.isEmpty(lackCountStr)) {
                    lackCountStr = "0";
                }

                // Missing-clock-in bar, using the same scaling. Its count also feeds the
                // linear_que click through this tag.
                int limitint = 0;
                if (!"0".equals(totalCountStr)) {
                    limitint = Integer.parseInt(lackCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                ClipDrawable drawable_limit = (ClipDrawable) iv_progress_que.getBackground();
                drawable_limit.setLevel(limitint);
                tv_que.setText(lackCountStr);
                iv_progress_que.setTag(lackCountStr);

                String absenCountStr = object.statistics.absenCount;//旷工
                if (StringUtils.isEmpty(absenCountStr)) {
                    absenCountStr = "0";
                }

                // Absence bar, with the same scaling and zero-total guard.
                int absenint = 0;
                if (!"0".equals(totalCountStr)) {
                    absenint = Integer.parseInt(absenCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                ClipDrawable drawable_absen = (ClipDrawable) iv_progress_kuang.getBackground();
                drawable_absen.setLevel(absenint);
                tv_kuang.setText(absenCountStr);
                iv_progress_kuang.setTag(absenCountStr);

                String travelCountStr = object.statistics.travelCount;//出差
                if (StringUtils.isEmpty(travelCountStr)) {
                    travelCountStr = "0";
                }

                // Business-trip bar, scaled against totalCount like the others.
                int travelint = 0;
                if (!"0".equals(totalCountStr)) {
                    travelint = Integer.parseInt(travelCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                ClipDrawable drawable_travel = (ClipDrawable) iv_progress_trip.getBackground();
                drawable_travel.setLevel(travelint);
                tv_trip.setText(travelCountStr);
                iv_progress_trip.setTag(travelCountStr);

                String leaveCountStr = object.statistics.leaveCount;//请假
                if (StringUtils.isEmpty(leaveCountStr)) {
                    leaveCountStr = "0";
                }

                // Leave bar, scaled against totalCount.
                int leaveint = 0;
                if (!"0".equals(totalCountStr)) {
                    leaveint = Integer.parseInt(leaveCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                ClipDrawable drawable_leave = (ClipDrawable) iv_progress_leave.getBackground();
                drawable_leave.setLevel(leaveint);
                tv_leave.setText(leaveCountStr);
                iv_progress_leave.setTag(leaveCountStr);

                String outCountStr = object.statistics.outCount;//外出
                if (StringUtils.isEmpty(outCountStr)) {
                    outCountStr = "0";
                }

                // Out-of-office bar, scaled against totalCount.
                int outint = 0;
                if (!"0".equals(totalCountStr)) {
                    outint = Integer.parseInt(outCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                ClipDrawable drawable_out = (ClipDrawable) iv_progress_out.getBackground();
                drawable_out.setLevel(outint);
                tv_out.setText(outCountStr);
                iv_progress_out.setTag(outCountStr);

                String signinCountStr = object.statistics.signinCount;//签到
                if (StringUtils.isEmpty(signinCountStr)) {
                    signinCountStr = "0";
                }

                // Sign-in bar, scaled against totalCount. For example, 5 of 20 gives 2500.
                int signinint = 0;
                if (!"0".equals(totalCountStr)) {
                    signinint = Integer.parseInt(signinCountStr) * 10000 / Integer.parseInt(totalCountStr);
                }
                ClipDrawable drawable_signin = (ClipDrawable) iv_progress_sign.getBackground();
                drawable_signin.setLevel(signinint);
                tv_sign.setText(signinCountStr);
                iv_progress_sign.setTag(signinCountStr);

                // Field-attendance has no bar and only feeds the header text, which its click
                // handler reads back.
                String attendanceOutCountStr = object.statistics.attendanceOutCount;//外勤
                if (StringUtils.isEmpty(attendanceOutCountStr)) {
                    attendanceOutCountStr = "0";
                }

                // The header counts are written last. Their text is what the linear_attend,
                // linear_attend_out and linear_attend_all clicks parse.
                tv_attend_out_count.setText(attendanceOutCountStr);
                tv_attend_daka_count.setText(attendanceCountStr);
                tv_attend_total_count.setText(totalCountStr);

            } else {
                // The server replied but flagged the result as not valid, so its message is shown
                // and the views keep their earlier state.
                ToastUtil.showToast(getActivity(), object.getMsg());
            }

        } else {
            // Reached only when the request reported an error and getDayStatistic passed null.
            ToastUtil.showToast(getActivity(), "数据加载错误");
        }

    }


    /**
     * One listener serves every clickable view in the fragment and dispatches on the view id.
     * Category clicks reuse the current date and group so the opened list matches what is on
     * screen.
     */
    private View.OnClickListener onclicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.xiala_kaoqin_stat_select_time:
                    // The selector is toggled to selected while the dialog is open; the
                    // outside-touch dismiss listener below toggles it back.
                    xiala_kaoqin_stat_select_time.setSelected(!xiala_kaoqin_stat_select_time.isSelected());
                    NewSelectDateDialog dialog = new NewSelectDateDialog(getActivity(), "选择时间");
                    dialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object object) {
                            // The dialog's result is taken via toString as the new date. The label
                            // is updated and the statistics reload for that day with the group
                            // unchanged.
                            date = object.toString();
                            xiala_kaoqin_stat_select_time.setTextData(date);
                            getDayStatistic();
                        }
                    });

                    dialog.touchOutSideClose(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Toggles the selection flag again, undoing the toggle made when the
                            // dialog opened.
                            xiala_kaoqin_stat_select_time.setSelected(!xiala_kaoqin_stat_select_time.isSelected());
                        }
                    });
                    break;
                case R.id.linear_later:
                    //迟到
                    int laterCount = tagCount(iv_progress_later);
                    if (laterCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "迟到").putExtra("type", "4").putExtra("date", date).putExtra("count", laterCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_early_out:
                    //早退
                    int earlyCount = tagCount(iv_progress_early_out);
                    if (earlyCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "早退").putExtra("type", "5").putExtra("date", date).putExtra("count", earlyCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_leave:
                    //请假
                    int leaveCount = tagCount(iv_progress_leave);
                    if (leaveCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "请假").putExtra("type", "10").putExtra("date", date).putExtra("count", leaveCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_kuang:
                    //旷工
                    int kuangGongCount = tagCount(iv_progress_kuang);
                    if (kuangGongCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "旷工").putExtra("type", "7").putExtra("date", date).putExtra("count", kuangGongCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_out:
                    //外出
                    int outCount = tagCount(iv_progress_out);
                    if (outCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "外出").putExtra("type", "11").putExtra("date", date).putExtra("count", outCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_sign:
                    //签到
                    int signCount = tagCount(iv_progress_sign);
                    if (signCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "签到").putExtra("type", "13").putExtra("date", date).putExtra("count", signCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_trip:
                    //出差
                    int tripCount = tagCount(iv_progress_trip);
                    if (tripCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "出差").putExtra("type", "9").putExtra("date", date).putExtra("count", tripCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_que:
                    //缺卡
                    int quekaCount = tagCount(iv_progress_que);
                    if (quekaCount > 0)
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "缺卡").putExtra("type", "6").putExtra("date", date).putExtra("count", quekaCount + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    break;
                case R.id.linear_rank_zaodao:
                    // The early ranking opens the ranking screen on tab 0 with the current group
                    // and date.
                    startActivity(new Intent(getActivity(), KaoQinRankActivity.class).putExtra("currentTab", 0)
                            .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all").putExtra("selectDate", date));
                    break;
                case R.id.linear_rank_later:
                    // The late ranking opens tab 2 and also sends "from" = "statDay", which the
                    // early case does not.
                    startActivity(new Intent(getActivity(), KaoQinRankActivity.class).putExtra("currentTab", 2)
                            .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all").putExtra("from", "statDay").putExtra("selectDate", date));
                    break;
                case R.id.xiala_kaoqin_stat_select_attendgroup:
                    xiala_kaoqin_stat_select_attendgroup.setSelected(!xiala_kaoqin_stat_select_attendgroup.isSelected());
                    // The dialog receives the current selection, which may be null before any
                    // choice has been made.
                    NewAttendStatSelectAttendGroupDialog attendStatSelectAttendGroupDialog = new NewAttendStatSelectAttendGroupDialog(getActivity(), selectAttendGroup);
                    attendStatSelectAttendGroupDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object object) {
                            // The dialog result is cast to AttendanceGroupInfo and becomes the
                            // shared filter for labels, requests and intent extras. The date stays
                            // as it was and the statistics reload.
                            selectAttendGroup = (AttendanceGroupInfo) object;
                            xiala_kaoqin_stat_select_attendgroup.setTextData(selectAttendGroup.getAttendgroupName());
                            getDayStatistic();
                        }
                    });

                    attendStatSelectAttendGroupDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Same undo of the selected toggle as for the date selector.
                            xiala_kaoqin_stat_select_attendgroup.setSelected(!xiala_kaoqin_stat_select_attendgroup.isSelected());
                        }
                    });
                    break;

                case R.id.linear_attend:
                    //出勤
                    String attendCountStr = tv_attend_daka_count.getText().toString();

                    if (StringUtils.isEmpty(attendCountStr)) {
                        attendCountStr = "0";
                    }

                    int attendCount = Integer.parseInt(attendCountStr);
                    if (attendCount > 0) {
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "出勤").putExtra("type", "3").putExtra("date", date).putExtra("count", attendCountStr)
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    }
                    break;
                case R.id.linear_attend_out:
                    //外勤
                    String attendOutStr = tv_attend_out_count.getText().toString();

                    if (StringUtils.isEmpty(attendOutStr)) {
                        attendOutStr = "0";
                    }


                    int attendOut = Integer.parseInt(attendOutStr);
                    if (attendOut > 0) {
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "外勤").putExtra("type", "8").putExtra("date", date).putExtra("count", attendOut + "")
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    }
                    break;
                case R.id.linear_attend_all:
                    //应到人数
                    String attendToalCountStr = tv_attend_total_count.getText().toString();

                    if (StringUtils.isEmpty(attendToalCountStr)) {
                        attendToalCountStr = "0";
                    }


                    int attendTotal = Integer.parseInt(attendToalCountStr);
                    if (attendTotal > 0) {
                        startActivity(new Intent(getActivity(), PeopleAttendanceListActivity.class)
                                .putExtra("title", "应到").putExtra("type", "1").putExtra("date", date).putExtra("count", attendToalCountStr)
                                .putExtra("attendGroupId", selectAttendGroup != null ? selectAttendGroup.getKeyId() : "attend_group_all"));
                    }
                    break;
            }
        }
    };


    /**
     * Attendance group chosen in the dialog, or null for all groups. As an instance field it
     * outlives view recreation, unlike date, which onViewCreated resets.
     */
    private AttendanceGroupInfo selectAttendGroup;

    /**
     * Parses the count string that onsuccess stored in a bar's tag. A null tag (nothing loaded
     * yet) yields 0.
     */
    private int tagCount(View v) {
        Object tag = v.getTag();
        return tag == null ? 0 : Integer.parseInt((String) tag);
    }

    /**
     * Returns the title given to the constructor, or whatever BaseKaoQinFragment holds when none
     * was given.
     */
    @Override
    public String getTitle() {
        return title;
    }
}
