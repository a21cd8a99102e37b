/*
 * Shows a ranking of members by number of late arrivals for one month, with a month picker that
 * reloads the ranking. The month comes from the constructor, from saved state, or from the picker.
 * It is sent as strMonth together with an optional attendance-group filter taken from the
 * inherited keyid. A loading view covers the list during each request, hides once a response
 * arrives, and offers a reload after a failure. Each valid response replaces the whole list.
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

public class LateFragment extends BaseKaoQinFragment {

    private View rootView;

    private ListView listview;

    private UniversalLoadingView mLoadingView;

    private LeftTxtRightIconView select_time_rank;

    private TextView tv_paixu;

    private MemberRankListAdapter adapter;

    /**
     * Month sent as strMonth and shown on the picker label. It is saved in onSaveInstanceState so
     * it survives the fragment being recreated.
     */
    private String selectDate;

    @Override
    public String getTitle() {
        return title;
    }

    public LateFragment() {
    }

    /**
     * Title and id go to the base class; keyid, used as the group filter, comes from there.
     */
    public LateFragment(String title, String id, String selectDate) {
        super(title, id);
        this.selectDate = selectDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectDate = savedInstanceState.getString("selectDate");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectDate", selectDate);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and reused. onViewCreated still runs again on the same view,
        // so its listeners and adapter are set up again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = (ListView) view.findViewById(R.id.listview);
        mLoadingView = (UniversalLoadingView) view.findViewById(R.id.loadingView);
        tv_paixu = (TextView) view.findViewById(R.id.tv_paixu);

        listview.setAdapter(adapter);
        tv_paixu.setText("按迟到次数排序");
        select_time_rank = (LeftTxtRightIconView) view.findViewById(R.id.select_time_rank);
        select_time_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag marks the picker as open. Dismissal by an outside touch flips
                // it back below.
                select_time_rank.setSelected(!select_time_rank.isSelected());
                MonthSelectDateDialog dialog = new MonthSelectDateDialog(getActivity(), "选择时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        // The dialog's chosen value is used as given, both as the label text and
                        // as the month for the new request.
                        selectDate = object.toString();
                        select_time_rank.setTextData(selectDate);
                        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
                        getLateList();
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

        select_time_rank.setTextData(selectDate);

        // The "late" type is passed to the adapter for this ranking. This adapter replaces the one
        // set earlier in this method.
        adapter = new MemberRankListAdapter(getActivity(), "late");
        listview.setAdapter(adapter);

        // First load happens as soon as the view exists, using the month from the constructor or
        // saved state.
        getLateList();

        // Reload is offered after the loading view enters the failed state, and it repeats the
        // same request.
        mLoadingView.setOnReloadListener(new UniversalLoadingView.ReloadListner() {
            @Override
            public void reload() {
                getLateList();
            }
        });
    }

    private void getLateList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strMonth", selectDate);
        // "attend_group_all" means all groups, so no attendgroupId is sent. Any other keyid, null
        // included, is sent as the group filter.
        if (!"attend_group_all".equals(keyid)) {
            params.put("attendgroupId", keyid);
        }
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        // Sent as a POST; the params map is passed after a null argument.
        new Request<RankListResponse>().loadDataPost(HttpConfig.LATERANKLIST,
                RankListResponse.class, null, params,
                new Request.OnNetWorkListener<RankListResponse>() {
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

    private void onsuccess(RankListResponse object) {
        if (null != object) {
            // The loading view is hidden for any response that arrives, including an invalid one,
            // which shows only its message.
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
            if (object.isVaild()) {
                // Clearing before adding makes each valid response replace the ranking rather than
                // append to it.
                adapter.clear();
                adapter.addData(object.rankList);

            } else {
                ToastUtil.showToast(getActivity(), object.getMsg());
            }
        } else {
            // A null object means the request failed. The toast and the failed state together let
            // the user retry through the reload listener.
            ToastUtil.showToast(getActivity(), "数据加载错误");
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
        }
    }
}
