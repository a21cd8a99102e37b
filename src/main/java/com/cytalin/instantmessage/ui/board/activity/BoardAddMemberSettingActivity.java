/*
 * Lets the user pick which of two options governs adding board members, and returns the choice to
 * the caller. The current choice arrives as the addMem extra: "1" checks the first radio button,
 * "2" the second, and any other value, null included, leaves both unchecked. Each button shows a
 * larger title line above a smaller gray description built with spans. Tapping either button
 * stores its code, returns it as the addMem extra with RESULT_OK and closes the screen at once,
 * with no separate confirm step.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 邀请成员
 */
public class BoardAddMemberSettingActivity extends BaseActivity {

	/**
	 * Holds the raw extra from the intent until a tap replaces it with "1" or "2".
	 */
	private String addMemValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boardaddmember_setting);
		setImmergeState();
		addMemValue = getIntent().getStringExtra("addMem");
		initView();
	}

	private void initView() {
		setActionBarTitle(R.string.Add_members);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		RadioGroup rg_nav_content  = (RadioGroup) findViewById(R.id.rg_nav_content);
			
		// Shared by both builders below: 18sp for the title line and 14sp for the description,
		// converted to pixels for this display.
		AbsoluteSizeSpan fontSizeBig = new AbsoluteSizeSpan(
		DisplayUtil.sp2px(this, 18));
		AbsoluteSizeSpan fontSizeSmall = new AbsoluteSizeSpan(
				DisplayUtil.sp2px(this, 14));
		
		//成员可以
		String alldesc = getResources().getString(R.string.board_add_memeber_all_desc);
		String alltitle = getResources().getString(R.string.board_add_memeber_all_title);
		SpannableStringBuilder sp_all = new SpannableStringBuilder(alltitle+"\n"+alldesc);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources()
				.getColor(R.color.gray));
		// These spans start at the title length, so the newline and the description turn gray and
		// small while the title keeps the default color. For a 4-character title, range 0..4 is
		// large and 4..end is gray and small.
		sp_all.setSpan(span, alltitle.length(), sp_all.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp_all.setSpan(fontSizeBig, 0, alltitle.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp_all.setSpan(fontSizeSmall, alltitle.length(), sp_all.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		((RadioButton)rg_nav_content.getChildAt(0)).setText(sp_all);
		//管理员可以
		String adminDesc = getResources().getString(R.string.board_add_memeber_admin_desc);
		String adminTitle = getResources().getString(R.string.board_add_memeber_admin_title);
		SpannableStringBuilder sp_admin = new SpannableStringBuilder(adminTitle+"\n"+adminDesc);
		ForegroundColorSpan span2 = new ForegroundColorSpan(getResources()
				.getColor(R.color.gray));
		sp_admin.setSpan(span2, adminTitle.length(), sp_admin.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp_admin.setSpan(fontSizeBig, 0, adminTitle.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp_admin.setSpan(fontSizeSmall, adminTitle.length(), sp_admin.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		((RadioButton)rg_nav_content.getChildAt(1)).setText(sp_admin);
		
		
		// Both buttons are set explicitly in every branch, so the initial state depends only on
		// the incoming value.
		if ("1".equals(addMemValue)) {
			((RadioButton) rg_nav_content.getChildAt(0)).setChecked(true);
			((RadioButton) rg_nav_content.getChildAt(1)).setChecked(false);
		} else if ("2".equals(addMemValue)) {
			((RadioButton) rg_nav_content.getChildAt(0)).setChecked(false);
			((RadioButton) rg_nav_content.getChildAt(1)).setChecked(true);
		} else {
			((RadioButton) rg_nav_content.getChildAt(0)).setChecked(false);
			((RadioButton) rg_nav_content.getChildAt(1)).setChecked(false);
		}
		
		// Uses a click listener rather than the group's checked-change listener, so tapping the
		// option that is already selected still returns a result.
		rg_nav_content.getChildAt(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addMemValue = "1";
				intentWithData();
			}
		});
		
		rg_nav_content.getChildAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addMemValue = "2";
				intentWithData();
			}
		});
		
	}
	
	/**
	 * The caller reads the addMem extra from the result intent. setResult comes before finish so
	 * the result is in place when the screen closes.
	 */
	private void intentWithData() {
			Intent it = new Intent();
			it.putExtra("addMem", addMemValue);
			setResult(RESULT_OK, it);
			finish();
	}
}
