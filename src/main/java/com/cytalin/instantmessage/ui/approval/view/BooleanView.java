/*
 * On/off form field made of a title and two overlapping images, one for on and one for off, with
 * one visible at a time. Tapping the frame swaps them. The visible image is the state itself, and
 * getTextString reports it as the text "true" or "false".
 */
package com.cytalin.instantmessage.ui.approval.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessagetest.R;

public class BooleanView extends CoustomBaseView{
	private TextView toggle_title;

	private ImageView iv_switch_close_sound;
	private ImageView iv_switch_open_sound;
	private FrameLayout toggle_switch;
	private ApprovalField field;
	
	public BooleanView(Context context) {
		super(context, R.layout.boolean_view);
		
	}

	@Override
	public void initView() {
		toggle_title =  (TextView) rootView.findViewById(R.id.toggle_title);
		iv_switch_close_sound = (ImageView) rootView.findViewById(R.id.iv_switch_close_sound);
		iv_switch_open_sound = (ImageView) rootView.findViewById(R.id.iv_switch_open_sound);
		toggle_switch = (FrameLayout) rootView.findViewById(R.id.toggle_switch);
		toggle_switch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whichever image is visible decides the direction, so each tap flips the state.
				// Example: with the on image visible, a tap hides it and shows the off image, and
				// getTextString then returns "false".
				if (iv_switch_open_sound.getVisibility()==View.VISIBLE) {
					iv_switch_open_sound.setVisibility(View.GONE);
					iv_switch_close_sound.setVisibility(View.VISIBLE);
				}else {
					iv_switch_open_sound.setVisibility(View.VISIBLE);
					iv_switch_close_sound.setVisibility(View.GONE);
				}
				
			}
		});
	}

	@Override
	public String getTextString() {
		 String bool;
		if (iv_switch_open_sound.getVisibility() == View.VISIBLE) {
			bool = "true";
		} else {
			bool = "false";
		}
		return bool;
	}
	
	/**
	 * Call this after construction to show the field's name as the title. The field is only stored
	 * here and does not set the initial switch state.
	 */
	public void setdate(ApprovalField field) {
		this.field = field;
		toggle_title.setText(field.getName());
	}
}
