/*
 * Shows one customer's follow-up tasks in a list whose first row is a spacer sized to the host
 * screen's header. The tasks are filtered by a task state and a date that the user picks from two
 * dialogs in the layout. Each pick updates its label, stores the value in taskstate or selectTime,
 * and calls followupList, which posts those values with the customer id and lets success replace
 * the adapter's rows. Scrolling reports a pixel offset through getScrollY and mPosition to
 * mScrollTabHolder, while EventBus events resize the spacer or trigger a reload, from onCreate
 * until onDestroy unregisters.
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
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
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

public class CrmCusGenjinTaskListFramgent extends BaseCustomManagerFragment implements  View.OnClickListener, AbsListView.OnScrollListener {


    /**
     * Tab index from the arguments, passed with each scroll offset so the holder knows which page
     * scrolled.
     */
    private int mPosition;
    private ListView listviewGenjin;
    private View v;
    private CrmCusGenjinTaskListAdapter crmCusGenjinListAdapter;
    /**
     * Starts empty; followupList sends an empty contactId while it stays that way.
     */
    private String contactId = new String();
    /**
     * Inner view of the placeholder row; changing its height changes the height of the list's
     * first row.
     */
    private View headerView;
    /**
     * The row actually added to the list as header; headerView lives inside it.
     */
    private View placeHeaderHolderView;
    /**
     * Sent as taskState; starts at "1001" and is replaced by the sortType of the item picked in
     * the state dialog.
     */
    private String taskstate = "1001";
    private TextView text_task_name;//选择状态标题
    private TextView text_task_time;//选择时间time


    /**
     * Sent as selectTime; initView sets it to today in yyyy-MM-dd form and the date dialog
     * replaces it.
     */
    private String selectTime = new String();

    public CrmCusGenjinTaskListFramgent(){}

    public CrmCusGenjinTaskListFramgent(String title) {
        super(title);
    }

    public CrmCusGenjinTaskListFramgent(String title, String keyid) {
        super(title, keyid);
    }
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set before creation, otherwise getArguments() returns null and this
        // throws; an absent key gives 0.
        mPosition = getArguments().getInt("position");
        // Registered for the whole fragment lifetime, so events can arrive before onCreateView has
        // built headerView.
        EventBus.getDefault().register(this);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.fragment_crm_cus_genjin_task_list_layout, null);
        initView(inflater);

        // Runs after initView so that the adapter exists and selectTime already holds today's
        // date.
        followupList();

        return v;
    }

    private void initView(LayoutInflater inflater) {


        listviewGenjin = (ListView)v.findViewById(R.id.listview_genjin);
        //插入头部请求数据
        crmCusGenjinListAdapter = new CrmCusGenjinTaskListAdapter(getActivity());
        listviewGenjin.setAdapter(crmCusGenjinListAdapter);

        // Passing the list as parent with attach false lets the XML layout params apply without
        // adding the view as a child; addHeaderView below is what attaches it.
        placeHeaderHolderView = inflater.inflate(R.layout.crm_cus_genjin_task_list_header, listviewGenjin, false);
        headerView = placeHeaderHolderView.findViewById(R.id.headerview);
        ViewGroup.LayoutParams paramsheader = headerView.getLayoutParams();
        // The spacer starts at the static height held by the detail activity so it matches the
        // shared header when the tab first appears.
        paramsheader.height = CrmCusDetailActivity.mHeaderHeight;
        headerView.setLayoutParams(paramsheader);
        listviewGenjin.addHeaderView(placeHeaderHolderView);

        listviewGenjin.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //选择状态
        text_task_name = (TextView)v.findViewById(R.id.text_task_name);

        //选择时间
        text_task_time = (TextView)v.findViewById(R.id.text_task_time);

        text_task_name.setOnClickListener(this);
        text_task_time.setOnClickListener(this);

        listviewGenjin.setOnScrollListener(this);

        text_task_time.setText(CalendarUtil.getCurrentDate("yyyy-MM-dd"));
        // Reads the date back from the label, so the first load requests today's tasks.
        selectTime = text_task_time.getText().toString();

        listviewGenjin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                startActivity(new Intent(getActivity(),CrmGenjinTaskDetailActivity.class));
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_task_name:
                // Picking an item updates the label and taskstate and reloads the list at once.
                CrmGenJinTaskDialog taskDialog = new CrmGenJinTaskDialog(getActivity(),taskstate);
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
                NewSelectDateDialog selectDateDialog = new NewSelectDateDialog(getActivity(),"选择时间");
                selectDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The dialog's result is used through toString both as the label and as
                        // the value sent, so its text format is the format the request carries.
                        text_task_time.setText(result.toString());
                        selectTime = result.toString();
                        followupList();
                    }
                });

                break;
            case R.id.tv_filter:
                Intent it = new Intent(getActivity(),CrmCusGenjinFilterListActivity.class);
                it.putExtra("customerId",keyid);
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
            int scrollY = getScrollY(view);
            mScrollTabHolder.onScroll(view, scrollY, mPosition);
        }
    }
    /**
     * Estimates pixels scrolled, treating every row above the first visible child as that child's
     * height; for example top -10, first position 3, height 80 and header height 150 give 10 + 240
     * + 150 = 400.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int headerHeight = 0;
        // The header height is added only after the header row has left the screen.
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
        if(PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())){
            try{
                //切换回来头部高度变化
                int height = (int)event.getObj();
                // If headerView is still null or the payload is not an integer, the exception is
                // caught and dropped and the spacer keeps its height.
                ViewGroup.LayoutParams paramsheader = headerView.getLayoutParams();
                paramsheader.height = height;
                headerView.setLayoutParams(paramsheader);
                // Adds the placeholder as a non-selectable header only if the list has no header yet.
                if (listviewGenjin.getHeaderViewsCount() == 0) {
                    listviewGenjin.addHeaderView(placeHeaderHolderView, null, false);
                }

            }catch (Exception e){

            }
        }

        // Any update-follow-up event reloads with the current state and date.
        if(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(event.getType())){
            followupList();
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // scrollHeight is ignored; the list returns to the header row.
        listviewGenjin.setSelection(0);
    }


    /**
     *
     * 跟进任务列表查询
     *
     */
    private void followupList(){
        // Starts from the application's base parameter map and adds to it through getorganid
        // before the task-specific keys.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("customerId", keyid);
        if (StringUtils.isEmpty(contactId)) {
            params.put("contactId", "");
        } else {
            params.put("contactId", contactId);
        }
        params.put("taskState", taskstate);
        // taskState and selectTime go out as stored, with no default substituted when empty.
        params.put("selectTime", selectTime);

        // Sent as a POST; both callbacks end in success, which decides whether the rows change.
        new Request<CrmCusGenjinTaskListResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_GENJIN_TASK_LIST, CrmCusGenjinTaskListResponse.class, null, params, new Request.OnNetWorkListener<CrmCusGenjinTaskListResponse>() {

            @Override
            public void onSuccess(CrmCusGenjinTaskListResponse object) {
                success(object);
            }

            @Override
            public void onError() {
                // Passing null keeps the rows already shown after a failed request.
                success(null);
            }
        });
    }


    private void success(CrmCusGenjinTaskListResponse object) {
        if (object != null && object.isVaild()) {

            // An invalid or failed response changes nothing.
            crmCusGenjinListAdapter.clear();
            crmCusGenjinListAdapter.addData(object.taskInfoList);

        }
    }



}
