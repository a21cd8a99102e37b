/*
 * Shows one work plan that the server fetches by the "mobileId" intent extra. onCreate binds the
 * views, attaches the back handler and starts the GET request. Both outcomes of the request go to
 * getGuideSuccess, which fills the title, content and creator line. It shows the time, reminder,
 * label and member rows only when the response has data for them.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.compass.adapter.CompassProgrammeDetailLabelListAdapter;
import com.cytalin.instantmessage.ui.compass.adapter.CompassProgrammeDetailMembersListAdapter;
import com.cytalin.instantmessage.ui.compass.entity.CompassWorkProgrammeDetailEntity;
import com.cytalin.instantmessage.ui.compass.response.CompassWorkProgrammeDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 工作规划详情
 */
public class CompassWorkProgrammeDetailActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_compass_programme_name;
    private TextView tv_compass_programme_content;
    private TextView tv_compass_programme_created;
    private LinearLayout linear_programme_detail_label;
    private HorizontalListView listview_tag;
    private CompassProgrammeDetailLabelListAdapter compassProgrammeDetailLabelListAdapter;

    private LinearLayout linear_programme_detail_starttime;
    private TextView tv_programme_starttime;
    private LinearLayout linear_programme_detail_endtime;
    private TextView tv_programme_endtime;
    private LinearLayout linear_programme_detail_tixing;
    private TextView tv_programme_tixing;
    private LinearLayout linear_programme_detail_joinusers;
    private HorizontalListView listview_member;
    private CompassProgrammeDetailMembersListAdapter compassProgrammeDetailMembersListAdapter;
    /**
     * Read from the "mobileId" intent extra and appended directly to the request path, so a
     * missing extra gives the path ".../get/null".
     */
    private String mobileId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compass_workprogramme_detail_activity);
        setImmergeState();
        mobileId=getIntent().getStringExtra("mobileId");
        initView();
        setListener();
        getGuideDetail();
    }

    private void initView(){
        setActionBarTitle("工作详情");
        tv_compass_programme_name=(TextView)findViewById(R.id.tv_compass_programme_name);
        tv_compass_programme_content=(TextView)findViewById(R.id.tv_compass_programme_content);
        tv_compass_programme_created=(TextView)findViewById(R.id.tv_compass_programme_created);
        linear_programme_detail_label=(LinearLayout)findViewById(R.id.linear_programme_detail_label);
        listview_tag=(HorizontalListView)findViewById(R.id.listview_tag);
        compassProgrammeDetailLabelListAdapter=new CompassProgrammeDetailLabelListAdapter(this);
        listview_tag.setAdapter(compassProgrammeDetailLabelListAdapter);
        linear_programme_detail_starttime=(LinearLayout)findViewById(R.id.linear_programme_detail_starttime);
        tv_programme_starttime=(TextView)findViewById(R.id.tv_programme_starttime);
        linear_programme_detail_endtime=(LinearLayout)findViewById(R.id.linear_programme_detail_endtime);
        tv_programme_endtime=(TextView)findViewById(R.id.tv_programme_endtime);
        linear_programme_detail_tixing=(LinearLayout)findViewById(R.id.linear_programme_detail_tixing);
        tv_programme_tixing=(TextView)findViewById(R.id.tv_programme_tixing);
        linear_programme_detail_joinusers=(LinearLayout)findViewById(R.id.linear_programme_detail_joinusers);
        listview_member=(HorizontalListView)findViewById(R.id.listview_member);
        compassProgrammeDetailMembersListAdapter=new CompassProgrammeDetailMembersListAdapter(this);
        listview_member.setAdapter(compassProgrammeDetailMembersListAdapter);
    }
    private void setListener(){
        // Back is the only action on this screen; onClick handles just the left icon.
        setLeftIcon(R.drawable.back, this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Success and error both end in getGuideSuccess; the error path passes null, which leaves the
     * screen as inflated with no message shown.
     */
    private void getGuideDetail(){
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<CompassWorkProgrammeDetailResponse>().loadDataGet("/api/guide/get/"+mobileId,CompassWorkProgrammeDetailResponse.class,params,new Request.OnNetWorkListener<CompassWorkProgrammeDetailResponse>(){
            @Override
            public void onSuccess(CompassWorkProgrammeDetailResponse object) {
                getGuideSuccess(object);
            }

            @Override
            public void onError() {
                getGuideSuccess(null);
            }
        });
    }
    /**
     * Does nothing for a null, invalid or result-less response. Otherwise each optional row is
     * shown or hidden by its own data, so a field the server leaves empty hides its whole row
     * rather than showing a blank.
     */
    private void getGuideSuccess(CompassWorkProgrammeDetailResponse object){
        if(object!=null){
            if(object.isVaild()){
                CompassWorkProgrammeDetailEntity programmeDetailEntity=object.getResult();
                if(programmeDetailEntity!=null){
                    tv_compass_programme_name.setText(programmeDetailEntity.getGuideTitle());
                    tv_compass_programme_content.setText(programmeDetailEntity.getGuideContent());
                    // Creator line reads as the create time, a space, the creator's real name,
                    // then the word for "created".
                    tv_compass_programme_created.setText(programmeDetailEntity.getCreateTime()+" "+programmeDetailEntity.getMemberInfoRealName()+" 创建");
                    if(!StringUtils.isEmpty(programmeDetailEntity.getGuideBegin())){
                        linear_programme_detail_starttime.setVisibility(View.VISIBLE);
                        tv_programme_starttime.setText(programmeDetailEntity.getGuideBegin());
                    }else{
                        linear_programme_detail_starttime.setVisibility(View.GONE);
                    }
                    if(!StringUtils.isEmpty(programmeDetailEntity.getGuideEnd())){
                        linear_programme_detail_endtime.setVisibility(View.VISIBLE);
                        tv_programme_endtime.setText(programmeDetailEntity.getGuideEnd());
                    }else{
                        linear_programme_detail_endtime.setVisibility(View.GONE);
                    }
                    if(!StringUtils.isEmpty(programmeDetailEntity.getRemindInfo())){
                        linear_programme_detail_tixing.setVisibility(View.VISIBLE);
                        tv_programme_tixing.setText(programmeDetailEntity.getRemindInfo());
                    }else{
                        linear_programme_detail_tixing.setVisibility(View.GONE);
                    }
                    // The label row needs a non-null, non-empty list; the adapter is cleared first
                    // so a repeated load replaces labels instead of appending them.
                    if(programmeDetailEntity.getGuideLabelList()!=null&&programmeDetailEntity.getGuideLabelList().size()>0){
                        linear_programme_detail_label.setVisibility(View.VISIBLE);
                        compassProgrammeDetailLabelListAdapter.clear();
                        compassProgrammeDetailLabelListAdapter.addData(programmeDetailEntity.getGuideLabelList());
                    }else{
                        linear_programme_detail_label.setVisibility(View.GONE);
                    }
                    // Same rule for participants: the row shows only with at least one member, and
                    // the adapter is cleared before the new list goes in.
                    if(programmeDetailEntity.getGuideUserList()!=null&&programmeDetailEntity.getGuideUserList().size()>0){
                        linear_programme_detail_joinusers.setVisibility(View.VISIBLE);
                        compassProgrammeDetailMembersListAdapter.clear();
                        compassProgrammeDetailMembersListAdapter.addData(programmeDetailEntity.getGuideUserList());
                    }else{
                        linear_programme_detail_joinusers.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

}
