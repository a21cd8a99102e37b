/*
 * Hosts two task statistics tabs, by organisation and by board, in one frame and swaps between
 * them from a radio group. Each fragment is created on first selection and reused after that, and
 * currentFragment records which one is showing. Date selection results returned to this activity
 * are forwarded, by request code, only to the fragment currently shown.
 */
package com.cytalin.instantmessage.ui.newmission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.newmission.view.NewMissionByBoardFragment;
import com.cytalin.instantmessage.ui.newmission.view.NewMissionByOrganFragment;
import com.cytalin.instantmessagetest.R;

public class NewMissionMainActivity extends BaseActivity {

	private RadioGroup rg_nav_content;

	private NewMissionByOrganFragment trackByTeamFragment;
	private NewMissionByBoardFragment trackMyFragment;

	private BaseFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmission_main_activity);
		initView();
		setListener();
		// The organisation tab is shown first by calling changeView directly rather than through
		// the radio group listener.
		changeView(1);
	}

	private void initView() {
		setActionBarTitle(R.string.Task_management);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
	}

	private void changeView(int index) {
		FragmentTransaction trx = getSupportFragmentManager()
				.beginTransaction();
		// replace swaps the frame's content. The cached instance is reused rather than created
		// again each time the tab is selected.
		if (index == 1) {
			if (trackByTeamFragment == null) {
				trackByTeamFragment = NewMissionByOrganFragment.newInstance();
			}
			currentFragment = trackByTeamFragment;
			trx.replace(R.id.frame_main, trackByTeamFragment);
		} else if (index == 2) {
			if (trackMyFragment == null) {
				trackMyFragment = NewMissionByBoardFragment.newInstance();
			}
			currentFragment = trackMyFragment;
			trx.replace(R.id.frame_main, trackMyFragment);
		}
		trx.commit();
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.rb_by_organ:
							changeView(1);
							break;
						case R.id.rb_by_board:
							changeView(2);
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is dropped unless it is RESULT_OK and its request code matches the type of the
		// fragment shown. A result that arrives after switching tabs is therefore ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1033
					&& currentFragment instanceof NewMissionByOrganFragment) {
				trackByTeamFragment.selectTimeCallBack(requestCode, resultCode,
						data);
			}

			if (requestCode == IntentRequestCode.INTENT_REQUEST_1034
					&& currentFragment instanceof NewMissionByBoardFragment) {
				trackMyFragment.selectTimeCallBack(requestCode, resultCode,
						data);
			}

		}
	}
}
