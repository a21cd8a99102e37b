/*
 * Fetches CRM dashboard figures once per view creation and fills a sales funnel, contract and win
 * amounts, clue counts, a two-part progress ring and four add counters. A single response carries
 * week, month and day datasets. The response is cached in model, and currentStatus picks which
 * dataset the network callback draws. The month, week and day buttons change currentStatus and
 * redraw from the cached model without a new request. Any button press before the first response
 * is ignored.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.view.SaleFunnelView;
import com.cytalin.instantmessage.ui.newcontract.model.CrmMainModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pieview.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrmMainFragment extends Fragment implements View.OnClickListener{

    private SaleFunnelView funnelView;//漏斗
    private TextView contractMoney;//合同金额
    private TextView  winMoney;//赢单金额
    private TextView new_xiansuotree;//新增线索树
    private TextView yizhuanxiansuotree;//已转线索树
    private TextView addShangji,addGenjin,addClue,addCustom; //添加商机 跟进 线索 客户
    private RoundProgressBar roundprogressbar;//圆形进度条
    private TextView clueToCustomerRate;// 线索转客户率
    /**
     * Holds the last successful response so the period buttons can switch datasets locally; it
     * stays null until the request succeeds.
     */
    private CrmMainModel model;
    private int currentStatus =0;// 0 周, 1 月, 2 日
    /**
     * The dataset last picked by a period button; only onClick writes it, and setData receives it
     * as an argument.
     */
    CrmMainModel.Data data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_crm_main_layout,null);
        roundprogressbar = (RoundProgressBar) v.findViewById(R.id.roundprogressbar);
        contractMoney = (TextView) v.findViewById(R.id.contract_money);
        funnelView = (SaleFunnelView) v.findViewById(R.id.saleFunnel);
        winMoney = (TextView) v.findViewById(R.id.win_money);
        new_xiansuotree = (TextView) v.findViewById(R.id.new_xiansuotree);
        yizhuanxiansuotree = (TextView) v.findViewById(R.id.yizhuanxiansuotree);
        addShangji = (TextView) v.findViewById(R.id.add_shangjin);
        addGenjin = (TextView) v.findViewById(R.id.add_genjin);
        addClue = (TextView) v.findViewById(R.id.add_clue);
        addCustom = (TextView) v.findViewById(R.id.add_customer);
        clueToCustomerRate = (TextView) v.findViewById(R.id.clueToCustomerRate);
        v.findViewById(R.id.month).setOnClickListener(this);
        v.findViewById(R.id.week).setOnClickListener(this);
        v.findViewById(R.id.day).setOnClickListener(this);
        // The request starts only after every widget above is bound, because its callback writes
        // straight into them; it runs again each time the view is recreated.
        getCrmMainList();
        return v;
    }

    private void getCrmMainList(){

        // getParams_2 supplies the request fields and no period is added, since the reply holds
        // all three periods at once.
        Map<String,String> params = InstantMessageApplication.instance.getParams_2();
        new Request().loadDataPost(HttpConfig.CRM_MAIN_LIST, CrmMainModel.class, null, params, new Request.OnNetWorkListener<CrmMainModel>() {

            @Override
            public void onSuccess(CrmMainModel object) {
                model = object;
                // On the first load currentStatus is still 0, because buttons are ignored until
                // model is set, so week data is shown. A missing dataset leaves the views as they
                // were.
                if(currentStatus==0){
                    if(object.indexWeekData!=null){
                        setData(object.indexWeekData);
                    }

                }else if(currentStatus ==1){
                    if(object.indexMonthData!=null){
                        setData(object.indexMonthData);
                    }

                }else if(currentStatus ==2){
                    if(object.indexDayData!=null){
                        setData(object.indexDayData);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }



    public void setData(CrmMainModel.Data data){
        // Five funnel labels in stage order, from preliminary contact to wins, each count followed
        // by 单; for example, a contractCount of 3 becomes "3单".
        String s[] = new String[]{data.preliminaryContactCount+"单",  data.requirementCount+"单", data.schemeCount+"单", data.contractCount+"单", data.winsCount+"单"};
        funnelView.setStrArrDan(s);
        contractMoney.setText(data.contractPrice);
        winMoney.setText(data.winPrice);
        yizhuanxiansuotree.setText("已转线索数："+data.clueToCustomerCount);
        new_xiansuotree.setText("新增线索树："+data.addClueCount);
        List<RoundProgressBar.PieModel> pieModels = new ArrayList<>();
        // The ring gets two entries, new clues in grey and converted clues in amber; with 10 added
        // and 4 converted the models are (#f2f2f2, 10) and (#ffc976, 4).
        RoundProgressBar.PieModel p = new RoundProgressBar.PieModel("#f2f2f2",data.addClueCount);
        pieModels.add(p);
        RoundProgressBar.PieModel p2 = new RoundProgressBar.PieModel("#ffc976",data.clueToCustomerCount);
        pieModels.add(p2);
        // Prefixing "" turns each count into a String, so setText shows it as text; an int passed
        // alone would select the resource-id overload.
        addClue.setText(""+data.clueCount);
        addShangji.setText(""+data.businessCount);
        addGenjin.setText(""+data.followUpCount);
        addCustom.setText(""+data.customerCount);
        clueToCustomerRate.setText(data.clueToCustomerRate);
        roundprogressbar.setPieModels(pieModels);

    }


    @Override
    public void onClick(View view) {
        if(model==null){
            return;
        }
        switch (view.getId()){
            case R.id.month:{
                // currentStatus is set before the null check, so a period with no data still
                // becomes the selected one while the previous figures stay on screen.
                currentStatus = 1;
                data = model.indexMonthData;
                if(data!=null){
                    setData(data);
                }
            }
                break;
            case R.id.week:{
                currentStatus = 0;
                data = model.indexWeekData;
                if(data!=null){
                    setData(data);
                }
            }
                break;
            case R.id.day:{
                currentStatus = 2;
                data = model.indexDayData;
                if(data!=null){
                    setData(data);
                }
            }
                break;
        }

    }
}
