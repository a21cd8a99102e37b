/*
 * Shows one customer's follow-up tasks in a list and reloads them by POST whenever the task-state
 * filter, the date filter or an update event changes. onCreate reads the "position" argument and
 * registers with EventBus. onCreateView builds the list with a spacer header sized to
 * CrmCusDetailActivity.mHeaderHeight, then sends the first request. Filter state is kept in
 * taskstate, selectTime and contactId, and followupList reads these fields each time it runs.
 * Scroll offsets are passed to mScrollTabHolder together with mPosition, and onDestroy unregisters
 * from EventBus.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.fragment;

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
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmGenjinTaskDetailActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinTaskListAdapter;
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmGenJinTaskDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmCusPaixuModel;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinTaskListResponse;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 跟进任务
 */
public class CrmXianSuoTaskListFramgent extends BaseCustomManagerFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    private View v;
    private TextView text_task_name, text_task_time;
    private ListView listviewGenjin;
    private CrmCusGenjinTaskListAdapter crmCusGenjinListAdapter;
    private View headerView;

    /**
     * Index read from the "position" argument and sent with every scroll offset to
     * mScrollTabHolder.
     */
    private int mPosition;

    /**
     * Header row inflated against the list but not attached to it; the height of its headerview
     * child follows the detail header height.
     */
    private View placeHeaderHolderView;
    /**
     * Sent as contactId in followupList; when it is empty, an empty string is sent instead.
     */
    private String contactId = new String();
    /**
     * Task-state filter sent as taskState; starts at "1001" and is replaced by the sortType of the
     * item picked in the task dialog.
     */
    private String taskstate = "1001";
    /**
     * Date filter sent as selectTime; initView sets it to today's date as yyyy-MM-dd, and the date
     * dialog replaces it.
     */
    private String selectTime = new String();

    public CrmXianSuoTaskListFramgent() {
    }

    public CrmXianSuoTaskListFramgent(String title) {
        super(title);
    }

    public CrmXianSuoTaskListFramgent(String title, String keyid) {
        super(title, keyid);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // There is no null check on b, so the fragment must be created with arguments; if the
        // "position" key is missing, getInt gives 0.
        mPosition = b.getInt("position");
        // Registered here and unregistered in onDestroy, so events reach onEventMainThread for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated into the field v, which initView reads, so this must run first.
        v = View.inflate(getActivity(), R.layout.fragment_crm_cus_genjin_task_list_layout, null);
        initView(inflater);
        // First load runs after initView, so selectTime already holds today's date.
        followupList();
        return v;
    }

    private void initView(LayoutInflater inflater) {
        listviewGenjin = (ListView) v.findViewById(R.id.listview_genjin);
        crmCusGenjinListAdapter = new CrmCusGenjinTaskListAdapter(getActivity());
        listviewGenjin.setAdapter(crmCusGenjinListAdapter);

        // Passing the list as parent with attachToRoot false gives the row list-compatible layout
        // params; it is attached below as a header.
        placeHeaderHolderView = inflater.inflate(R.layout.crm_cus_genjin_task_list_header, listviewGenjin, false);

        headerView = placeHeaderHolderView.findViewById(R.id.headerview);
        ViewGroup.LayoutParams paramsheader = headerView.getLayoutParams();
        // Matches the value getScrollY adds once the header row has scrolled off.
        paramsheader.height = CrmCusDetailActivity.mHeaderHeight;
        headerView.setLayoutParams(paramsheader);


        listviewGenjin.addHeaderView(placeHeaderHolderView);
        listviewGenjin.setOverScrollMode(View.OVER_SCROLL_NEVER);

        text_task_name = (TextView) v.findViewById(R.id.text_task_name);
        text_task_time = (TextView) v.findViewById(R.id.text_task_time);
        text_task_name.setOnClickListener(this);
        text_task_time.setOnClickListener(this);

        listviewGenjin.setOnScrollListener(this);
        // The shown date and selectTime come from the same string, so the label and the request
        // filter start out equal.
        text_task_time.setText(CalendarUtil.getCurrentDate("yyyy-MM-dd"));
        selectTime = text_task_time.getText().toString();

        listviewGenjin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), CrmGenjinTaskDetailActivity.class));
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.text_task_name:
                // The dialog is given the current taskstate.
                CrmGenJinTaskDialog taskDialog = new CrmGenJinTaskDialog(getActivity(), taskstate);
                taskDialog.tipShow();
                taskDialog.setFilterItemClickListener(new CrmGenJinTaskDialog.FilterItemClickListener() {
                    @Override
                    public void itemClick(CrmCusPaixuModel sortType) {
                        text_task_name.setText(sortType.name);
                        // State is updated before the reload because followupList reads taskstate
                        // from the field.
                        taskstate = sortType.sortType;
                        followupList();
                    }
                });
                break;

            case R.id.text_task_time:
                NewSelectDateDialog selectDateDialog = new NewSelectDateDialog(getActivity(), "选择时间");
                selectDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        text_task_time.setText(result.toString());
                        // Same order as the task filter: store the date, then reload.
                        selectTime = result.toString();
                        followupList();
                    }
                });
                break;
            // Opens the clue filter list, passing keyid as customerId.
            case R.id.tv_filter:
                Intent it = new Intent(getActivity(), CrmCusGenjinFilterListActivity.class);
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
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // If there is no holder, scrolling is not reported.
        if (mScrollTabHolder != null) {
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }

    }

    /**
     * Estimates the total scroll offset from the first visible child, assuming rows of equal
     * height; for example, first position 3, row height 100, top -40 and mHeaderHeight 200 give 40
     * + 300 + 200 = 540.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            // There are no children before layout, so the offset is 0.
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int headerHeight = 0;
        // Position 0 is the spacer header, so its height is added only after it has scrolled out.
        if (firstVisiblePosition >= 1) {
            headerHeight = CrmCusDetailActivity.mHeaderHeight;
        }
        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    /**
     * Runs on the main thread through EventBus; it handles header-height changes and task-update
     * notices.
     */
    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())) {

            try {
                // A non-Integer or null payload, or a view not yet created, throws here, and the
                // catch below ignores it.
                int height = (Integer) event.getObj();
                ViewGroup.LayoutParams paramsheader = headerView.getLayoutParams();
                paramsheader.height = height;
                headerView.setLayoutParams(paramsheader);
                // The header is added back, as not selectable, only when the list has none.
                if (listviewGenjin.getHeaderViewsCount() == 0) {
                    listviewGenjin.addHeaderView(placeHeaderHolderView, null, false);
                }
            } catch (Exception e) {
            }
        }

        if (PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(event.getType())) {
            followupList();
        }

    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Ignores scrollHeight and always jumps to the first row.
        listviewGenjin.setSelection(0);
    }


    /**
     * 获取跟进任务列表
     */
    private void followupList() {
        // Takes the base parameter map from the application and runs getorganid on it, then adds
        // the customer and filter fields.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("customerId", keyid);
        if (StringUtils.isEmpty(contactId)) {
            params.put("contactId", "");
        } else {
            params.put("contactId", contactId);
        }
        params.put("taskState", taskstate);
        params.put("selectTime", selectTime);
        Request<CrmCusGenjinTaskListResponse> request = new Request<CrmCusGenjinTaskListResponse>();
        request.loadDataPost(HttpConfig.CRM_CUSTOMER_GENJIN_TASK_LIST, CrmCusGenjinTaskListResponse.class, null, params, new Request.OnNetWorkListener<CrmCusGenjinTaskListResponse>() {
            @Override
            public void onSuccess(CrmCusGenjinTaskListResponse object) {
                success(object);
            }

            @Override
            public void onError() {
                // A failed request is routed through success(null), which leaves the current rows
                // in place.
                success(null);
            }
        });
    }

    private void success(CrmCusGenjinTaskListResponse object) {
        // Only a valid response replaces the rows, by clearing them and then adding taskInfoList.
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
