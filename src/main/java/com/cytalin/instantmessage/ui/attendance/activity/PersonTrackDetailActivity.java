/*
 * Shows one employee's sign-ins for a month in three parts: a header with name, organisation,
 * avatar and a coloured count; a list grouped by date; and a Baidu map with a marker for each
 * record that has coordinates. onCreate reads the extras, wires the views and listeners, and calls
 * getPersonSignHistoryList, whose callback passes the result to personSignHistorySuccess. The
 * selected month in markMonth is the shared state. Picking a month in the dialog updates it and
 * runs the same request again, and so does the loading view's reload. Tapping a row opens
 * PersonMoreDetailTrackLocationMapActivity for that record's keyId, and the track link opens
 * PersonTrackLoactionMapActivity for currentDay.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MonthSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.attendance.adapter.TrackDetailListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.MyOverLayInfo;
import com.cytalin.instantmessage.ui.attendance.response.PersonSignHistoryModel;
import com.cytalin.instantmessage.ui.attendance.util.SignMapHelper;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 员工签到详情
 *
 */
public class PersonTrackDetailActivity extends BaseActivity implements UniversalLoadingView.ReloadListner, View.OnClickListener, AdapterView.OnItemClickListener {
    private TextureMapView mMapView;// 百度地图
    private UniversalLoadingView loadingView;
    private View kaoqinNodata;
    private ListView ListView_track;

    private TextView tv_track; // 足迹分布
    private TextView tv_sign_count; // 签到次数
    private TextView organ_text;// 单位
    private TextView tv_mem_name;// 姓名
    private TextView tv_select_time; // 月份

    /**
     * The "" default is replaced in onCreate by getStringExtra, which returns null if the extra is
     * absent.
     */
    private String memberName = ""; // 员工名
    /**
     * currentDay is only forwarded to the footprint map as "markDate". Changing the month does not
     * change it.
     */
    private String currentDay;// 当前日期
    /**
     * markMonth is posted as "strMonth" and shown in tv_select_time; the month dialog replaces it.
     */
    private String markMonth;// 查询月份
    private String memberPhoto = ""; // 头像
    private String memberId;
    private TrackDetailListAdapter trackDetailListAdapter;
    private RoundImageView iv_sign_avator; // 员工头像
    private SignMapHelper mapHelper;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_detail_activity);
        setImmergeState();
        memberId = getIntent().getStringExtra("memberId");// 员工id
        markMonth = getIntent().getStringExtra("markMonth");// 查询月份
        title = getIntent().getStringExtra("title"); // 顶部标题
        currentDay = getIntent().getStringExtra("currentDay");
        memberName = getIntent().getStringExtra("memberName");
        memberPhoto = getIntent().getStringExtra("memberPhoto");
        // initView and setListener must run before the request, because the callback uses
        // loadingView, the adapter and mapHelper, and setListener is what creates mapHelper.
        initView();
        setListener();
        setActionBarTitle(title);
        getPersonSignHistoryList();
        // The organisation name is read from shared preferences under "corname".
        String organ = ShareInfo.newInstance(this).getString("corname");
        tv_mem_name.setText(memberName);// 姓名
        organ_text.setText(organ);// 单位
        // This placeholder count stands until a valid response lets personSignHistorySuccess
        // replace it.
        tv_sign_count.setText("本月签到0次");
        if (!TextUtils.isEmpty(memberPhoto)) {
            ImageLoader.getInstance().displayImage(memberPhoto, iv_sign_avator, InstantMessageApplication.userLogoDisplayImgOption);
        }
    }

    public void initView() {
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        // The map takes 40% of the screen height; for example 1920 px gives 768 px, truncated by
        // the int cast.
        mMapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.heightPixels * 0.4)));
        kaoqinNodata = findViewById(R.id.kaoqinNodata);
        loadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        ListView_track = (ListView) findViewById(R.id.ListView_track);
        trackDetailListAdapter = new TrackDetailListAdapter(context);
        ListView_track.setAdapter(trackDetailListAdapter);
        tv_track = (TextView) findViewById(R.id.tv_track);
        organ_text = (TextView) findViewById(R.id.organ_text);
        tv_mem_name = (TextView) findViewById(R.id.tv_mem_name);
        tv_sign_count = (TextView) findViewById(R.id.tv_sign_count);
        iv_sign_avator = (RoundImageView) findViewById(R.id.iv_sign_avator);
        tv_select_time = (TextView) findViewById(R.id.tv_select_time);
        tv_select_time.setText(markMonth); // 显示当前月份
        ListView_track.setOnItemClickListener(this);
    }

    private void setListener() {
        // The map helper is created here, before any request is posted, so the callback always
        // finds it.
        mapHelper = new SignMapHelper(false, mMapView, this);
        loadingView.setOnReloadListener(this);
        // The back icon shares this activity's onClick, which recognises it by R.id.left_icon.
        setLeftIcon(R.drawable.back, this);
        tv_track.setOnClickListener(this);
        tv_select_time.setOnClickListener(this);
    }

    /**
     * 查询员工签到记录
     */
    private void getPersonSignHistoryList() {
        loadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("memberId", memberId);
        params.put("strMonth", markMonth);// 查询月份
        Request<PersonSignHistoryModel> request = new Request<PersonSignHistoryModel>();
        request.loadDataPost(HttpConfig.PERSON_SIGN_HISTORY, PersonSignHistoryModel.class, null, params, new Request.OnNetWorkListener<PersonSignHistoryModel>() {
            @Override
            public void onSuccess(PersonSignHistoryModel object) {
                loadingView.postLoadState(UniversalLoadingView.State.GONE);
                personSignHistorySuccess(object);
            }

            @Override
            public void onError() {
                loadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                // Passing null makes personSignHistorySuccess show the generic failure toast.
                personSignHistorySuccess(null);
            }
        });
    }

    /**
     * There are three outcomes. Null shows a failure toast. An invalid model shows the server
     * message. A valid model updates the count and, if records exist, the list and the map
     * markers.
     */
    private void personSignHistorySuccess(PersonSignHistoryModel obj) {
        if (null != obj) {
            if (obj.isVaild()) {
                // The new count, e.g. 3 records give "本月签到3次". No records give
                // "本月签到0次", 6 chars, so span2 covers index 4 to 5 (the digit) and the last char
                // "次" gets span1.
                String str = "本月签到" + (null != obj.signinList ? obj.signinList.size() : 0) + "次";
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.common_text_gray));
                ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.titlecolor));
                builder.setSpan(span1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2, 4, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span1, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_sign_count.setText(builder);
                if (null != obj.signinList && obj.signinList.size() > 0) {
                    // 删除原所有数据
                    trackDetailListAdapter.clear();
                    // date holds the signinDate of the previous record. A record gets showDateText
                    // = true when its date differs, so only the first of each run of equal dates
                    // shows a header; for dates A, A, B the flags are true, unset, true.
                    String date = "";
                    List<MyOverLayInfo> overlayList = new ArrayList<MyOverLayInfo>();
                    for (int x = 0; x < obj.signinList.size(); x++) {
                        PersonSignHistoryModel.SigninList signinList = obj.signinList.get(x);
                        if (TextUtils.isEmpty(date)) {
                            date = signinList.signinDate;
                            signinList.showDateText = true;
                        } else if (!date.equals(signinList.signinDate)) {
                            date = signinList.signinDate;
                            signinList.showDateText = true;
                        }
                        String latitudeStr = signinList.locationLat;
                        String longtitudeStr = signinList.locationLon;
                        // A record lacking either coordinate gets no marker but still appears in
                        // the list. These parses are not guarded, unlike in the map activities.
                        if (!StringUtils.isEmpty(longtitudeStr) && !StringUtils.isEmpty(latitudeStr)) {
                            double latitude = Double.parseDouble(latitudeStr);
                            double longtitude = Double.parseDouble(longtitudeStr);
                            PoiInfo poiInfo = new PoiInfo();
                            poiInfo.location = new LatLng(latitude, longtitude);
                            MyOverLayInfo overLayInfo = new MyOverLayInfo(poiInfo, "2");
                            overlayList.add(overLayInfo);
                        }
                    }
                    // The overlay list must be handed to the helper before showPointsInMap draws
                    // it.
                    mapHelper.setOverlayList(overlayList);
                    mapHelper.showPointsInMap();
                    // The full list, including records without coordinates, is added after the
                    // showDateText flags are set, so rows render with their date headers.
                    trackDetailListAdapter.addData(obj.signinList);
                    kaoqinNodata.setVisibility(View.GONE);
                } else {
                    // An empty or missing list resets the rows and shows the no-data view.
                    // 删除原所有数据
                    trackDetailListAdapter.clear();
                    kaoqinNodata.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.getInstance(this).show(obj.getMsg());
            }
        } else {
            ToastUtil.getInstance(this).show("数据获取失败");
        }
    }

    @Override
    public void reload() {
        getPersonSignHistoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:// 返回
                finish();
                break;
            case R.id.tv_select_time:// 选择时间
                // The dialog gets the page title, and its callback delivers the chosen month as a
                // String.
                MonthSelectDateDialog selectDateDialog = new MonthSelectDateDialog(context, title);
                selectDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object data) {
                        markMonth = (String) data;
                        tv_select_time.setText(markMonth);
                        // Re-querying with the new markMonth refreshes the count, the list and the
                        // markers together.
                        getPersonSignHistoryList();
                    }
                });
                break;
            case R.id.tv_track:// 足迹分布
                // currentDay goes out as "markDate" and title as "name", which the map activity
                // puts in its own title.
                Intent it = new Intent(this, PersonTrackLoactionMapActivity.class);
                it.putExtra("markDate", currentDay);
                it.putExtra("memberId", memberId);
                it.putExtra("name", title);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Here the map helper is released before super.onDestroy, the opposite order to the two
        // map activities.
        mapHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at the tapped position gives the keyId. No "signFrom" is sent, so the detail
        // screen uses its default title.
        PersonSignHistoryModel.SigninList signinList = trackDetailListAdapter.getItem(position);
        Intent in =new Intent(this, PersonMoreDetailTrackLocationMapActivity.class);
        in.putExtra("keyId", signinList.keyId);
        startActivity(in);
    }
}
