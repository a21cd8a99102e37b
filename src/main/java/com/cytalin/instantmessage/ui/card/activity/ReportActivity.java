/*
 * Collects a work report for a card and posts it to the server. onCreate reads the card id and
 * type from the intent, shows default start and end times, and fetches the card type's item
 * definitions through getReportForm. cardTypeSuccess then builds one view per item into parent,
 * keeping resultList (definitions) and listitem (views) aligned by index. The confirm action runs
 * createReport, which validates the inputs, serialises the item values through getJson and posts
 * them to cardReportCreate. onActivityResult handles a new report type by rebuilding the form, and
 * handles picked media by starting upload tasks; on success these add the file to the view at
 * editIndex.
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
import com.cytalin.instantmessage.ui.card.entity.ReportForm;
import com.cytalin.instantmessage.ui.card.entity.VideoList;
import com.cytalin.instantmessage.ui.card.response.ReportResponse;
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
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {
	private LinearLayout parent;
	/**
	 * Both fields get a numeric input type in initview; createReport reads them fresh on each
	 * confirm.
	 */
	private EditText edit_minute, edit_hour;//时长
    private RelativeLayout relat_begin, relat_end;
    private TextView text_begin, text_end;
    /**
     * onActivityResult dispatches on these request codes, so they must stay distinct from each
     * other and from REPORT_TYPE (4).
     */
    public static final int ADDPHOTO = 10;
	public static final int ADDFILE = 11;
	public final static int ADDVIDEO = 12;
	private static final int REPORT_TYPE = 4;// 选择报告类型

    private String cardId, cardType, cardTypename;
	/**
	 * begintime is seeded in onCreate with today's 08:00:00 value and endtime starts empty; each
	 * is the initial value passed to its SelectDateDialog and is updated when the user picks.
	 */
	private String begintime = "", endtime = "";
	/**
	 * Overwritten from the widgets at the start of every createReport call; hour and minute become
	 * "0" when left blank.
	 */
	private String hour = "", minute = "";
    private String begin = "", end = "";
    private TextView tv_report_type;
    private EditText edittext_baogao;
    /**
     * Static, so it outlives any one activity instance; onActivityResult matches its keyId against
     * resultList to choose editIndex.
     */
    public static ReportForm currentEditForm = null;
    /**
     * JSON array of the item values, rebuilt by a successful getJson and sent as the reportItem
     * parameter.
     */
    private String strvalue;
    private List<JsonModel> jsonModel;
	/**
	 * resultList and listitem are parallel: index i in both refers to the same item, so every
	 * build path must append exactly one listitem entry per definition.
	 */
	private List<ReportForm> resultList = new ArrayList<ReportForm>();
	private List<InterfaceBase> listitem = new ArrayList<InterfaceBase>();
	/**
	 * Index of the first empty required item; set only when getJson returns false and read only
	 * for the toast that follows.
	 */
	private int nullIndex = -1;
	/**
	 * Set only in onActivityResult; stays -1, or keeps its last value, when no keyId matches. The
	 * upload callbacks cast listitem.get(editIndex) to the view type they expect.
	 */
	private int editIndex = -1;

    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.activity_report);
		setImmergeState();

		cardId = getIntent().getStringExtra("cardId");
		cardType = getIntent().getStringExtra("cardType");
		cardTypename = getIntent().getStringExtra("cardTypename");
		begintime = getBeginDate();

		setActionBarTitle("添加报告");
		setLeftIcon(R.drawable.back, onclickListener);
		setRightText("确定", true, onclickListener);

		initview();
		getReportForm();
	}

	/**
	 * text_begin starts at the getBeginDate value and text_end at the current time; these
	 * displayed strings are exactly what createReport sends as timeBegin and timeEnd.
	 */
	private void initview() {
		relat_begin = (RelativeLayout) findViewById(R.id.relat_begin);
		relat_end = (RelativeLayout) findViewById(R.id.relat_end);

		edit_minute = (EditText) findViewById(R.id.edit_minute);
		edit_hour = (EditText) findViewById(R.id.edit_hour);
		edit_minute.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit_hour.setInputType(InputType.TYPE_CLASS_NUMBER);

        text_begin = (TextView) findViewById(R.id.text_begin);
        text_begin.setText(getBeginDate());
        text_end = (TextView) findViewById(R.id.text_end);
        text_end.setText(getEndDate());

		tv_report_type = (TextView) findViewById(R.id.tv_report_type);
		parent = (LinearLayout) findViewById(R.id.parent);
        edittext_baogao = (EditText) findViewById(R.id.edittext_baogao);

        tv_report_type.setOnClickListener(onclickListener);
        tv_report_type.setText(cardTypename);
		relat_end.setOnClickListener(onclickListener);
		relat_begin.setOnClickListener(onclickListener);
	}

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns without
     * sending. The order is: report text, hours, minutes, both times, start not after end, then
     * the required items via getJson.
     */
    private void createReport() {
        String commentContent = edittext_baogao.getText().toString();
        hour = edit_hour.getText().toString();
        minute = edit_minute.getText().toString();
        begin = text_begin.getText().toString();
        end = text_end.getText().toString();

        if (StringUtils.isEmpty(commentContent)) {
            ToastUtil.getInstance(this).show("请输入报告");
            return;
        } else {
            // Only entries of two or more digits are range-checked. "05" is rejected for its
            // leading zero, "1000" for exceeding 999, and "999" passes. A single digit passes as
            // is, and an empty field becomes "0".
            if (hour.length() >= 2) {
                if (hour.startsWith("0")) {
                    ToastUtil
                            .getInstance((Activity) context)
                            .show("请输入有效小时");
                    return;
                }
                if (Integer.parseInt(hour) > 999) {
                    ToastUtil
                            .getInstance((Activity) context)
                            .show("请输入有效小时，不能大于1000小时！");
                    return;
                }
            } else {
                if (StringUtils.isEmpty(hour))
                    hour = "0";
            }
            // Same scheme as hours, but the limit is inclusive at 60: "60" passes and "61" is
            // rejected; "0" to "9" pass unchecked.
            if (minute.length() >= 2) {
                if (minute.startsWith("0")) {
                    ToastUtil
                            .getInstance((Activity) context)
                            .show("请输入有效分钟");
                    return;
                }
                if (Integer.parseInt(minute) > 60) {
                    ToastUtil
                            .getInstance((Activity) context)
                            .show("请输入有效分钟，不能大于60分钟！");
                    return;
                }
            } else {
                if (StringUtils.isEmpty(minute))
                    minute = "0";
            }
            // 工作时长
            if (StringUtils.isEmpty(begin)) {
                ToastUtil.getInstance(this).show("请输入开始时间");
                return;
            } else if (StringUtils.isEmpty(end)) {
                ToastUtil.getInstance(this).show("请输入结束时间");
                return;
            }
            // Both times are parsed from the displayed text. Only after() rejects, so equal start
            // and end times are accepted.
            Date start = CalendarUtil.stringToDateTime(begin);
            Date stop = CalendarUtil.stringToDateTime(end);

            if (start.after(stop)) {
                ToastUtil.getInstance(this).show("开始时间不能大于结束时间");
                return;
            }
            // getJson both validates the required items and fills strvalue, so it must run before
            // strvalue is put into params; on failure nullIndex names the offending item's label.
            if (!getJson()) {
                ToastUtil.getInstance(this).show(
                        "请输入" + resultList.get(nullIndex).getItemLabel());
                return;
            }

            Map<String, String> params = InstantMessageApplication.instance
                    .getParams_2();
            params.put("cardId", cardId);
            params.put("content", commentContent);
            params.put("reportType", cardType);
            params.put("reportItem", strvalue);
            params.put("usedHour", hour);
            params.put("usedMinute", minute);
            params.put("timeBegin", begin);
            params.put("timeEnd", end);

            // The loading dialog shown here is hidden in both callbacks, so every exit path of the
            // request must call hideDialogForLoading.
            UIHelper.showDialogForLoading(this, null, false);
            new Request<BaseResponse>()
                    .loadDataPost("/api/card/cardReportCreate.json",
                    BaseResponse.class, null, params,
                    new Request.OnNetWorkListener<BaseResponse>() {

                        @Override
                        public void onSuccess(BaseResponse object) {
                            UIHelper.hideDialogForLoading();
                            // A null response only closes the dialog. An invalid one shows the
                            // server message and keeps the screen. A valid one posts
                            // "update_cardinfo" on EventBus so other screens can refresh, then
                            // closes this one.
                            if (object != null) {
                                if (object.isVaild()) {
                                    EventBus.getDefault().post(
                                            new EventBusObject("update_cardinfo"));
                                    finish();
                                } else {
                                    ToastUtil.getInstance(ReportActivity.this).show(
                                            object.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // The activity stays open with all input intact, so the user can
                            // confirm again.
                            UIHelper.hideDialogForLoading();

                        }
                    });
        }

    }

	/**
	 * Resets jsonModel on every call. A failing call returns before strvalue is reassigned, so
	 * strvalue keeps whatever an earlier successful call produced.
	 */
	private boolean getJson() {
		jsonModel = new ArrayList<JsonModel>();
		// Entries of listitem and resultList are paired by index; a type 7 or unknown item holds a
		// null placeholder and is skipped. Types 1 to 5 count as filled when the shown title is
		// non-empty, type 6 when the raw value is non-empty; nullIndex keeps the first empty
		// required item, which createReport names in its toast.
		for (int i = 0; i < listitem.size(); i++) {
			if (listitem.get(i) == null)
				continue;
			// Emptiness is checked only for types 1 to 6. Required items of types 8 to 12 (radio
			// group, type 9 text field, photo, file, video) are accepted without a check.
			if ("1".equals(resultList.get(i).getIsRequired())) {
				if ("1".equals(resultList.get(i).getDataType())) {
					if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i))
							.getValueTittle())) {
						nullIndex = i;
						return false;
					}
				} else if ("2".equals(resultList.get(i).getDataType())) {
					if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i))
							.getValueTittle())) {
						nullIndex = i;
						return false;
					}
				} else if ("3".equals(resultList.get(i).getDataType())) {
					if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i))
							.getValueTittle())) {
						nullIndex = i;
						return false;
					}
				} else if ("4".equals(resultList.get(i).getDataType())) {
					if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i))
							.getValueTittle())) {
						nullIndex = i;
						return false;
					}
				} else if ("5".equals(resultList.get(i).getDataType())) {
					if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i))
							.getValueTittle())) {
						nullIndex = i;
						return false;
					}
				} else if ("6".equals(resultList.get(i).getDataType())) {
					if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i))
							.getValue())) {
						nullIndex = i;
						return false;
					}
				}
			}
			// Every non-null listitem entry is cast to CoustomBaseView for its value and title, so
			// each view class built in cardTypeSuccess must be one, or a ClassCastException is
			// thrown here.
			JsonModel jsonModel1 = new JsonModel();
			jsonModel1.setAttrName(resultList.get(i).getItemLabel());
			jsonModel1.setReportItemId(resultList.get(i).getKeyId());
			jsonModel1.setDataType(resultList.get(i).getDataType());
			jsonModel1.setAttrValue((((CoustomBaseView) listitem.get(i))
					.getValue()));
			jsonModel1.setAttrValueTitle(((CoustomBaseView) listitem.get(i))
					.getValueTittle());
			// Media items also attach the list of uploaded entries. The cast chosen by data type
			// must match the view built for that type in cardTypeSuccess: 10 photo, 11 file, 12
			// video.
			if ("10"
					.equals(resultList.get(i).getDataType())) {
				List<ImageList> imageList = (((AddPhotoView) listitem
						.get(i)).getList());
				jsonModel1.setImageList(imageList);
			} else if ("11".equals(
					resultList.get(i).getDataType())) {
				List<FileList> imageList = (((AddFileView) listitem
						.get(i)).getList());
				jsonModel1.setFileList(imageList);
			} else if ("12".equals(
					resultList.get(i).getDataType())) {
				List<VideoList> imageList = (((AddVideoView) listitem
						.get(i)).getList());
				jsonModel1.setVideoList(imageList);
			}
			jsonModel.add(jsonModel1);

		}
		// strvalue is a JSON array with one object per listitem entry that has a view, built in
		// listitem order.
		Gson gson = new Gson();
		strvalue = gson.toJson(jsonModel);
		return true;
	}

	/**
	 * Called from onCreate and again after the report type changes. Both network outcomes go to
	 * cardTypeSuccess, which treats null as "leave the form unchanged".
	 */
	private void getReportForm() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("cardType", cardType);

		new Request<ReportResponse>()
				.loadDataPost("/api/card/reportAttr.json", ReportResponse.class, null,
				params, new Request.OnNetWorkListener<ReportResponse>() {

					@Override
					public void onSuccess(ReportResponse object) {
						cardTypeSuccess(object);
					}

					@Override
					public void onError() {
						cardTypeSuccess(null);
					}
				});
	}

	/**
	 * A null or invalid response leaves the current views and lists untouched. A valid one clears
	 * parent and both lists first, so indexes restart at 0 and listitem re-aligns with the new
	 * resultList.
	 */
	private void cardTypeSuccess(ReportResponse object) {
		if (object != null && object.isVaild()) {
			parent.removeAllViews();
			resultList.clear();
			listitem.clear();
			resultList.addAll(object.getResultList());
			for (int i = 0; i < resultList.size(); i++) {
				// Types 1, 2, 3, 5, 6 and 9 share the text field view, 4 gets the input field, 8
				// the radio group and 10 to 12 the media views.
				switch (resultList.get(i).getDataType()) {
				case "1":
					initTextFieldView(i);
					break;
				case "2":
					initTextFieldView(i);
					break;
				case "3":
					initTextFieldView(i);
					break;
				case "4":
					initInputFieldView(i);
					break;
				case "5":
					initTextFieldView(i);
					break;
				case "6":
					initTextFieldView(i);
					break;
				// Type 7 and unknown types add no view, only a null placeholder in listitem.
				case "7":
				default:
					listitem.add(null);
					break;
				case "8":
					setViewRadiogroup(i);
					break;
				case "9":
					initTextFieldView(i);
					break;
				case "10":
					setViewPhoto(i);
					break;
				case "11":
					setViewFile(i);
					break;
				case "12":
					setViewVideo(i);
					break;
				}
			}
		}
	}

	/**
	 * Adds a separator before every item except the first. It is 0.5dp when the previous
	 * definition has the same data type and 5dp otherwise; for example types 1, 1, 4 give no line,
	 * then a 0.5dp line, then a 5dp line. The previous item is read from resultList, so a type 7
	 * item that has no view still decides the separator.
	 */
	private void initTextFieldView(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil.dip2px(
									this,
									DisplayUtil.getDimen(this,
											R.dimen.DIMEN_05DP)));
					parent.addView(line1.getRootView());

				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
			}

		}

		InitTxtFieldView typeField = new InitTxtFieldView(this, field);
		parent.addView(typeField.getRootView());
		// Appending exactly one entry per call keeps listitem index-aligned with resultList.
		listitem.add(typeField);

	}

	/**
	 * Same separator rule as initTextFieldView; adding to listitem before parent does not change
	 * the index alignment.
	 */
	private void initInputFieldView(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil.dip2px(
									this,
									DisplayUtil.getDimen(this,
											R.dimen.DIMEN_05DP)));
					parent.addView(line1.getRootView());

				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
			}

		}

		InitInputfieldView TextfieLd = new InitInputfieldView(this, field);
		listitem.add(TextfieLd);
		parent.addView(TextfieLd.getRootView());

	}

	/**
	 * Both branches use 5dp, so a radio group not in first position always gets the thick
	 * separator.
	 */
	private void setViewRadiogroup(int i) {

		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());

				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
			}

		}

		Radiogroup Radiogroup1 = new Radiogroup(this, field);
		listitem.add(Radiogroup1);
		parent.addView(Radiogroup1.getRootView());
	}

	/**
	 * As in setViewRadiogroup, the separator is always 5dp; the photo view's list is later filled
	 * by NetWork_UploadImage_PHOTO.
	 */
	private void setViewPhoto(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());

				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
			}

		}
		AddPhotoView photoview = new AddPhotoView(this, field);
		listitem.add(photoview);
		parent.addView(photoview.getRootView());

	}

	/**
	 * Same always-5dp separator; AddFileView entries are added by NetWorkUploadFile.
	 */
	private void setViewFile(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());

				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
			}

		}
		AddFileView fileview = new AddFileView(this, field);
		listitem.add(fileview);
		parent.addView(fileview.getRootView());

	}

	/**
	 * Same always-5dp separator; AddVideoView entries are added by NetWork_UploadImage_VIDEO.
	 */
	private void setViewVideo(int i) {
		ReportForm field = resultList.get(i);
		if (i > 0) {
			ReportForm fieldPre = resultList.get(i - 1);
			if (fieldPre != null) {
				if (fieldPre.getDataType().equals(field.getDataType())) {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());

				} else {
					LineStyleView line1 = new LineStyleView(this);
					line1.setLine(
							0,
							DisplayUtil
									.dip2px(this, DisplayUtil.getDimen(this,
											R.dimen.DIMEN_5DP)));
					parent.addView(line1.getRootView());
				}
			}

		}
		AddVideoView videoview = new AddVideoView(this, field);
		listitem.add(videoview);
		parent.addView(videoview.getRootView());

	}

	/**
	 * One listener serves the action bar icons registered in onCreate and the views wired in
	 * initview, dispatching on the view id.
	 */
	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			case R.id.right_text:// 确定
				createReport();
				break;
            // Passes the current cardType as "typeValue"; the chosen "typeValue" and "typeLabel"
            // come back through onActivityResult under REPORT_TYPE.
            case R.id.tv_report_type:// 报告类型
                intent = new Intent();
                intent.setClass(ReportActivity.this, ReportTypeListActivity.class);
                intent.putExtra("typeValue", cardType);
                startActivityForResult(intent, REPORT_TYPE);
                break;
			// The callback updates both the label and begintime, so reopening the dialog starts at
			// the last pick. createReport reads the label, not begintime.
			case R.id.relat_begin:
				SelectDateDialog pick_begin = new SelectDateDialog(context, "开始时间",
						begintime);
				pick_begin.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						text_begin.setText(result.toString());
						begintime = result.toString();
					}
				});
				break;
			// endtime is empty until the first pick, so the dialog first opens with an empty
			// initial value even though text_end already shows the current time.
			case R.id.relat_end:
				SelectDateDialog pick_end = new SelectDateDialog(context, "结束时间",
						endtime);
				pick_end.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						text_end.setText(result.toString());
						endtime = result.toString();
					}
				});
				break;
			}
		}
	};

	/**
	 * Unlike the file and video tasks, this one shows no dialog itself; onActivityResult shows one
	 * before starting the photo uploads. Each task hides the dialog when it finishes, so with
	 * several photos the first to finish closes it.
	 */
	private class NetWork_UploadImage_PHOTO extends UpdateFileCommonTask {

		public NetWork_UploadImage_PHOTO(String url, Map<String, String> param,
				String uploadFile) {
			super(ReportActivity.this, url, param, null, "upload", uploadFile,
					true);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			// A valid result is appended to the view at editIndex, which must be an AddPhotoView
			// or the cast throws.
			if (response != null && response.isVaild()) {
				((AddPhotoView) listitem.get(editIndex))
						.addList(response.getFilePath(), response.getFileName());
			}
			UIHelper.hideDialogForLoading();
		}

		@Override
		public void onError(UploadFileResponse response) {
			UIHelper.hideDialogForLoading();
		}

	}

	/**
	 * The loading dialog appears as soon as the task is constructed, before execute is called;
	 * success and error both hide it.
	 */
	private class NetWorkUploadFile extends UpdateFileCommonTask {
		public NetWorkUploadFile(String url, Map<String, String> param,
				String uploadFile) {
			super(ReportActivity.this, url, param, null, "upload", uploadFile,
					false);
			UIHelper.showDialogForLoading(ReportActivity.this, null, false);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			if (response != null && response.isVaild()) {
				((AddFileView) listitem.get(editIndex)).addList(
						response.getFilePath(), response.getFileName());
			}
			UIHelper.hideDialogForLoading();
		}

		@Override
		public void onError(UploadFileResponse response) {
			UIHelper.hideDialogForLoading();
		}
	}

	/**
	 * Shows the dialog on construction, like NetWorkUploadFile; success appends to the
	 * AddVideoView at editIndex.
	 */
	private class NetWork_UploadImage_VIDEO extends UpdateFileCommonTask {

		public NetWork_UploadImage_VIDEO(String url, Map<String, String> param,
				String uploadFile) {
			super(ReportActivity.this, url, param, null, "upload", uploadFile,
					false);
			UIHelper.showDialogForLoading(ReportActivity.this, null, false);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			if (response != null && response.isVaild()) {
				((AddVideoView) listitem.get(editIndex)).addList(
						response.getFilePath(), response.getFileName());
			}
			UIHelper.hideDialogForLoading();
		}

		@Override
		public void onError(UploadFileResponse response) {
			UIHelper.hideDialogForLoading();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (currentEditForm != null) {
				for (int i = 0; i < resultList.size(); i++) {
					ReportForm field = resultList.get(i);
					if (field.getKeyId().equals(currentEditForm.getKeyId())) {
						editIndex = i;
					}
				}
			}
			switch (requestCode) {
			// Fetching the new type's form rebuilds every item view, which discards values already
			// entered in the old items.
			case REPORT_TYPE:// 报告类型
				cardType = data.getStringExtra("typeValue");
				cardTypename = data.getStringExtra("typeLabel");
                tv_report_type.setText(cardTypename);
				getReportForm();
                break;
			case ADDPHOTO:

				List<String> img = new ArrayList<String>();
				img = data.getStringArrayListExtra("data");
				if (img != null) {
					if (img.size() > 0) {
						UIHelper.showDialogForLoading(ReportActivity.this,
								null, false);
						Map<String, String> param = InstantMessageApplication
								.getInstance().getParams_2();
						param.put("fileType", "2");
						// One upload task per selected path, all sharing one param map with
						// fileType "2"; each success adds one entry to the same photo view.
						for (String path : img) {
							new NetWork_UploadImage_PHOTO(
									"/api/reportImageUpload.json", param,
									path).execute();
						}

					}
				}

				break;
			case ADDFILE:
				List<String> file = new ArrayList<String>();
				// The single path from the "data" extra is wrapped in a one-element list, so the
				// size check always passes and one upload starts.
				String path = data.getStringExtra("data");
				file.add(path);
				if (file != null) {
					if (file.size() > 0) {
						Map<String, String> param = InstantMessageApplication
								.getInstance().getParams_2();
						param.put("fileType", "2");
						new NetWorkUploadFile("/api/reportFileUpload.json",
								param, file.get(0)).execute();

					}
				}
				break;
			case ADDVIDEO:
				data.getIntExtra("dur", 0);
				String output_path = data.getStringExtra("path");

				// The thumbnail goes into PathUtil's image directory under "thvideo" plus the
				// current milliseconds, and the directory is created first if missing.
				File thumb = new File(PathUtil.getInstance().getImagePath(),
						"thvideo" + System.currentTimeMillis());
				Bitmap bitmap = null;
				FileOutputStream fos = null;
				try {
					if (!thumb.getParentFile().exists())
						thumb.getParentFile().mkdirs();
					bitmap = ThumbnailUtils.createVideoThumbnail(output_path, 3);
					// When no frame can be extracted, the app's video icon is used instead, so a
					// JPEG is still written.
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.app_panel_video_icon);
					}
					fos = new FileOutputStream(thumb);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (bitmap != null)
						bitmap.recycle();
				}
				List<String> video = new ArrayList<String>();
				video.add(output_path);
				if (video != null) {
					if (video.size() > 0) {
						Map<String, String> param = InstantMessageApplication
								.getInstance().getParams_2();
						param.put("fileType", "2");

						// Uploads the recorded file at output_path; a valid response adds it to
						// the AddVideoView at editIndex.
						new NetWork_UploadImage_VIDEO(
								"/api/reportVideoUpload.json", param,
								video.get(0)).execute();

					}
				}
				break;
			}
		}
	}

	/**
	 * The pattern fixes the clock part as 08:00:00; the result is the default start shown in
	 * text_begin and held in begintime.
	 */
	private String getBeginDate() {
		return CalendarUtil.getCurrentDate("yyyy-MM-dd 08:00:00");
	}

	/**
	 * Used only for the initial text of text_end; endtime is not set from it.
	 */
	private String getEndDate() {
		return CalendarUtil.getCurrentByString();
	}
	
}
