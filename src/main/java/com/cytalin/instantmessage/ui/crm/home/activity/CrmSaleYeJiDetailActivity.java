/*
 * Shows a sales-performance summary for one period and organisation: two grand totals, a sorted
 * table held in a list adapter, and two subtotals, all filled from one POST to the detail
 * endpoint. onCreate sets the period to today, wires the views and the adapter, then makes the
 * first request. Every later refetch goes through getSaleYeJiList, which reads the shared fields
 * type, time, sortType and Sort at the moment it is called. Header taps change the sort fields,
 * the date dialog's callback changes type and time, and reload repeats the request unchanged.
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
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmYejiDetaildapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmYejiSelectDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmYejiDetailModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class CrmSaleYeJiDetailActivity extends BaseActivity implements
        View.OnClickListener, UniversalLoadingView.ReloadListner, CrmYejiSelectDialog.YejiSelectListener {

    private TextView date;
    private TextView organText;

    private TextView hetongTotal;
    private TextView yingdanTotal;

    private TextView itemheTongTotal;
    private TextView itemreturnprice;

    /**
     * sortType names the column sent to the server: the hetongFF header sets "1" and the
     * hetonghuikuanFF header sets "2". Sort is the direction and is sent as-is. currentSortType
     * remembers the last column so a repeat tap can flip the direction.
     */
    public String sortType = "1";
    public String Sort = "up";
    public String currentSortType = "1";

    /**
     * Both are sent with every request. time starts as today's date in yyyy-MM-dd, and the date
     * dialog's callback replaces both values.
     */
    public String type = "3";
    public String time = "";
    private View kaoqinNodata;
    private ListView listView;
    private CrmYejiDetaildapter yejiDetaildapter;

    private FrameLayout mHetongFF;
    private TextView mHetongTotalText;
    private FrameLayout mHetonghuikuanFF;
    private TextView mHetonghuikuanText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_sale_yeji);
        setImmergeState();

        setActionBarTitle("销售业绩");
        setLeftIcon(R.drawable.back, this);
        setRightIconVisibily(true, R.drawable.jinrukanban, this);

        // Must run before initView, which formats this value into the date label.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        time = df.format(new Date());

        initView();
        logic();
        getSaleYeJiList();

    }

    private void logic() {
        yejiDetaildapter=new CrmYejiDetaildapter(this);
        listView.setAdapter(yejiDetaildapter);
    }

    private void initView() {
        itemreturnprice = (TextView) findViewById(R.id.itemreturnprice);
        itemheTongTotal = (TextView) findViewById(R.id.itemheTongTotal);
        date = (TextView) findViewById(R.id.date);
        listView= (ListView) findViewById(R.id.list);
        hetongTotal = (TextView) findViewById(R.id.hetong_total);
        yingdanTotal = (TextView) findViewById(R.id.yingdan_total);

        mHetongFF = (FrameLayout) findViewById(R.id.hetongFF);
        mHetongTotalText = (TextView) findViewById(R.id.hetongTotalText);
        mHetonghuikuanFF = (FrameLayout) findViewById(R.id.hetonghuikuanFF);
        mHetonghuikuanText = (TextView) findViewById(R.id.hetonghuikuanText);

        date.setText(CalendarUtil.stringByDateForYMD(time));
        date.setOnClickListener(this);
        mHetongFF.setOnClickListener(this);
        mHetonghuikuanFF.setOnClickListener(this);

        // Clears both header arrows, then gives only mHetongTotalText the down arrow, matching the
        // starting state of sortType "1" with Sort "up".
        initStatus();

        Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mHetongTotalText.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * Removes the sort arrow from both headers, so only the header tapped next shows one.
     */
    public void initStatus() {
        mHetongTotalText.setCompoundDrawables(null, null, null, null);
        mHetonghuikuanText.setCompoundDrawables(null, null, null, null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                ToastUtil.showToast(this,"跳转看板");
                break;
            case R.id.date:
                CrmYejiSelectDialog dialog = new CrmYejiSelectDialog(this, "");
                dialog.setYejiSelectListener(this);
                dialog.show();
                break;
        }
        // The next three switches act only on the two column headers. textView stays null for
        // every other view, and in that case the last switch never reaches it.
        switch (v.getId()) {
            case R.id.hetongFF:
            case R.id.hetonghuikuanFF:
                initStatus();
                break;
        }


        TextView textView = null;
        switch (v.getId()) {
            case R.id.hetongFF:
                sortType = "1";
                textView = mHetongTotalText;

                break;
            case R.id.hetonghuikuanFF:
                sortType = "2";
                textView = mHetonghuikuanText;
                break;
        }

        switch (v.getId()) {
            case R.id.hetongFF:
            case R.id.hetonghuikuanFF:

                // A repeat tap on the active column flips the direction, while a newly chosen
                // column always starts at "up". From the start, tapping hetongFF sets Sort to
                // "down" and shows the up arrow. Tapping it again gives "up" with the down arrow.
                // Tapping hetonghuikuanFF next gives sortType "2", which differs from "1", so Sort
                // is "up" and that header shows the down arrow.
                if (currentSortType.equals(sortType)) {
                    if (Sort.equals("up")) {
                        Sort = "down";

                        Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_up);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, nav_up, null);
                    } else {
                        Sort = "up";
                        Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_down);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, nav_up, null);
                    }
                } else {
                    Sort = "up";
                    Drawable nav_up = getResources().getDrawable(R.drawable.crm_paixu_down);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, nav_up, null);
                }


                // The request reads sortType and Sort, not currentSortType, so updating
                // currentSortType afterwards does not affect it. The update only sets up the
                // comparison for the next tap.
                getSaleYeJiList();

                currentSortType = sortType;
                break;
        }


    }

    private void getSaleYeJiList() {
        // Starts from the application's base parameter map, adds the organisation id through
        // getorganid, then adds the four filter values. Both network callbacks feed
        // saleYejiSuccess.
        final Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        //机构id
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("type", type);
        params.put("time", time);
        params.put("sortType", sortType);
        params.put("Sort", Sort);
        new Request<CrmYejiDetailModel>().loadDataPost(HttpConfig.CRM_YEJI_DETAIL, CrmYejiDetailModel.class, null, params,
                new Request.OnNetWorkListener<CrmYejiDetailModel>() {

                    @Override
                    public void onSuccess(CrmYejiDetailModel object) {
                        saleYejiSuccess(object);
                    }

                    @Override
                    public void onError() {
                        saleYejiSuccess(null);
                    }
                });
    }

    /**
     * A null result, as passed on network error, leaves every view unchanged and shows nothing. An
     * invalid result only toasts its message. For a valid result, each section is updated only if
     * its map is present, so a missing priceMap or totalPriceMap keeps the previous figures.
     */
    private void saleYejiSuccess(CrmYejiDetailModel obj) {
        if (obj != null) {
            if (obj.isVaild()) {
                //总计
                if(obj.priceMap!=null){
                    hetongTotal.setText(obj.priceMap.contractPrice);
                    yingdanTotal.setText(obj.priceMap.returnPrice);
                }
                // Clearing first means a null or empty tableMap leaves the list empty, not showing
                // the previous period's rows.
                yejiDetaildapter.clear();
                if (obj.tableMap != null) {
                    if (obj.tableMap.size() > 0) {
                        yejiDetaildapter.addData(obj.tableMap);
                    }
                }

                //小计
                if(obj.totalPriceMap!=null){
                    // itemreturnprice reads contractReturnprice, a different field from the
                    // returnPrice used for yingdanTotal above.
                    itemheTongTotal.setText(obj.totalPriceMap.contractPrice);
                    itemreturnprice.setText(obj.totalPriceMap.contractReturnprice);
                }
            } else {
                ToastUtil.getInstance(this).show(obj.getMsg());
            }
        }
    }

    @Override
    public void reload() {
        getSaleYeJiList();
    }

    /**
     * Keeps the current sort column and direction. Only the period type, the time and the label
     * text change before the refetch.
     */
    @Override
    public void callback(String type, String time,String text) {
        this.type = type;
        this.time = time;
        date.setText(text);
        getSaleYeJiList();
    }
}
