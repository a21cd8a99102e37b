/*
 * Shows the sales funnel for a chosen period, fetched from the server and drawn by a funnel view.
 * onCreate binds the views, sets the date to today and requests data. Each request sends the
 * current type, time, sortType and Sort fields together with the shared parameters. A successful
 * reply's funnelMap becomes a list of name/count models for the funnel view. Failures show a toast
 * and the loading view's failed state, from which reload repeats the request. Picking a period in
 * the date dialog updates type and time through callback and fetches again.
 */
package com.cytalin.instantmessage.ui.crm.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.SignAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmJianBaoSelectDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmFunnelCustDataModel;
import com.cytalin.instantmessage.ui.crm.home.model.CrmFunnelDetailModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmSaleFunnelView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 销售漏斗
 *
 *
 */

public class CrmSaleFunnelActivity extends BaseActivity implements View.OnClickListener, UniversalLoadingView.ReloadListner, CrmJianBaoSelectDialog.JianBaoSelectListener {

    private TextView date;
    private ListView listView;
    private View kaoqinNodata;
    private TextView organText;
    private SignAdapter signAdapter;
    /**
     * Sort settings, sent unchanged with every request.
     */
    public String sortType = "1";
    public String Sort = "up";
    public String currentSortType = "1";

    /**
     * Period type and date sent to the server; logic sets time to today in yyyy-MM-dd form, and
     * callback replaces both.
     */
    public String type = "1";
    public String time = "";
    private UniversalLoadingView mLoadingView;
    private CrmSaleFunnelView saleFunnel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_sale_funnel);
        setImmergeState();
        setActionBarTitle("销售漏斗");
        setLeftIcon(R.drawable.back, this);
        setRightIconVisibily(true, R.drawable.jinrukanban, this);
        // initView must run before logic, because logic calls setText on the date view bound in
        // initView.
        initView();
        logic();
        getFunnelList();
    }

    private void initView() {
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        // Kept hidden until getFunnelList switches it to the loading state.
        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
        date = (TextView) findViewById(R.id.date);
        listView = (ListView) findViewById(R.id.list);
        mLoadingView.setOnReloadListener(this);
    }

    private void logic() {
        saleFunnel = (CrmSaleFunnelView) findViewById(R.id.saleFunnel);
        // Formats the current time using the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        time = df.format(new Date());
        date.setOnClickListener(this);
        //设置今天
        date.setText(CalendarUtil.stringByDateForYMD(time));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                ToastUtil.showToast(this, "跳转看板");
                break;
            case R.id.date:
                // Opens the period picker; the user's choice comes back through callback.
                CrmJianBaoSelectDialog dialog = new CrmJianBaoSelectDialog(context, "");
                dialog.setJianBaoSelectListener(this);
                dialog.show();
                break;
        }
    }

    /**
     * 获取信息
     */
    private void getFunnelList() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        // The same map is passed to getorganid before the four keys below are put, so any key of
        // the same name put here wins.
        Map<String, String> maps = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(maps);
        maps.put("type", type);
        maps.put("time", time);
        maps.put("sortType", sortType);
        maps.put("Sort", Sort);
        Request<CrmFunnelDetailModel> request = new Request<>();
        request.loadDataPost(HttpConfig.CRM_SALE_FUNNEL_DETAIL, CrmFunnelDetailModel.class, null, maps, new Request.OnNetWorkListener<CrmFunnelDetailModel>() {
            @Override
            public void onSuccess(CrmFunnelDetailModel object) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);

                funnelSuccess(object);
            }

            @Override
            public void onError() {
                // A failed request also goes through funnelSuccess with null, so the failure toast
                // is shown as well.
                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);

                funnelSuccess(null);
            }
        });
    }


    /**
     * Null means the request failed, and an invalid reply shows the server's message. A valid
     * reply with a null funnelMap leaves the funnel view as it was.
     */
    private void funnelSuccess(CrmFunnelDetailModel object) {
        if (object != null) {
            if (object.isVaild()) {
                if (object.funnelMap != null) {
                    List<CrmFunnelCustDataModel> lists = new ArrayList<>();
                    lists.clear();
                    // Each map entry becomes one model, in the map's entry-set iteration order;
                    // for example {A=10, B=4} yields models A/10 and B/4.
                    Set<Map.Entry<String, Integer>> entrys = object.funnelMap.entrySet();
                    for (Map.Entry<String, Integer> entry : entrys) {
                        System.out.println(entry.getKey() + ":" + entry.getValue());
                        lists.add(new CrmFunnelCustDataModel(entry.getKey(), entry.getValue()));
                    }
                    saleFunnel.setDataModels(lists);
                }
            } else {
                ToastUtil.showToast(this, object.getMsg());
            }
        } else {
            ToastUtil.showToast(this, "数据请求失败");
        }
    }


    @Override
    public void reload() {
        getFunnelList();
    }

    @Override
    public void callback(String type, String date, String showDate) {
        this.type = type;

        this.time = date;

        this.date.setText(showDate);

        getFunnelList();
    }
}
