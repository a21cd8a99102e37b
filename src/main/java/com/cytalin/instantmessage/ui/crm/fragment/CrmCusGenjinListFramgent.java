/*
 * Shows one customer's follow-up records in a list under a fixed-height header row. They load from
 * the server for the customer id in keyid when the view is created, and again when an
 * update-follow-up event arrives on EventBus. followupList builds the query from the application's
 * base parameters plus the filter fields; success swaps the adapter's rows and posts a
 * list-changed event. onScroll turns the list position into a pixel offset through getScrollY and
 * hands it with mPosition to mScrollTabHolder, while the header-height event and adjustScroll act
 * on the list in return.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinListAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCusGenjinList;
import com.cytalin.instantmessage.ui.crm.view.CrmGenJinHeaderView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CrmCusGenjinListFramgent extends BaseCustomManagerFragment implements  View.OnClickListener, AbsListView.OnScrollListener {


    /**
     * Tab index read from the arguments in onCreate; it travels with every reported scroll offset
     * so the holder can tell which page moved.
     */
    private int mPosition;
    private ListView listviewGenjin;
    /**
     * Root view built in onCreateView; initView looks up the list inside it, so it must be set
     * first. The onClick parameter of the same name hides this field inside onClick.
     */
    private View v;
    private CrmCusGenjinListAdapter crmCusGenjinListAdapter;

    private CrmGenJinHeaderView headerView;
    private TextView tvFilter;

    //筛选
    private String selectValue = new String();
    /**
     * Filter values start empty; followupList puts each one into the request and substitutes its
     * own default for any that StringUtils reports empty.
     */
    private String startTime = new String();
    private String endTime = new String();
    private String contactId = new String();

    public CrmCusGenjinListFramgent(){}

    public CrmCusGenjinListFramgent(String title) {
        super(title);
    }

    public CrmCusGenjinListFramgent(String title, String keyid) {
        super(title, keyid);
    }
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments set, or getArguments() returns null and this
        // throws; a missing "position" key yields 0.
        mPosition = getArguments().getInt("position");
        // Registration spans from onCreate to onDestroy, covering view re-creation;
        // onEventMainThread is the EventBus naming convention for delivery on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.fragment_crm_cus_genjin_list_layout, null);
        // initView must run before followupList because success writes into the adapter that
        // initView creates.
        initView(inflater);
        followupList();
        return v;
    }

    private void initView(LayoutInflater inflater) {

        listviewGenjin = (ListView)v.findViewById(R.id.listview_genjin);

          /**
         * 顶部试图
         */
        headerView = new CrmGenJinHeaderView(getActivity());
        tvFilter = (TextView) headerView.findViewById(R.id.tv_filter);
        headerView.setKeyid(keyid);
        // The starting height comes from a static field on the detail activity; later changes
        // arrive through the header-height event.
        headerView.setHeaderHeight(CrmCusDetailActivity.mHeaderHeight);
        listviewGenjin.addHeaderView(headerView);

        /**
         * 跟进列表
         */
        crmCusGenjinListAdapter = new CrmCusGenjinListAdapter(getActivity());
        listviewGenjin.setAdapter(crmCusGenjinListAdapter);


        listviewGenjin.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listviewGenjin.setOnScrollListener(this);

        listviewGenjin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once a header is added, ListView wraps the adapter, so getItem on the header row
                // returns the header's data, which is null here, and the check below ignores taps
                // on it.
                CrmCusGenjinList.FollowUpList list = (CrmCusGenjinList.FollowUpList) parent.getAdapter().getItem(position);
                if (list == null) {
                    return;
                }

                startActivity(new Intent(getActivity(), CrmCusGenjinDetailActivity.class).putExtra("followupId", list.getFollowupId()));
            }
        });

        tvFilter.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
                Intent it = new Intent(getActivity(),CrmCusGenjinFilterListActivity.class);
                it.putExtra("customerId",keyid);
                // Started through the activity, so no result comes back to this fragment's
                // onActivityResult.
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
        // No offset is reported while mScrollTabHolder is null.
        if (mScrollTabHolder != null) {
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }
    }
    /**
     * Estimates pixels scrolled from the first visible child, treating every row above it as that
     * child's height; for example top -30, first position 2, height 100 and header height 200 give
     * 30 + 200 + 200 = 430.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int headerHeight = 0;
        // Once the header row has scrolled off, its height is added, since the row-height product
        // alone does not account for it.
        if (firstVisiblePosition >= 1) {
            headerHeight = CrmCusDetailActivity.mHeaderHeight;
        }
        return -top + firstVisiblePosition * c.getHeight() + headerHeight;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onEventMainThread(PandaEventBusObject event){
        // A null or non-integer payload throws on the cast and the empty catch drops it, leaving
        // the header height unchanged.
        if(PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())){
            try{
                //切换回来头部高度变化
                int height = (int)event.getObj();
                if(headerView != null){
                    headerView.setHeaderHeight(height);
                }
            }catch (Exception e){

            }
        }

        if(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(event.getType())){
            followupList();
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // scrollHeight is ignored; the list simply jumps back to the header row at position 0.
        listviewGenjin.setSelection(0);
    }


    /**
     *
     * 跟进列表查询
     *
     */
    private void followupList(){
        // Starts from the application's base parameter map and adds to it through getorganid
        // before the customer-specific keys.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("customerId", keyid);
        if (StringUtils.isEmpty(contactId)) {
            params.put("contactId", "");
        } else {
            params.put("contactId", contactId);
        }
        if (StringUtils.isEmpty(selectValue)) {
            // An empty selectValue is sent as the fixed default "z,z,z" rather than an empty
            // string, unlike the other filter fields.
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
        new Request<CrmCusGenjinList>().loadDataGet(HttpConfig.CRM_CUSTOMER_GENJIN_TRENDS, CrmCusGenjinList.class, params, new Request.OnNetWorkListener<CrmCusGenjinList>() {

            @Override
            public void onSuccess(CrmCusGenjinList object) {
                success(object);
            }

            @Override
            public void onError() {
                // A failed request goes through success with null, so the list keeps whatever rows
                // it already showed.
                success(null);
            }
        });
    }


    private void success(CrmCusGenjinList object) {
        // Rows are cleared only after a valid response, so a bad response never empties the list.
        if (object != null && object.isVaild()) {
            crmCusGenjinListAdapter.clear();
            crmCusGenjinListAdapter.addData(object.getFollowupList());

            //修改列表信息
            PandaEventBusObject eventBusObject = new PandaEventBusObject(null, PandaEventBusObject.CRM_LIANXIREN_CREATEGENJIN);
            // This fragment's own handler does not react to this event type, so posting it starts
            // no further load here.
            EventBus.getDefault().post(eventBusObject);

        }
    }





}
