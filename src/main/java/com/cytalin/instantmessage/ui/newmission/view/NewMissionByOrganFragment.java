/*
 * Shows a dashboard of task-card counts for the chosen organization, member and date range, and
 * opens the filtered task list when a category is tapped. onViewCreated binds the views, attaches
 * the listeners and then calls getCardsCount. A successful response goes through loadData to
 * dealData, which fills the four category counters, six progress bars, the ring chart and the
 * total. The filter fields organId, memberId, strBegin and strEnd are shared by the count request
 * and goNewMissionList. The organization popup and selectTimeCallBack both update these fields and
 * then request the counts again.
 */
package com.cytalin.instantmessage.ui.newmission.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.attendance.view.ProgressBarView;
import com.cytalin.instantmessage.ui.newmission.activity.NewMissionListByQueryActivity;
import com.cytalin.instantmessage.ui.newmission.activity.Select2DateActivity;
import com.cytalin.instantmessage.ui.newmission.dialog.OrganListPop;
import com.cytalin.instantmessage.ui.newmission.entity.CardCountEntity;
import com.cytalin.instantmessage.ui.newmission.entity.OrganCallBackEntity;
import com.cytalin.instantmessage.ui.newmission.response.CardCountResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pieview.RoundProgressBar;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewMissionByOrganFragment extends BaseFragment {

    /**
     * Inflated once and kept; initView and the popup anchor lookup both search inside this view.
     */
    private View rootView;

    public NewMissionByOrganFragment() {
        super();
    }

    public static NewMissionByOrganFragment newInstance() {
        return new NewMissionByOrganFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation is skipped when a view already exists, so later calls return the same instance
        // and the views already bound to the fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.newmission_main_by_organ, container, false);// 关联布局
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before setListener, because the listeners are attached to the fields
        // it assigns. The request goes last because its response writes into those same fields.
        initView();
        setListener();
        getCardsCount();
    }

    /**
     * 总任务数
     */
    private TextView tv_all_card_count;
    /**
     * 圆环图
     */
    private RoundProgressBar roundprogressbar_card;
    /**
     * 等待开始
     */
    private CardStatusCategoryView card_status_view_wait;
    /**
     * 进行中
     */
    private CardStatusCategoryView card_status_view_doing;
    /**
     * 已完成
     */
    private CardStatusCategoryView card_status_view_complete;
    /**
     * 挂起
     */
    private CardStatusCategoryView card_status_view_hang;

    /**
     * 未完成
     */
    private ProgressBarView card_status_undo;
    /**
     * 即将到期
     */
    private ProgressBarView card_status_expire;
    /**
     * 未提交报告
     */
    private ProgressBarView card_status_noreport;
    /**
     * 延误/未完成
     */
    private ProgressBarView card_status_yanwu;
    /**
     * 延误/已完成
     */
    private ProgressBarView card_status_yanwucomplete;
    /**
     * 按时完成
     */
    private ProgressBarView card_status_complete;

    /**
     * 选择组织
     */
    private TextView tv_select_organ;
    /**
     * 选择成员
     */
    private TextView tv_select_mem;
    /**
     * 选择时间
     */
    private TextView tv_select_time;

    private void initView() {
        tv_all_card_count = (TextView) rootView.findViewById(R.id.tv_all_card_count);
        roundprogressbar_card = (RoundProgressBar) rootView.findViewById(R.id.roundprogressbar_card);
        card_status_view_wait = (CardStatusCategoryView) rootView.findViewById(R.id.card_status_view_wait);
        card_status_view_doing = (CardStatusCategoryView) rootView.findViewById(R.id.card_status_view_doing);
        card_status_view_complete = (CardStatusCategoryView) rootView.findViewById(R.id.card_status_view_complete);
        card_status_view_hang = (CardStatusCategoryView) rootView.findViewById(R.id.card_status_view_hang);

        card_status_undo = (ProgressBarView) rootView.findViewById(R.id.card_status_undo);
        card_status_undo.setRightLabelGravity(Gravity.RIGHT);
        card_status_expire = (ProgressBarView) rootView.findViewById(R.id.card_status_expire);
        card_status_expire.setRightLabelGravity(Gravity.RIGHT);
        card_status_noreport = (ProgressBarView) rootView.findViewById(R.id.card_status_noreport);
        card_status_noreport.setRightLabelGravity(Gravity.RIGHT);
        card_status_yanwu = (ProgressBarView) rootView.findViewById(R.id.card_status_yanwu);
        card_status_yanwu.setRightLabelGravity(Gravity.RIGHT);
        card_status_yanwucomplete = (ProgressBarView) rootView.findViewById(R.id.card_status_yanwucomplete);
        card_status_yanwucomplete.setRightLabelGravity(Gravity.RIGHT);
        card_status_complete = (ProgressBarView) rootView.findViewById(R.id.card_status_complete);
        card_status_complete.setRightLabelGravity(Gravity.RIGHT);

        tv_select_organ = (TextView) rootView.findViewById(R.id.tv_select_organ);
        tv_select_mem = (TextView) rootView.findViewById(R.id.tv_select_mem);
        tv_select_time = (TextView) rootView.findViewById(R.id.tv_select_time);

    }

    /**
     * Both IDs stay null until the popup returns a choice. getCardsCount treats null, empty and
     * "-1" as no filter.
     */
    private String organId;//组织ID
    private String memberId;// 成员ID

    private void setListener() {
        //选择组织和成员
        tv_select_mem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the current IDs each time it opens, and it is anchored below
                // the linear_select view.
                OrganListPop boardListPop = new OrganListPop(getActivity(), organId, memberId);// 创建弹出式菜单对象
                boardListPop.showAsDropDown(rootView.findViewById(R.id.linear_select),
                        new BasePopWindow.PopWindowCallBack() {
                            @Override
                            public void tipCallBack(Object result) {
                                // The result is cast without a check, so any type other than
                                // OrganCallBackEntity throws ClassCastException. The organization
                                // and member are updated together, and the counts are then
                                // reloaded with both.
                                OrganCallBackEntity entity = (OrganCallBackEntity) result;
                                organId = entity.getOrganId();
                                tv_select_organ.setText(entity.getOrganName());
                                tv_select_mem.setText(entity.getMemberName());
                                memberId = entity.getMemberId();
                                getCardsCount();
                            }
                        });
            }
        });

        // 选择时间
        tv_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(getActivity(), Select2DateActivity.class);
                it.putExtra("strBegin", strBegin);
                it.putExtra("strEnd", strEnd);
                // The activity is started through the host activity rather than this fragment, so
                // the result reaches the host's onActivityResult under this request code. The host
                // must pass it on to selectTimeCallBack for the new range to take effect.
                getActivity().startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1033);
            }
        });

        //全部
        roundprogressbar_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selectType asks the list for every status. Tapping the ring opens this
                // unfiltered list.
                goNewMissionList("");

            }
        });

        //等待开始
        card_status_view_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("1");
            }
        });

        //进行中
        card_status_view_doing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("2");
            }
        });

        //已完成
        card_status_view_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goNewMissionList("3");
            }
        });

        //挂起
        card_status_view_hang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("10");
            }
        });

        //未完成
        card_status_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("4");
            }
        });

        //即将到期
        card_status_expire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("5");
            }
        });

        //未提交报告
        card_status_noreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("6");
            }
        });

        //延误未完成
        card_status_yanwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("7");
            }
        });

        //延误已完成
        card_status_yanwucomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("8");
            }
        });

        //完成
        card_status_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("9");
            }
        });
    }

    /**
     * 跳转列表界面
     *
     * @param selectType 空：全部，1：等待开始，2：进行中，3：已完成，4：未完成，5：即将到期，6：未提交报告，7：延误未完成，8：延误已完成，9：按时完成，10：挂起
     */
    private void goNewMissionList(String selectType) {
        // All four filters are copied unchanged. Values that were never chosen arrive as null
        // extras, and an organId or memberId of "-1" is passed through as "-1" here, whereas
        // getCardsCount drops it.
        Intent it = new Intent(getActivity(), NewMissionListByQueryActivity.class);
        it.putExtra("strBegin", strBegin);
        it.putExtra("strEnd", strEnd);
        it.putExtra("organId", organId);
        it.putExtra("memberId", memberId);
        it.putExtra("selectType", selectType);
        getActivity().startActivity(it);
    }


    /**
     * Both bounds are null until a range is picked. After selectTimeCallBack, either both are set
     * (an empty side copied from the other) or both are empty.
     */
    private String strBegin;
    private String strEnd;

    /**
     * 看板统计
     */
    private void getCardsCount() {
        // The base parameters come from the application. Each filter is added only when it has a
        // value, so an unfiltered request carries no strBegin, strEnd, organId or memberId keys.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();

        if (!StringUtils.isEmpty(strBegin)) {
            params.put("strBegin", strBegin);
        }

        if (!StringUtils.isEmpty(strEnd)) {
            params.put("strEnd", strEnd);
        }

        // "-1" is skipped as well as empty, so that value means "no organization filter" in the
        // request.
        if (!StringUtils.isEmpty(organId) && !"-1".equals(organId)) {
            params.put("organId", organId);
        }

        if (!StringUtils.isEmpty(memberId) && !"-1".equals(memberId)) {
            params.put("memberId", memberId);
        }

        // onError is empty, so a failed request leaves the previously shown numbers on screen.
        new Request<CardCountResponse>().loadDataPost("/api/cardstatistics/getCardsCount.json",
                CardCountResponse.class, null, params,
                new Request.OnNetWorkListener<CardCountResponse>() {
                    @Override
                    public void onSuccess(CardCountResponse object) {
                        loadData(object);
                    }

                    @Override
                    public void onError() {

                    }
                });

    }

    private void loadData(CardCountResponse obj) {
        // Nothing is drawn for a null or invalid response, which also leaves the old values in
        // place.
        if (obj != null && obj.isVaild()) {
            dealData(obj.getResult());
        }

    }

    private void dealData(CardCountEntity count) {
        if (count != null) {
            // The counts arrive as strings. Integer.parseInt throws NumberFormatException for a
            // null or non-numeric value, and these calls sit outside the try block below, so the
            // exception leaves the network callback.
            int wait = Integer.parseInt(count.getWait());
            int doing = Integer.parseInt(count.getDoing());
            int complete = Integer.parseInt(count.getComplet());
            int hang = Integer.parseInt(count.getHang());

            int total = Integer.parseInt(count.getTotal());

            // Holds the cards in no listed status. For example, total 20 with wait 3, doing 5,
            // complete 8 and hang 2 gives other = 20 - 3 - 5 - 8 - 2 = 2.
            int other = total - wait - doing - complete - hang;

            card_status_view_wait.setCategoryCount(count.getWait());
            card_status_view_doing.setCategoryCount(count.getDoing());
            card_status_view_complete.setCategoryCount(count.getComplet());
            card_status_view_hang.setCategoryCount(count.getHang());

            // The first four bars are measured against total. For example, nocomplet "6" with
            // total 20 fills 6/20 of the bar and shows the label "6/20".
            card_status_undo.setProgressMax(total);
            card_status_undo.setProgress(Integer.parseInt(count.getNocomplet()));
            card_status_undo.setRightLabel(count.getNocomplet() + "/" + total);

            card_status_expire.setProgressMax(total);
            card_status_expire.setProgress(Integer.parseInt(count.getSoonExpire()));
            card_status_expire.setRightLabel(count.getSoonExpire() + "/" + total);

            card_status_noreport.setProgressMax(total);
            card_status_noreport.setProgress(Integer.parseInt(count.getNoreport()));
            card_status_noreport.setRightLabel(count.getNoreport() + "/" + total);

            card_status_yanwu.setProgressMax(total);
            card_status_yanwu.setProgress(Integer.parseInt(count.getDelayNoComplet()));
            card_status_yanwu.setRightLabel(count.getDelayNoComplet() + "/" + total);

            // The delayed-complete and on-time bars use the completed count as their maximum, not
            // total. For example, delayComplet "3" with complete 8 shows "3/8".
            card_status_yanwucomplete.setProgressMax(complete);
            card_status_yanwucomplete.setProgress(Integer.parseInt(count.getDelayComplet()));
            card_status_yanwucomplete.setRightLabel(count.getDelayComplet() + "/" + complete);

            card_status_complete.setProgressMax(complete);
            card_status_complete.setProgress(Integer.parseInt(count.getNdComplet()));
            card_status_complete.setRightLabel(count.getNdComplet() + "/" + complete);

            // Slices are added only for positive counts, in the order wait, doing, complete, hang,
            // other, each with a fixed color. When every count is zero, the chart gets an empty
            // list.
            List<RoundProgressBar.PieModel> pieModels = new ArrayList<>();
            try {
                if (wait > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#FECD44", wait));
                if (doing > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#3ADD8A", doing));
                if (complete > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#3DBEF5", complete));
                if (hang > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#DE8CF9", hang));
                if (other > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#7c7c7c", other));
            } catch (Exception e) {

            }
            // The total is shown as the raw string from the response, not as the parsed number.
            tv_all_card_count.setText(count.getTotal());
            roundprogressbar_card.setPieModels(pieModels);

        }
    }


    /**
     * 时间选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void selectTimeCallBack(int requestCode, int resultCode, Intent data) {

        // Reads the extras without a null check, so a null data intent throws
        // NullPointerException. requestCode and resultCode are not examined.
        strBegin = data.getStringExtra("beginTime");
        strEnd = data.getStringExtra("endTime");
        // A one-sided choice becomes a single-day range: the empty bound is copied from the other.
        // For example, only a begin date gives begin = end = that day. When both are empty, the
        // label reads "所有" and no date filter is sent.
        if (!StringUtils.isEmpty(strBegin) && !StringUtils.isEmpty(strEnd)) {

            tv_select_time.setText(strBegin + "至" + strEnd);
        } else if (!StringUtils.isEmpty(strBegin) && StringUtils.isEmpty(strEnd)) {
            strEnd = strBegin;
            tv_select_time.setText(strBegin + "至" + strEnd);
        } else if (!StringUtils.isEmpty(strEnd) && StringUtils.isEmpty(strBegin)) {
            strBegin = strEnd;
            tv_select_time.setText(strBegin + "至" + strEnd);
        } else {

            tv_select_time.setText("所有");
        }
        // The counts are reloaded after every callback, even when the range did not change.
        getCardsCount();
    }

}
