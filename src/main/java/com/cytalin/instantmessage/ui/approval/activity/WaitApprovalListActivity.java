/*
 * Hosts a waiting tab and a done tab of approvals, swapping the matching fragment into frame_view
 * when the radio group changes. Each tab keeps its own search text, which showFragment writes back
 * into the query box; that write fires the text watcher, whose refresh reloads the new fragment.
 * The filter icon opens ApprovalSearchActivity, and on return the first category and status from
 * ApprovalMainActivity's static maps are passed with the query to the visible fragment.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.approval.fragment.DoneApprovalListFragment;
import com.cytalin.instantmessage.ui.approval.fragment.WaitApprovalListFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitApprovalListActivity extends BaseActivity {
	private EditText query;
	/**
	 * Filter icon; onActivityResult marks it selected when either the category code or the status
	 * value is non-empty.
	 */
	private ImageView shaixuan; 
	private RadioGroup rg_nav_content;
	private WaitApprovalListFragment WaitApprovalFragment;
	private DoneApprovalListFragment DoneApprovalFragment;
	/**
	 * Filter choice copied from ApprovalMainActivity's static maps after the filter screen
	 * returns; only element 0 of each list is read, and both stay empty until then.
	 */
	private List<CategoryList> CategoryList = new ArrayList<CategoryList>();
	private List<TaskStatus> TaskStatus = new ArrayList<TaskStatus>();
	/**
	 * Selected tab: 0 is waiting, 1 is done; showFragment and refresh do nothing for any other
	 * value.
	 */
	private int index = 0;
	/**
	 * Last query typed on each tab, saved by refresh and restored by showFragment. Example: typing
	 * "abc" on the waiting tab, switching to done and back puts "abc" back in the box.
	 */
	private String search_wait = new String();
	private String search_done = new String();

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waitapproval_main);
		setImmergeState();
		 
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle(StringUtils.getStringById(this,R.string.approval_daiwoshenpi));
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		query = (EditText) findViewById(R.id.query);
		shaixuan= (ImageView) findViewById(R.id.shaixuan);
		// This click runs before setListener attaches the checked-change listener, so it checks
		// the first child without switching tabs; the first fragment comes from the showFragment
		// call at the end of setListener.
		if(rg_nav_content!= null && rg_nav_content.getChildCount() >0){
			rg_nav_content.getChildAt(0).performClick();
		}
	}
	private void setListener() { 
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WaitApprovalListActivity.this.finish();
			}
		});
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_wait: {
						index = 0;
						showFragment();
						break;
					} case R.id.rb_done: {
						index = 1;
						showFragment();
						break;
					}
				}
			}
		});
		shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(WaitApprovalListActivity.this, ApprovalSearchActivity.class),  21);
			}
		});
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				refresh();
			}
		});
		// Runs after the text watcher is attached, so the setText inside showFragment triggers
		// refresh for the first fragment.
		showFragment();
	}
	private void showFragment() { 
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The fragment field is assigned before setText because setText fires the watcher, whose
		// refresh calls into that field. Every tab switch creates a fresh fragment instance.
		if(index == 0){
			WaitApprovalFragment = WaitApprovalListFragment.newInstance(this);
			ft.replace(R.id.frame_view, WaitApprovalFragment);
			query.setText(search_wait);
		} else if(index == 1) {
			DoneApprovalFragment = DoneApprovalListFragment.newInstance(this);
			ft.replace(R.id.frame_view, DoneApprovalFragment);
			query.setText(search_done);
		}
		ft.commit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Precondition: each static map holds at least one entry, as element 0 of each list is
		// read directly below.
		if(resultCode == Activity.RESULT_OK && requestCode == 21){
			CategoryList.clear();
			for(String key : ApprovalMainActivity.adapter1_map.keySet()){
				CategoryList.add(ApprovalMainActivity.adapter1_map.get(key));
			}
			TaskStatus.clear();
			for(String key : ApprovalMainActivity.adapter2_map.keySet()){
				TaskStatus.add(ApprovalMainActivity.adapter2_map.get(key));
			}
			if (index == 0) {
				// Only the visible tab's fragment is refreshed here; the other tab gets the filter
				// through refresh when it is next shown.
				WaitApprovalFragment.refresh(CategoryList.get(0).getCategoryCode(), TaskStatus.get(0).getValue(), query.getText().toString());
			} else if (index == 1) {
				DoneApprovalFragment.refresh(CategoryList.get(0).getCategoryCode(), TaskStatus.get(0).getValue(), query.getText().toString());
			}
			if(StringUtils.isEmpty(CategoryList.get(0).getCategoryCode()) && StringUtils.isEmpty(TaskStatus.get(0).getValue())){
				shaixuan.setSelected(false);
			}else{
				shaixuan.setSelected(true);
			}
		}
	}
 

	/**
	 * Saves the query for the current tab, then refreshes with it and the filter chosen on the
	 * filter screen, if any.
	 */
	private void refresh() {
		// Before any filter result both lists are empty, so the fragment is refreshed with empty
		// category and status strings.
		String category = CategoryList.isEmpty() ? "" : CategoryList.get(0).getCategoryCode();
		String status = TaskStatus.isEmpty() ? "" : TaskStatus.get(0).getValue();
		if (index == 0) {
			search_wait = query.getText().toString();
			WaitApprovalFragment.refresh(category, status, query.getText().toString());
		} else if (index == 1) {
			search_done = query.getText().toString();
			DoneApprovalFragment.refresh(category, status, query.getText().toString());
		}
	}
	@Override
	protected void onResume() {
		// The current tab reloads with its saved query and filter each time the screen resumes,
		// including after returning from the filter screen.
		super.onResume();
		refresh();
	}
}
