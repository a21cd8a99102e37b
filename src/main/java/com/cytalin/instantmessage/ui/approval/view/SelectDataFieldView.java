/*
 * Tap-to-pick form field showing a label and a text with the chosen entry. The field's formType
 * decides the picker: enum opens SelectvacateTypeDialog over the field's choices, date opens
 * SelectDateDialog, and other types do nothing on tap. A pick is stored in the inherited value and
 * valueTittle fields and shown in the second text. getTextString returns value.
 */
package com.cytalin.instantmessage.ui.approval.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.ui.approval.dialog.SelectvacateTypeDialog;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class SelectDataFieldView extends CoustomBaseView {
 
	private TextView textview_1;
	private TextView textview_2;
	private LinearLayout relat_view;
	private ApprovalField approvalField;
	
	
	public SelectDataFieldView( Context context,ApprovalField ApprovalField) {
		super(context, R.layout.text_field);
		this.approvalField = ApprovalField;
		setData();
		setListener();
	}

	
	@Override
	public String getTextString() {
		return value;
	}
	
	// 设置数据
	private void setData() {
		textview_1.setText(approvalField.getName());
		// The local value shadows the field, so only this.value writes the field. An empty preset
		// leaves the field untouched.
		String value = approvalField.getValue();
		value = approvalField.getValue();
		if (!StringUtils.isEmpty(value)) {
			// For enum, the preset raw value is shown as it is, not as a label, and valueTittle
			// stays unset until a choice is made.
			if ("6".equals(changeTapeData(approvalField.getFormType()))) {
				this.value = value;
				value = approvalField.getValue();
				textview_2.setText(value);
			}
			// A preset date is shown and kept as the value until another date is picked.
			if ("5".equals(changeTapeData(approvalField.getFormType()))) {
				this.value = value;
				textview_2.setText(value);
			}
		}
	}

	/**
	 * Unlike in InputFieldView, enum maps to "6" here, which the click handler uses to open the
	 * choice dialog. A null formType throws NullPointerException.
	 */
	private String changeTapeData(String formType) {
		String tapeType = "";
		switch (formType) {
		case "enum":
			tapeType = "6";
			break;

		case "string":
			tapeType = "1";
			break;

		case "long":
			tapeType = "3";
			break;

		case "date":
			tapeType = "5";
			break;

		case "double":
			tapeType = "3";
			break;

		case "boolean":
			tapeType = "9";
			break;

		}
		return tapeType;
	}

	private void setListener() {
		relat_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("6".equals(changeTapeData(approvalField.getFormType()))) {
					
					SelectvacateTypeDialog selectDialog = new SelectvacateTypeDialog(context, approvalField.getName(), approvalField.getPropertyInfo());
					selectDialog.tipShow(new BaseDialog.TipCallBack() {
						
						@Override
						public void tipCallBack(Object result) {
							 PropertyInfo option = (PropertyInfo) result;
							// A null result keeps the earlier choice. Example: picking an option
							// with label "A" and value "1" stores value "1" and valueTittle "A",
							// and shows "A".
							if (option != null) {
								//设置存在本地的值
								value = option.getValue();
								valueTittle = option.getLabel();
								textview_2.setText(option.getLabel());
							}
						}
					});
				}
				if ("5".equals(changeTapeData(approvalField.getFormType()))) {
					SelectDateDialog selectedTimeDialog = new SelectDateDialog(context, approvalField.getName());
					selectedTimeDialog.tipShow(new BaseDialog.TipCallBack() {
							@Override
							public void tipCallBack(Object result) {
								String time = (String) result;
								// Dates are stored and shown as the same string, so value and
								// valueTittle end up equal.
								if (time != null) {
									//设置存在本地的值
									value = time;
									valueTittle = time;
									textview_2.setText(time);
								}
							}
						});

					}
				}

		
		});

	}

	@Override
	public void initView() {
		relat_view = (LinearLayout) rootView.findViewById(R.id.linear_text_field);
		textview_1 = (TextView) rootView.findViewById(R.id.text_1);
		textview_2 = (TextView) rootView.findViewById(R.id.text_2);
	}

}
