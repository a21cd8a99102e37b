/*
 * Shows the CRM home page's sales-performance card, with contract and won-deal totals for today,
 * this week or this month. onCreateView inflates the layout, or reuses the cached one, and
 * registers it with the pager for the page index from the arguments. initView then binds the
 * views, highlights the day tab and starts the request. The async result is stored in yejiModel,
 * and yejiSuccess replays a click on the tab matching currentPosition so that period's totals
 * appear. A click on the card root opens the detail activity.
 */
package com.cytalin.instantmessage.ui.crm.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleYeJiDetailActivity;
import com.cytalin.instantmessage.ui.crm.home.model.CrmMainYejiModel;
import com.cytalin.instantmessage.ui.crm.home.view.CustomViewpager;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

/**
 * CRM首页的业绩卡片
 */
public class CrmMainYeJiFragment extends Fragment implements View.OnClickListener {
    TextView hetongTotal;
    TextView yingdanTotal;
    TextView day, month, week;
    /**
     * Static, so every instance of this card shares the selected period and it outlives a single
     * fragment. yejiSuccess reads it to pick which tab to replay after a load; initView still
     * highlights day first, so the other tab's highlight appears only once data arrives.
     */
    private static int currentPosition = 0;//0 day 1 week 2 month
    private View view;
    /**
     * The pager this page view is handed to. It is set by newInstance; when the system recreates
     * the fragment it is null and is looked up in the activity instead.
     */
    private CustomViewpager vp;

    public void setViewPager(CustomViewpager vp) {
        this.vp = vp;
    }

    /**
     * The pager is stored on the instance rather than in the Bundle, so only the page index
     * survives recreation, under the key "position".
     */
    public static CrmMainYeJiFragment newInstance(CustomViewpager vp, int position) {
        CrmMainYeJiFragment f = new CrmMainYeJiFragment();
        f.setViewPager(vp);
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field and reused on later onCreateView calls. A View
        // can have only one parent, so returning it while still attached to its old container
        // would fail when it is added again; hence the removal below.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_crm_main_yeji, container, false);
        } else if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);//很重要，从parent中remove
        }
        // Assumes the fragment was created through newInstance; missing arguments would throw
        // here, and a missing key falls back to page 0.
        int p = getArguments().getInt("position", 0);
        if (vp == null) {
            vp = (CustomViewpager) getActivity().findViewById(R.id.viewpager);
        }
        // Passes this page's view and its index to the pager on every view creation, including
        // when the cached view is reused.
        vp.setObjectForPosition(view, p);
        // Runs on every onCreateView, so each view creation re-binds listeners and fetches the
        // data again.
        initView();
        return view;
    }

    /**
     * The click listeners must be attached here before the request goes out, because yejiSuccess
     * drives the display by calling onClick on these same views.
     */
    private void initView() {
        view.findViewById(R.id.root).setOnClickListener(this);
        hetongTotal = (TextView) view.findViewById(R.id.hetong_total);
        yingdanTotal = (TextView) view.findViewById(R.id.yingdan_total);
        day = (TextView) view.findViewById(R.id.day);
        month = (TextView) view.findViewById(R.id.month);
        week = (TextView) view.findViewById(R.id.week);
        day.setOnClickListener(this);
        month.setOnClickListener(this);
        week.setOnClickListener(this);
        day.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
        month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        getYeJiList();
    }

    private CrmMainYejiModel yejiModel;

    /**
     * 获取业绩数据
     */
    private void getYeJiList() {
        // The request parameters come from the application's shared map and are passed through
        // getorganid before the GET is sent.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        new Request<CrmMainYejiModel>().loadDataGet(HttpConfig.CRM_MAIN_CARD_YEJI,
                CrmMainYejiModel.class,
                params,
                new Request.OnNetWorkListener<CrmMainYejiModel>() {
                    @Override
                    public void onSuccess(CrmMainYejiModel object) {
                        // Stored before yejiSuccess runs because onClick reads the totals from
                        // yejiModel, not from the callback argument.
                        yejiModel = object;
                        yejiSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A network failure is routed through the same handler with null so it
                        // ends in the generic failure toast.
                        yejiSuccess(null);
                    }
                });
    }

    private void yejiSuccess(CrmMainYejiModel obj) {
        // The response can arrive after the fragment has detached; without an activity, toasts and
        // colour lookups cannot run, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        if (obj != null) {
            if (obj.isVaild()) {
                // If any of the three periods is missing, nothing is shown and no toast appears.
                if (obj.todaySalePerformance != null && obj.weekSalePerformance != null && obj.monthSalePerformance != null) {
                    // Replays the saved selection. For example, currentPosition 1 clicks the week
                    // tab, which writes weekContractPrice and weekWinPrice into the two totals.
                    if (currentPosition == 0) {
                        onClick(view.findViewById(R.id.day));
                    } else if (currentPosition == 1) {
                        onClick(view.findViewById(R.id.week));
                    } else if (currentPosition == 2) {
                        onClick(view.findViewById(R.id.month));
                    } else {
                        ToastUtil.showToast(getActivity(), "数据加载失败");
                    }
                }
            } else {
                // The server answered but marked the response invalid, so its own message is
                // shown.
                ToastUtil.showToast(getActivity(), obj.getMsg());
            }
        } else
            ToastUtil.showToast(getActivity(), "数据加载失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
                startActivity(new Intent(getActivity(), CrmSaleYeJiDetailActivity.class));
                break;
            case R.id.day:
                // The period is recorded before the data check, so a tab picked before data
                // arrives is the one shown after the next successful load.
                currentPosition = 0;
                if (yejiModel != null && yejiModel.todaySalePerformance != null) {
                    // The amounts are strings from the response and are shown exactly as received.
                    hetongTotal.setText(yejiModel.todaySalePerformance.todayContractPrice);
                    yingdanTotal.setText(yejiModel.todaySalePerformance.todayWinPrice);
                }
                // The selected tab is drawn in common_text_black and the other two in gray_99;
                // each case sets all three colours.
                day.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                break;
            case R.id.week:
                currentPosition = 1;
                if (yejiModel != null && yejiModel.weekSalePerformance != null) {
                    hetongTotal.setText(yejiModel.weekSalePerformance.weekContractPrice);
                    yingdanTotal.setText(yejiModel.weekSalePerformance.weekWinPrice);
                }
                day.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                week.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                break;
            case R.id.month:
                currentPosition = 2;
                if (yejiModel != null && yejiModel.monthSalePerformance != null) {
                    hetongTotal.setText(yejiModel.monthSalePerformance.monthContractPrice);
                    yingdanTotal.setText(yejiModel.monthSalePerformance.monthWinPrice);
                }
                day.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                month.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                break;
        }
    }
}
