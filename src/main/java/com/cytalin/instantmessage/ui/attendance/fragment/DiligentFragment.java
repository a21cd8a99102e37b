/*
 * Shows a monthly ranking of members ordered by average working hours, with a month picker to
 * switch the period. selectDate holds the month. It is set through the three-argument constructor,
 * kept across recreation in the saved Bundle, and replaced by the MonthSelectDateDialog result.
 * onViewCreated wires the views and adapter and then calls getDiligentList, which posts the month
 * and an optional attendance group. Both network outcomes go to onsuccess, which drives the
 * loading view and refills the list.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MonthSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attendance.adapter.MemberRankListAdapter;
import com.cytalin.instantmessage.ui.attendance.response.RankListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;

import java.util.Map;

public class DiligentFragment extends BaseKaoQinFragment {
    /**
     * Holds the month sent as strMonth, not a full day.
     */
    private String selectDate;
    private View rootView;
    private ListView listview;
    private UniversalLoadingView mLoadingView;
    private LeftTxtRightIconView select_time_rank;
    private TextView tv_paixu;
    private MemberRankListAdapter adapter;

    public DiligentFragment() {
    }

    /**
     * title and keyId go to BaseKaoQinFragment. The month is kept locally for the first request.
     */
    public DiligentFragment(String title, String keyId, String date) {
        super(title, keyId);
        this.selectDate = date;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the month comes back from the Bundle. Without this step, a fragment
        // rebuilt through the no-argument constructor would request a null month.
        if (savedInstanceState != null) {
            selectDate = savedInstanceState.getString("selectDate");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate.
        outState.putString("selectDate", selectDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflation is cached in rootView, so later calls return the same view tree
        // instead of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = (UniversalLoadingView) view.findViewById(R.id.loadingView);
        select_time_rank = (LeftTxtRightIconView) view.findViewById(R.id.select_time_rank);
        // Selected is toggled as the month dialog opens and toggled back when an outside touch
        // dismisses it.
        select_time_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_time_rank.setSelected(!select_time_rank.isSelected());
                MonthSelectDateDialog dialog = new MonthSelectDateDialog(getActivity(), "选择时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // A chosen month replaces selectDate, refreshes the label, shows loading
                        // and fetches the ranking again.
                        selectDate = result.toString();
                        select_time_rank.setTextData(selectDate);
                        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
                        getDiligentList();
                    }
                });
                dialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        select_time_rank.setSelected(!select_time_rank.isSelected());
                    }
                });
            }
        });
        listview = (ListView) view.findViewById(R.id.listview);
        tv_paixu = (TextView) view.findViewById(R.id.tv_paixu);
        select_time_rank.setTextData(selectDate);
        // The list needs its adapter before getDiligentList, since the response handler clears and
        // fills it.
        adapter = new MemberRankListAdapter(getActivity(), "diligent");
        listview.setAdapter(adapter);
        tv_paixu.setText("按平均工时排序");
        getDiligentList();
        mLoadingView.setOnReloadListener(new UniversalLoadingView.ReloadListner() {
            @Override
            public void reload() {
                getDiligentList();
            }
        });
    }

    private void getDiligentList() {
        // Parameters are the application's shared map after getorganid, plus the selected month.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strMonth", selectDate);
        // Only a specific group is sent as attendgroupId. "attend_group_all" leaves the filter out
        // so every group is ranked.
        if (!"attend_group_all".equals(keyid)) {
            params.put("attendgroupId", keyid);
        }
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        // onError passes null so that failure and success are handled in one place.
        new Request<RankListResponse>()
                .loadDataPost(HttpConfig.DILIGENCERANKLIST, RankListResponse.class, null, params, new Request.OnNetWorkListener<RankListResponse>() {
                    @Override
                    public void onError() {
                        onsuccess(null);
                    }

                    @Override
                    public void onSuccess(RankListResponse object) {
                        onsuccess(object);
                    }
                });

    }


    /**
     * null means the network call failed: a toast is shown and the loading view enters the failed
     * state, where reload runs getDiligentList again. Otherwise the loader is hidden. A valid
     * response replaces the rows, and an invalid one only toasts the server message.
     */
    private void onsuccess(RankListResponse object) {
        if (object != null) {
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
            if (object.isVaild()) {
                adapter.clear();
                adapter.addData(object.rankList);
            } else {
                ToastUtil.showToast(getActivity(), object.getMsg());
            }
        } else {
            ToastUtil.showToast(getActivity(), "数据加载错误");
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }
}
