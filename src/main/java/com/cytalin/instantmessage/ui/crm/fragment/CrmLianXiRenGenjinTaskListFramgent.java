/*
 * Shows the task list for the contact in keyid, filtered by a task state and a date chosen in the
 * list's header row. The header is a spacer sized to the detail activity's header and holds two
 * filter labels; picking a value in either dialog updates the matching field and calls
 * followupList again. followupList posts the current filters, and success replaces the adapter
 * contents. List scrolling is turned into an approximate pixel offset for the scroll holder, and
 * event bus events resize the header or store the customerId that the next request includes.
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
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmGenjinTaskDetailActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinTaskListAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmGenJinTaskDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmCusPaixuModel;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinTaskListResponse;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CrmLianXiRenGenjinTaskListFramgent extends BaseCustomManagerFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    private View v;
    private int mPosition;

    private ListView listviewGenjin;
    private CrmCusGenjinTaskListAdapter crmCusGenjinListAdapter;
    private View placeHeaderHolderView;
    private View headerView;
    private TextView text_task_time, text_task_name;//两个筛选栏

    public CrmLianXiRenGenjinTaskListFramgent() {
    }

    public CrmLianXiRenGenjinTaskListFramgent(String title) {
        super(title);
    }

    public CrmLianXiRenGenjinTaskListFramgent(String title, String keyid) {
        super(title, keyid);
    }

    private String customerId = new String();//客户ID
    /**
     * Sent as taskState on every request until the state dialog returns a different sortType.
     */
    private String taskstate = "1001";//任务状态
    /**
     * Set to today's date in initView, so the first request filters by today.
     */
    private String selectTime = new String();//选择时间

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt("position");
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.fragment_crm_cus_genjin_task_list_layout, null);
        initView(inflater);
        // Runs after initView because selectTime is only filled in there.
        followupList();
        return v;
    }

    private void initView(LayoutInflater inflater) {
        listviewGenjin = (ListView) v.findViewById(R.id.listview_genjin);
        crmCusGenjinListAdapter = new CrmCusGenjinTaskListAdapter(getActivity());
        listviewGenjin.setAdapter(crmCusGenjinListAdapter);
        //添加头部
        placeHeaderHolderView = inflater.inflate(R.layout.crm_cus_genjin_task_list_header, listviewGenjin, false);
        headerView = placeHeaderHolderView.findViewById(R.id.headerview);
        ViewGroup.LayoutParams paramsheader = headerView.getLayoutParams();
        text_task_time = (TextView) placeHeaderHolderView.findViewById(R.id.text_task_time);
        text_task_name = (TextView) placeHeaderHolderView.findViewById(R.id.text_task_name);
        text_task_name.setOnClickListener(this);
        text_task_time.setOnClickListener(this);
        // The label and selectTime begin with the same "yyyy-MM-dd" string for the current date.
        text_task_time.setText(CalendarUtil.getCurrentDate("yyyy-MM-dd"));
        selectTime = text_task_time.getText().toString();

        paramsheader.height = CrmCusLianXiRenDetailActivity.mHeaderHeight;
        headerView.setLayoutParams(paramsheader);
        listviewGenjin.addHeaderView(placeHeaderHolderView);
        listviewGenjin.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listviewGenjin.setOnScrollListener(this);
        //跳转到任务详情
        listviewGenjin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row tap opens the task detail screen with no extras.
                startActivity(new Intent(getActivity(),CrmGenjinTaskDetailActivity.class));
            }
        });


    }


    @Override
    public void onClick(View v) {
        Intent cIntent;
        switch (v.getId()) {
            case R.id.text_task_name:
                //任务状态
                CrmGenJinTaskDialog taskDialog = new CrmGenJinTaskDialog(getActivity(), taskstate);
                taskDialog.tipShow();
                taskDialog.setFilterItemClickListener(new CrmGenJinTaskDialog.FilterItemClickListener() {
                    @Override
                    public void itemClick(CrmCusPaixuModel sortType) {
                        text_task_name.setText(sortType.name);
                        taskstate = sortType.sortType;
                        followupList();
                    }
                });
                break;
            case R.id.text_task_time:
                // The picked result's toString() becomes both the label text and selectTime before
                // the list is fetched again.
                NewSelectDateDialog selectDateDialog = new NewSelectDateDialog(getActivity(), "选择时间");
                selectDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        text_task_time.setText(result.toString());
                        selectTime = result.toString();
                        followupList();
                    }
                });
                break;
            case R.id.tv_filter:
                //筛选
                cIntent = new Intent(getActivity(), CrmCusGenjinFilterListActivity.class);
                cIntent.putExtra("customerId", keyid);
                getActivity().startActivity(cIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollTabHolder != null) {
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }
    }

    /**
     * Estimates the pixel offset as -top + firstVisiblePosition × first child height, plus the
     * header height once row 0 has scrolled off, treating every row as the same height as the
     * first visible child. Example: first visible row 3, top -20, height 100, header 300 gives 20
     * + 300 + 300 = 620; while the header is visible the result is just -top.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        // An empty list has no child to measure, so it reports no scroll.
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = CrmCusLianXiRenDetailActivity.mHeaderHeight;
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())) {
            try {
                // A null or non-Integer payload throws here; the catch keeps the old header
                // height.
                int height = (int) event.getObj();
                ViewGroup.LayoutParams paramsheader = headerView.getLayoutParams();
                paramsheader.height = height;
                headerView.setLayoutParams(paramsheader);
                // Re-adds the spacer only when the list has no header, this time marked
                // non-selectable.
                if (listviewGenjin.getHeaderViewsCount() == 0) {
                    listviewGenjin.addHeaderView(placeHeaderHolderView, null, false);
                }
            } catch (Exception e) {

            }
        }
        //操作客户或联系人时间刷新
        if (PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(event.getType())) {
            // Stores the customer ID from the activity's static model for the next followupList
            // call; this handler sends no request itself.
            customerId = CrmCusLianXiRenDetailActivity.itemModel.crmContact.customerId;
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // The requested height is ignored; the list always jumps back to row 0, the header.
        listviewGenjin.setSelection(0);
    }

    /**
     * 获取客户跟进任务列表
     **/
    private void followupList() {
        // Starts from the application's base parameter map, which getorganid then receives.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // customerId and contactId are added only when non-empty, while taskState and selectTime
        // are always sent.
        if (!StringUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        if (!StringUtils.isEmpty(keyid)) {
            params.put("contactId", keyid);
        }
        params.put("taskState", taskstate);
        params.put("selectTime", selectTime);
        new Request<CrmCusGenjinTaskListResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_GENJIN_TASK_LIST,
                CrmCusGenjinTaskListResponse.class,
                null,
                params,
                new Request.OnNetWorkListener<CrmCusGenjinTaskListResponse>() {
                    @Override
                    public void onSuccess(CrmCusGenjinTaskListResponse object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        success(null);
                    }
                });
    }

    private void success(CrmCusGenjinTaskListResponse object) {
        // A valid response replaces the list; a failure or an invalid response leaves the current
        // rows in place.
        if (object != null && object.isVaild()) {
            crmCusGenjinListAdapter.clear();
            crmCusGenjinListAdapter.addData(object.taskInfoList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
