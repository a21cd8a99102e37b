/*
 * Shows the task list of one contract as a page of the same scrolling pager. On view creation it
 * requests the tasks with the taskType and taskName parameters. In parallel it requests the task
 * type dictionary, which setData turns into the single group the filter popup offers. Picking a
 * type in the popup stores its value and reloads the list. A row action from ContractTaskAdapter
 * stores the task id and sends a generation request, and a valid answer reloads the list again.
 * Header height and scroll reporting follow the same event and listener protocol as the base info
 * page, and touches are swallowed while the filter popup is showing.
 */
package com.cytalin.instantmessage.ui.newcontract.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePageFragment;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.entity.AssetMine;
import com.cytalin.instantmessage.ui.assets.entity.AssetSelectEntitiy;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessage.ui.crm.view.CrmDetailInfoScrollview;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractMagementDetailActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractTaskDetailActivity;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractTaskAdapter;
import com.cytalin.instantmessage.ui.newcontract.dialog.ContractTaskTypePop;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity;
import com.cytalin.instantmessage.ui.newcontract.response.ContractDictResponse;
import com.cytalin.instantmessage.ui.newcontract.response.ContractTaskListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also receives row actions from ContractTaskAdapter through onclick(String, int).
 */
public class ContractMagementTaskFragment extends BasePageFragment implements CrmDetailInfoScrollview.ScrollViewListener,ContractTaskAdapter.setOnclick {

    private ListViewForScrollView listview;
    private LinearLayout linear_search;
    private CrmDetailInfoScrollview scrollview_contract;
    private View headerView_contract;
    private LinearLayout linear_sousuo;//搜索
    private LinearLayout linear_shaixuan;//筛选
    /**
     * Null until the filter is first tapped; each tap replaces it with a new popup.
     */
    private ContractTaskTypePop popView;//popwindow
    private ContractTaskAdapter adapter;
    private View v;
    private int mPosition;
    /**
     * Empty strings are sent as they are when nothing is chosen; taskType is changed only by the
     * popup callback.
     */
    private String taskType="",taskName="";
    private List<ContractDictEntity> models=new ArrayList<>();
    /**
     * Groups handed to each new popup; empty until the type dictionary loads.
     */
    private List<AssetSelectEntitiy> entitiy=new ArrayList<>();
    /**
     * Result of the last touch check; true means the scroll view's touch was consumed.
     */
    private boolean iscanscroll;
    private int position;
    /**
     * Last id reported by the adapter; generation adds it to the request only when
     * StringUtils.isEmpty is false.
     */
    private String taskId;

    public ContractMagementTaskFragment() {
    }

    public ContractMagementTaskFragment(String title, String contractId) {
        super(title, contractId);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Same as on the base info page: the arguments must carry the int "position", which
        // defaults to 0.
        mPosition=getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v=View.inflate(getActivity(), R.layout.contract_magement_task_fragment,null);
        initView();
        // Both requests start only after initView has created the adapter their callbacks write
        // into; they run independently, so either may finish first.
        getTaskList();
        getTaskTypeSelect();
        return v;
    }

    private void initView() {
        listview= (ListViewForScrollView) v.findViewById(R.id.listview);
        linear_shaixuan= (LinearLayout) v.findViewById(R.id.linear_shaixuan);
        linear_sousuo= (LinearLayout) v.findViewById(R.id.linear_sousuo);
        adapter=new ContractTaskAdapter(getActivity());
        scrollview_contract= (CrmDetailInfoScrollview) v.findViewById(R.id.scrollview_contract);
        scrollview_contract.setScrollViewListener(this);
        linear_search= (LinearLayout) v.findViewById(R.id.linear_search);
        headerView_contract= v.findViewById(R.id.headerView_contract);
        listview.setAdapter(adapter);
        adapter.setOnclick(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up in the adapter by the clicked position, and its keyId is
                // passed to the detail screen as "keyId".
                ContractTaskListResponse.ResultList resultList= adapter.getItem(position);
                startActivity(new Intent(getActivity(), ContractTaskDetailActivity.class).putExtra("keyId",resultList.getKeyId()));
            }
        });
        linear_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick();
            }
        });
        // Checks the popup on each touch, so once the popup is no longer showing, the next touch
        // scrolls normally again.
        scrollview_contract.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popView!=null){
                    if (popView.isShow()){//弹窗显示时拦截触摸，不让scrollview滚动
                        iscanscroll=true;
                    }else{
                        iscanscroll=false;
                    }
                }else{
                    iscanscroll=false;
                }
                return iscanscroll;
            }
        });
        ViewGroup.LayoutParams params=headerView_contract.getLayoutParams();
        // Same header sizing as on the base info page: the height is set in place before the first
        // layout.
        params.height= ContractMagementDetailActivity.mHeaderHeight;
    }
    /**
     * 显示popview
     */
    private void onclick() {
        // A popup opened before the dictionary arrives is built while entitiy is still empty.
        popView=new ContractTaskTypePop(getActivity(),entitiy);
        // Anchored below linear_search rather than below linear_shaixuan, the view that was
        // tapped.
        popView.showAsDropDown(v.findViewById(R.id.linear_search), new BasePopWindow.PopWindowCallBack() {//根据view来定位popview要显示的位置
            @Override
            public void tipCallBack(Object result) {
                AssetMine mine = (AssetMine) result;
                // A null choice, or a choice without a value, clears the filter: taskType becomes
                // "" and the reload sends an empty taskType.
                taskType = mine == null || mine.getValue() == null ? "" : mine.getValue();
                getTaskList();
            }
        });
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Scrolls to the negated offset, as on the base info page: -200 gives y = 200.
        scrollview_contract.scrollTo(0, -scrollHeight);
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Cleared here as well, but onTouch recomputes it from the popup state on the next touch.
        iscanscroll=false;
        if (mScrollTabHolder != null) {
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
        }
    }
    /**
     * eventbus处理
     * @param eventbusobject
     */
    public void onEventMainThread(EventBusObject eventbusobject){
        if ("update_view_header_height".equals(eventbusobject.getType())){
            try {
                // A null or non-Integer payload throws here and is swallowed, leaving the header
                // unchanged.
                int h= (int) eventbusobject.getObject();
                if (headerView_contract!=null) {
                    ViewGroup.LayoutParams params = headerView_contract.getLayoutParams();
                    params.height=h;
                    headerView_contract.setLayoutParams(params);
                }
            }catch (Exception e){}

        }else if("set_contract_info_to_fragment".equals(eventbusobject.getType())){
        }
    }
    @Override
    public String getTitle() {
        return title;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 任务列表
     */
    private void getTaskList() {
        // Built fresh on every call from the shared parameter map, so each reload carries the
        // current taskType.
        Map<String,String> params= InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("contractId", keyid);
        params.put("taskType",taskType);
        params.put("taskName",taskName);
        new Request<ContractTaskListResponse>().loadDataGet(HttpConfig.CONTRACT_TASK_LIST, ContractTaskListResponse.class, params, new Request.OnNetWorkListener<ContractTaskListResponse>() {
            @Override
            public void onSuccess(ContractTaskListResponse object) {
                onsuccess(object);
            }

            @Override
            public void onError() {
                onsuccess(null);
            }
        });
    }

    /**
     * Unlike on the base info page, both failures show a toast: the server message for an invalid
     * response, or a fixed network failure text for null.
     */
    private void onsuccess(ContractTaskListResponse object) {
        if (object !=null){
            if (object.isVaild()){
                // A valid response replaces all rows, so rows loaded under an earlier filter do
                // not remain.
                adapter.clear();
                adapter.addData(object.getResultList());
            }else{
                ToastUtil.showToast(getActivity(),object.getMsg());
            }
        }else{
            ToastUtil.showToast(getActivity(),"网络连接失败");
        }
    }

    /**
     * 获取任务类别下拉框
     */
    private void getTaskTypeSelect() {
        Map<String,String> params= InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        // Sent once per view creation, and without a contractId parameter.
        new Request<ContractDictResponse>().loadDataGet(HttpConfig.CONTRACT_TASK_SHAIXUAN, ContractDictResponse.class, params, new Request.OnNetWorkListener<ContractDictResponse>() {
            @Override
            public void onSuccess(ContractDictResponse object) {
                tasktypeonsuccess(object);
            }

            @Override
            public void onError() {
                tasktypeonsuccess(null);
            }
        });
    }

    private void tasktypeonsuccess(ContractDictResponse object) {
        if (object!=null){
            if (object.isVaild()){
                // The raw list is kept in models; the popup reads only the converted entitiy.
                models=object.getDictList();
                setData(object.getDictList());
            }else{
                ToastUtil.showToast(getActivity(),object.getMsg());
            }
        }else{
            ToastUtil.showToast(getActivity(),"网络连接失败");
        }
    }

    /**
     * Copies each entry's key and value into an AssetTypeList and wraps them all in one group
     * titled 任务类型; an empty dictionary gives that group with no options.
     */
    private void setData(List<ContractDictEntity> models) {
        List<AssetTypeList> assettypelist=new ArrayList<>();
        // Each successful type load replaces the "任务类型" group in entitiy, and popups opened
        // afterwards include it.
        entitiy.clear();
        for (int i=0;i<models.size();i++){
            AssetTypeList typeList=new AssetTypeList();
            typeList.setValue(models.get(i).getValue());
            typeList.setKey(models.get(i).getKey());
            assettypelist.add(typeList);
        }

        AssetSelectEntitiy assetSelectEntitiy=new AssetSelectEntitiy();
        assetSelectEntitiy.setSelecttitle("任务类型");
        assetSelectEntitiy.setAssettypelist(assettypelist);
        entitiy.add(assetSelectEntitiy);
    }

    /**
     * 生成卡片
     */
    private void generation() {
        Map<String,String> params= InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        // With no task id yet, the request goes out without a taskId parameter.
        if (!StringUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }
        new Request<BaseResponse>().loadDataGet(HttpConfig.CONTRACT_TASK_GENERATION, BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                generationonsuccess(object);
            }

            @Override
            public void onError() {
                generationonsuccess(null);
            }
        });
    }

    private void generationonsuccess(BaseResponse object) {
        if (object!=null){
            // Only a valid response changes the row. Failures and null leave it as is and show a
            // message.
            if (object.isVaild()){
                // A valid response reloads the whole task list with the current filter.
                getTaskList();

            }else{
                ToastUtil.showToast(getActivity(),object.getMsg());
            }
        }else{
            ToastUtil.showToast(getActivity(),"网络连接失败");
        }
    }

    @Override
    public void onclick(String id, int position) {
        taskId=id;
        this.position=position;
        // Each tap overwrites taskId before its own request is built.
        generation();

    }
}
