/*
 * Collects a new work plan (name, content, board, start and end time, members, labels, repeat
 * rule) and posts it to /api/guide/save as one JSON string; on success it broadcasts an EventBus
 * message and closes. Board, members, labels and repeat rule are chosen in other screens started
 * for result, and onActivityResult copies each choice into its row. Members and labels travel
 * through the two public static maps, which onCreate empties so each new plan starts blank. A
 * board must be chosen before labels, and reopening the board picker clears the labels. getJson
 * reads the views, maps and adapter only when the user submits.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attachment.view.NewAddImgShowView;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessage.ui.compass.adapter.CompassProgrammeLabelListAdapter;
import com.cytalin.instantmessage.ui.compass.entity.CompassProgrammeRepeatEntity;
import com.cytalin.instantmessage.ui.crm.view.NewTitleLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditExtraAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * 新建工作规划
 */
public class CompassWorkProgrammeCreateActivity extends BaseActivity implements View.OnClickListener{
    private TitleEditAlignLeftView titleeditview_programme_name;//名称
    private TitleEditExtraAlignLeftView titleeditview_programme_content;//内容
    private NewAddImgShowView addimage_programme_img;//图片
    private ImageView iv_programme_addphoto;//图片
    private ImageView iv_programme_addfujian;//添加附件

    private LinearLayout linear_programme_add_board;//添加工作板
    private NewTitleLeftView titleview_programme_addboard;//工作板

    private LinearLayout linear_programme_add_starttime;//添加开始时间
    private NewTitleLeftView titleview_programme_addstarttime;

    private LinearLayout linear_programme_add_endtime;//添加结束时间
    private NewTitleLeftView titleview_programme_addendtime;

    private LinearLayout linear_programme_addmems;//添加参与人员
    private NewTitleLeftView titleview_programme_addmems;

    private LinearLayout linear_programme_addremind;//添加提醒
    private NewTitleLeftView titleview_programme_addremind;

    /**
     * Selected labels keyed by string. This class only clears and reads the map, so the entries it
     * reads after the label screen returns are put there outside this class; the label list
     * adapter is rebuilt from the map's values.
     */
    public static Map<String,BoardLabel> programmeLabelMap ;//工作规划标签

    private LinearLayout linear_programme_addlabel;//添加标签
    private TextView tv_programme_addlabel;
    private HorizontalListView listview_programme_addlabel;//标签list
    private CompassProgrammeLabelListAdapter compassProgrammeLabelListAdapter;

    private LinearLayout linear_programme_addrepeat;//添加重复
    private NewTitleLeftView titleview_programme_addrepeat;

    /**
     * Selected participants keyed by member id. Like the label map, it is only cleared and read
     * here; its keys become the member ids sent in guideUserList.
     */
    public static Map<String,Node> programmeJoinUserMap;

    /**
     * Null until the repeat screen returns RESULT_OK; while null, getJson sends no repeat keys at
     * all.
     */
    private CompassProgrammeRepeatEntity repeatEntity;

    /**
     * Taken unchanged from the "guideType" intent extra and sent as the plan's guideType; it is
     * null if the caller did not set the extra.
     */
    private String guideType;//列表类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compass_workprogramme_create_activity);
        setImmergeState();
        guideType=getIntent().getStringExtra("guideType");
        // The maps are static, so they outlive any single screen; creating them here guarantees
        // they exist before a picker returns, and clearing them drops choices left over from an
        // earlier plan.
        if(programmeJoinUserMap==null){
            programmeJoinUserMap=new HashMap<>();
        }else{
            programmeJoinUserMap.clear();
        }
        if(programmeLabelMap==null){
            programmeLabelMap=new HashMap<>();
        }else{
            programmeLabelMap.clear();
        }
        // Views must be bound before setListener, which attaches click handlers to them.
        initView();
        setListener();
    }

    private void initView(){
        setActionBarTitle("新增工作规划");
       titleeditview_programme_name=(TitleEditAlignLeftView)findViewById(R.id.titleeditview_programme_name);

        titleeditview_programme_content=(TitleEditExtraAlignLeftView)findViewById(R.id.titleeditview_programme_content);

       addimage_programme_img=(NewAddImgShowView)findViewById(R.id.addimage_programme_img);
        iv_programme_addphoto=(ImageView)findViewById(R.id.iv_programme_addphoto);
        iv_programme_addfujian=(ImageView)findViewById(R.id.iv_programme_addfujian);

        linear_programme_add_board=(LinearLayout)findViewById(R.id.linear_programme_add_board);
        titleview_programme_addboard=(NewTitleLeftView)findViewById(R.id.titleview_programme_addboard);

        linear_programme_add_starttime=(LinearLayout)findViewById(R.id.linear_programme_add_starttime);
        titleview_programme_addstarttime=(NewTitleLeftView)findViewById(R.id.titleview_programme_addstarttime);

        linear_programme_add_endtime=(LinearLayout)findViewById(R.id.linear_programme_add_endtime);
        titleview_programme_addendtime=(NewTitleLeftView)findViewById(R.id.titleview_programme_addendtime);

        linear_programme_addmems=(LinearLayout)findViewById(R.id.linear_programme_addmems);
        titleview_programme_addmems=(NewTitleLeftView)findViewById(R.id.titleview_programme_addmems);

        linear_programme_addremind=(LinearLayout)findViewById(R.id.linear_programme_addremind);
        titleview_programme_addremind=(NewTitleLeftView)findViewById(R.id.titleview_programme_addremind);

        linear_programme_addlabel=(LinearLayout)findViewById(R.id.linear_programme_addlabel);
        tv_programme_addlabel=(TextView)findViewById(R.id.tv_programme_addlabel);
        listview_programme_addlabel=(HorizontalListView)findViewById(R.id.listview_programme_addlabel);
        compassProgrammeLabelListAdapter=new CompassProgrammeLabelListAdapter(this);
        listview_programme_addlabel.setAdapter(compassProgrammeLabelListAdapter);


        linear_programme_addrepeat=(LinearLayout)findViewById(R.id.linear_programme_addrepeat);
        titleview_programme_addrepeat=(NewTitleLeftView)findViewById(R.id.titleview_programme_addrepeat);
    }
    /**
     * Only the board, times, members, label row and repeat rows get click handlers, so the
     * reminder row and the photo and attachment icons do nothing on tap.
     */
    private void setListener(){
        setLeftText("取消",this);
        setRightText("提交", true, this);

        titleview_programme_addboard.setOnClickListener(this);
        titleview_programme_addstarttime.setOnClickListener(this);
        titleview_programme_addendtime.setOnClickListener(this);
        titleview_programme_addmems.setOnClickListener(this);
        linear_programme_addlabel.setOnClickListener(this);
        titleview_programme_addrepeat.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text:
                finish();
                break;
            // Submits at once: nothing here checks that the name, board or times were filled in,
            // so empty fields go into the JSON as they are.
            case R.id.right_text:
                createGuideData();
                break;
            case R.id.titleview_programme_addboard:
                // Labels are chosen per board, so opening the board picker drops every label
                // picked so far from the map and the list.
                programmeLabelMap.clear();
                compassProgrammeLabelListAdapter.clear();
                tv_programme_addlabel.setVisibility(View.VISIBLE);
                listview_programme_addlabel.setVisibility(View.GONE);
                Intent selectBoardInt=new Intent(this,CompassBoardListActivity.class);
                // Passes the current board under the same "selctedBoard" key that onActivityResult
                // reads back.
                if(titleview_programme_addboard.getSelectType()!=null){
                   MoveListSelectBoardEntity selectBoardEntity=new MoveListSelectBoardEntity( titleview_programme_addboard.getSelectType().getLabelName(), titleview_programme_addboard.getSelectType().getLabelValue());
                    selectBoardInt.putExtra("selctedBoard",selectBoardEntity);
                }
                // Request codes: 1000 board, 1001 members, 1002 labels, 1003 repeat rule;
                // onActivityResult branches on these.
                startActivityForResult(selectBoardInt,IntentRequestCode.INTENT_REQUEST_1000);
                break;
            case R.id.titleview_programme_addstarttime:
                SelectDateDialog startTimeDialog=new SelectDateDialog(this,"开始时间");
                startTimeDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object tipObject) {
                        final String startTime=(String)tipObject;
                        // The picked date string serves as both shown text and value; getJson
                        // sends the value as guideBegin.
                        titleview_programme_addstarttime.setSelectType(startTime,startTime);
                    }
                });
                break;
            case R.id.titleview_programme_addendtime:
                SelectDateDialog endTimeDialog=new SelectDateDialog(this,"结束时间");
                endTimeDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object tipObject) {
                        final String endTime=(String)tipObject;
                        titleview_programme_addendtime.setSelectType(endTime,endTime);
                    }
                });
                break;
            case R.id.titleview_programme_addmems:

                Bundle bundle = new Bundle();
                // The "programme_joinuser" key is what the contacts screen receives in the bundle;
                // the result is read back from programmeJoinUserMap, not from the returned intent.
                bundle.putString("paramKey", "programme_joinuser");
                bundle.putString("paramValue", "");
                Intent selectorganInt=new Intent(this, Contacts_Activity.class);
                selectorganInt.putExtra("bundle", bundle);
                startActivityForResult(selectorganInt,IntentRequestCode.INTENT_REQUEST_1001);
                break;
            case R.id.linear_programme_addlabel:
                // Labels belong to a board, so without a board the toast appears and no screen
                // opens; the board's value goes to the label screen as boardId.
                if(titleview_programme_addboard.getSelectType()==null){
                    ToastUtil.getInstance(this).show("请先选择工作板");
                    return;
                }
                Intent selectBoardLabel=new Intent(this,CompassProgrammeBoardLabelManagerActivity.class);
                selectBoardLabel.putExtra("boardId", titleview_programme_addboard.getSelectType().getLabelValue());
                startActivityForResult(selectBoardLabel,IntentRequestCode.INTENT_REQUEST_1002);
                break;
            case R.id.titleview_programme_addrepeat:
                Intent setRepeatInt=new Intent(this,CompassProgrammeRepeatSetActivity.class);
                startActivityForResult(setRepeatInt,IntentRequestCode.INTENT_REQUEST_1003);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, changes nothing; the labels cleared when the
        // board picker opened stay cleared even if the user backs out.
        if (resultCode == RESULT_OK) {
            if(requestCode==IntentRequestCode.INTENT_REQUEST_1000){
                MoveListSelectBoardEntity selctedBoard=(MoveListSelectBoardEntity)data.getSerializableExtra("selctedBoard");
                // The board title is shown and its keyId kept as the value, which becomes boardId
                // in the JSON and in the label screen intent.
                titleview_programme_addboard.setSelectType(selctedBoard.getTitle(),selctedBoard.getKeyId());
            }else if(requestCode==IntentRequestCode.INTENT_REQUEST_1001){
                String memberIds="";
                String memberNames="";
                // Ids and names come from the same keySet pass, so both strings list members in
                // the same order, which follows hash order rather than pick order.
                for(String memberId:programmeJoinUserMap.keySet()){
                    memberNames+=","+programmeJoinUserMap.get(memberId).getName();
                    memberIds+=","+memberId;
                }
                if(!StringUtils.isEmpty(memberIds)){
                    // Each part was added with a leading comma, so dropping everything up to the
                    // first comma removes it: keys "a" and "b" give ",a,b", then "a,b". With no
                    // members both strings stay empty and the row shows an empty choice.
                    memberIds=memberIds.substring(memberIds.indexOf(",")+1);
                }
                if(!StringUtils.isEmpty(memberNames)){
                    memberNames=memberNames.substring(memberNames.indexOf(",")+1);
                }
                titleview_programme_addmems.setSelectType(memberNames,memberIds);
            }
            else if(requestCode==IntentRequestCode.INTENT_REQUEST_1002){
                List<BoardLabel> selectBoardLabelList=new ArrayList<>();
                for(String key:programmeLabelMap.keySet()){
                    selectBoardLabelList.add(programmeLabelMap.get(key));
                }
                // The list is rebuilt from scratch so labels removed in the label screen disappear
                // here too.
                compassProgrammeLabelListAdapter.clear();
                compassProgrammeLabelListAdapter.addData(selectBoardLabelList);
                // The hint text and the horizontal list swap places: the list shows only when at
                // least one label is selected.
                if(compassProgrammeLabelListAdapter.getCount()>0){
                    tv_programme_addlabel.setVisibility(View.GONE);
                    listview_programme_addlabel.setVisibility(View.VISIBLE);
                }else{
                    tv_programme_addlabel.setVisibility(View.VISIBLE);
                    listview_programme_addlabel.setVisibility(View.GONE);
                }
            }else if(requestCode==IntentRequestCode.INTENT_REQUEST_1003){
                // The entity is kept whole because getJson needs its type, count, end time and
                // time, not only the title shown in the row.
                repeatEntity=(CompassProgrammeRepeatEntity)data.getSerializableExtra("repeatEntity");
                titleview_programme_addrepeat.setSelectType(repeatEntity.getRepeatTitle(),repeatEntity.getRepeatTitle());
            }
        }
    }

    /**
     * Builds the save payload. The board, start and end time keys are added only when chosen, and
     * the repeat keys only when a rule was set. Members and labels always go in as lists of small
     * maps, which may be empty. Labels come from the adapter, which mirrors programmeLabelMap
     * after the label screen returns.
     */
    private String getJson(){
        Map<String,Object>guideMap=new HashedMap();
        if(titleview_programme_addboard.getSelectType()!=null){
            guideMap.put("boardId", titleview_programme_addboard.getSelectType().getLabelValue());
        }
        guideMap.put("guideTitle",titleeditview_programme_name.getText());
        guideMap.put("guideContent",titleeditview_programme_content.getText());
        if(titleview_programme_addstarttime.getSelectType()!=null){
            guideMap.put("guideBegin", titleview_programme_addstarttime.getSelectType().getLabelValue());
        }
        if(titleview_programme_addendtime.getSelectType()!=null){
            guideMap.put("guideEnd", titleview_programme_addendtime.getSelectType().getLabelValue());
        }
        guideMap.put("guideType",guideType);
        if(repeatEntity!=null){
            guideMap.put("repeatType",repeatEntity.getRepeatType());
            guideMap.put("repeatCount",repeatEntity.getRepeatCount());
            guideMap.put("repeatEndTime",repeatEntity.getRepeatEndTime());
            guideMap.put("repeatTime",repeatEntity.getRepeatTime());
        }

        List<Map<String,String>>  guideUserList=new ArrayList<>();
        for(String memberId:programmeJoinUserMap.keySet()){
            Map<String,String>userMap=new HashMap<>();
            userMap.put("memberId",memberId);
            guideUserList.add(userMap);
        }

        guideMap.put("guideUserList",guideUserList);

        List<Map<String,String>>  guideLabelList=new ArrayList<>();

        for(BoardLabel label:compassProgrammeLabelListAdapter.getList()){
            Map<String,String>labelMap=new HashMap<>();
            labelMap.put("labelId",label.getKeyId());
            labelMap.put("labelTitle",label.getLabelTitle());
            labelMap.put("labelAttr",label.getLabelAttr());
            guideLabelList.add(labelMap);
        }

        guideMap.put("guideLabelList",guideLabelList);

        // Gson turns the nested maps and lists into one JSON object, which createGuideData sends
        // as a single form field.
        Gson gson=new Gson();
        return gson.toJson(guideMap);
    }

    private void createGuideData(){
        // The shared base parameters from the application object are extended with strGuide, the
        // whole plan as JSON.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("strGuide", getJson());
        new Request<BaseResponse>().loadDataPost("/api/guide/save",BaseResponse.class,null,params,new Request.OnNetWorkListener<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse object) {
                if(object!=null){
                    // A valid response posts "update_work_programme_list" on the default EventBus
                    // and closes this screen; an invalid one stays open and shows the server's
                    // message.
                    if(object.isVaild()){
                        EventBus.getDefault().post(new EventBusObject("update_work_programme_list"));
                        finish();
                    }else{
                        ToastUtil.getInstance(CompassWorkProgrammeCreateActivity.this).show(object.getMsg());
                    }
                }else{
                    // A null response counts as a failed save and shows a creation-failed toast;
                    // network errors show a separate connection-failed toast.
                    ToastUtil.getInstance(CompassWorkProgrammeCreateActivity.this).show("创建失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CompassWorkProgrammeCreateActivity.this).show("网络连接失败");
            }
        });
    }

}
