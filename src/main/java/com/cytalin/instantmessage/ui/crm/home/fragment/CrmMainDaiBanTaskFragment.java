/*
 * Shows counts of pending follow-up tasks (communications, visits, plans, quotes, business
 * dinners, activities, other follow-ups and incoming visits) for today, this week or this month,
 * switched by three tabs. onCreateView reuses or inflates the layout and hands it to the pager,
 * then initView binds the widgets and sends a GET request. The reply is stored in the static
 * daiBanTaskModel, and daiBanTaskSuccess replays a click on the tab named by the static
 * currentPosition, so onClick is the one place that fills the numbers and tab colors. Both statics
 * outlive the fragment, so a new instance returns to the tab the last one left once its reply
 * arrives.
 */
package com.cytalin.instantmessage.ui.crm.home.fragment;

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
import com.cytalin.instantmessage.ui.crm.home.model.CrmMainDaiBanTaskModel;
import com.cytalin.instantmessage.ui.crm.home.view.CustomViewpager;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

/**
 * 待办任务
 */

public class CrmMainDaiBanTaskFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated once per fragment
     * instance and reused when the view is recreated.
     */
    private View view;
    private TextView communicateText;
    private TextView visitText;
    private TextView planText;
    private TextView quoteText;
    private TextView businessDinnerText;
    private TextView activityText;
    private TextView otherFollowupText;
    private TextView comeVisitText;
    private TextView day;
    private TextView week;
    private TextView month;
    /**
     * Last server reply, public and static so it survives fragment instances; onClick reads it. It
     * is assigned before any validity check, so an invalid reply also replaces it.
     */
    public static CrmMainDaiBanTaskModel daiBanTaskModel;
    private View root;
    /**
     * Selected period: 0 is day, 1 is week and 2 is month. It is static, so it persists across
     * fragment instances and decides which tab daiBanTaskSuccess restores.
     */
    public static int currentPosition = 0;

    private CustomViewpager viewpager;

    public void setViewPager(CustomViewpager vp) {
        viewpager = vp;
    }

    /**
     * The pager is held only in a field, set here or through setViewPager before onCreateView;
     * otherwise onCreateView takes the host's pager.
     */
    public static CrmMainDaiBanTaskFragment newInstance(CustomViewpager vp, int position) {
        CrmMainDaiBanTaskFragment f = new CrmMainDaiBanTaskFragment();
        f.setViewPager(vp);
        // The position goes into the arguments, which the framework keeps when it recreates the
        // fragment; the pager field is not kept.
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout. Later calls reuse the cached view and first detach
        // it from its old parent, because a View that already has a parent cannot be added to
        // another container; the framework would throw IllegalStateException.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_crm_main_daiban_task, container, false);
        } else if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // getArguments() is non-null only when the fragment was built through newInstance or
        // otherwise given arguments; a fragment made with the bare constructor would fail here.
        int p = getArguments().getInt("position", 0);
        if (viewpager == null) {
            viewpager = (CustomViewpager) getActivity().findViewById(R.id.viewpager);
        }
        // Hands the view and its page index to the pager on every creation, including when the
        // view is reused.
        viewpager.setObjectForPosition(view, p);
        // Runs on every onCreateView, even for a reused view, so listeners are bound again and a
        // fresh request is sent each time.
        initView();

        return view;
    }

    private void initView() {
        view.findViewById(R.id.root).setOnClickListener(this);
        communicateText = (TextView) view.findViewById(R.id.gt);
        visitText = (TextView) view.findViewById(R.id.bf);
        planText = (TextView) view.findViewById(R.id.fa);
        quoteText = (TextView) view.findViewById(R.id.bj);
        businessDinnerText = (TextView) view.findViewById(R.id.yq);
        activityText = (TextView) view.findViewById(R.id.hd);
        otherFollowupText = (TextView) view.findViewById(R.id.qt);
        comeVisitText = (TextView) view.findViewById(R.id.lf);
        day = (TextView) view.findViewById(R.id.day);
        month = (TextView) view.findViewById(R.id.month);
        week = (TextView) view.findViewById(R.id.week);
        day.setOnClickListener(this);
        month.setOnClickListener(this);
        week.setOnClickListener(this);
        // Day is highlighted before data arrives. If currentPosition is still 2 from an earlier
        // instance, day stays black until the response, then onClick(month) turns month black and
        // day gray.
        day.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
        month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
        week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));

        getDaibanTaskList();
    }

    private void getDaibanTaskList() {
        // Builds the query from the application's shared parameter map and adds the organization
        // id to it before the GET.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        new Request<CrmMainDaiBanTaskModel>().loadDataGet(HttpConfig.CRM_MAIN_CARD_DAIBAN_TASK, CrmMainDaiBanTaskModel.class, params, new Request.OnNetWorkListener<CrmMainDaiBanTaskModel>() {
            @Override
            public void onSuccess(CrmMainDaiBanTaskModel object) {
                // Stored before validation, so onClick later reads whatever came back.
                daiBanTaskModel = object;
                daiBanTaskSuccess(object);
            }

            @Override
            public void onError() {
                // A network failure takes the same path as a null reply and ends in the
                // load-failed toast.
                daiBanTaskSuccess(null);
            }
        });
    }

    private void daiBanTaskSuccess(CrmMainDaiBanTaskModel obj) {
        // The reply can arrive after the fragment is detached. With no activity there is no
        // context for toasts or resources, so the result is dropped; the model has already been
        // stored.
        if (getActivity() == null) {
            return;
        }
        if (obj != null) {
            if (obj.isVaild()) {
                // All three buckets must be present. If any is missing, nothing is drawn and no
                // toast is shown.
                if (obj.todayWaitDoTask == null || obj.weekWaitDoTask == null || obj.monthWaitDoTask == null) {
                    return;
                }
                // Replays the tab click for the saved period, so the numbers and highlight come
                // from the single code path in onClick. Any value outside 0 to 2 shows the
                // load-failed toast instead.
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
                // The server reported a result that is not valid, and its message is shown as is.
                ToastUtil.showToast(getActivity(), obj.getMsg());
            }
        } else {
            ToastUtil.showToast(getActivity(), "数据加载失败");
        }
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the view field, so view here is the clicked widget. Each case
        // records the period and copies the eight counts from the matching bucket if it is
        // present. It then colors the chosen tab black and the other two gray.
        switch (view.getId()) {
            case R.id.day:
                currentPosition = 0;
                // If the model or the bucket is null, the counts keep their previous text and only
                // the tab highlight changes.
                if (daiBanTaskModel != null && daiBanTaskModel.todayWaitDoTask != null) {
                    communicateText.setText(daiBanTaskModel.todayWaitDoTask.todayCommunicateCount);
                    visitText.setText(daiBanTaskModel.todayWaitDoTask.todayVisitCount);
                    planText.setText(daiBanTaskModel.todayWaitDoTask.todayPlanCount);
                    quoteText.setText(daiBanTaskModel.todayWaitDoTask.todayQuoteCount);
                    businessDinnerText.setText(daiBanTaskModel.todayWaitDoTask.todayBusinessDinnerCount);
                    activityText.setText(daiBanTaskModel.todayWaitDoTask.todayActivityCount);
                    otherFollowupText.setText(daiBanTaskModel.todayWaitDoTask.todayOtherFollowupCount);
                    comeVisitText.setText(daiBanTaskModel.todayWaitDoTask.todayComeVisitCount);
                }
                day.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                break;
            case R.id.week:
                currentPosition = 1;

                if (daiBanTaskModel != null && daiBanTaskModel.weekWaitDoTask != null) {
                    communicateText.setText(daiBanTaskModel.weekWaitDoTask.weekCommunicateCount);
                    visitText.setText(daiBanTaskModel.weekWaitDoTask.weekVisitCount);
                    planText.setText(daiBanTaskModel.weekWaitDoTask.weekPlanCount);
                    quoteText.setText(daiBanTaskModel.weekWaitDoTask.weekQuoteCount);
                    businessDinnerText.setText(daiBanTaskModel.weekWaitDoTask.weekBusinessDinnerCount);
                    activityText.setText(daiBanTaskModel.weekWaitDoTask.weekActivityCount);
                    otherFollowupText.setText(daiBanTaskModel.weekWaitDoTask.weekOtherFollowupCount);
                    comeVisitText.setText(daiBanTaskModel.weekWaitDoTask.weekComeVisitCount);
                }
                day.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                month.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                week.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                break;
            case R.id.month:
                currentPosition = 2;

                if (daiBanTaskModel != null && daiBanTaskModel.monthWaitDoTask != null) {
                    communicateText.setText(daiBanTaskModel.monthWaitDoTask.monthCommunicateCount);
                    visitText.setText(daiBanTaskModel.monthWaitDoTask.monthVisitCount);
                    planText.setText(daiBanTaskModel.monthWaitDoTask.monthPlanCount);
                    quoteText.setText(daiBanTaskModel.monthWaitDoTask.monthQuoteCount);
                    businessDinnerText.setText(daiBanTaskModel.monthWaitDoTask.monthBusinessDinnerCount);
                    activityText.setText(daiBanTaskModel.monthWaitDoTask.monthActivityCount);
                    otherFollowupText.setText(daiBanTaskModel.monthWaitDoTask.monthOtherFollowupCount);
                    comeVisitText.setText(daiBanTaskModel.monthWaitDoTask.monthComeVisitCount);
                }
                day.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                month.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
                week.setTextColor(getActivity().getResources().getColor(R.color.gray_99));
                break;
        }
    }
}
