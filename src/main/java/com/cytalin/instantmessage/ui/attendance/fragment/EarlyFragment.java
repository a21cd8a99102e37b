/*
 * Shows a one-day ranking of members ordered by start-of-work time, with a day picker to change
 * the date. selectDate carries the day. It is set by the three-argument constructor, saved and
 * restored through the instance Bundle, and overwritten by the picker's result. onViewCreated
 * attaches the adapter, wires the picker and calls getEarlyList. That method posts the day and an
 * optional group filter, and both network results go to onsuccess, which updates the loading view
 * and the list.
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
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attendance.adapter.MemberRankListAdapter;
import com.cytalin.instantmessage.ui.attendance.response.RankListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;

import java.util.Map;

public class EarlyFragment extends BaseKaoQinFragment {
    /**
     * Sent as strDate. It is replaced whenever the day picker returns.
     */
    private String selectDate;
    private View rootView;
    private ListView listview;
    private TextView tv_paixu;
    private MemberRankListAdapter adapter;
    private   LeftTxtRightIconView select_time_rank;
    private   UniversalLoadingView mLoadingView;
    public EarlyFragment() {
    }

    /**
     * title and keyId are stored by BaseKaoQinFragment, and the day is kept for the first load.
     */
    public EarlyFragment(String title, String keyId, String date) {
        super(title, keyId);
        this.selectDate = date;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved day is restored only when the system recreates the fragment. A fresh instance
        // keeps the constructor value.
        if (savedInstanceState != null) {
            selectDate = savedInstanceState.getString("selectDate");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key is the one onCreate reads back.
        outState.putString("selectDate", selectDate);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView caches the first inflation, so the same view tree is returned on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = (ListView) view.findViewById(R.id.listview);
        tv_paixu = (TextView) view.findViewById(R.id.tv_paixu);
        mLoadingView = (UniversalLoadingView) view.findViewById(R.id.loadingView);
        // The adapter is created and attached first, because getEarlyList's response handler
        // clears and fills it.
        adapter = new MemberRankListAdapter(getActivity(), "early");
        listview.setAdapter(adapter);
        tv_paixu.setText("按上班时间排序");
        select_time_rank = (LeftTxtRightIconView) view.findViewById(R.id.select_time_rank);
        // The selected flag flips when the picker opens and flips back when an outside touch
        // closes it.
        select_time_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                select_time_rank.setSelected(!select_time_rank.isSelected());
                NewSelectDateDialog dialog = new NewSelectDateDialog(getActivity(), "选择时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The picked day becomes selectDate and the label, and getEarlyList itself
                        // switches the loading view to LOADING.
                        selectDate = result.toString();
                        select_time_rank.setTextData(selectDate);
                        getEarlyList();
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
        listview.setAdapter(adapter);
        getEarlyList();
        mLoadingView.setOnReloadListener(new UniversalLoadingView.ReloadListner() {
            @Override
            public void reload() {
                getEarlyList();
            }
        });
    }
    private void getEarlyList()
    {
        // Builds the body from the application's shared map after getorganid, then adds the chosen
        // day.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strDate", selectDate);
        // The value "attend_group_all" leaves the group filter out. Any other keyid is sent as
        // attendgroupId.
        if(!"attend_group_all".equals(keyid)) {
            params.put("attendgroupId", keyid);
        }
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        // Failure calls onsuccess with null, so both outcomes end in one handler.
        new Request<RankListResponse>()
                .loadDataPost(HttpConfig.EARLYRANKLIST, RankListResponse.class, null, params, new Request.OnNetWorkListener<RankListResponse>() {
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
     * null shows an error toast and the failed loading state, from which reload calls getEarlyList
     * again. A non-null response hides the loader. Valid data replaces the rows, and an invalid
     * response toasts the server message and keeps the current rows.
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
    public  String getTitle()
    {
        return title;
    }
}
