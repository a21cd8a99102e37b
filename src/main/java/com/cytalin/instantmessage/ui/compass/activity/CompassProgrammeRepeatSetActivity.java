/*
 * Lets the user build a repeat rule for a plan and returns it to the caller. The caller may pass a
 * CompassProgrammeRepeatEntity under "repeatEntity"; otherwise an empty one is used. Each selector
 * row opens a dialog or, for weekly repeats, the week-picker activity. Each choice is written both
 * to its row and to the shared entity. Most choices call showRepeatInfo, which rebuilds a readable
 * summary from the rows' current selections. On confirm, the summary (without its "结果:" prefix)
 * and the typed count are stored in the entity, which is sent back with RESULT_OK.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.compass.dialog.CompassProgrammeRepeatDateDialog;
import com.cytalin.instantmessage.ui.compass.dialog.CompassProgrammeRepeatEndTypeDialog;
import com.cytalin.instantmessage.ui.compass.dialog.CompassProgrammeRepeatTypeDialog;
import com.cytalin.instantmessage.ui.compass.entity.CompassProgrammeRepeatEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.view.NewTitleLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 重复规划页面
 */
public class CompassProgrammeRepeatSetActivity extends BaseActivity implements
View.OnClickListener {

	/**
	 * Holds the chosen repeat type; its label value ("1" to "4") selects which branch of onClick
	 * and showRepeatInfo runs.
	 */
	private NewTitleLeftView titleview_programme_repeat_1;// 重复类型
	private LinearLayout linear_programme_repeat_1;// 需要隐藏的布局1

	private NewTitleLeftView titleview_programme_repeat_2;//重复日期
	private LinearLayout linear_programme_repeat_2;//需要隐藏的布局2

	private NewTitleLeftView titleview_programme_repeat_3;// 结束类型
	private LinearLayout linear_programme_repeat_3;//需要隐藏的布局3

	/**
	 * Count of repetitions, shown only when the end type's label value is "2"; its text is read
	 * into the entity on confirm even when hidden.
	 */
	private TitleEditAlignLeftView titleeditview_programme_repeat_5;//输入重复的次数
	/**
	 * Caption beside the end-condition input, switched between "次数" and "日期" to match the visible
	 * input.
	 */
	private TextView tv_programme_repeat_endtype;//结束类型
	private NewTitleLeftView titleview_programme_repeat_4;//结束日期
	/**
	 * Live summary text, always prefixed with "结果:" by showRepeatInfo.
	 */
	private TextView tv_programme_repeat_result;

	/**
	 * Shared result object that is filled step by step by the dialog callbacks and returned on
	 * confirm.
	 */
	private CompassProgrammeRepeatEntity repeatEntity;//重复规划实体类


	//选中的星期
	private List<SelectType> selectedWeekList;


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.compass_programme_repeat_activity);
		setImmergeState();
		// Reuses an existing rule when editing, so earlier values are kept unless changed.
		repeatEntity=(CompassProgrammeRepeatEntity) getIntent().getSerializableExtra("repeatEntity");
		if(repeatEntity==null){
			repeatEntity=new CompassProgrammeRepeatEntity();
		}
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle("重复");
		titleview_programme_repeat_1=(NewTitleLeftView)findViewById(R.id.titleview_programme_repeat_1);
		linear_programme_repeat_1=(LinearLayout)findViewById(R.id.linear_programme_repeat_1);
		titleview_programme_repeat_2=(NewTitleLeftView)findViewById(R.id.titleview_programme_repeat_2);
		linear_programme_repeat_2=(LinearLayout)findViewById(R.id.linear_programme_repeat_2);
		titleview_programme_repeat_3=(NewTitleLeftView)findViewById(R.id.titleview_programme_repeat_3);
		linear_programme_repeat_3=(LinearLayout)findViewById(R.id.linear_programme_repeat_3);
		tv_programme_repeat_endtype=(TextView)findViewById(R.id.tv_programme_repeat_endtype);
		titleview_programme_repeat_4=(NewTitleLeftView)findViewById(R.id.titleview_programme_repeat_4);
		titleeditview_programme_repeat_5=(TitleEditAlignLeftView)findViewById(R.id.titleeditview_programme_repeat_5);
		tv_programme_repeat_result=(TextView)findViewById(R.id.tv_programme_repeat_result);
	}

	private void setListener(){
		// The left and right bar texts share this activity as listener and are told apart in
		// onClick by their ids.
		setLeftText("取消", this);
		setRightText("确定", true, this);
		titleview_programme_repeat_1.setOnClickListener(this);
		titleview_programme_repeat_2.setOnClickListener(this);
		titleview_programme_repeat_3.setOnClickListener(this);
		titleview_programme_repeat_4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			Intent repeatDataInt=new Intent();
			// The entity is returned under "repeatEntity", with the shown result as its title.
			if(titleview_programme_repeat_1.getSelectType()!=null){
				showRepeatInfo();
			}
			// Strips the display prefix, e.g. "结果:每周一重复" becomes the title "每周一重复".
			repeatEntity.setRepeatTitle(tv_programme_repeat_result.getText().toString().replace("结果:", ""));
			repeatEntity.setRepeatCount(titleeditview_programme_repeat_5.getText());
			repeatDataInt.putExtra("repeatEntity",repeatEntity);
			setResult(Activity.RESULT_OK,repeatDataInt);
			finish();
			break;
			//重复类型
		case R.id.titleview_programme_repeat_1:
			CompassProgrammeRepeatTypeDialog repeatTypeDialog=new CompassProgrammeRepeatTypeDialog(this);
			repeatTypeDialog.tipShow(new BaseDialog.TipCallBack() {
				@Override
				public void tipCallBack(Object result) {
					SelectType repeatType=(SelectType) result;
					// The row is set before showRepeatInfo runs, because that method reads the
					// type from this row, not from the entity.
					titleview_programme_repeat_1.setSelectType(repeatType);
					repeatEntity.setRepeatType(repeatType.getLabelValue());
					showRepeatInfo();
					// Label value "1" hides the first optional layout; any other type shows it.
					if("1".equals(repeatType.getLabelValue())){
						linear_programme_repeat_1.setVisibility(View.GONE);
					}else{
						linear_programme_repeat_1.setVisibility(View.VISIBLE);
					}
					// The repeat-date row becomes visible on every type choice.
					linear_programme_repeat_2.setVisibility(View.VISIBLE);
				}
			});
			break;
			//重复日期
		case R.id.titleview_programme_repeat_2:
			// The date picker depends on the repeat type, so nothing opens until a type is chosen.
			if(titleview_programme_repeat_1.getSelectType()==null){
				ToastUtil.getInstance(CompassProgrammeRepeatSetActivity.this).show("请选择重复类型");
			}else{
				// Weekly repeats ("2") use a separate multi-select activity, and the result
				// arrives in onActivityResult.
				if("2".equals(titleview_programme_repeat_1.getSelectType().getLabelValue())){
					Intent selectedWeekInt=new Intent(this,CompassSelectWeekListActivity.class);
					selectedWeekInt.putExtra("selectedWeekList",(Serializable)selectedWeekList);
					startActivityForResult(selectedWeekInt,IntentRequestCode.INTENT_REQUEST_1004);
				}else if("3".equals(titleview_programme_repeat_1.getSelectType().getLabelValue())){
					// Monthly repeats ("3") use a single-choice dialog, and its label value
					// becomes the entity's repeat time.
					CompassProgrammeRepeatDateDialog repeatDateDialog=new CompassProgrammeRepeatDateDialog(this);
					repeatDateDialog.tipShow(new BaseDialog.TipCallBack() {
						@Override
						public void tipCallBack(Object result) {
							SelectType repeatDate=(SelectType) result;
							titleview_programme_repeat_2.setSelectType(repeatDate);
							repeatEntity.setRepeatTime(repeatDate.getLabelValue());
							showRepeatInfo();
						}
					});
				}else if("4".equals(titleview_programme_repeat_1.getSelectType().getLabelValue())){
					//按年重复
					NewSelectDateDialog repeatYearDialog=new NewSelectDateDialog(this,"重复时间");
					repeatYearDialog.tipShow(new BaseDialog.TipCallBack() {
						@Override
						public void tipCallBack(Object result) {
							String time=(String) result;
							// The picked date string is used as both name and value, so the
							// summary shows the date text itself.
							titleview_programme_repeat_2.setSelectType(time, time);
							repeatEntity.setRepeatTime(time);
							showRepeatInfo();
						}
					});
				}
			}
			break;
			//结束类型
		case R.id.titleview_programme_repeat_3:
			CompassProgrammeRepeatEndTypeDialog repeatEndTypeDialog=new CompassProgrammeRepeatEndTypeDialog(this);
			repeatEndTypeDialog.tipShow(new BaseDialog.TipCallBack() {
				@Override
				public void tipCallBack(Object result) {
					SelectType repeatEndType=(SelectType) result;
					titleview_programme_repeat_3.setSelectType(repeatEndType);
					// End type "2" shows the count input, "3" shows the end-date row, and "1"
					// hides the end-condition layout entirely.
					if("2".equals(repeatEndType.getLabelValue())){
						linear_programme_repeat_3.setVisibility(View.VISIBLE);
						titleeditview_programme_repeat_5.setVisibility(View.VISIBLE);
						titleview_programme_repeat_4.setVisibility(View.GONE);
						tv_programme_repeat_endtype.setText("次数");
					}else if("3".equals(repeatEndType.getLabelValue())){
						linear_programme_repeat_3.setVisibility(View.VISIBLE);
						titleeditview_programme_repeat_5.setVisibility(View.GONE);
						titleview_programme_repeat_4.setVisibility(View.VISIBLE);
						tv_programme_repeat_endtype.setText("日期");
					}else if("1".equals(repeatEndType.getLabelValue())){
						linear_programme_repeat_3.setVisibility(View.GONE);
					}
				}
			});
			break;
			//结束日期
		case R.id.titleview_programme_repeat_4:
			NewSelectDateDialog repeatYearDialog=new NewSelectDateDialog(this,"结束日期");
			repeatYearDialog.tipShow(new BaseDialog.TipCallBack() {

				@Override
				public void tipCallBack(Object o) {
					String time=(String) o;
					// The end date is stored in the entity right away, and the row's label is what
					// the summary prints.
					repeatEntity.setRepeatEndTime(time);
					titleview_programme_repeat_4.setSelectType(time, time);
					showRepeatInfo();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed week selection is applied; backing out of the picker keeps the previous
		// selection.
		if(resultCode == Activity.RESULT_OK){
			// 选择星期
			selectedWeekList = (List<SelectType>) data
			.getSerializableExtra("selectedWeekList");
			String week="";
			String weekName="";
			// Items with selected flag "1" are joined with leading separators. For example, 周一
			// ("1") and 周三 ("3") give "、周一、周三" and ",1,3".
			for(SelectType selectType:selectedWeekList){
				if("1".equals(selectType.getSelected())){
					weekName+="、"+selectType.getLabelName();
					week+=","+selectType.getLabelValue();
				}
			}
			if(!StringUtils.isEmpty(weekName)){
				// Dropping everything up to the first separator removes the leading one, giving
				// "周一、周三" and "1,3"; an empty selection stays empty.
				weekName=weekName.substring(weekName.indexOf("、")+1);
			}
			if(!StringUtils.isEmpty(week)){
				week=week.substring(week.indexOf(",")+1);
			}
			repeatEntity.setRepeatTime(week);
			// The readable names go to the row for the summary, and the comma-separated values go
			// to the entity.
			titleview_programme_repeat_2.setSelectType(weekName,week);
			showRepeatInfo();
		}
	}

	/**
	 * 显示重复信息
	 */
	private void showRepeatInfo(){
		// Precondition: a repeat type must already be selected, because getSelectType() is used
		// here without a null check. The summary pattern then depends on the repeat type and on
		// the end type: "1", "2" (count) or "3" (date).
		String repeatType=titleview_programme_repeat_1.getSelectType().getLabelName();
		String resultStr="";
		// For type "1", only the end condition changes the text, e.g. end type "2" with count "3"
		// gives repeatType+"重复,3次后不再重复此规划".
		if("1".equals(titleview_programme_repeat_1.getSelectType().getLabelValue())){
			StringBuffer sfRepeat = new StringBuffer();
			StringBuffer sfEnd = new StringBuffer();

			if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "1".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				sfRepeat.append(repeatType);
			}
			if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "2".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				resultStr=repeatType+"重复,"+titleeditview_programme_repeat_5.getText()+"次后不再重复此规划";
			}else if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "3".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_4.getSelectType()!=null){
					resultStr=repeatType+"重复，"+titleview_programme_repeat_4.getSelectType().getLabelName()+"不再重复此规划";
				}else{
					resultStr=repeatType+"重复";
				}
			}else{
				resultStr=repeatType+"重复";
			}
			sfRepeat.append("重复,");
		}else if("2".equals(titleview_programme_repeat_1.getSelectType().getLabelValue())){
			//按周重复
			if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "1".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				resultStr=repeatType+"重复";
			}else if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "2".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_2.getSelectType()!=null){
					resultStr="每"+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复"+titleeditview_programme_repeat_5.getText()+"次后不再重复此规划";
				}else{
					resultStr=repeatType+"重复"+titleeditview_programme_repeat_5.getText()+"次后不再重复此规划";
				}
			}else if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "3".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_2.getSelectType()!=null){
					// This is set first and kept only if neither of the cases below replaces it.
					// With days but no end date, the text stays "每周一重复".
					resultStr="每"+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复";
				}
				if(titleview_programme_repeat_4.getSelectType()!=null && titleview_programme_repeat_2.getSelectType()==null){
					resultStr=repeatType+"重复，"+titleview_programme_repeat_4.getSelectType().getLabelName()+"不再重复此规划";
				}else if(titleview_programme_repeat_2.getSelectType()!=null && titleview_programme_repeat_4.getSelectType()!=null){
					resultStr="每"+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复，"+titleview_programme_repeat_4.getSelectType().getLabelName()+"不再重复此规划";
				}else if(titleview_programme_repeat_2.getSelectType()==null){
					resultStr=repeatType+"重复";
				}
			}
		}else if("3".equals(titleview_programme_repeat_1.getSelectType().getLabelValue())){
			//按月重复
			if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "1".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_2.getSelectType()!=null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复";
				}else{
					resultStr=repeatType+"重复";
				}
			}else if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "2".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_2.getSelectType()!=null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复，"+titleeditview_programme_repeat_5.getText()+"次后不再重复此规划";
				}else{
					resultStr=repeatType+"重复,"+titleeditview_programme_repeat_5.getText()+"次后不再重复此规划";
				}
			}else if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "3".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				// All four combinations of chosen date and end date are covered; with neither
				// chosen the text is just the type label plus "重复".
				if(titleview_programme_repeat_2.getSelectType()!=null && titleview_programme_repeat_4.getSelectType()==null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复";
				}else if(titleview_programme_repeat_4.getSelectType()!=null && titleview_programme_repeat_2.getSelectType()==null){
					resultStr=repeatType+"重复，"+titleview_programme_repeat_4.getSelectType().getLabelName()+"不再重复此规划";
				}else if(titleview_programme_repeat_2.getSelectType()!=null && titleview_programme_repeat_4.getSelectType()!=null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复，"+titleview_programme_repeat_4.getSelectType().getLabelName()+"不再重复此规划";
				}else{
					resultStr=repeatType+"重复";
				}
			}
		}else if("4".equals(titleview_programme_repeat_1.getSelectType().getLabelValue())){
			//按年重复
			if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "1".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_2.getSelectType()!=null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复";
				}else{
					resultStr=repeatType+"重复";
				}
			}else if(titleview_programme_repeat_3.getSelectType()!=null 
					&& "2".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_2.getSelectType()!=null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复，"+titleeditview_programme_repeat_5.getText()+"次后不再重复此规划";
				}else{
					resultStr=repeatType+"重复,"+titleeditview_programme_repeat_5.getText()+"次后不再重复此规划";
				}
			}else if(titleview_programme_repeat_3.getSelectType()!=null
					&& "3".equals(titleview_programme_repeat_3.getSelectType().getLabelValue())){
				if(titleview_programme_repeat_2.getSelectType()!=null && titleview_programme_repeat_4.getSelectType()==null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复";
				}else if(titleview_programme_repeat_4.getSelectType()!=null && titleview_programme_repeat_2.getSelectType()==null){
					resultStr=repeatType+"重复，"+titleview_programme_repeat_4.getSelectType().getLabelName()+"不再重复此规划";
				}else if(titleview_programme_repeat_2.getSelectType()!=null && titleview_programme_repeat_4.getSelectType()!=null){
					resultStr=repeatType+titleview_programme_repeat_2.getSelectType().getLabelName()+"重复，"+titleview_programme_repeat_4.getSelectType().getLabelName()+"不再重复此规划";
				}else{
					resultStr=repeatType+"重复";
				}
			}
		}
		// The "结果:" prefix is added here and removed again when the title is saved on confirm.
		tv_programme_repeat_result.setText("结果:"+resultStr);
	}
}
