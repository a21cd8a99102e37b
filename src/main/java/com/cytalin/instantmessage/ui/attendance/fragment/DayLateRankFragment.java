/*
 * Shows a one-day ranking of members ordered by late duration, and lets the user pick another day
 * and fetch the ranking again. The chosen date is kept in selectDate. It comes from the
 * three-argument constructor, is saved in the instance Bundle across recreation, and is replaced
 * by the date dialog's result. onViewCreated wires the views, builds the adapter and starts the
 * first request. getLateList posts the date and an optional attendance group, and both network
 * outcomes go to onsuccess, which updates the loading view and the list.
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

public class DayLateRankFragment extends BaseKaoQinFragment
{
    /**
     * Sent as strDate. It is set by the constructor, restored in onCreate, and overwritten each
     * time the day picker returns a result.
     */
    private   String selectDate;
    private   View           rootView;
    private   ListView       listview;
    private MemberRankListAdapter adapter;
    private LeftTxtRightIconView select_time_rank;
    private TextView tv_paixu;

    public DayLateRankFragment()
    {
    }

    /**
     * title and keyId are handed to BaseKaoQinFragment. The date is kept here for the first
     * request.
     */
    public DayLateRankFragment(String title, String keyId, String date)
    {
        super(title, keyId);
        this.selectDate = date;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The saved date is read back only when the fragment is recreated. A fragment rebuilt
        // through the empty constructor regains its day here; otherwise selectDate would stay
        // null.
        if (savedInstanceState != null)
        {
            selectDate = savedInstanceState.getString("selectDate");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate.
        outState.putString("selectDate", selectDate);
    }

    private   UniversalLoadingView mLoadingView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is held in rootView and returned again on later calls, so the same
        // view tree is reused when the fragment's view is recreated.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        listview       = (ListView) view.findViewById(R.id.listview);
        mLoadingView   = (UniversalLoadingView) view.findViewById(R.id.loadingView);
        tv_paixu=(TextView)view.findViewById(R.id.tv_paixu);
        tv_paixu.setText("按迟到时长排序");

        select_time_rank = (LeftTxtRightIconView) view.findViewById(R.id.select_time_rank);
        // The control's selected state is flipped when the picker opens and flipped back by the
        // outside-touch dismiss listener.
        select_time_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_time_rank.setSelected(!select_time_rank.isSelected());
                NewSelectDateDialog dialog = new NewSelectDateDialog(getActivity(), "选择时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // A picked day replaces selectDate, updates the label and fetches the
                        // ranking again for that day.
                        selectDate = result.toString();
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
        // The initial date is shown before the first request. The adapter is attached before
        // getLateList runs because onsuccess writes into it.
        select_time_rank.setTextData(selectDate);
        adapter = new MemberRankListAdapter(getActivity(),"late", "statDay");
        listview.setAdapter(adapter);
        getLateList();
        mLoadingView.setOnReloadListener(new UniversalLoadingView.ReloadListner() {
            @Override
            public void reload() {
                getLateList();
            }
        });
    }

    private void getLateList()
    {
        // The request body starts from the application's shared parameter map, passes through
        // getorganid, and then gets the selected day.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("strDate", selectDate);
        // The value "attend_group_all" means no group filter. Any other keyid, including null, is
        // sent as attendgroupId.
        if (!"attend_group_all".equals(keyid)) {
            params.put("attendgroupId", keyid);
        }
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        // Both callbacks go to onsuccess, with null standing for a network error.
        new Request<RankListResponse>()
                .loadDataPost(HttpConfig.DAY_LATERANKLIST, RankListResponse.class, null, params, new Request.OnNetWorkListener<RankListResponse>() {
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
     * A null response shows a generic error toast and puts the loading view in its failed state,
     * whose reload listener repeats the request. A non-null response hides the loader. If isVaild
     * passes, the rows are replaced; otherwise the server message is toasted and the old rows
     * stay.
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
    public String getTitle()
    {
        return title;
    }


}
