/*
 * Shows the follow-up records of the customer identified by keyid in a ListView, with a
 * CrmGenJinHeaderView as its first row. That header carries the filter button, and its height
 * follows the activity's header height and later header-height events. onCreateView builds the
 * list and then requests records with customerId, contactId, selectValue, startTime and endTime.
 * Each valid response replaces the adapter's contents. List scrolling is turned into an estimated
 * y offset by getScrollY and sent with mPosition to mScrollTabHolder. EventBus registration starts
 * in onCreate and ends in onDestroy.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinListAdapter;
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.model.CrmCusGenjinList;
import com.cytalin.instantmessage.ui.crm.view.CrmGenJinHeaderView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 功能作用：客户 [跟进记录Fragment]
 */
public class CrmXianSuoGenjinListFramgent extends BaseCustomManagerFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    private View v;
    private ListView listviewGenjin;

    private TextView tvFilter;

    private CrmCusGenjinListAdapter crmCusGenjinListAdapter;
    private CrmGenJinHeaderView headerView;
    /**
     * The four filter values start empty; followupList sends empty values as fixed defaults.
     */
    private String selectValue = new String();
    private String startTime = new String();
    private String endTime = new String();
    private String contactId = new String();
    /**
     * Page index from the "position" argument, sent with each scroll report.
     */
    private int mPosition;


    public CrmXianSuoGenjinListFramgent() {
    }

    public CrmXianSuoGenjinListFramgent(String title) {
        super(title);
    }

    public CrmXianSuoGenjinListFramgent(String title, String keyid) {
        super(title, keyid);
    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a non-null arguments Bundle; a missing "position" key reads as 0.
        mPosition = getArguments().getInt("position");
        EventBus.getDefault().register(this);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.fragment_crm_cus_genjin_list_layout, null);
        initView();
        followupList();
        return v;
    }


    private void initView() {
        listviewGenjin = (ListView) v.findViewById(R.id.listview_genjin);


        // Added as a header view, so it occupies list position 0 and the records start at position
        // 1.
        headerView = new CrmGenJinHeaderView(getActivity());
        tvFilter = (TextView) headerView.findViewById(R.id.tv_filter);
        headerView.setKeyid(keyid);
        headerView.setHeaderHeight(CrmCusDetailActivity.mHeaderHeight);
        listviewGenjin.addHeaderView(headerView);

        crmCusGenjinListAdapter = new CrmCusGenjinListAdapter(getActivity());
        listviewGenjin.setAdapter(crmCusGenjinListAdapter);

        listviewGenjin.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listviewGenjin.setOnScrollListener(this);
        // tv_filter is the only view registered here, so it is the only case onClick handles.
        tvFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.tv_filter://筛选
                Intent it = new Intent(getActivity(), CrmCusGenjinFilterListActivity.class);
                // Started with startActivity, not for a result, with only customerId passed.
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


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollTabHolder != null) {
            // A ListView gives no absolute scroll offset, so one is estimated from the first
            // visible child.
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }
    }


    /**
     * Estimates the offset as -top + firstVisiblePosition * itemHeight + headerHeight, taking
     * every row to be as tall as the first visible child. For example, with position 3 first, top
     * -40, rows 100 high and a header of 300: 40 + 300 + 300 = 640. While the header is still the
     * first child (position 0), the result is just -top.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        // With no children yet, the list counts as unscrolled.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int itemHeight = c.getHeight();
        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = CrmCusDetailActivity.mHeaderHeight;
        }
        return -top + firstVisiblePosition * itemHeight + headerHeight;
    }

    public void onEventMainThread(PandaEventBusObject event) {

        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())) {
            try {

                // A null or non-Integer payload throws and is skipped by the catch, leaving the
                // header height unchanged.
                int height = (Integer) event.getObj();
                if (headerView != null) {
                    headerView.setHeaderHeight(height);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // scrollHeight is ignored; the list always jumps back to its first row, the header.
        listviewGenjin.setSelection(0);
    }


    /**
     * 获取跟进记录
     */
    private void followupList() {

        // Shared request parameters, which are passed to getorganid before customerId and the
        // filters are added.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("customerId", keyid);
        // Empty filters are still sent, so each request carries all five keys.
        if (StringUtils.isEmpty(contactId)) {
            params.put("contactId", "");
        } else {
            params.put("contactId", contactId);
        }
        if (StringUtils.isEmpty(selectValue)) {
            // An empty selectValue is sent as the fixed value "z,z,z" instead of an empty string.
            params.put("selectValue", "z,z,z");
        } else {
            params.put("selectValue", selectValue);
        }
        if (StringUtils.isEmpty(startTime)) {
            params.put("startTime", "");
        } else {
            params.put("startTime", startTime);
        }
        if (StringUtils.isEmpty(endTime)) {
            params.put("endTime", "");
        } else {
            params.put("endTime", endTime);
        }


        // GET request; success and error both end in success(), and an error is passed as null.
        new Request<>().loadDataGet(HttpConfig.CRM_CUSTOMER_GENJIN_TRENDS, CrmCusGenjinList.class, params, new Request.OnNetWorkListener<CrmCusGenjinList>() {
            @Override
            public void onSuccess(CrmCusGenjinList object) {
                success(object);
            }

            @Override
            public void onError() {
                success(null);
            }
        });

    }

    private void success(CrmCusGenjinList object) {
        if (object != null && object.isVaild()) {
            // Each successful load replaces the records. Errors and invalid responses leave the
            // list as it was.
            crmCusGenjinListAdapter.clear();
            crmCusGenjinListAdapter.addData(object.getFollowupList());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
