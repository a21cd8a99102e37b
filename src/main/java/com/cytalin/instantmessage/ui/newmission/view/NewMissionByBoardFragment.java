/*
 * Shows a dashboard of card counts for the chosen board, member and date range. It fetches the
 * counts from the server, then fills a pie ring, four category views and six progress bars, and
 * opens a filtered list when any of them is tapped. The four filter fields are shared state: the
 * board pop-up and selectTimeCallBack write them and then call getCardsCount, while
 * goNewMissionList copies them into the list intent. onViewCreated must run initView before
 * setListener and getCardsCount, because both use the view fields it fills.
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
import com.cytalin.instantmessage.ui.newmission.dialog.BoardListPop;
import com.cytalin.instantmessage.ui.newmission.entity.BoardCallBackEntity;
import com.cytalin.instantmessage.ui.newmission.entity.CardCountEntity;
import com.cytalin.instantmessage.ui.newmission.response.CardCountResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pieview.RoundProgressBar;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewMissionByBoardFragment extends BaseFragment{


    /**
     * Inflated once and kept for the fragment's lifetime, so a recreated view reuses the same
     * widget tree and the values already shown in it.
     */
    private View rootView;
    private TextView tv_all_card_count,tv_select_organ,tv_select_mem;
    private RoundProgressBar roundprogressbar_card;
    private CardStatusCategoryView card_status_view_wait;
    private CardStatusCategoryView card_status_view_doing;
    private CardStatusCategoryView card_status_view_complete;
    private CardStatusCategoryView card_status_view_hang;
    private ProgressBarView card_status_undo;
    private ProgressBarView card_status_expire;
    private ProgressBarView card_status_noreport;
    private ProgressBarView card_status_yanwu;
    private ProgressBarView card_status_yanwucomplete;
    private ProgressBarView card_status_complete;
    private TextView tv_select_time;
    /**
     * Current query filters. All start null, so the first request sends none of them; the string
     * "-1" for either id is also treated as no filter in getCardsCount.
     */
    private String boardId,memberId,strBegin,strEnd;

    public NewMissionByBoardFragment(){}

    /**
     * Creates the fragment. No arguments are set, so every filter starts out null.
     */
    public static NewMissionByBoardFragment newInstance() {
        return new NewMissionByBoardFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is skipped when rootView already exists. attachToRoot is false because the
        // framework adds the returned view to the container itself.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.newmission_main_by_organ,container,false);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
        // The first fetch runs with whatever filters are set at this point, which are null on a
        // fresh instance.
        getCardsCount();
    }

    private void initView() {
        tv_all_card_count=(TextView)rootView.findViewById(R.id.tv_all_card_count);

        roundprogressbar_card=(RoundProgressBar)rootView.findViewById(R.id.roundprogressbar_card);

        card_status_view_wait=(CardStatusCategoryView)rootView.findViewById(R.id.card_status_view_wait);
        card_status_view_doing=(CardStatusCategoryView)rootView.findViewById(R.id.card_status_view_doing);
        card_status_view_complete=(CardStatusCategoryView)rootView.findViewById(R.id.card_status_view_complete);
        card_status_view_hang=(CardStatusCategoryView)rootView.findViewById(R.id.card_status_view_hang);
        card_status_undo=(ProgressBarView)rootView.findViewById(R.id.card_status_undo);
        // The right label holds the "count/max" text built in dealData, aligned right on every
        // bar.
        card_status_undo.setRightLabelGravity(Gravity.RIGHT);
        card_status_expire=(ProgressBarView)rootView.findViewById(R.id.card_status_expire);
        card_status_expire.setRightLabelGravity(Gravity.RIGHT);
        card_status_noreport=(ProgressBarView)rootView.findViewById(R.id.card_status_noreport);
        card_status_noreport.setRightLabelGravity(Gravity.RIGHT);
        card_status_yanwu=(ProgressBarView)rootView.findViewById(R.id.card_status_yanwu);
        card_status_yanwu.setRightLabelGravity(Gravity.RIGHT);
        card_status_yanwucomplete=(ProgressBarView)rootView.findViewById(R.id.card_status_yanwucomplete);
        card_status_yanwucomplete.setRightLabelGravity(Gravity.RIGHT);
        card_status_complete=(ProgressBarView)rootView.findViewById(R.id.card_status_complete);
        card_status_complete.setRightLabelGravity(Gravity.RIGHT);
        tv_select_organ=(TextView)rootView.findViewById(R.id.tv_select_organ);
        tv_select_mem=(TextView)rootView.findViewById(R.id.tv_select_mem);
        tv_select_time=(TextView)rootView.findViewById(R.id.tv_select_time);
    }

    private void setListener() {
        tv_select_mem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is given the current ids and is anchored below the linear_select
                // view.
                BoardListPop boardListPop=new BoardListPop(getActivity(),boardId,memberId);
                boardListPop.showAsDropDown(rootView.findViewById(R.id.linear_select), new BasePopWindow.PopWindowCallBack() {
                    @Override
                    public void tipCallBack(Object data) {
                        // The callback data is cast without a check, so the pop-up has to deliver
                        // a BoardCallBackEntity. Both ids are replaced together, and the counts
                        // are then reloaded with the new pair.
                        BoardCallBackEntity entity=(BoardCallBackEntity)data;
                        boardId=entity.getBoardId();
                        tv_select_organ.setText(entity.getBoardName());
                        tv_select_mem.setText(entity.getMemberName());
                        memberId=entity.getMemberId();
                        getCardsCount();
                    }
                });
            }
        });
        tv_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getActivity(), Select2DateActivity.class);
                // The activity, not this fragment, starts the date picker. Its result therefore
                // reaches the host activity under request code INTENT_REQUEST_1034, and this
                // fragment sees it only through selectTimeCallBack.
                getActivity().startActivityForResult(it,IntentRequestCode.INTENT_REQUEST_1034);
            }
        });

        //查询类型选择（全部，待执行，进行中，右图状态）
        roundprogressbar_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ring sends an empty selectType, while each category view and bar below sends
                // its own fixed code string.
                goNewMissionList("");
            }
        });
        card_status_view_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("1");
            }
        });
        card_status_view_doing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("2");
            }
        });
        card_status_view_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("3");
            }
        });
        card_status_view_hang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("10");
            }
        });
        card_status_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("4");
            }
        });
        card_status_expire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("5");
            }
        });
        card_status_noreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("6");
            }
        });
        card_status_yanwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("7");
            }
        });
        card_status_yanwucomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("8");
            }
        });
        card_status_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewMissionList("9");
            }
        });
    }
    /**
     * Opens the list screen with the same four filters used for the counts plus the tapped
     * selectType. Null filters are put as null extras, not left out.
     */
    private void goNewMissionList(String selectType){
        Intent it=new Intent(getActivity(),NewMissionListByQueryActivity.class);
        it.putExtra("strBegin", strBegin);
        it.putExtra("strEnd",strEnd);
        it.putExtra("boardId",boardId);
        it.putExtra("memberId",memberId);
        it.putExtra("selectType",selectType);
        getActivity().startActivity(it);
    }

    private void getCardsCount(){
        // The base parameters come from the application, and the optional filters are added only
        // when they are present.
        Map<String, String> params =InstantMessageApplication.getInstance().getParams_2();
        if (!StringUtils.isEmpty(strBegin)){
            params.put("strBegin",strBegin);
        }
        if (!StringUtils.isEmpty(strEnd)){
            params.put("strEnd",strEnd);
        }
        // A board or member id of "-1" is dropped here, exactly as an empty one is, so the server
        // receives no restriction for it.
        if (!StringUtils.isEmpty(boardId)&&!"-1".equals(boardId)){
            params.put("boardId",boardId);
        }
        if (!StringUtils.isEmpty(memberId)&&!"-1".equals(memberId)){
            params.put("memberId", memberId);
        }
        Request<CardCountResponse> request = new Request<>();//创建Request请求
        // Posts to the card statistics endpoint and parses the reply as CardCountResponse. On
        // success the parsed object goes straight to loadData.
        request.loadDataPost("/api/cardstatistics/getCardsCount.json", CardCountResponse.class, null, params, new Request.OnNetWorkListener<CardCountResponse>() {
            @Override
            public void onSuccess(CardCountResponse obj) {//请求成功
                loadData(obj);
            }

            // Nothing happens on failure, so the views keep whatever the last successful response
            // put in them.
            @Override
            public void onError() {//请求失败
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(CardCountResponse obj) {
        // A null response or one that fails isVaild leaves the views untouched.
        if (obj != null && obj.isVaild()) {
            dealData(obj.getResult());
        }
    }

    private void dealData(CardCountEntity obj) {
        if(obj != null){
            // Every count arrives as a string and is parsed with Integer.parseInt. A null or
            // non-numeric value throws NumberFormatException out of this method before any view is
            // updated.
            int waitCount = Integer.parseInt(obj.getWait());
            int doingCount = Integer.parseInt(obj.getDoing());
            int completeCount = Integer.parseInt(obj.getComplet());
            int hangCount = Integer.parseInt(obj.getHang());
            int totalCount = Integer.parseInt(obj.getTotal());
            int undoCount = 0;
            if(waitCount == 0 && doingCount == 0 && completeCount == 0 && hangCount == 0){
                undoCount = -1;
            }
            card_status_view_wait.setCategoryCount(obj.getWait());
            card_status_view_doing.setCategoryCount(obj.getDoing());
            card_status_view_complete.setCategoryCount(obj.getComplet());
            card_status_view_hang.setCategoryCount(obj.getHang());
            // The first four bars are measured against the total. For example, total 20 and
            // nocomplet 5 give max 20, progress 5 and the label "5/20".
            card_status_undo.setProgressMax(totalCount);
            card_status_undo.setProgress(Integer.parseInt(obj.getNocomplet()));
            card_status_undo.setRightLabel(obj.getNocomplet()+"/"+totalCount);
            card_status_expire.setProgressMax(totalCount);
            card_status_expire.setProgress(Integer.parseInt(obj.getSoonExpire()));
            card_status_expire.setRightLabel(obj.getSoonExpire()+"/"+totalCount);
            card_status_noreport.setProgressMax(totalCount);
            card_status_noreport.setProgress(Integer.parseInt(obj.getNoreport()));
            card_status_noreport.setRightLabel(obj.getNoreport()+"/"+totalCount);
            card_status_yanwu.setProgressMax(totalCount);
            card_status_yanwu.setProgress(Integer.parseInt(obj.getDelayNoComplet()));
            card_status_yanwu.setRightLabel(obj.getDelayNoComplet()+"/"+totalCount);
            // The last two bars are measured against the complete count instead. For example,
            // complete 8 and delayComplet 3 give max 8, progress 3 and the label "3/8". A complete
            // count of 0 gives a max of 0 and a label such as "0/0".
            card_status_yanwucomplete.setProgressMax(completeCount);
            card_status_yanwucomplete.setProgress(Integer.parseInt(obj.getDelayComplet()));
            card_status_yanwucomplete.setRightLabel(obj.getDelayComplet()+"/"+completeCount);
            card_status_complete.setProgressMax(completeCount);
            card_status_complete.setProgress(Integer.parseInt(obj.getNdComplet()));
            card_status_complete.setRightLabel(obj.getNdComplet()+"/"+completeCount);
            // Only counts above zero get a slice, so the ring shows only the non-empty categories.
            // For example, wait 3, doing 0, complete 5 and hang 0 give two slices, one of weight 3
            // and one of weight 5.
            List<RoundProgressBar.PieModel> pieModels = new ArrayList<>();
            try{
                if(waitCount > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#FECD44", waitCount));
                if(doingCount > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#3ADD8A", doingCount));
                if(completeCount > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#3DBEF5", completeCount));
                if(hangCount > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#DE8CF9", hangCount));
                if(undoCount > 0)
                    pieModels.add(new RoundProgressBar.PieModel("#7c7c7c", undoCount));
            }catch (Exception e){
            }
            // The total is shown as the raw string from the response, not the parsed int.
            tv_all_card_count.setText(obj.getTotal());
            roundprogressbar_card.setPieModels(pieModels);
        }
    }

    /**
     * Reads "beginTime" and "endTime" from the returned intent, fills a missing bound from the
     * other one, updates the label and reloads the counts. data must not be null, because it is
     * read without a check.
     */
    public void selectTimeCallBack(int requestCode, int resultCode, Intent data) {
        strBegin=data.getStringExtra("beginTime");
        strEnd=data.getStringExtra("endTime");
        // With both bounds set, the label is "begin至end". When only one is set, the other takes
        // the same value, so both bounds are equal and the label repeats the value on each side.
        if (!StringUtils.isEmpty(strBegin)&&!StringUtils.isEmpty(strEnd)){
            tv_select_time.setText(strBegin + "至" + strEnd);
        }else if (!StringUtils.isEmpty(strBegin)&&StringUtils.isEmpty(strEnd)){
            strEnd=strBegin;
            tv_select_time.setText(strBegin + "至" + strEnd);
        }else if(!StringUtils.isEmpty(strEnd)&&StringUtils.isEmpty(strBegin)){
            strBegin=strEnd;
            tv_select_time.setText(strBegin + "至" + strEnd);
        }else {
            // With neither bound set, both fields stay empty or null, so getCardsCount sends no
            // date filter, and the label shows the all-time text.
            tv_select_time.setText("所有");
        }
        //获得时间变化的数据
        getCardsCount();
    }
}
