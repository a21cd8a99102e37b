/*
 * Shows a brief report of new customers, clues, business opportunities and follow-ups for today,
 * this week or this month, switched by three tabs, and opens the report detail screen when the
 * card is tapped. The flow matches the pending-task card: the cached root view is handed to the
 * pager, and initView binds the widgets and sends a GET. jianBaoSuccess then replays a click on
 * the tab held in the static currentPosition, so onClick alone fills the numbers and colors. The
 * model is kept per instance, while the selected period is shared by all instances.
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
import com.cytalin.instantmessage.ui.crm.home.activity.CrmJianBaoDetailActivity;
import com.cytalin.instantmessage.ui.crm.home.model.CrmMainJianBaoModel;
import com.cytalin.instantmessage.ui.crm.home.view.CustomViewpager;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class CrmMainJianBaoFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once per instance and reused across onCreateView calls.
     */
    private View view;
    TextView addCustomer;
    TextView addClue;
    TextView addShangjin;
    TextView addGenjin;
    TextView day;
    TextView month;
    TextView week;
    /**
     * Set through newInstance or setViewPager before onCreateView, which hands it the cached view;
     * otherwise onCreateView takes the host's pager.
     */
    private CustomViewpager vp;
    /**
     * Latest reply for this instance, replaced on every successful response even when the reply is
     * not valid.
     */
    private CrmMainJianBaoModel jianBaoModel;
    /**
     * 0 is day, 1 is week and 2 is month. It is private static, so the tab chosen in one instance
     * is restored by the next.
     */
    private static int currentPosition = 0;

    public void setViewPager(CustomViewpager vp) {
        this.vp = vp;
    }

    public static CrmMainJianBaoFragment newInstance(CustomViewpager vp, int position) {
        CrmMainJianBaoFragment f = new CrmMainJianBaoFragment();
        f.setViewPager(vp);
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the cached view after detaching it from its previous parent, because a View
        // cannot be added to a second parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_crm_main_jianbao, container, false);
        } else if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // The position comes from the arguments set in newInstance and defaults to 0;
        // getArguments() is null for a fragment built without arguments.
        int p = getArguments().getInt("position", 0);
        if (vp == null) {
            vp = (CustomViewpager) getActivity().findViewById(R.id.viewpager);
        }
        vp.setObjectForPosition(view, p);
        // Runs on every onCreateView, so listeners are bound again and the report is requested
        // again each time the view is created.
        initView();

        return view;
    }

    private void initView() {
        // A tap on the root goes to onClick's R.id.root case, which opens the detail screen.
        view.findViewById(R.id.root).setOnClickListener(this);
        addCustomer = (TextView) view.findViewById(R.id.add_customer);
        addClue = (TextView) view.findViewById(R.id.add_clue);
        addShangjin = (TextView) view.findViewById(R.id.add_shangjin);
        addGenjin = (TextView) view.findViewById(R.id.add_genjin);
        day = (TextView) view.findViewById(R.id.day);
        month = (TextView) view.findViewById(R.id.month);
        week = (TextView) view.findViewById(R.id.week);
        day.setOnClickListener(this);
        month.setOnClickListener(this);
        week.setOnClickListener(this);
        // Day starts highlighted, and the click replay moves the highlight after the reply. With
        // currentPosition 1, for example, week ends black while day and month are gray.
        day.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
        month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));

        getJianBaoList();

    }

    private void getJianBaoList() {
        // The shared application parameters plus the organization id form the query.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        new Request<CrmMainJianBaoModel>().loadDataGet(HttpConfig.CRM_MAIN_CARD_JIANBAO, CrmMainJianBaoModel.class, params, new Request.OnNetWorkListener<CrmMainJianBaoModel>() {

            @Override
            public void onSuccess(CrmMainJianBaoModel object) {
                jianBaoModel = object;
                jianBaoSuccess(object);
            }

            @Override
            public void onError() {
                // A failure is reported like an empty reply, with the load-failed toast.
                jianBaoSuccess(null);
            }
        });
    }

    private void jianBaoSuccess(CrmMainJianBaoModel obj) {
        // Drops the result when the fragment is no longer attached, since toasts and colors need
        // the activity.
        if (getActivity() == null) {
            return;
        }
        if (obj != null) {
            if (obj.isVaild()) {
                // All three periods must be present; otherwise the method returns quietly without
                // a toast.
                if (obj.todayBriefReport == null || obj.weekBriefReport == null || obj.monthBriefReport == null) {
                    return;
                }
                // Reuses onClick for the stored period; values outside 0 to 2 show the load-failed
                // toast.
                if (currentPosition == 0) {
                    onClick(view.findViewById(R.id.day));
                } else if (currentPosition == 1) {
                    onClick(view.findViewById(R.id.week));
                } else if (currentPosition == 2) {
                    onClick(view.findViewById(R.id.month));
                } else {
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
        // The parameter shadows the view field, so view here is the clicked widget. Each period
        // case records its index, fills four counts from its bucket when present and recolors the
        // tabs. The root case only starts the detail activity and leaves currentPosition
        // unchanged.
        switch (view.getId()) {
            case R.id.day:
                currentPosition = 0;

                // With no model or no bucket, the counts keep their earlier text and only the
                // highlight changes.
                if (jianBaoModel != null && jianBaoModel.todayBriefReport != null) {
                    addCustomer.setText(jianBaoModel.todayBriefReport.todayCustomerCount);
                    addClue.setText(jianBaoModel.todayBriefReport.todayClueCount);
                    addShangjin.setText(jianBaoModel.todayBriefReport.todayBusinessCount);
                    addGenjin.setText(jianBaoModel.todayBriefReport.todayFollowUpCount);
                }
                day.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));

                break;
            case R.id.week:
                currentPosition = 1;
                if (jianBaoModel != null && jianBaoModel.weekBriefReport != null) {
                    addCustomer.setText(jianBaoModel.weekBriefReport.weekCustomerCount);

                    addClue.setText(jianBaoModel.weekBriefReport.weekClueCount);
                    addShangjin.setText(jianBaoModel.weekBriefReport.weekBusinessCount);
                    addGenjin.setText(jianBaoModel.weekBriefReport.weekFollowUpCount);
                }
                day.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                week.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));

                break;
            case R.id.month:
                currentPosition = 2;
                if (jianBaoModel != null && jianBaoModel.monthBriefReport != null) {
                    addCustomer.setText(jianBaoModel.monthBriefReport.monthCustomerCount);

                    addClue.setText(jianBaoModel.monthBriefReport.monthClueCount);
                    addShangjin.setText(jianBaoModel.monthBriefReport.monthBusinessCount);
                    addGenjin.setText(jianBaoModel.monthBriefReport.monthFollowUpCount);

                }
                day.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                month.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));

                break;

            case R.id.root:
                // Opens the detail activity with no extras.
                startActivity(new Intent(getActivity(), CrmJianBaoDetailActivity.class));
                break;
        }
    }
}
