/*
 * Lets the user pick admin or ordinary as a board member's role and returns the choice to the
 * screen that opened it. onCreate reads the current "role" extra, builds two two-line labels and
 * marks the current role. A tap on either label sets the role value and title, returns them with
 * RESULT_OK and closes. The back icon closes without a result, so the caller keeps the old role.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class BoardMemberRoleSettingActivity extends BaseActivity{
	
	private TextView rb_role_admin,rb_role_normal;
	private ImageView iv_role_admin_status,iv_role_normal_status;
	private String roleValue;
	private String roleTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board_member_role_setting);
		setImmergeState();
		roleValue = getIntent().getStringExtra("role");
		// 初始化控件
		initView();
	}
	
	private void initView(){
		
		setActionBarTitle(R.string.Character_set);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		rb_role_admin = (TextView) findViewById(R.id.rb_role_admin);
		iv_role_admin_status = (ImageView) findViewById(R.id.iv_role_admin_status);
		rb_role_normal = (TextView) findViewById(R.id.rb_role_normal);
		iv_role_normal_status = (ImageView) findViewById(R.id.iv_role_normal_status);
		
		// Titles are drawn at 14sp and descriptions at 10sp, converted to pixels for this screen.
		AbsoluteSizeSpan fontSizeBig = new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 14.0F));
		AbsoluteSizeSpan fontSizeSmall = new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10.0F));
		
		String desc1 = "除了一般特权，管理员还可以管理看板成员和一般设置";
		SpannableStringBuilder builder = new SpannableStringBuilder("管理员\n" + desc1);
		ForegroundColorSpan span_desc = new ForegroundColorSpan(getResources().getColor(R.color.gray));
		// "管理员" is 3 characters, so the span from 3 to the end starts at the newline and colours
		// the description gray and small, while 0 to 3 keeps the title large.
		builder.setSpan(span_desc, 3, builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(fontSizeBig, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(fontSizeSmall, 3, builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rb_role_admin.setText(builder);
		
		String desc2 = "可以创建和编辑卡片及列表";
		SpannableStringBuilder builder2 = new SpannableStringBuilder("普通\n" + desc2);
		ForegroundColorSpan span_desc2 = new ForegroundColorSpan(getResources().getColor(R.color.gray));
		// "普通" is 2 characters, so the same split uses offset 2 for the ordinary label.
		builder2.setSpan(span_desc2, 2, builder2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder2.setSpan(fontSizeBig, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder2.setSpan(fontSizeSmall, 2, builder2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rb_role_normal.setText(builder2);
		
		
		// Only "3" marks ordinary; any other value, null included, marks admin, which matches how
		// BoardMemberDetailActivity labels roles.
		if("3".equals(roleValue)){
			iv_role_admin_status.setVisibility(View.INVISIBLE);
			iv_role_normal_status.setVisibility(View.VISIBLE);
		}else{
			iv_role_admin_status.setVisibility(View.VISIBLE);
			iv_role_normal_status.setVisibility(View.INVISIBLE);
		}
		
		
		
		rb_role_admin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Admin is returned as "2" with title 管理员; the caller sends this value to the
				// server unchanged.
				roleValue = "2";
				roleTitle = "管理员";
				intentWithData();
			}
		});
		
		rb_role_normal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ordinary is returned as "3", the value the caller labels 普通.
				roleValue = "3";
				roleTitle = "普通";
				intentWithData();
			}
		});
	}
	
	private void intentWithData(){
		// BoardMemberDetailActivity.onActivityResult reads "role" and "roleTitle" from this
		// Intent.
		Intent it = new Intent();
		it.putExtra("role", roleValue);
		it.putExtra("roleTitle", roleTitle);
		setResult(Activity.RESULT_OK, it);
		finish();
	}
}
