/*
 * Hosts the board name or introduction editor: the mode is read from the MODE_KEY extra as an enum
 * constant name, and for either known mode TeamTxtEditFragment is placed in the frame container.
 */
package com.cytalin.instantmessage.ui.team;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.team.fragment.TeamTxtEditFragment;
import com.cytalin.instantmessagetest.R;

public class TeamInfoUpdateActivity extends BaseActivity
{
	public static enum TxtUpdateType
	{
		// 看板名字
		NAME,
		// 看板简介
		INTRO
	}
	public final static String MODE_KEY = "TeamInfoUpdateActivity.mode.key";
	private TxtUpdateType mMode;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_board);
		
		setFragment();
	}
	
	private void setFragment()
	{
		String value = getIntent().getStringExtra(MODE_KEY);
		if(!TextUtils.isEmpty(value))
			mMode = TxtUpdateType.valueOf(value);
		// Both modes open the same fragment, which is created here without arguments.
		if(mMode == TxtUpdateType.NAME || mMode == TxtUpdateType.INTRO)
			updateBoardName();
	}
	
	/**
	 * 更改看板名字/简介
	 */
	private void updateBoardName()
	{
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		//fragment
		TeamTxtEditFragment txtEditFragment = TeamTxtEditFragment.newInstance();
		// Uses replace rather than add, so a fragment already in the container is swapped out
		// instead of being stacked under the new one.
		trx.replace(R.id.frame_list, txtEditFragment);
		
		trx.commit();
	}
}
