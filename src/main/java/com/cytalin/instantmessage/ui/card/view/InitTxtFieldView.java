/*
 * Shows one report form field as a label and a tappable value, and lets the user change the value
 * through a dialog chosen by the field's data type. The constructor fills both texts from the
 * ReportForm, then attaches the click listener. The dialog callbacks write the inherited value and
 * valueTittle fields and refresh the shown text. Types 1, 2, 3 and 5 keep a display string with
 * value set to null, and an option pick for type 6 also stores the option's value. Type 2 is shown
 * with a "行" suffix and type 9 with a "%" suffix.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.base.SelectStringDialog;
import com.cytalin.instantmessage.ui.card.dialog.SelectvacateTypeDialog;
import com.cytalin.instantmessage.ui.card.dialog.SingleTxtInputDialog;
import com.cytalin.instantmessage.ui.card.entity.OptionItem;
import com.cytalin.instantmessage.ui.card.entity.ReportForm;
import com.cytalin.instantmessagetest.R;

import java.util.Arrays;
import java.util.List;

public class InitTxtFieldView extends CoustomBaseView{

	private ReportForm reportForm;
	private ImageView iv_arrow_right;
	private TextView tv_label;
	private TextView tv_value;
	
	/**
	 * Fills the texts before attaching the listener; both steps rely on the views found in
	 * initView already being set when the super constructor returns.
	 */
	public InitTxtFieldView(Context context,ReportForm reportForm) {
		super(context,R.layout.init_txt_field_view);
		this.reportForm = reportForm;
		
		setData();
		setListener();
	}

	private void setData() {
		tv_label.setText(reportForm.getItemLabel());
		
		// Both locals start as the stored value and shadow the inherited fields, so each branch
		// writes the fields through this explicitly; for types 6 and 9 the text shown is the
		// form's value title instead.
		String value = reportForm.getValue();
		String valueTittle = reportForm.getValue();
		if("1".equals(reportForm.getDataType())) {
			this.value = null;
			this.valueTittle = value;
			tv_value.setText(valueTittle);
		}
		if("2".equals(reportForm.getDataType())) {
			this.value = null;
			this.valueTittle = value;
			// A null value shows empty text rather than "null行"; for example "12" shows as "12行".
			tv_value.setText(valueTittle == null ? "" : valueTittle+"行");
		}
		if("3".equals(reportForm.getDataType())) {
			this.value = null;
			this.valueTittle = value;
			tv_value.setText(valueTittle);
		}
		if("5".equals(reportForm.getDataType())) {
			this.value = null;
			this.valueTittle = value;
			tv_value.setText(valueTittle);
		}
		if("6".equals(reportForm.getDataType())) {
			this.value = value;
			valueTittle = reportForm.getValueTitle();
			tv_value.setText(valueTittle);
		}
		if("9".equals(reportForm.getDataType())) {
			this.value = value;
			valueTittle = reportForm.getValueTitle();
			// Same null guard as type 2; a title of "50" shows as "50%".
			tv_value.setText(valueTittle == null ? "" : valueTittle+"%");
		}
	}

	private void setListener() {
		tv_value.setOnClickListener(OnClickListener);
	}
	@Override
	public void initView() {
		tv_label = (TextView) rootView.findViewById(R.id.tv_label);
		tv_value = (TextView) rootView.findViewById(R.id.tv_value);
		iv_arrow_right = (ImageView) rootView.findViewById(R.id.iv_arrow_right);
	}
	
	/**
	 * Types 1 and 3 both open the text input dialog in mode "1" and type 2 in mode "2"; a type not
	 * listed does nothing on click.
	 */
	private View.OnClickListener OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (reportForm.getDataType()) {
				case "1":
					inputDialog("1");
					break;
				case "2":
					inputDialog("2");
					break;
				case "3":
					inputDialog("1");
					break;
				case "5":
					// A null result leaves the previous date in place; a picked date string
					// replaces the shown text and clears value.
					SelectDateDialog pick = new SelectDateDialog(context, reportForm.getItemLabel());
					pick.tipShow(new BaseDialog.TipCallBack() {
						@Override
						public void tipCallBack(Object object) {
							String time = (String) object;
							if(time!=null) {
								value = null;
								valueTittle = time;
								tv_value.setText(time);
							}
						}
					});
					break;
				case "6":
					// Picking an option stores its value and title separately, so value holds the
					// option value while the label shows the title.
					SelectvacateTypeDialog selectDialog = new SelectvacateTypeDialog(context, reportForm.getItemLabel(),reportForm.getOptionList());
					selectDialog.tipShow(new BaseDialog.TipCallBack() {
						@Override
						public void tipCallBack(Object object) {
							OptionItem optionItem = (OptionItem) object;
							if(optionItem!=null) {
								value = optionItem.getOptionValue();
								valueTittle = optionItem.getOptionTitle();
								tv_value.setText(optionItem.getOptionTitle());
							}
						}
					});
					break;
				case "9":
					// Choices come from the task_percent1 string array; the picked string is
					// stored without the "%", which is added only for display, as in setData.
					List<String> stringList = Arrays.asList(context.getResources().getStringArray(R.array.task_percent1));
					SelectStringDialog selectString = new SelectStringDialog(context,stringList,reportForm.getItemLabel());
					selectString.tipShow(new BaseDialog.TipCallBack() {
						
						@Override
						public void tipCallBack(Object object) {
							value = null;
							valueTittle = object.toString();
							tv_value.setText(object.toString()+"%");
						}
					});
					break;
				default:
					break;
			}
		}
	};
	
	
	@Override
	public String getTextString() {
		return null;
	}
	
	/**
	 * Passes the item label twice and type as the dialog's mode; the display suffix is chosen from
	 * the form's own data type rather than from type, so type 3 shows plain text.
	 */
	private void inputDialog(String type) {
		SingleTxtInputDialog singleTxtInput = new SingleTxtInputDialog(context, reportForm.getItemLabel(), reportForm.getItemLabel(),type);
		singleTxtInput.tipShow(new BaseDialog.TipCallBack() {
			@Override
			public void tipCallBack(Object object) {
				String content = (String) object;
				value = null;
				valueTittle = content;
				if("2".equals(reportForm.getDataType())) {
					tv_value.setText(content+"行");
				}else {
					tv_value.setText(content);
				}
			}
		});
		singleTxtInput.touchOutSideClose(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Closing by an outside touch hides the keyboard of whatever view holds focus; the
				// cast needs context to be an Activity.
				View view = ((Activity)context).getCurrentFocus();
				if(view !=null) {
					InstantMessageApplication.getInstance().hideSoftKeyboard(view);
				}
			}
		});
	}

}
