/*
 * Lets the user edit an existing report. It loads the report named by the reportId intent extra,
 * fills in the text, work-time and period widgets, and builds one custom view per dynamic form
 * field. onCreate runs initview and then getReportDetail, whose callback chain runs initReportData
 * and then initFormData. Picking a new report type reloads the field list through getReportForm
 * and initFormData. resultList and listitem are parallel lists indexed by field position, shared
 * by the view builders, getJson and the upload callbacks. Attachments chosen in other screens
 * return through onActivityResult, are uploaded and added to the view at editIndex; confirming
 * runs updateReport, which validates, serializes the fields and posts the update.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.PathUtil;
import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.ui.approval.view.LineStyleView;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessage.ui.card.entity.JsonModel;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessage.ui.card.entity.ReportForm;
import com.cytalin.instantmessage.ui.card.entity.Updatereport;
import com.cytalin.instantmessage.ui.card.entity.VideoList;
import com.cytalin.instantmessage.ui.card.response.ReportResponse;
import com.cytalin.instantmessage.ui.card.response.UpdateReportResponse;
import com.cytalin.instantmessage.ui.card.view.AddFileView;
import com.cytalin.instantmessage.ui.card.view.AddPhotoView;
import com.cytalin.instantmessage.ui.card.view.AddVideoView;
import com.cytalin.instantmessage.ui.card.view.InitInputfieldView;
import com.cytalin.instantmessage.ui.card.view.InitTxtFieldView;
import com.cytalin.instantmessage.ui.card.view.InterfaceBase;
import com.cytalin.instantmessage.ui.card.view.Radiogroup;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;

/**
 * 修改报告
 */
public class UpdateReportActivity extends BaseActivity {
	private String reportId;//报告ID
	private TextView text_begin,text_end,tv_report_type;
	/**
	 * Work-time and period strings: updateReport refills hour, minute, begin and end from the
	 * widgets on each confirm, while begintime and endtime only seed the date pickers and change
	 * when a picker returns.
	 */
	private String hour="",minute="",begin="",end="",begintime="",endtime="";//工时，起始时间
	private RelativeLayout relat_begin,relat_end;
	private EditText edit_minute,edit_hour,edittext_baogao;
	private LinearLayout parent;
	/**
	 * Field definitions in display order; listitem holds the matching view, or null, at the same
	 * index, so the two lists are always cleared and filled together to keep positions aligned.
	 */
	private List<ReportForm> resultList=new ArrayList<ReportForm>();
	private List<InterfaceBase> listitem = new ArrayList<InterfaceBase>();
	/**
	 * Position of the first required field that getJson found empty; updateReport reads it only
	 * after getJson has returned false.
	 */
	private int nullIndex = -1;
	private List<JsonModel> jsonModel;
	private String strvalue;
	/**
	 * Index into listitem of the field whose attachment upload is pending. onActivityResult sets
	 * it by matching key ids, and the upload callbacks cast the view found at this index.
	 */
	private int editIndex = -1;
	public static final int ADDPHOTO = 10;
	public static final int ADDFILE = 11;
	public static final int ADDVIDEO = 12;
	private static final int REPORT_TYPE = 4;
	/**
	 * This class only reads this static field: onActivityResult matches its key id against
	 * resultList to choose editIndex.
	 */
	public static ReportForm currentEditForm = null;
	private Updatereport updatereport;//报告对象
	private String cardType;//报告类型value
	private String cardTypename;//报告类型Label
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		this.setImmergeState();
		// The same id loads the report details and is sent back as "id" when the update is posted.
		reportId =getIntent().getStringExtra("reportId");
		//获取时间
		begintime=getBeginDate();
		
		this.setActionBarTitle("修改报告");
		this.setLeftIcon(R.drawable.back, onclickListener);
		this.setRightText("确定", true, onclickListener);
		
		// initview must run before getReportDetail, because the detail callback chain writes into
		// the widgets that initview looks up.
		initview();
		getReportDetail();
	}
	
	/**
	 * 初始化控件
	 */
	private void initview(){
		relat_begin=(RelativeLayout) findViewById(R.id.relat_begin);
		relat_end=(RelativeLayout) findViewById(R.id.relat_end);
		edit_minute=(EditText) findViewById(R.id.edit_minute);
		edit_hour=(EditText) findViewById(R.id.edit_hour);
		edit_minute.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit_hour.setInputType(InputType.TYPE_CLASS_NUMBER);
		text_begin=(TextView) findViewById(R.id.text_begin);
		// These default times are replaced by the report's own begin and end times once the detail
		// request succeeds.
		text_begin.setText(getBeginDate());//设置开始时间
		text_end=(TextView) findViewById(R.id.text_end);
		text_end.setText(getEndDate());//设置结束时间
		tv_report_type = (TextView) findViewById(R.id.tv_report_type);
		parent = (LinearLayout) findViewById(R.id.parent);
		edittext_baogao = (EditText) findViewById(R.id.edittext_baogao);
		tv_report_type.setOnClickListener(onclickListener);
		// cardTypename is still null at this point because the details have not loaded yet;
		// initReportData sets the label when they arrive.
		tv_report_type.setText(cardTypename);
		relat_end.setOnClickListener(onclickListener);
		relat_begin.setOnClickListener(onclickListener);
	}
	
	
	/**
	 * 更新报告信息
	 */
	private void updateReport(){
		// updatereport stays null when the detail request failed or returned an invalid response,
		// and its card id is needed for the request below, so the update is refused.
		if(updatereport == null){
			ToastUtil.getInstance(this).show("无法获取报告内容，无法修改");
			return;
		}
		String commentContent = edittext_baogao.getText().toString();
		hour=edit_hour.getText().toString();
		minute = edit_minute.getText().toString();
		begin = text_begin.getText().toString();
		end = text_end.getText().toString();
		
		
		
		if(StringUtils.isEmpty(commentContent)){
			ToastUtil.getInstance(this).show("请输入报告");
			return;
		}
		
		// Two or more digits with a leading zero are rejected, as are values above 999. For
		// example, "07" and "1000" fail, "5" and "999" pass, and an empty field is sent as "0".
		if (hour.length()>=2) {
			if (hour.startsWith("0")) {
				ToastUtil.getInstance((Activity) context).show("请输入有效小时");
				return;
			}else if (Integer.parseInt(hour)>999) {
				ToastUtil.getInstance((Activity) context).show("请输入有效小时，不能大于1000小时！");
				return;
			}
		}else if(StringUtils.isEmpty(hour)){
			hour = "0";
		}
		// Same rule for minutes, with 60 as the upper bound: "05" and "61" fail, "60" passes, and
		// an empty field becomes "0".
		if (minute.length()>=2) {
			if (minute.startsWith("0")) {
				ToastUtil.getInstance((Activity) context).show("请输入有效分钟");
				return;
			}else if (Integer.parseInt(minute)>60) {
				ToastUtil.getInstance((Activity) context).show("请输入有效分钟，不能大于60分钟！");
				return;
			}
	}else if (StringUtils.isEmpty(minute)) {
	minute = "0";
	}
		if (StringUtils.isEmpty(begin)) {
			ToastUtil.getInstance(this).show("请输入开始时间");
			return;
		}
		if (StringUtils.isEmpty(end)) {
			ToastUtil.getInstance(this).show("请输入结束时间");
			return;
		}
		Date beginDate = CalendarUtil.stringToDateTime(begin);
		Date endDate = CalendarUtil.stringToDateTime(end);
		// Only a start strictly later than the end is rejected, so equal times pass.
		if(beginDate.after(endDate)){
			ToastUtil.getInstance(this).show("开始时间不能大于结束时间");
			return;
		}
		
		// getJson also fills strvalue, the JSON list of field entries sent as reportItem. On
		// failure, nullIndex names the empty required field used in the message.
		if (!getJson()) {
			ToastUtil.getInstance(this).show("请输入"+resultList.get(nullIndex).getItemLabel());
			return;
		}
				
		Map<String, String> params=InstantMessageApplication.instance.getParams_2();
		params.put("id", reportId);
		params.put("cardId", updatereport.getCardId());
		params.put("content", commentContent);
		// cardType and cardTypename come from the loaded report, or from the last type picked in
		// the type list.
		params.put("reportType", cardType);
		params.put("reportTypeName", cardTypename);
		params.put("reportItem", strvalue);
		params.put("usedHour", hour);
		params.put("usedMinute", minute);
		params.put("timeBegin", begin);
		params.put("timeEnd", end);
		
		UIHelper.showDialogForLoading(this, null, false);
		Request<BaseResponse> request=new Request<BaseResponse>();
		request.loadDataPost("/api/card/reportUpdate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				UIHelper.hideDialogForLoading();
				if(object != null){
					if(object.isVaild()){
						// On a valid response, posts the "update_cardinfo" event on the default
						// EventBus before closing. An invalid response shows the server message
						// and leaves the screen open.
						EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
						finish();
					}else{
						ToastUtil.getInstance(UpdateReportActivity.this).show(object.getMsg());
					}
				}
				
			}
			
			@Override
			public void onError() {
				// On a network error only the loading dialog is hidden, so the user's input stays
				// for another attempt.
				UIHelper.hideDialogForLoading();
			}
		});
	}
	
		
	/*
	 * 获得表单内容json串
	 */
	private boolean getJson(){
		// Rebuilt on every call so that repeated confirms do not pile up entries.
		jsonModel = new ArrayList<JsonModel>();
		for(int i=0;i<listitem.size();i++){
			// The null placeholder of a type 7 or unknown field has no view and sends no entry.
			if(listitem.get(i) == null){
				continue;
			}
			// Only required fields of types 1 to 6 are checked: types 1 to 5 test the display
			// title, type 6 tests the raw value, and required fields of any other type pass
			// unchecked.
			if("1".equals(resultList.get(i).getIsRequired())){
				if("1".equals(resultList.get(i).getDataType())){
					if(StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getValueTittle())){
						nullIndex = i;
						return false;
					}
				}
				if("2".equals(resultList.get(i).getDataType())){
					if(StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getValueTittle())){
						nullIndex = i;
						return false;
					}
				}
				if("3".equals(resultList.get(i).getDataType())){
					if(StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getValueTittle())){
						nullIndex = i;
						return false;
					}
				}
				if("4".equals(resultList.get(i).getDataType())){
					if(StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getValueTittle())){
						nullIndex = i;
						return false;
					}
				}
				if("5".equals(resultList.get(i).getDataType())){
					if(StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getValueTittle())){
						nullIndex = i;
						return false;
					}
				}
				if("6".equals(resultList.get(i).getDataType())){
					if(StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getValue())){
						nullIndex = i;
						return false;
					}
				}
			}
			// Every field with a view gets an entry, required or not, pairing resultList.get(i)
			// with listitem.get(i) by position. Types 10, 11 and 12 also carry the attachment list
			// held by their view.
			JsonModel item = new JsonModel();
			item.setAttrName(resultList.get(i).getItemLabel());
			item.setReportItemId(resultList.get(i).getKeyId());
			item.setDataType(resultList.get(i).getDataType());
			item.setAttrValue(((CoustomBaseView) listitem.get(i)).getValue());
			item.setAttrValueTitle(((CoustomBaseView) listitem.get(i)).getValueTittle());
			
			if("10".equals(resultList.get(i).getDataType())){
				List<ImageList> imageList =((AddPhotoView) listitem.get(i)).getList();
				item.setImageList(imageList);
			}else if("11".equals(resultList.get(i).getDataType())){
				List<FileList> imageList =((AddFileView) listitem.get(i)).getList();
				item.setFileList(imageList);
			}else if("12".equals(resultList.get(i).getDataType())){
				List<VideoList> imageList =((AddVideoView) listitem.get(i)).getList();
				item.setVideoList(imageList);
			}
			jsonModel.add(item);
		}
		// Example: resultList types [1, 7, 10] give listitem [text view, null, photo view], and
		// strvalue then holds two entries, for positions 0 and 2.
		strvalue = new Gson().toJson(jsonModel);
		return true;
	}
	
	/**
	 * 获取报告详情
	 */
	private void getReportDetail() {
		Map<String, String> params=InstantMessageApplication.instance.getParams_2();
		params.put("reportId", reportId);
		
		Request<UpdateReportResponse> request=new Request<UpdateReportResponse>();
		request.loadDataPost("/api/card/reportUpdateInit.json", UpdateReportResponse.class, null, params, new Request.OnNetWorkListener<UpdateReportResponse>() {

			@Override
			public void onSuccess(UpdateReportResponse object) {
				reportDetailSuccess(object);
			}
			
			@Override
			public void onError() {
				// An error is passed on as null, so it takes the same path as an invalid response.
				reportDetailSuccess(null);
			}
		});
	}
	
	/**
	 * 报告内容获取回调
	 */
	private void reportDetailSuccess(UpdateReportResponse object){
		// A failed or invalid response leaves updatereport at its previous value, null on the
		// first load, and initReportData then skips filling the form.
		if(object != null && object.isVaild()){
			updatereport = object.getResultMap();
		}
		
		initReportData();
		
	}
	
	/**
	 * 初始化报告布局
	 */
	private void initReportData() {
		if(updatereport != null){
			//设置报告内容
			edittext_baogao.setText(updatereport.getCommentContent());
			edit_hour.setText(String.valueOf(updatereport.getUsedHour()));
			edit_minute.setText(updatereport.getUsedMinute());
			text_begin.setText(updatereport.getTimeBegin());
			text_end.setText(updatereport.getTimeEnd());
			
			cardTypename = updatereport.getReportTypeName();
			// Storing the report's own type here means a later confirm or type picker starts from
			// it.
			cardType = updatereport.getReportType();
			tv_report_type.setText(updatereport.getReportTypeName());
			
			// Here the views are built from the report's own ReportForm entries rather than from a
			// reportAttr request.
			initFormData(updatereport.getReportAttr());
		}
	}
	
	/**
	 * 初始化报告表单
	 */
	private void initFormData(List<ReportForm> formList){
		// Clearing the views and both lists together keeps positions aligned when the form is
		// rebuilt after a type change; any values entered in the old views are dropped.
		parent.removeAllViews();
		resultList.clear();
		listitem.clear();
		resultList.addAll(formList);
		// Each case appends to listitem in resultList order. Type "7" and unknown types add no
		// view, only a null placeholder, and types 1, 2, 3, 5, 6 and 9 share the plain text field
		// view.
		for (int i=0;i<resultList.size();i++){
			switch(resultList.get(i).getDataType()){
			case "1"://文本字段
				initTextFieldView(i);
				break;
			case "2"://数字字段
				initTextFieldView(i);
				break;
			case "3"://电话
				initTextFieldView(i);
				break;
			case "4"://多行字段
				initInputFieldView(i);
				break;
			case "5"://日期字段
				initTextFieldView(i);
				break;
			case "6"://时间字段
				initTextFieldView(i);
				break;
			case "8"://单选
				setViewRadiogroup(i);
				break;
			case "9"://多选
				initTextFieldView(i);
				break;
			case "10"://照片
				setViewPhoto(i);
				break;
			case "11"://附件
				setViewFile(i);
				break;
			case "12"://视频
				setViewVideo(i);
				break;
			case "7"://地址
			default:
				listitem.add(null);
				break;
			}
		}
	
	}
	/**
	 * 
	*@Description: 显示文本字段
	*@param: @param i 表单项位置
	 */
	private void initTextFieldView(int i){
		ReportForm field = resultList.get(i);
		// Every field except the first gets a LineStyleView separator first: a thin DIMEN_05DP
		// line when the previous field has the same data type, otherwise a thicker DIMEN_5DP one.
		// For example, types [1, 1, 4] put a thin line before the second field and a thick one
		// before the third.
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_05DP)));
					parent.addView(line1.getRootView());
				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}

			}
		}
				InitTxtFieldView typeField = new InitTxtFieldView(this, field);
				parent.addView(typeField.getRootView());
				listitem.add(typeField);
				

	};
	
	/**
	*@Description: 文本框
	*@param: @param i
	 */
	 private void initInputFieldView(int i) {
	  
	  ReportForm field = resultList.get(i);
	  if (i > 0) {
	   ReportForm fieldPre = resultList.get(i - 1);
	   if (fieldPre != null) {
	    // Same separator rule as for text fields: thin after a field of the same type, thick
	    // otherwise.
	    if (fieldPre.getDataType().equals(field.getDataType())) {
	     LineStyleView line1 = new LineStyleView(this);
	     line1.setLine(0,
	       DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_05DP)));
	     parent.addView(line1.getRootView());
	    } else {
	     LineStyleView line1 = new LineStyleView(this);
	     line1.setLine(0,
	       DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
	     parent.addView(line1.getRootView());
	    }
	   }
	  }
	   InitInputfieldView TextfieLd = new InitInputfieldView(this,field);
	   listitem.add(TextfieLd);
	   parent.addView(TextfieLd.getRootView());
	 }
	
	/**
	*@Description: 显示单选
	*@param: @param i
	 */
	 
	 private void setViewRadiogroup(int i) {
	  ReportForm field = resultList.get(i);
	  if (i > 0) {
	   ReportForm fieldPre = resultList.get(i - 1);
	   if (fieldPre != null) {
	    // Both branches use DIMEN_5DP, so a radio group that is not first always follows the
	    // thicker separator.
	    if (fieldPre.getDataType().equals(field.getDataType())) {
	     LineStyleView line1 = new LineStyleView(this);
	     line1.setLine(0,
	       DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
	     parent.addView(line1.getRootView());
	    } else {
	     LineStyleView line1 = new LineStyleView(this);
	     line1.setLine(0,
	       DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
	     parent.addView(line1.getRootView());
	    }
	   }
	  }
	  Radiogroup Radiogroup = new Radiogroup(this,field);
	  listitem.add(Radiogroup);
	  parent.addView(Radiogroup.getRootView());
	 }
	
	/**
	 * 
	*@Description: 显示拍照
	*@param: @param i
	 */
	private void setViewPhoto(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
			}
		}
		// The view is added to listitem before its attachments load, so it sits at index i for
		// later upload callbacks.
		final AddPhotoView photoview = new AddPhotoView(this,field);
		listitem.add(photoview);
		parent.addView(photoview.getRootView());
		
		// Attachments are chosen by data type, not by field key, so every photo field receives all
		// of the report's type-10 files. This requires updatereport to be non-null.
		Collection<ReportFile> photoList = ObjectUtils.checkList(updatereport.getReportFile(), new Predicate() {
			
			@Override
			public boolean evaluate(Object object) {
				return "10".equals(((ReportFile)object).getDataType());
			}
		});
		
		photoview.initListData(photoList);
	}

	/**
	 * 
	*@Description: 显示附件
	*@param: @param i
	 */
	private void setViewFile(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
	
			}
		}
		final AddFileView fileview = new AddFileView(this,field);
		listitem.add(fileview);
		parent.addView(fileview.getRootView());
		
		// Same filter as for photos, keeping the report's files of type 11.
		Collection<ReportFile> fileList = ObjectUtils.checkList(updatereport.getReportFile(), new Predicate() {
			
			@Override
			public boolean evaluate(Object object) {
				return "11".equals(((ReportFile)object).getDataType());
			}
		});
		
		fileview.initListData(fileList);
	}

	/**
	 * 
	*@Description: 显示视频
	*@param: @param i
	 */
	private void setViewVideo(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(0,
							DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
	
			}
		}
		final AddVideoView videoview = new AddVideoView(this,field);
		listitem.add(videoview);
		parent.addView(videoview.getRootView());
		
		// Same filter as for photos, keeping the report's files of type 12.
		Collection<ReportFile> videoList = ObjectUtils.checkList(updatereport.getReportFile(), new Predicate() {
			
			@Override
			public boolean evaluate(Object object) {
				return "12".equals(((ReportFile)object).getDataType());
			}
		});
		
		videoview.initListData(videoList);
	}

	/**
	 * 回调接口
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; any other result code changes nothing.
		switch(resultCode){
		case RESULT_OK:
			//获取当前编辑的Item控件位置
			if (currentEditForm != null) {
				// The loop does not stop at a match, so the last field with a matching key id
				// wins. With no currentEditForm, editIndex keeps its previous value.
				for (int i = 0; i < resultList.size(); i++) {
					ReportForm field = resultList.get(i);
					if (field.getKeyId().equals(currentEditForm.getKeyId())) {
						editIndex = i;
					}
				}
			}
			switch(requestCode){
			//照片
			case ADDPHOTO:
				List<String> imgList = new ArrayList<String>();
				// The list created above is replaced by the intent's "data" extra; a missing or
				// empty list starts no upload.
				imgList = data.getStringArrayListExtra("data");
				if (imgList != null && imgList.size() > 0) {
					
					UIHelper.showDialogForLoading(this, null, false);
					Map<String, String> param = InstantMessageApplication.getInstance()
							.getParams_2();
					param.put("fileType", "2");
					// Starts one task per chosen path, all sharing one param map. Each task's
					// callback hides the single loading dialog shown above, so the dialog closes
					// when the first upload returns.
					for(String path:imgList){
						NetWork_UploadImage_PHOTO netWork = new NetWork_UploadImage_PHOTO(
								"/api/reportImageUpload.json", param, path);
						netWork.execute();
					}

				}
				break;
			//文件
			case ADDFILE:
				List<String> fileList = new ArrayList<String>();
				// Only one path arrives for a file, so it is wrapped in a one-item list and
				// uploaded alone.
				String path = data.getStringExtra("data");
				fileList.add(path);
				if (fileList != null && fileList.size() > 0) {
					Map<String, String> param = InstantMessageApplication.getInstance()
							.getParams_2();
					param.put("fileType", "2");
					// This task's constructor shows the loading dialog itself, and its callbacks
					// hide it.
					NetWorkUploadFile netWork = new NetWorkUploadFile(
							"/api/reportFileUpload.json", param, fileList.get(0));
					netWork.execute();

				}
				break;
			//视频
			case ADDVIDEO:
				data.getIntExtra("dur", 0);
				String videoPath = data.getStringExtra("path");
				// The current time in milliseconds in the name keeps each thumbnail file distinct
				// within the PathUtil image directory.
				File file = new File(PathUtil.getInstance().getImagePath(),
						"thvideo" + System.currentTimeMillis());
				Bitmap bitmap = null;
				FileOutputStream fos = null;
				try {
					if (!file.getParentFile().exists())
						file.getParentFile().mkdirs();
					bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
							3);
					// If no thumbnail can be made from the video, the app's video icon is used
					// instead, so compress always has a bitmap.
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(
								getResources(),
								R.drawable.app_panel_video_icon);
					}
					fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs whether or not writing succeeded: the stream is closed and the bitmap
					// recycled, with close errors only printed.
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (bitmap != null)
						bitmap.recycle();
				}
				List<String> videoList = new ArrayList<String>();
				videoList.add(videoPath);
				if (videoList != null && videoList.size() > 0) {
					Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
					param.put("fileType", "2");
					// Only the video file at videoPath is uploaded here.
					NetWork_UploadImage_VIDEO netWork = new NetWork_UploadImage_VIDEO(
							"/api/reportVideoUpload.json", param, videoList.get(0));
					netWork.execute();

				}
				break;
			case REPORT_TYPE:
				cardType = data.getStringExtra("typeValue");
				cardTypename = data.getStringExtra("typeLabel");
				tv_report_type.setText(cardTypename);
				//点击报告类型之后重新初始化报告内容
				getReportForm();
				break;
			default:
				break;
			}
			break;

		}
	}

	/**
	 * 照片上传图片到服务器
	 */
	private class NetWork_UploadImage_PHOTO extends UpdateFileCommonTask {

		public NetWork_UploadImage_PHOTO(String url,
				Map<String, String> param, String uploadFile) {
			// Unlike the file and video tasks, this constructor shows no dialog; it relies on the
			// one shown in onActivityResult before the tasks start.
			super(UpdateReportActivity.this, url, param, null, "upload", uploadFile,true);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			// A valid response appends the uploaded path and name to the photo view at editIndex.
			// The dialog is hidden whatever the response.
			if (response != null && response.isVaild()) {
				((AddPhotoView) listitem.get(editIndex)).addList(response.getFilePath(), response.getFileName());
			}
			UIHelper.hideDialogForLoading();
		}

		@Override
		public void onError(UploadFileResponse response) {
			UIHelper.hideDialogForLoading();

		}

	}

	/**
	 * 文件上传
	 */
	private class NetWorkUploadFile extends UpdateFileCommonTask {

		public NetWorkUploadFile(String url, Map<String, String> param,
				String uploadFile) {
			super(UpdateReportActivity.this, url, param, null, "upload", uploadFile,false);
			// Each file or video upload shows its own loading dialog as soon as the task is built.
			UIHelper.showDialogForLoading(UpdateReportActivity.this, null, false);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			if (response != null && response.isVaild()) {
				((AddFileView) listitem.get(editIndex)).addList(response.getFilePath(), response.getFileName());
			}
			UIHelper.hideDialogForLoading();
		}

		@Override
		public void onError(UploadFileResponse response) {
			UIHelper.hideDialogForLoading();
		}

	}

	/**
	 * 视频上传
	 */
	private class NetWork_UploadImage_VIDEO extends UpdateFileCommonTask {

		public NetWork_UploadImage_VIDEO(String url,
				Map<String, String> param, String uploadFile) {
			super(UpdateReportActivity.this, url, param, null, "upload", uploadFile,false);
			UIHelper.showDialogForLoading(UpdateReportActivity.this, null, false);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {

			if (response != null && response.isVaild()) {
				((AddVideoView) listitem.get(editIndex)).addList(response.getFilePath(),response.getFileName());
			}
			UIHelper.hideDialogForLoading();
		}

		@Override
		public void onError(UploadFileResponse response) {
			UIHelper.hideDialogForLoading();
		}

	}
	
	private String getBeginDate(){
		// The pattern's time part is the literal text 08:00:00, so only the date part varies.
		return CalendarUtil.getCurrentDate("yyyy-MM-dd 08:00:00");
	}
	
	private String getEndDate(){
		// Default end time is the current time as a string.
		return CalendarUtil.getCurrentByString();
	}
	
	/**
	 * 获取报告内容
	 */
	private void getReportForm(){
		Map<String, String> params=InstantMessageApplication.instance.getParams_2();
		// Asks for the field definitions of the type just chosen in the type list.
		params.put("cardType", cardType);
		
		Request<ReportResponse> request=new Request<ReportResponse>();
		request.loadDataPost("/api/card/reportAttr.json", ReportResponse.class, null, params, new Request.OnNetWorkListener<ReportResponse>() {

			@Override
			public void onSuccess(ReportResponse object) {
				reportFormSuccess(object);
				
			}
			
			@Override
			public void onError() {
				reportFormSuccess(null);
			}
		});
		
	}
	
	/**
	 * 报告内容获取回调
	 */
	private void reportFormSuccess(ReportResponse object){
		// On failure or an invalid response nothing changes, and the current views stay in place.
		if(object != null && object.isVaild()){
			initFormData(object.getResultList());
		}
	}
	
	private View.OnClickListener onclickListener= new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			Intent intent;
			switch (view.getId()) {
			case R.id.right_text:
				updateReport();
				break;
			case R.id.left_icon:
				finish();
				break;
			case R.id.tv_report_type:
				intent = new Intent();
				intent.setClass(UpdateReportActivity.this, ReportTypeListActivity.class);
				// Passes the current type value as typeValue; the choice comes back through
				// onActivityResult under REPORT_TYPE.
				intent.putExtra("typeValue", cardType);
				startActivityForResult(intent, REPORT_TYPE);
				break;
			case R.id.relat_begin:				
				// The picker is seeded with begintime, which starts as the getBeginDate value and
				// then follows each pick; the loaded report's start time does not update it.
				SelectDateDialog pick_begin=new SelectDateDialog(context, "开始时间", begintime);
				pick_begin.tipShow(new BaseDialog.TipCallBack() {
					
					@Override
					public void tipCallBack(Object flag) {
						text_begin.setText(flag.toString());	
						begintime=flag.toString();
					}
				});
				break;
			case R.id.relat_end:
				// endtime starts empty, so the first end picker opens with an empty seed.
				SelectDateDialog pick_end=new SelectDateDialog(context, "结束时间", endtime);
				pick_end.tipShow(new BaseDialog.TipCallBack() {
					
					@Override
					public void tipCallBack(Object flag) {
						text_end.setText(flag.toString());	
						endtime=flag.toString();
					}
				});
				break;

			default:
				break;
			}
		}
	};

}
