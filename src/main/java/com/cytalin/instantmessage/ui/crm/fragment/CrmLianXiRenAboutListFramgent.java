/*
 * Shows a summary of records related to the customer in keyid: one GET request returns three
 * counts and three lists, and each list fills its own section with at most two item views. Data
 * flows followupList → success → AddShangji, AddXiansuo and AddHetong, which rebuild the section
 * containers from scratch on each call. A spacer view at the top of the scroll content is sized to
 * the detail activity's header, first from its static mHeaderHeight and later from event bus
 * events. Scroll changes are forwarded to the scroll holder along with this page's position, and
 * an update event re-runs the fetch.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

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
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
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

public class CrmLianXiRenAboutListFramgent extends BaseCustomManagerFragment implements View.OnClickListener, CrmDetailInfoScrollview.ScrollViewListener {
    private View v;
    /**
     * Page index read from the "position" argument, passed with every forwarded scroll so the
     * holder can tell which page moved.
     */
    private int mPosition;
    private LayoutInflater inflater;
    private CrmDetailInfoScrollview scrollview;
    private ImageView add_shangji, add_hetong, add_xiansuo;

    /**
     * Spacer at the top of the scrolling content that is sized to the activity header, so the real
     * content starts below it.
     */
    private View header_view;
    private TextView text_shangji_count, text_hetong_count, text_xiansuo_count;
    private TextView tvFilter;
    private LinearLayout linear_shangji, linear_hetong, linear_xiansuo;
    //添加的元素
    private LinearLayout linear_shangji_list, linear_hetong_list, linear_xiansuo_list;

    public CrmLianXiRenAboutListFramgent() {
    }

    public CrmLianXiRenAboutListFramgent(String title) {
        super(title);
    }

    public CrmLianXiRenAboutListFramgent(String title, String keyid) {
        super(title, keyid);
    }

    private String contactId = new String();//联系人ID

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; if the "position" key is missing, Bundle.getInt
        // returns 0.
        mPosition = getArguments().getInt("position");
        // Registered this early so header-height events can arrive before the view exists; paired
        // with the unregister in onDestroy so the bus drops its reference to this fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.crmcusabout_list_activity, null);
        this.inflater = inflater;
        // initView must run before followupList, because the response handler writes into the
        // views it looks up.
        initView();
        followupList();
        return v;
    }

    private void initView() {
        text_shangji_count = (TextView) v.findViewById(R.id.text_shangji_count);
        text_hetong_count = (TextView) v.findViewById(R.id.text_hetong_count);
        text_xiansuo_count = (TextView) v.findViewById(R.id.text_xiansuo_count);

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

        // Routes onScrollChanged back to this fragment, which relays the offset to the scroll
        // holder.
        scrollview.setScrollViewListener(this);
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ViewGroup.LayoutParams params = header_view.getLayoutParams();
        // Takes the header height the activity holds at creation time; onEventMainThread applies
        // any later height.
        params.height = CrmCusLianXiRenDetailActivity.mHeaderHeight;
    }

    @Override
    public void onClick(View v) {
        Intent cIntent;
        switch (v.getId()) {
            // Opens the filter list screen, passing keyid as the customerId extra.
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

    /**
     * Called by EventBus on the main thread for every posted PandaEventBusObject; the type string
     * selects the action.
     */
    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())) {
            try {
                // getObj is expected to hold an Integer; a null or a different type throws, the
                // catch below ignores it, and the header keeps its old height.
                int height = (int) event.getObj();
                // The event can arrive between onCreate and onCreateView, when the spacer has not
                // been looked up yet.
                if (header_view != null) {
                    ViewGroup.LayoutParams params = header_view.getLayoutParams();
                    params.height = height;
                    header_view.setLayoutParams(params);

                }
            } catch (Exception e) {

            }
        }
        //操作客户或联系人时间刷新
        if (PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(event.getType())) {
            // Re-fetches the whole summary so the counts and both-item previews reflect the
            // change.
            followupList();
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Scrolls to the negated value, so adjustScroll(-120) leaves the content scrolled 120
        // pixels down.
        scrollview.scrollTo(0, -scrollHeight);
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the vertical offset y is forwarded; x and the old values are ignored.
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
    }


    /**
     * 查询相关信息统计
     **/
    private void followupList() {
        // The only query parameter is customerId, taken from keyid.
        Map<String, String> params = new HashMap<String, String>();
        //客户ID
        params.put("customerId", keyid);
        new Request<CrmCusAboutResponse>()
                .loadDataGet(HttpConfig.CRM_CUS_DETAIL_ABOUT_LIST, CrmCusAboutResponse.class, params, new Request.OnNetWorkListener<CrmCusAboutResponse>() {
                    @Override
                    public void onSuccess(CrmCusAboutResponse object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        // Failure goes through the same handler with null, which leaves every
                        // section as it was.
                        success(null);
                    }
                });
    }

    private void success(CrmCusAboutResponse object) {
        // A null activity means the fragment was detached before the response came back; building
        // item views from the activity would then fail.
        if (getActivity() == null) {
            return;
        }
        // Each label is text plus the count in parentheses, e.g. crmBusiCount 5 gives
        // "查看更多商机信息(5)"; the contract label uses custContactListCount.
        if (object != null && object.isVaild()) {
            text_shangji_count.setText("查看更多商机信息" + "(" + object.crmBusiCount + ")");
            text_hetong_count.setText("查看更多合同信息" + "(" + object.custContactListCount + ")");
            text_xiansuo_count.setText("查看更多线索信息" + "(" + object.crmClueCount + ")");

            //商机信息
            AddShangji(object);
            //线索
            AddXiansuo(object);
            //合同
            AddHetong(object);
        }

    }

    //添加商机 只展示两个
    private void AddShangji(CrmCusAboutResponse object) {
        // count is min(2, size): 5 items give 2, 1 item gives 1, and 0 items skip the loop,
        // leaving the section empty after removeAllViews.
        int count = 2;
        if (object.crmBusiList.size() <= 2) {
            count = object.crmBusiList.size();
        }
        //清除全部数据信息
        linear_shangji_list.removeAllViews();
        for (int i = 0; i < count; i++) {
            CrmCusAboutShangJiView shangJiView = new CrmCusAboutShangJiView(getActivity());
            shangJiView.SetText(object.crmBusiList.get(i).customerName, object.crmBusiList.get(i).busiName,
                    object.crmBusiList.get(i).saleStageLabel, object.crmBusiList.get(i).signDate,
                    object.crmBusiList.get(i).busiAccount);
            // A divider goes before every item except the first, so two items produce item, line,
            // item.
            if (i > 0) {
                View line = new View(getActivity());
                // The divider is 1 pixel high and full width, with a 20dp left margin and 10dp
                // above and below, converted to pixels for the screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                int top = DisplayUtil.dip2px(getActivity(), 10);
                int left = DisplayUtil.dip2px(getActivity(), 20);
                params.setMargins(left, top, 0, top);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_shangji_list.addView(line);
            }
            //添加一条数据
            linear_shangji_list.addView(shangJiView);
        }
    }

    //添加线索 只展示两个
    private void AddXiansuo(CrmCusAboutResponse object) {
        // Same min(2, size) rule and divider layout as AddShangji, applied to crmClueList.
        int count = 2;
        if (object.crmClueList.size() <= 2) {
            count = object.crmClueList.size();
        }
        //清除全部数据信息
        linear_xiansuo_list.removeAllViews();
        for (int i = 0; i < count; i++) {
            CrmCusAboutXiansuoView xiansuoView = new CrmCusAboutXiansuoView(getActivity());
            xiansuoView.SetText(object.crmClueList.get(i).customerName,
                    object.crmClueList.get(i).statusLabel,
                    object.crmClueList.get(i).clueName);
            if (i > 0) {
                View line = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                int top = DisplayUtil.dip2px(getActivity(), 10);
                int left = DisplayUtil.dip2px(getActivity(), 20);
                params.setMargins(left, top, 0, top);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_xiansuo_list.addView(line);
            }
            //添加一条数据
            linear_xiansuo_list.addView(xiansuoView);
        }
    }

    //添加合同信息 只展示两个
    private void AddHetong(CrmCusAboutResponse object) {
        // Same min(2, size) rule and divider layout, applied to custContactList for the contract
        // section.
        int count = 2;
        if (object.custContactList.size() <= 2) {
            count = object.custContactList.size();
        }
        //清除全部数据信息
        linear_hetong_list.removeAllViews();
        for (int i = 0; i < count; i++) {
            CrmCusAbouthetongView hetongView = new CrmCusAbouthetongView(getActivity());
            hetongView.SetText(object.custContactList.get(i).contractName,
                    object.custContactList.get(i).price,
                    object.custContactList.get(i).returnPrice);
            if (i > 0) {
                View line = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                int top = DisplayUtil.dip2px(getActivity(), 10);
                int left = DisplayUtil.dip2px(getActivity(), 20);
                params.setMargins(left, top, 0, top);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_hetong_list.addView(line);
            }
            //添加一条数据
            linear_hetong_list.addView(hetongView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
