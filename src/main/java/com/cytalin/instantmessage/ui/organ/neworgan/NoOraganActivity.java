/*
 * Shown when the user has no organization, with three actions. Join opens
 * NewInvitationAddActivity, create opens NewCreateOrganActivity, and the later option opens
 * LoginActivity and closes this screen. The back key is swallowed, so this screen is not dismissed
 * by back.
 */
package com.cytalin.instantmessage.ui.organ.neworgan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class NoOraganActivity extends BaseActivity {
	private ImageView image_view;
	private TextView text_creat;
	private TextView text_join;
	private TextView text_yihou;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.no_organ_activity);
		initview();
	}

	private void initview() {
		image_view = (ImageView) findViewById(R.id.image_view);
		text_creat = (TextView) findViewById(R.id.text_creat);
		text_join = (TextView) findViewById(R.id.text_join);
		text_yihou = (TextView) findViewById(R.id.text_yihou);

		text_join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NoOraganActivity.this,
						NewInvitationAddActivity.class));
			}
		});
		text_creat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NoOraganActivity.this,
						NewCreateOrganActivity.class));
			}
		});
		
		text_yihou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NoOraganActivity.this,
						LoginActivity.class));
				finish();
			}
		});

		// Makes the placeholder a square of half DisplayUtil.widthPixels using integer division;
		// for example, 1080 gives 540 by 540, and so does 1081.
		int displayWidth = DisplayUtil.widthPixels * 1 / 2;
		ViewGroup.LayoutParams para = image_view.getLayoutParams();
		para.height = displayWidth;
		para.width = displayWidth;
		image_view.setLayoutParams(para);
		image_view.setBackgroundResource(R.drawable.organ_nodata);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){
			// Returning true consumes back presses, so they never reach the default handling that
			// would close the screen; other keys still get default handling.
			case KeyEvent.KEYCODE_BACK:{
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
