/*
 * A pager page that shows three groups of related rows (shangji, xiansuo, hetong) for the record
 * identified by keyid, and keeps its scroll position in step with a shared header. onCreate reads
 * the page index and registers with EventBus. onCreateView inflates the layout, binds views, sizes
 * the top spacer from CrmCusDetailActivity.mHeaderHeight, and starts a GET request. A valid
 * response rebuilds all three lists. Vertical scroll changes are reported to mScrollTabHolder with
 * this page's index, and adjustScroll moves the page the other way. EventBus events resize the
 * spacer or trigger a reload until onDestroy unregisters.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.response.CrmCusAboutResponse;
import com.cytalin.instantmessage.ui.crm.view.CrmCusAboutShangJiView;
import com.cytalin.instantmessage.ui.crm.view.CrmCusAboutXiansuoView;
import com.cytalin.instantmessage.ui.crm.view.CrmCusAbouthetongView;
import com.cytalin.instantmessage.ui.crm.view.CrmDetailInfoScrollview;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CrmXianSuoAboutListFramgent extends BaseCustomManagerFragment implements View.OnClickListener, CrmDetailInfoScrollview.ScrollViewListener {

    private CrmDetailInfoScrollview scrollview;
    private TextView tvFilter;
    private View header_view;
    private View v;
    private String contactId = new String();
    private LayoutInflater inflater;

    private LinearLayout linear_shangji_list;
    private LinearLayout linear_shangji;

    private LinearLayout linear_hetong_list;
    private LinearLayout linear_hetong;

    private LinearLayout linear_xiansuo_list;
    private LinearLayout linear_xiansuo;

    private ImageView add_shangji;
    private ImageView add_hetong;
    private ImageView add_xiansuo;


    /**
     * A public no-argument constructor is required for the system to recreate the fragment; the
     * title and keyid variants pass straight to BaseCustomManagerFragment.
     */
    public CrmXianSuoAboutListFramgent() {
    }

    public CrmXianSuoAboutListFramgent(String title) {
        super(title);
    }

    public CrmXianSuoAboutListFramgent(String title, String keyid) {
        super(title, keyid);
    }

    /**
     * Index of this page within the pager, sent along with every scroll report.
     */
    private int mPosition;


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments Bundle must be supplied before creation; a missing "position" key reads as
        // 0.
        mPosition = getArguments().getInt("position");
        // Registration happens before any view exists, so events can arrive before onCreateView;
        // that is why onEventMainThread checks header_view for null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container passed in is not used.
        v = View.inflate(getActivity(), R.layout.crmcusabout_list_activity, null);
        this.inflater = inflater;
        initView();
        // Every new view sends a fresh request, so a page whose view is recreated reloads its
        // lists.
        followupList();
        return v;
    }

    private void initView() {
        scrollview = (CrmDetailInfoScrollview) v.findViewById(R.id.scrollview);
        header_view = v.findViewById(R.id.header_view);
        linear_shangji = (LinearLayout) v.findViewById(R.id.linear_shangji);
        linear_hetong = (LinearLayout) v.findViewById(R.id.linear_hetong);
        linear_xiansuo = (LinearLayout) v.findViewById(R.id.linear_xiansuo);

        linear_shangji_list = (LinearLayout) v.findViewById(R.id.linear_shangji_list);
        linear_hetong_list = (LinearLayout) v.findViewById(R.id.linear_hetong_list);
        linear_xiansuo_list = (LinearLayout) v.findViewById(R.id.linear_xiansuo_list);

        add_shangji = (ImageView) v.findViewById(R.id.add_shangji);
        add_hetong = (ImageView) v.findViewById(R.id.add_hehong);
        add_xiansuo = (ImageView) v.findViewById(R.id.add_xiansuo);


        scrollview.setScrollViewListener(this);
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The spacer at the top of the scroll content starts at the header height held on
        // CrmCusDetailActivity; later changes arrive through the header-height event.
        ViewGroup.LayoutParams params = header_view.getLayoutParams();
        params.height = CrmCusDetailActivity.mHeaderHeight;

    }

    /**
     * Only tv_filter is handled: it opens CrmCusGenjinFilterListActivity with customerId set to
     * keyid, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.tv_filter:
                it = new Intent(getActivity(), CrmCusGenjinFilterListActivity.class);
                it.putExtra("customerId", keyid);
                getActivity().startActivity(it);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus. For the header-height event the payload must be an
     * Integer; a null or other type throws in the cast or unboxing, the exception is swallowed,
     * and the height stays as it was. The update-genjin event reloads all three lists.
     */
    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())) {
            try {
                int height = (Integer) event.getObj();
                if (header_view != null) {
                    ViewGroup.LayoutParams params = header_view.getLayoutParams();
                    params.height = height;
                    header_view.setLayoutParams(params);
                }
            } catch (Exception e) {

            }
        }
        if (PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(event.getType())) {
            followupList();
        }
    }

    /**
     * Scrolls to the negative of the value given, so a scrollHeight of -120 puts this page at y =
     * 120.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
        scrollview.scrollTo(0, -scrollHeight);
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }


    /**
     * Forwards only the new vertical offset, tagged with mPosition, and only while a holder is
     * attached.
     */
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
    }

    /**
     * GET with a single customerId parameter equal to keyid; a network error is routed to
     * success(null), which leaves the current rows untouched.
     */
    private void followupList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", keyid);
        new Request<CrmCusAboutResponse>().loadDataGet(HttpConfig.CRM_CUS_DETAIL_ABOUT_LIST,
                CrmCusAboutResponse.class, params, new Request.OnNetWorkListener<CrmCusAboutResponse>() {
                    @Override
                    public void onSuccess(final CrmCusAboutResponse object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        success(null);
                    }
                });
    }

    /**
     * Lists are rebuilt only for a non-null response whose isVaild() is true; in any other case
     * each list keeps what it already shows.
     */
    private void success(CrmCusAboutResponse object) {
        if (object != null && object.isVaild()) {
            AddShangji(object);
            AddXiansuo(object);
            AddHetong(object);

        }


    }


    /**
     * Clears the list, then adds count rows with a 1-pixel gray divider before every row after the
     * first, so n rows give n - 1 dividers; with count 2 the children are row, divider, row.
     */
    private void AddShangji(CrmCusAboutResponse object) {
        int count = 2;
        linear_shangji_list.removeAllViews();
        for (int i = 0; i < count; i++) {
            CrmCusAboutShangJiView shangJiView = new CrmCusAboutShangJiView(getActivity());
            if (i > 0) {
                View line = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                int dp10 = DisplayUtil.dip2px(getActivity(), 10f);
                int dp20 = DisplayUtil.dip2px(getActivity(), 20f);
                // Divider margins are a 20dp left inset, 10dp above and below and none on the
                // right, converted to pixels by DisplayUtil.dip2px.
                params.setMargins(dp20, dp10, 0, dp10);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_shangji_list.addView(line);
            }
            linear_shangji_list.addView(shangJiView);
        }
    }

    /**
     * Same layout steps as AddShangji, filling linear_xiansuo_list with CrmCusAboutXiansuoView
     * rows.
     */
    private void AddXiansuo(CrmCusAboutResponse object) {
        int count = 2;
        linear_xiansuo_list.removeAllViews();
        for (int i = 0; i < count; i++) {
            CrmCusAboutXiansuoView xiansuoView = new CrmCusAboutXiansuoView(getActivity());
            if (i > 0) {
                View line = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                int dp10 = DisplayUtil.dip2px(getActivity(), 10f);
                int dp20 = DisplayUtil.dip2px(getActivity(), 20f);
                params.setMargins(dp20, dp10, 0, dp10);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_xiansuo_list.addView(line);
            }
            linear_xiansuo_list.addView(xiansuoView);
        }
    }

    /**
     * Same layout steps as AddShangji, filling linear_hetong_list with CrmCusAbouthetongView rows.
     */
    private void AddHetong(CrmCusAboutResponse object) {
        int count = 2;
        linear_hetong_list.removeAllViews();
        for (int i = 0; i < count; i++) {
            CrmCusAbouthetongView hetongView = new CrmCusAbouthetongView(getActivity());
            if (i > 0) {
                View line = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                int dp10 = DisplayUtil.dip2px(getActivity(), 10f);
                int dp20 = DisplayUtil.dip2px(getActivity(), 20f);
                params.setMargins(dp20, dp10, 0, dp10);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_hetong_list.addView(line);
            }
            linear_hetong_list.addView(hetongView);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
