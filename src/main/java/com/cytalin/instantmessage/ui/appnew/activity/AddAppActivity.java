/*
 * Shows the app market as two lists filled by one POST to /api/application/list.json. onCreate
 * caches the request params, builds the views and then loads, and pulling the scroll view down
 * repeats the same load. Both the success and error callbacks end in appListSuccess. It clears
 * both adapters and, for a valid result, splits the list by status into the two adapters and
 * announces the change on EventBus. It then picks which of the data area, the no-data image and
 * the waiting label is visible.
 */
package com.cytalin.instantmessage.ui.appnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;
import com.cytalin.instantmessage.ui.appmarket.response.MyAppResponse;
import com.cytalin.instantmessage.ui.appnew.adapter.NewMarketAppListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AddAppActivity extends BaseActivity {
    private ListViewForScrollView listview_marketapp_complete;
    private ListViewForScrollView listview_marketapp_uncomplete;
    private ImageView iv_market_no_data;
    /**
     * Request parameters taken once in onCreate and reused by every reload, including
     * pull-to-refresh.
     */
    private Map<String, String> params;
    private LinearLayout linear_market_app_data;
    private TextView tv_wait;
    /**
     * Both lists use the same adapter type; only filterData decides which AppModels each one
     * holds.
     */
    private NewMarketAppListAdapter completeAppListAdapter;
    private NewMarketAppListAdapter unCompleteAppListAdapter;
    private PullToRefreshScrollView scrollview_app;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.newaddapp_activity);
        setImmergeState();
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActionBarTitle("应用市场");

        // Must be set before getAppMarketList runs, since the load posts this map.
        params= InstantMessageApplication.getInstance().getParams_2();
        initView();
        getAppMarketList();
    }

    private void initView() {
        tv_wait= (TextView) findViewById(R.id.tv_wait);
        iv_market_no_data= (ImageView) findViewById(R.id.iv_market_no_data);
        linear_market_app_data= (LinearLayout) findViewById(R.id.linear_market_app_data);
        iv_market_no_data= (ImageView) findViewById(R.id.iv_market_no_data);

        scrollview_app = (PullToRefreshScrollView) findViewById(R.id.scrollview_app);

        listview_marketapp_complete = (ListViewForScrollView) findViewById(R.id.listview_marketapp_complete);
        completeAppListAdapter = new NewMarketAppListAdapter(AddAppActivity.this);
        listview_marketapp_complete.setAdapter(completeAppListAdapter);

        listview_marketapp_uncomplete = (ListViewForScrollView) findViewById(R.id.listview_marketapp_uncomplete);
        unCompleteAppListAdapter = new NewMarketAppListAdapter(AddAppActivity.this);
        listview_marketapp_uncomplete.setAdapter(unCompleteAppListAdapter);
        // Pull-to-refresh reloads the whole market; appListSuccess ends the refresh indicator for
        // either outcome.
        scrollview_app.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getAppMarketList();
            }
        });
    }

    public void getAppMarketList() {
        new Request<MyAppResponse>().loadDataPost("/api/application/list.json",MyAppResponse.class,null,params, new Request.OnNetWorkListener<MyAppResponse>() {
            @Override
            public void onSuccess(MyAppResponse object) {
               appListSuccess(object);
            }

            @Override
            public void onError() {
                // A failed request is routed into the same handler with null, so the refresh stops
                // and the lists are emptied rather than left showing old entries.
                appListSuccess(null);
            }
        });
    }

    /**
     * Handles both outcomes: a null obj (network error) or one that fails isVaild leaves both
     * adapters empty, which falls through to the no-data image.
     */
    private void appListSuccess(MyAppResponse obj){
        scrollview_app.onRefreshComplete();
        // Clearing before adding stops entries from doubling up across refreshes, because
        // filterData only appends.
        completeAppListAdapter.clear();
        unCompleteAppListAdapter.clear();
        if(obj!=null){
            if(obj.isVaild()){
                List<AppModel> list=obj.getResultList();
                filterData(list);
                // Posted only when a valid list was loaded, so listeners hear about new app lists
                // but not about failures.
                EventBus.getDefault().post(new EventBusObject("update_app_list_iphost"));
            }
        }
        // Example: three entries in the complete adapter and none in the other shows the data area
        // and hides tv_wait; zero in both shows only the no-data image.
        if(unCompleteAppListAdapter.getCount()==0&&completeAppListAdapter.getCount()==0){
            linear_market_app_data.setVisibility(View.GONE);
            iv_market_no_data.setVisibility(View.VISIBLE);
        }else{
            linear_market_app_data.setVisibility(View.VISIBLE);
            iv_market_no_data.setVisibility(View.GONE);
            if(unCompleteAppListAdapter.getCount()==0){
                tv_wait.setVisibility(View.GONE);
            }else{
                tv_wait.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Splits the list with ObjectUtils.checkList on the status field, value "0" feeding the
     * complete adapter and "1" the uncomplete one; addData appends, so the caller must clear the
     * adapters first, as appListSuccess does.
     */
    private void filterData(List<AppModel> list){
        Collection<AppModel> completeList= ObjectUtils.checkList(list,"status","0");
        Collection<AppModel> unCompleteList=ObjectUtils.checkList(list,"status","1");
        completeAppListAdapter.addData(completeList);
        unCompleteAppListAdapter.addData(unCompleteList);
    }
}
