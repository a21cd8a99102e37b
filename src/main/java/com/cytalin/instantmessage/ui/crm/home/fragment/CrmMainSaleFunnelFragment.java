/*
 * Draws the month's sales funnel from a server reply and opens the full funnel screen when the
 * card is tapped. onCreateView reuses or inflates the root view, hands it to the pager, binds the
 * funnel view and sends a GET request. success turns the monthSaleStage map into a list of stage
 * and count entries for CrmSaleFunnelView, or shows a toast when the reply is missing or not
 * valid.
 */
package com.cytalin.instantmessage.ui.crm.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleFunnelActivity;
import com.cytalin.instantmessage.ui.crm.home.model.CrmFunnelCustDataModel;
import com.cytalin.instantmessage.ui.crm.home.model.CrmMainSaleFunnelModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmSaleFunnelView;
import com.cytalin.instantmessage.ui.crm.home.view.CustomViewpager;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 销售漏斗
 */

public class CrmMainSaleFunnelFragment extends Fragment implements View.OnClickListener {
    /**
     * Set through newInstance or setViewPager before onCreateView, which passes the root view to
     * it; otherwise onCreateView takes the host's pager.
     */
    CustomViewpager vp;
    CrmSaleFunnelView saleFunnelView;
    /**
     * Inflated once and reused across onCreateView calls.
     */
    private View rootView;
    CrmMainSaleFunnelModel saleFunnelModel;
    public void setViewPager(CustomViewpager vp) {
        this.vp = vp;
    }

    public static CrmMainSaleFunnelFragment newInstance(CustomViewpager vp, int position) {
        CrmMainSaleFunnelFragment f = new CrmMainSaleFunnelFragment();
        f.setViewPager(vp);
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On reuse the view is first detached from its old parent, because a View can belong to
        // only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_crm_main_sale_funnel, container, false);
        } else if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        int p = getArguments().getInt("position", 0);
        if (vp == null) {
            vp = (CustomViewpager) getActivity().findViewById(R.id.viewpager);
        }
        vp.setObjectForPosition(rootView, p);
        // Any tap on the card reaches onClick, which opens the funnel activity.
        rootView.setOnClickListener(this);
        initView();

        // Requested every time the view is created, so the funnel is loaded again on each
        // recreation.
        getBusinessFunelList();
        return rootView;
    }

    private void initView() {
        saleFunnelView = (CrmSaleFunnelView) rootView.findViewById(R.id.saleFunnel);
    }

    private void getBusinessFunelList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        new Request<CrmMainSaleFunnelModel>().loadDataGet(HttpConfig.CRM_MAIN_CARD_BUSINESS_FUNNEL, CrmMainSaleFunnelModel.class, params, new Request.OnNetWorkListener<CrmMainSaleFunnelModel>() {

            @Override
            public void onSuccess(CrmMainSaleFunnelModel object) {
                // Stored before the validity check, so even a reply that is not valid replaces it.
                saleFunnelModel = object;
                success(object);
            }

            @Override
            public void onError() {
                success(null);
            }
        });
    }

    private void success(CrmMainSaleFunnelModel obj) {
        if (obj != null) {
            if (obj.isVaild()) {
                if (obj.monthSaleStage != null) {
                    List<CrmFunnelCustDataModel> dataModels = new ArrayList<CrmFunnelCustDataModel>();
                    dataModels.clear();
                    // Each map entry becomes one funnel item, in the map's iteration order. An
                    // empty map gives an empty list, which is still passed to the view.
                    Set<Map.Entry<String, Integer>> entries = obj.monthSaleStage.entrySet();
                    for (Map.Entry<String, Integer> entry : entries) {
                        // Logs each stage and its count to standard output.
                        System.out.println(entry.getKey() + ":" + entry.getValue());
                        dataModels.add(new CrmFunnelCustDataModel(entry.getKey(), entry.getValue()));
                    }
                    saleFunnelView.setDataModels(dataModels);
                } else {
                    // A valid reply that has no monthSaleStage is treated as a load failure.
                    ToastUtil.showToast(getActivity(), "数据加载失败");
                }

            } else {
                ToastUtil.showToast(getActivity(), obj.getMsg());
            }
        } else {
            ToastUtil.showToast(getActivity(), "数据加载失败");
        }
    }

    @Override
    public void onClick(View view) {
        // Any click, whatever the view, opens the funnel activity with no extras.
        startActivity(new Intent(getActivity(), CrmSaleFunnelActivity.class));
    }
}
