/*
 * Shows a team's sign-in record for one day: a map sized to 40% of the screen height and two
 * switchable panels, one for members who signed in and one for those who did not, each with its
 * count on a tab. The day starts as today and changes through a date dialog. Each change updates
 * the label and both panels, then fetches the team data again. The reply fills both panels and
 * both counts, and a failed fetch shows the loading view's failed state, whose reload refetches
 * the current date. The action-bar right text opens the stored user's own track for that month and
 * day, and tv_track opens the location map for the same date.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.attendance.response.TrackByTeamModel;
import com.cytalin.instantmessage.ui.attendance.util.SimpleMapHelper;
import com.cytalin.instantmessage.ui.attendance.view.TrackListNewSignView;
import com.cytalin.instantmessage.ui.attendance.view.TrackListNoSignView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class KaoQinGroupTrackMainActivity extends BaseActivity implements View.OnClickListener, UniversalLoadingView.ReloadListner {
    private TextureMapView mMapView = null;
    private SimpleMapHelper mapHelper;
    private TextView tv_select_time;
    private String markDate;
    private UniversalLoadingView mLoadingView;
    private TrackListNewSignView trackListNewSignView;
    private FrameLayout mViewPager1;
    private FrameLayout mViewPager2;
    private TrackListNoSignView trackListNoSignView;
    private TextView nosignnum;
    /**
     * latestnum and latestNum are both found by R.id.latestnum, so they are the same view, as are
     * nosignnum and noSignNum; the lowercase fields receive the counts and the others the
     * highlight colour.
     */
    private TextView latestnum;
    private TextView latestText;
    private TextView latestNum;
    private TextView noSignText;
    private TextView noSignNum;
    private TextView tv_track;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoqin_group);
        setImmergeState();
        setActionBarTitle("团队足迹");
        // The back icon and the right text both go to this activity's onClick, which tells them
        // apart by view id.
        setLeftIcon(R.drawable.back, this);
        setRightText("我的", true, this);

        initView();
        initNavigationHSV();
        setListener();
        // Today as yyyy-MM-dd; the same string is shown, given to both panels and sent as strDate.
        markDate = CalendarUtil.getCurrentDate("yyyy-MM-dd");
        tv_select_time.setText(markDate);
        trackListNewSignView.setdate(markDate);
        trackListNoSignView.setdate(markDate);
        getTeamFootmark();
    }

    private void initView() {
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        // The map height is 40% of the screen height; for example, 1920 pixels gives 768.
        mMapView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.heightPixels * 0.4)));
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        mViewPager1 = (FrameLayout) findViewById(R.id.mViewPager1);
        mViewPager2 = (FrameLayout) findViewById(R.id.mViewPager2);
        tv_select_time = (TextView) findViewById(R.id.tv_select_time);
        latestnum = (TextView) findViewById(R.id.latestnum);
        nosignnum = (TextView) findViewById(R.id.nosignnum);
        // markDate is not assigned yet here; onCreate sets the label again once it is.
        tv_select_time.setText(markDate);

        tv_track = (TextView) findViewById(R.id.tv_track);

        tv_track.setOnClickListener(this);

        initTitleLatestView();
        initTitleNoSignView();
        // The title views must be found before this call uses them. After all four are reset to
        // black, the signed-in tab is highlighted to match the panel that initNavigationHSV shows
        // first.
        clearTitleStatus();
        latestNum.setTextColor(getResources().getColor(R.color.titlecolor));
        latestText.setTextColor(getResources().getColor(R.color.titlecolor));
        mapHelper = new SimpleMapHelper(true, mMapView, this);
    }

    private void initTitleLatestView() {
        latestText = (TextView) findViewById(R.id.latesttext);
        latestNum = (TextView) findViewById(R.id.latestnum);
        findViewById(R.id.latest_ll).setOnClickListener(this);
    }

    private void initTitleNoSignView() {
        noSignNum = (TextView) findViewById(R.id.nosignnum);
        noSignText = (TextView) findViewById(R.id.nosigntext);
        findViewById(R.id.nosign_ll).setOnClickListener(this);
    }

    private void clearTitleStatus() {
        noSignNum.setTextColor(getResources().getColor(R.color.black));
        noSignText.setTextColor(getResources().getColor(R.color.black));
        latestNum.setTextColor(getResources().getColor(R.color.black));
        latestText.setTextColor(getResources().getColor(R.color.black));
    }

    private void initNavigationHSV() {
        trackListNewSignView = TrackListNewSignView.newInstance(this);
        // Removing old children first keeps each frame holding a single panel view.
        mViewPager1.removeAllViews();
        mViewPager1.addView(trackListNewSignView.getRootView());

        trackListNoSignView = TrackListNoSignView.newInstance(this);
        mViewPager2.removeAllViews();
        mViewPager2.addView(trackListNoSignView.getRootView());

        // Starts on the signed-in panel.
        changeView(0);
    }

    private void changeView(int position) {
        // 0 shows the first frame; any other value shows the second.
        if (position == 0) {
            mViewPager1.setVisibility(View.VISIBLE);
            mViewPager2.setVisibility(View.GONE);
        } else {
            mViewPager2.setVisibility(View.VISIBLE);
            mViewPager1.setVisibility(View.GONE);
        }
    }


    private void setListener() {

        mLoadingView.setOnReloadListener(this);

        tv_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSelectDateDialog dateDialog = new NewSelectDateDialog(KaoQinGroupTrackMainActivity.this, StringUtils.getStringById(KaoQinGroupTrackMainActivity.this, R.string.select_time));
                dateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The dialog result is cast to String, so it must return the date text;
                        // the label, both panels and the request then use the new value.
                        markDate = (String) result;
                        tv_select_time.setText(markDate);
                        trackListNewSignView.setdate(markDate);
                        trackListNoSignView.setdate(markDate);
                        getTeamFootmark();
                    }
                });
            }
        });
    }

    private void getTeamFootmark() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // The fetch uses the markDate current at call time, so reload() after a failure asks for
        // the same day.
        params.put("strDate", markDate);
        new Request<TrackByTeamModel>().loadDataPost(HttpConfig.SIGN_FOOT_MARK_LIST_BY_TEAM, TrackByTeamModel.class, null, params, new Request.OnNetWorkListener<TrackByTeamModel>() {
            @Override
            public void onSuccess(TrackByTeamModel object) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                teamFootMarkSuccess(object);
            }

            @Override
            public void onError() {
                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                // null renders nothing, and the panels and counts keep their previous contents.
                teamFootMarkSuccess(null);
            }
        });
    }

    private void teamFootMarkSuccess(TrackByTeamModel obj) {
        if (obj != null) {
            if (obj.isVaild()) {
                trackListNewSignView.addDatas(obj.signinList);
                trackListNoSignView.addDatas(obj.signinNoList);
                // The "" prefix makes the argument a String, so setText shows the count as text.
                latestnum.setText("" + obj.getSigninCount());
                nosignnum.setText("" + obj.getSigninNoListCount());
            } else {
                // An invalid reply leaves the panels and counts unchanged and shows the server's
                // message.
                ToastUtil.getInstance(this).show(obj.getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text:

                String date = "";
                // Only the year and month of markDate go out as markMonth, so a yyyy-MM-dd value
                // becomes yyyy-MM; if the date does not parse, markMonth is an empty string.
                Date d = CalendarUtil.stringToDate(markDate);
                if (d != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    date = sdf.format(d);
                }
                Intent it = new Intent(this, PersonTrackDetailActivity.class);
                // The member extras come from the locally stored userId, realName and photo, so
                // the detail screen shows that user's own track.
                it.putExtra("memberId", ShareInfo.newInstance(this).getString("userId"));
                it.putExtra("markMonth", date);
                it.putExtra("currentDay", markDate);
                it.putExtra("memberName", ShareInfo.newInstance(this).getString("realName"));
                it.putExtra("memberPhoto", ShareInfo.newInstance(this).getString("photo"));
                it.putExtra("title", "我的");
                startActivity(it);
                break;
            case R.id.tv_track:
                Intent kaoQinGroupTrackIn = new Intent(this, KaoQinGroupTrackLocationMapActivity.class);
                // KaoQinGroupTrackLocationMapActivity reads this extra and sends it as strDate.
                kaoQinGroupTrackIn.putExtra("markDate", markDate);
                startActivity(kaoQinGroupTrackIn);
                break;
            case R.id.latest_ll:
                // Each tab resets all four title views to black, switches the panel, then colours
                // its own pair.
                clearTitleStatus();
                changeView(0);
                latestNum.setTextColor(getResources().getColor(R.color.titlecolor));
                latestText.setTextColor(getResources().getColor(R.color.titlecolor));
                break;
            case R.id.nosign_ll:
                clearTitleStatus();
                changeView(1);
                noSignNum.setTextColor(getResources().getColor(R.color.titlecolor));
                noSignText.setTextColor(getResources().getColor(R.color.titlecolor));
                break;
            default:
                break;

        }
    }

    @Override
    public void reload() {
        getTeamFootmark();
    }

    @Override
    public void onDestroy() {
        // The map helper is released before the activity's own teardown.
        mapHelper.onDestroy();
        super.onDestroy();
    }
}
