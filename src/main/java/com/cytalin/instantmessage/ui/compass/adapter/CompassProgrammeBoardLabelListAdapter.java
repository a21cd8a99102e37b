/*
 * Lists board labels for picking labels on a work plan. Each row shows the title on a background
 * tinted by the label's attribute, plus a tick when the label's key id is in
 * CompassWorkProgrammeCreateActivity's static programmeLabelMap. Tapping a row adds the label to
 * that shared map or removes it, then redraws the list. Tapping the edit icon opens
 * AddLabelDialog, and its callback asks the hosting CompassProgrammeBoardLabelManagerActivity to
 * reload the labels.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessage.ui.card.dialog.AddLabelDialog;
import com.cytalin.instantmessage.ui.compass.activity.CompassProgrammeBoardLabelManagerActivity;
import com.cytalin.instantmessage.ui.compass.activity.CompassWorkProgrammeCreateActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CompassProgrammeBoardLabelListAdapter extends MyBaseAdapter<BoardLabel>{
	
	public CompassProgrammeBoardLabelListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.card_labelhistory_item, parent, false);
		}
		
		final BoardLabel label = getItem(position);
		TextView card_label = ViewHolder.get(convertView, R.id.card_label);
		LinearLayout linear_card_label = ViewHolder.get(convertView, R.id.linear_card_label);
		card_label.setText(label.getLabelTitle());
		
		String labelAttr = label.getLabelAttr();
		if(StringUtils.isEmpty(labelAttr)){
			labelAttr = "0";
		}
		// The attribute is read as a 1-based color number, so "3" picks index 2 and an empty
		// value, turned into "0", passes index -1; non-numeric text makes Integer.valueOf throw
		// NumberFormatException.
		int attr = Integer.valueOf(labelAttr) - 1;
		int colorValue = InstantMessageApplication.getInstance().getColorByArr(mContext, attr);
		// mutate gives this row its own drawable state, so the tint does not spread to other rows
		// that share the same background resource.
		GradientDrawable myGrad = (GradientDrawable) linear_card_label.getBackground().mutate();
		myGrad.setColor(colorValue);
		linear_card_label.setBackgroundDrawable(myGrad);
		
		ImageView iv_label_status =  ViewHolder.get(convertView, R.id.iv_label_status);
		// Reset to GONE first because a recycled row may still show the tick of the label it
		// displayed before.
		iv_label_status.setVisibility(View.GONE);
		if(CompassWorkProgrammeCreateActivity.programmeLabelMap.containsKey(label.getKeyId())){
			iv_label_status.setVisibility(View.VISIBLE);
		}
		
		ImageView iv_label_edit = ViewHolder.get(convertView, R.id.iv_label_edit);
		iv_label_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AddLabelDialog addLabelDialog = new AddLabelDialog(mContext,AddLabelDialog.DIALOG_MARK,label.getBoardId(),label);
				addLabelDialog.tipShow(new BaseDialog.TipCallBack() {
					
					// The callback casts mContext, so the adapter must be created with
					// CompassProgrammeBoardLabelManagerActivity as its context, or a
					// ClassCastException follows.
					@Override
					public void tipCallBack(Object object) {
						((CompassProgrammeBoardLabelManagerActivity) mContext).getBoardLabelList();
					}
				});
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles the label's key id in the static map; the tick check above reads that
				// map during the redraw triggered below.
				if(!CompassWorkProgrammeCreateActivity.programmeLabelMap.containsKey(label.getKeyId())){
					CompassWorkProgrammeCreateActivity.programmeLabelMap.put(label.getKeyId(), label);
				}else {
					CompassWorkProgrammeCreateActivity.programmeLabelMap.remove(label.getKeyId());
				}
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
}
