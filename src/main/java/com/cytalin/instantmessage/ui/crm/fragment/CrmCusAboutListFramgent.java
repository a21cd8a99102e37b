/*
 * Shows a customer's related opportunities, leads and contracts as three lists inside a scroll
 * view that sits below the shared header of CrmCusDetailActivity. onCreateView inflates the
 * layout, looks up the containers in initView and then starts followupList. The GET response goes
 * to success, which rebuilds each list through the three Add methods when the response is valid.
 * EventBus events, received from onCreate until onDestroy, either resize the header spacer or
 * start another load. Scroll offsets go to mScrollTabHolder tagged with this page's mPosition, and
 * adjustScroll moves the page back to an offset the holder gives.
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
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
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

public class CrmCusAboutListFramgent extends BaseCustomManagerFragment implements View.OnClickListener,CrmDetailInfoScrollview.ScrollViewListener{
    private View v;
    /**
     * Tab index read from the "position" argument. It is sent with every scroll report so the
     * holder can tell which page moved.
     */
    private int mPosition;
    private CrmDetailInfoScrollview scrollview;
    /**
     * Empty spacer at the top of the scroll content, sized to the activity's header so the lists
     * begin below that header.
     */
    private View header_view;
    private TextView tvFilter;
    private LinearLayout linear_shangji,linear_hetong,linear_xiansuo,linear_shangji_list,linear_hetong_list,linear_xiansuo_list;
    private LayoutInflater inflater;
    private String contactId = new String();
    private ImageView add_shangji,add_hetong,add_xiansuo;
    public CrmCusAboutListFramgent() {
        super();
    }

    public CrmCusAboutListFramgent(String title) {
        super(title);
    }
    public CrmCusAboutListFramgent(String title,String keyid) {
        super(title,keyid);
    }
    public String getTitle(){
        return title;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so this fragment cannot be created without an
        // arguments Bundle.
        mPosition = getArguments().getInt("position");
        // Registered for the fragment's whole life, not just its view's, so an event can arrive
        // before onCreateView, while header_view is still null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through View.inflate with no parent; the inflater argument is
        // only kept in a field.
        v = View.inflate(getActivity(), R.layout.crmcusabout_list_activity,null);
        this.inflater = inflater;
        // initView must run before followupList, because success writes into the containers that
        // initView looks up.
        initView();
        followupList();
        return v;
    }
    private void initView(){
        scrollview = (CrmDetailInfoScrollview)v.findViewById(R.id.scrollview);
        header_view = v.findViewById(R.id.header_view);
        linear_shangji = (LinearLayout)v.findViewById(R.id.linear_shangji);
        linear_hetong = (LinearLayout)v.findViewById(R.id.linear_hetong);
        linear_xiansuo = (LinearLayout)v.findViewById(R.id.linear_xiansuo);

        linear_shangji_list = (LinearLayout)v.findViewById(R.id.linear_shangji_list);
        linear_hetong_list = (LinearLayout)v.findViewById(R.id.linear_hetong_list);
        linear_xiansuo_list = (LinearLayout)v.findViewById(R.id.linear_xiansuo_list);

        add_shangji  =(ImageView)v.findViewById(R.id.add_shangji);
        add_hetong = (ImageView)v.findViewById(R.id.add_hehong);
        add_xiansuo = (ImageView)v.findViewById(R.id.add_xiansuo);
        scrollview.setScrollViewListener(this);
        scrollview.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        // The starting height comes from the static CrmCusDetailActivity.mHeaderHeight; later
        // heights arrive through the header-height event.
        ViewGroup.LayoutParams params = header_view.getLayoutParams();
        params.height = CrmCusDetailActivity.mHeaderHeight;


    }
    @Override
    public void onClick(View v) {
        // Only the filter id is handled: it opens the follow-up filter list for this customer and
        // passes keyid as customerId.
        switch (v.getId()) {
            case R.id.tv_filter:
                Intent it = new Intent(getActivity(), CrmCusGenjinFilterListActivity.class);
                it.putExtra("customerId", keyid);
                getActivity().startActivity(it);
                break;

            default:
                break;
        }

    }
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each PandaEventBusObject. The two checks are
     * separate ifs, so every event is tested against both types.
     */
    public void onEventMainThread(PandaEventBusObject event){
        if(PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())){
            // A null or non-Integer payload throws inside the try and is ignored, so the header
            // height stays as it was.
            try {
                int height = (Integer)event.getObj();
                if(header_view!=null){
                    ViewGroup.LayoutParams params = header_view.getLayoutParams();
                    params.height = height;
                    header_view.setLayoutParams(params);
                }
            } catch (Exception e) {
            }
        }
        if(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN.equals(event.getType())){
            // Reloads all three lists when the customer's follow-up data changes.
            followupList();
        }
    }
    @Override
    public void adjustScroll(final int scrollHeight) {
        // The sign of the offset is flipped, so adjustScroll(-120) scrolls the page to y 120.
        scrollview.scrollTo(0, -scrollHeight);
    }


    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // Each new vertical offset t is reported with mPosition so the holder can move the shared
        // header; nothing is sent when no holder is set.
        if (mScrollTabHolder != null)
        {
            mScrollTabHolder.onScroll(who, t, mPosition);
        }

    }
    /**
     * 客户相关列表
     */
    private void followupList() {
        // The server is sent keyid, the id given to the base fragment's constructor, as
        // customerId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", this.keyid);

        // Both outcomes go through success. An error passes null, which leaves the current rows in
        // place.
        new Request<CrmCusAboutResponse>()
                .loadDataGet(HttpConfig.CRM_CUS_DETAIL_ABOUT_LIST, CrmCusAboutResponse.class, params, new Request.OnNetWorkListener<CrmCusAboutResponse>() {
                    @Override
                    public void onSuccess(CrmCusAboutResponse object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        success(null);
                    }
                });


    }



    private  void success(CrmCusAboutResponse object){
        // The response can arrive after the fragment has left its activity; then nothing is drawn,
        // since new views need a Context.
        if(getActivity()==null){
            return;
        }
        // Only a non-null response that passes its isVaild check rebuilds the lists.
        if(object!=null&&object.isVaild()){
            AddShangji(object);
            AddXiansuo(object);
            AddHetong(object);
        }
    }
    /**添加商机**/
    private void AddShangji(CrmCusAboutResponse object){
        // The row count is fixed at 2, giving row, divider, row.
        int count  = 2;
        // Clearing first keeps a reload from appending to the old rows.
        linear_shangji_list.removeAllViews();
        for(int i = 0; i< count ; i++){

            CrmCusAboutShangJiView	shangJiView = new CrmCusAboutShangJiView(getActivity());
            // A divider is added only before rows after the first, so n rows get n-1 dividers.
            if(i>0){
                View line = new View(getActivity());
                // Each divider is 1 px tall and full width, inset 20 dp on the left with 10 dp
                // above and below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                int dp10 = DisplayUtil.dip2px(getActivity(), 10);
                int dp20 = DisplayUtil.dip2px(getActivity(), 20);
                params.setMargins(dp20,dp10,0,dp10);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_shangji_list.addView(line);
            }

            linear_shangji_list.addView(shangJiView);
        }
    }
    /**添加线索**/
    private void AddXiansuo(CrmCusAboutResponse object){
        // Uses the same pattern as AddShangji: clear the container, then add two rows with one
        // divider between them.
        int count = 2;
        linear_xiansuo_list.removeAllViews();
        for(int i = 0; i < count ;i++){
            CrmCusAboutXiansuoView	xiansuoView = new CrmCusAboutXiansuoView(getActivity());
            if(i>0){

                View line = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                int dp10 = DisplayUtil.dip2px(getActivity(), 10);
                int dp20 = DisplayUtil.dip2px(getActivity(), 20);
                params.setMargins(dp20,dp10,0,dp10);
                line.setBackgroundColor(getResources().getColor(R.color.gray1));
                line.setLayoutParams(params);
                linear_xiansuo_list.addView(line);
            }

            linear_xiansuo_list.addView(xiansuoView);
        }
    }
    /**添加合同**/
    private void AddHetong(CrmCusAboutResponse object){
        // Uses the same pattern again: clear, then row, divider, row.
        int count = 2;
        linear_hetong_list.removeAllViews();
        for(int i = 0; i < count; i++){

            CrmCusAbouthetongView	hetongView = new CrmCusAbouthetongView(getActivity());
            if(i>0){
                View line = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                int dp10 = DisplayUtil.dip2px(getActivity(), 10);
                int dp20 = DisplayUtil.dip2px(getActivity(), 20);
                params.setMargins(dp20,dp10,0,dp10);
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
