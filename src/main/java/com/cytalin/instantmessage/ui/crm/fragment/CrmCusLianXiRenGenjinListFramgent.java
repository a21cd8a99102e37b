/*
 * Shows the follow-up records for one contact as a list under a shared collapsing header inside
 * the contact detail screen. onCreateView inflates the layout, initView builds the header and
 * adapter, and followupList fetches the records by GET; success swaps them into the adapter and
 * posts a CRM_LIANXIREN_CREATEGENJIN event. Each scroll is turned into a pixel offset by
 * getScrollY and reported to mScrollTabHolder along with this tab's position, so the host can move
 * the shared header. The fragment is registered on EventBus between onCreate and onDestroy, and
 * incoming events resize the header, reload the list, or copy customerId from the detail
 * activity's static itemModel.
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
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinListAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCusGenjinList;
import com.cytalin.instantmessage.ui.crm.view.CrmGenJinHeaderView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CrmCusLianXiRenGenjinListFramgent extends BaseCustomManagerFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    private CrmCusGenjinListAdapter crmCusGenjinListAdapter;
    private ListView listviewGenjin;
    private View v;
    private CrmGenJinHeaderView headerView;
    /**
     * Tab index read from the "position" argument and passed along with every scroll report.
     */
    private int mPosition;
    private TextView tvFilter;
    private String taskstate = new String();//任务状态
    private String selectTime = new String();//时间
    private String contactId = new String();//联系人Id
    /**
     * Has no initializer, so it stays null until a "lianxiren_detail" event arrives; it is sent as
     * a request parameter and as the filter screen's extra.
     */
    private String customerId;//客户id

    public CrmCusLianXiRenGenjinListFramgent() {

    }

    public CrmCusLianXiRenGenjinListFramgent(String title) {
        super(title);
    }

    public CrmCusLianXiRenGenjinListFramgent(String title, String keyid) {
        super(title, keyid);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a non-null arguments Bundle; Bundle.getInt returns 0 when "position" is absent.
        mPosition = getArguments().getInt("position");
        // Registration lets onEventMainThread receive events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in the field v because initView looks up its children there.
        v = View.inflate(getActivity(), R.layout.fragment_crm_cus_genjin_list_layout, null);

        // initView runs first so the adapter exists by the time the response reaches success.
        initView();
        followupList();
        return v;
    }

    /**
     * 初始化View 和事件
     */
    private void initView() {
        listviewGenjin = (ListView) v.findViewById(R.id.listview_genjin);

        //设置头部view
        headerView = new CrmGenJinHeaderView(getActivity());
        // The filter button is looked up in the header, not the fragment layout, so it scrolls
        // with the list.
        tvFilter = (TextView) headerView.findViewById(R.id.tv_filter);
        headerView.setKeyid(keyid);
        // The starting height comes from the activity's static mHeaderHeight; later changes arrive
        // through the header-height event.
        headerView.setHeaderHeight(CrmCusLianXiRenDetailActivity.mHeaderHeight);
        // The header is added before setAdapter, which older ListView versions require.
        listviewGenjin.addHeaderView(headerView);

        crmCusGenjinListAdapter = new CrmCusGenjinListAdapter(getActivity());
        listviewGenjin.setAdapter(crmCusGenjinListAdapter);
        listviewGenjin.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listviewGenjin.setOnScrollListener(this);
        listviewGenjin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() is the ListView's header-wrapping adapter, so positions
                // include the header; the header was added without data, so its item is null.
                CrmCusGenjinList.FollowUpList list = (CrmCusGenjinList.FollowUpList) parent.getAdapter().getItem(position);
                // A click on the header has a null item and is ignored here.
                if (list == null) {
                    return;
                }

                // The customer name comes from the detail activity's static itemModel, which must
                // already be filled in.
                startActivity(new Intent(getActivity(), CrmCusGenjinDetailActivity.class).
                        putExtra("customer", CrmCusLianXiRenDetailActivity.itemModel.crmContact.customerName).
                        putExtra("followupId", list.getFollowupId()));
            }
        });
        tvFilter.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
                Intent intent = new Intent(getActivity(), CrmCusGenjinFilterListActivity.class);
                // customerId may still be null here if the detail event has not arrived yet.
                intent.putExtra("customerId", customerId);
                getActivity().startActivity(intent);
                break;

            default:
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
        // mScrollTabHolder comes from the base class; when it is null, scrolling is not reported.
        if (mScrollTabHolder != null) {
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }
    }

    /**
     * Estimates the total scroll offset as if every row were as tall as the first visible child.
     * Example: first visible position 3, child top -20, child height 100 and mHeaderHeight 300
     * give 20 + 300 + 300 = 620.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        // Returns 0 when the list has no laid-out children yet.
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        // The header height is added only once the header row (position 0) has scrolled off the
        // top.
        if (firstVisiblePosition >= 1) {
            headerHeight = CrmCusLianXiRenDetailActivity.mHeaderHeight;
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    /**
     * The three type checks are independent, so one event can trigger more than one branch if its
     * type matches.
     */
    public void onEventMainThread(PandaEventBusObject pandaEventBusObject) {//接收eventbus

        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(pandaEventBusObject.getType())) {
            try {
                // A missing or non-Integer payload throws on the cast or unboxing; the catch
                // swallows it, so the header keeps its current height.
                int height = (Integer) pandaEventBusObject.getObj();
                if (headerView != null) {
                    headerView.setHeaderHeight(height);
                }
            } catch (Exception e) {
            }
        }

        if (PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(pandaEventBusObject.getType())) {//添加了新动态
            // Reloads the whole list after a new follow-up is added elsewhere.
            followupList();
        }
        if ("lianxiren_detail".equals(pandaEventBusObject.getType())) {
            // This is the only place customerId is assigned.
            customerId = CrmCusLianXiRenDetailActivity.itemModel.crmContact.customerId;
        }


    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Ignores scrollHeight and always jumps back to the first row.
        listviewGenjin.setSelection(0);
    }

    /**
     * 跟进列表
     */
    private void followupList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // getorganid runs on the shared parameter map before the request-specific keys are added.
        InstantMessageApplication.instance.getorganid(params);
        params.put("customerId", customerId);
        // An empty keyid still sends contactId, as an empty string.
        if (StringUtils.isEmpty(keyid)) {
            params.put("contactId", "");
        } else {
            params.put("contactId", keyid);
        }


        new Request<CrmCusGenjinList>().loadDataGet(HttpConfig.CRM_CUSTOMER_GENJIN_TRENDS, CrmCusGenjinList.class, params, new Request.OnNetWorkListener<CrmCusGenjinList>() {
            @Override
            public void onSuccess(CrmCusGenjinList object) {
                success(object);
            }

            @Override
            public void onError() {
                // Errors are routed into success(null), which leaves the current list unchanged.
                success(null);
            }
        });
    }

    private void success(CrmCusGenjinList object) {
        // Only a valid response replaces the contents; clearing first means a reload does not
        // duplicate rows.
        if (null != object && object.isVaild()) {
            crmCusGenjinListAdapter.clear();
            crmCusGenjinListAdapter.addData(object.getFollowupList());
            // After each successful load, other subscribers are notified with a null payload.
            PandaEventBusObject eventBusObject = new PandaEventBusObject(null, PandaEventBusObject.CRM_LIANXIREN_CREATEGENJIN);
            EventBus.getDefault().post(eventBusObject);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
