/*
 * Shows a sales brief with three parts: a bar chart of four "new item" counts, a totals row, and a
 * table that can be sorted by column, all loaded from CRM_MAIN_JIAN_BAO_DETAIL. Each request is
 * built from the fields type, time, sortType and Sort. A column header click changes the sort and
 * reloads. The date dialog callback replaces type and time and reloads, and the loading view's
 * reload calls the same fetch. onCreate sets time before initView, because the date label is
 * formatted from it, and it creates the views and adapter before the first fetch uses them.
 */
package com.cytalin.instantmessage.ui.crm.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmJianBaoDetaildapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmJianBaoSelectDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmJianBaoDetailModel;
import com.cytalin.instantmessage.ui.crm.home.view.JianBaoView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description :销售简报详情页面
 */

public class CrmJianBaoDetailActivity extends BaseActivity implements View.OnClickListener, UniversalLoadingView.ReloadListner, CrmJianBaoSelectDialog.JianBaoSelectListener {
    private JianBaoView jianbao;
    private TextView date;
    private FrameLayout mCustomer;
    private TextView mCustomerText;
    private FrameLayout mXiansuo;
    private TextView mXiansuoText;
    private FrameLayout mShangji;
    private TextView mShangjiText;
    private FrameLayout mGenjin;
    private TextView mGenjinText;
    private TextView realName;
    private TextView tableBusiNum;
    private TextView tableFollowNum;
    private TextView tableClueNum;
    private TextView tableCustomerNum;
    private ListView listView;
    private View totalLL;
    private UniversalLoadingView mLoadingView;
    private CrmJianBaoDetaildapter crmJianBaoDetaildapter;

    /**
     * sortType "1" to "4" selects the customer, clue, business or follow-up column.
     */
    public String sortType = "1"; //排序的TYPE
    public String Sort = "up";//默认升序
    /**
     * Holds the column clicked last, so a repeat click on the same column toggles the direction
     * while a click on a new column resets it.
     */
    public String currentSortType = "1";
    /**
     * type and time start as "1" and today's date and are replaced only through the date dialog
     * callback.
     */
    public String type = "1";
    public String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_sale_jianbao);
        setImmergeState();
        setActionBarTitle("简报");
        setLeftIcon(R.drawable.back, this);
        setRightIconVisibily(true, R.drawable.jinrukanban, this);

        // The yyyy-MM-dd string is sent as the time parameter and is also formatted by
        // CalendarUtil for the date label.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        time = df.format(new Date());// new Date()为获取当前系统时间
        initView();
        logic();
        getJianBaoDetailList();
    }

    private void logic() {
        crmJianBaoDetaildapter = new CrmJianBaoDetaildapter(this);
        listView.setAdapter(crmJianBaoDetaildapter);
    }

    private void initView() {
        // 简报数据
        jianbao = (JianBaoView) findViewById(R.id.jianbao);
        date = (TextView) findViewById(R.id.date);
        listView = (ListView) findViewById(R.id.list);
        mCustomer = (FrameLayout) findViewById(R.id.customer);
        mCustomerText = (TextView) findViewById(R.id.customerText);
        mXiansuo = (FrameLayout) findViewById(R.id.xiansuo);
        mXiansuoText = (TextView) findViewById(R.id.xiansuoText);
        mShangji = (FrameLayout) findViewById(R.id.shangji);
        mShangjiText = (TextView) findViewById(R.id.shangjiText);
        mGenjin = (FrameLayout) findViewById(R.id.genjin);
        mGenjinText = (TextView) findViewById(R.id.genjinText);
        realName = (TextView) findViewById(R.id.realName);
        tableBusiNum = (TextView) findViewById(R.id.tableBusiNum);
        tableFollowNum = (TextView) findViewById(R.id.tableFollowNum);
        tableClueNum = (TextView) findViewById(R.id.tableClueNum);
        tableCustomerNum = (TextView) findViewById(R.id.tableCustomerNum);
        totalLL = findViewById(R.id.totalLL);
        mCustomer.setOnClickListener(this);
        mXiansuo.setOnClickListener(this);
        mShangji.setOnClickListener(this);
        mGenjin.setOnClickListener(this);
        date.setOnClickListener(this);
        date.setText(CalendarUtil.stringByDateForYMD(time));
        // All arrows are cleared and then the down arrow is put on the customer column, which
        // matches the defaults sortType "1" and Sort "up".
        initStatus();
        Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mCustomerText.setCompoundDrawables(null, null, nav_up, null);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        mLoadingView.setOnReloadListener(this);
    }

    public void initStatus() {
        mCustomerText.setCompoundDrawables(null,null,null,null);
        mXiansuoText.setCompoundDrawables(null,null,null,null);
        mShangjiText.setCompoundDrawables(null,null,null,null);
        mGenjinText.setCompoundDrawables(null,null,null,null);
    }

    @Override
    public void onClick(View view) {
        // A header click first clears every arrow, so afterwards only the clicked column shows
        // one.
        switch (view.getId()) {
            case R.id.date:
                CrmJianBaoSelectDialog dialog = new CrmJianBaoSelectDialog(context, "");
                dialog.setJianBaoSelectListener(this);
                dialog.show();
                break;
            case R.id.customer:
            case R.id.xiansuo:
            case R.id.shangji:
            case R.id.genjin:
                initStatus();
                break;
        }
        TextView currentTextView = null;
        // Maps the clicked header to its sortType and to the TextView that shows its arrow;
        // currentTextView stays null for other ids but is used only in the header branch below.
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                ToastUtil.showToast(this, "跳转看板");
                break;
            case R.id.customer:
                sortType = "1";
                currentTextView = mCustomerText;
                break;
            case R.id.xiansuo:
                sortType = "2";
                currentTextView = mXiansuoText;
                break;
            case R.id.shangji:
                sortType = "3";
                currentTextView = mShangjiText;
                break;
            case R.id.genjin:
                sortType = "4";
                currentTextView = mGenjinText;
                break;
        }
        switch (view.getId()) {
            case R.id.customer:
            case R.id.xiansuo:
            case R.id.shangji:
            case R.id.genjin:
                // On a repeat click the direction toggles: customer at "up" with a down arrow
                // becomes "down" with an up arrow. Because currentSortType starts at "1", the very
                // first customer click already toggles.
                if (currentSortType.equals(sortType)) {
                    if (Sort.equals("up")) {
                        Sort = "down";
                        Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_up);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        currentTextView.setCompoundDrawables(null, null, nav_up, null);
                    } else {
                        Sort = "up";
                        Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_down);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        currentTextView.setCompoundDrawables(null, null, nav_up, null);
                    }
                } else {
                    // A different column always starts ascending and shows the down arrow.
                    Sort = "up";
                    Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_down);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    currentTextView.setCompoundDrawables(null, null, nav_up, null);
                }
                // The fetch runs with the new sortType and Sort; currentSortType is updated only
                // afterwards, so the next click compares against this column.
                getJianBaoDetailList();
                currentSortType = sortType;
                break;
        }
    }

    /**
     * 获取简报详情列表数据
     */
    private void getJianBaoDetailList() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        // The shared base parameter map is passed to getorganid before the brief's own four
        // parameters are added.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("type", type);
        params.put("time", time);
        params.put("sortType", sortType);
        params.put("Sort", Sort);

        // On success the loading view is hidden. On error it shows the failed state, whose reload
        // calls this method again, and null is passed so a failure toast appears.
        new Request<CrmJianBaoDetailModel>().loadDataPost(HttpConfig.CRM_MAIN_JIAN_BAO_DETAIL, CrmJianBaoDetailModel.class, null, params
                , new Request.OnNetWorkListener<CrmJianBaoDetailModel>() {

                    @Override
                    public void onSuccess(CrmJianBaoDetailModel object) {
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        jianBaoDetailSuccess(object);
                    }

                    @Override
                    public void onError() {
                        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                        jianBaoDetailSuccess(null);
                    }
                });
    }

    /**
     * This handles both outcomes: null means the request failed, and a model that is not valid
     * shows the server's message and leaves the current screen contents unchanged.
     */
    private void jianBaoDetailSuccess(CrmJianBaoDetailModel obj) {
        if (obj != null) {
            if (obj.isVaild()) {
                // Without totalMap the totals row is hidden rather than left showing an earlier
                // result.
                if(obj.totalMap != null){
                    totalLL.setVisibility(View.VISIBLE);
                    realName.setText(obj.totalMap.totalName);
                    tableBusiNum.setText(obj.totalMap.totalBusinessCount + "");
                    tableFollowNum.setText(obj.totalMap.totalFollowUpCount + "");
                    tableClueNum.setText(obj.totalMap.totalClueCount + "");
                    tableCustomerNum.setText(obj.totalMap.totalCustomerCount + "");
                }else{
                    totalLL.setVisibility(View.GONE);
                }
                // The table is cleared before the new rows are added, so each reload replaces the
                // rows, and an empty or missing tableData leaves the table empty.
                crmJianBaoDetaildapter.clear();
                if (obj.tableData != null && obj.tableData.size() > 0) {
                    crmJianBaoDetaildapter.addData(obj.tableData);
                }
                // 简报数据赋值
                List<JianBaoView.TuBiaoAddAssetStatItem> datas = new ArrayList<JianBaoView.TuBiaoAddAssetStatItem>();
                datas.clear();
                datas.add(new JianBaoView.TuBiaoAddAssetStatItem(obj.pillarCustomerCount, "新增客户"));
                datas.add(new JianBaoView.TuBiaoAddAssetStatItem(obj.pillarClueCount, "新增线索"));
                datas.add(new JianBaoView.TuBiaoAddAssetStatItem(obj.pillarBusinessCount, "新增商机"));
                datas.add(new JianBaoView.TuBiaoAddAssetStatItem(obj.pillarFollowUpCount, "新增跟进"));
                jianbao.setDatas(datas);
            } else {
                ToastUtil.showToast(this, obj.getMsg());
            }
        } else {
            ToastUtil.showToast(this, "数据请求失败");
        }
    }

    /**
     * 加载失败时，重新加载
     */
    @Override
    public void reload() {
        // Refetches with the current type, time and sort fields.
        getJianBaoDetailList();
    }

    /**
     * 切换日期之后，重新加载列表
     *
     * @param time
     */
    @Override
    public void callback(String type, String time, String text) {
        // Only the period changes here; the chosen sort column and direction are kept, and the
        // label shows the dialog's text unchanged.
        this.type = type;
        this.time = time;
        date.setText(text);
        getJianBaoDetailList();
    }

}
