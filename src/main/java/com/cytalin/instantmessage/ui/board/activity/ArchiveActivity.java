/*
 * Shows the archived items of one board in two swipeable pages, cards at index 0 and lists at
 * index 1, tied to a radio group and a shared search box. onCreate reads the board and list ids
 * from the launching intent. initView then finds the views, and initNavigationHSV builds both
 * fragments, installs the pager adapter and wires the listeners. The fragments list, the radio
 * children and the position checks must all keep the same page order. Each fragment keeps its own
 * keyword, which the search box swaps in on page change.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.board.fragment.ArchiveListFragment;
import com.cytalin.instantmessage.ui.card.CardFragment;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class ArchiveActivity extends BaseActivity {

	/**
	 * Read from the intent extras and passed unchanged to the fragments; null when the caller did
	 * not supply them.
	 */
	private String boardId;
	private String listId;
	/**
	 * The adapter reads this same list object, so index 0 must stay the CardFragment and index 1
	 * the ArchiveListFragment to match the casts in the listeners.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	private TabFragmentPagerAdapter mAdapter;
	private ViewPager mViewPager;

	private EditText edit_search;
	private RadioGroup rg_nav_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.archive_main);
		setImmergeState();
		boardId = getIntent().getStringExtra("boardId");
		listId = getIntent().getStringExtra("listId");
		initView();
	}

	private void initView() {
		setActionBarTitle(R.string.archived_card_list);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edit_search = (EditText) findViewById(R.id.edit_search);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mViewPager.setOffscreenPageLimit(0);
		initNavigationHSV();
	}

	private void initNavigationHSV() {
		// Cleared first so a repeated call rebuilds exactly two pages instead of appending
		// duplicates.
		fragments.clear();

		CardFragment cardFragment = CardFragment.newInstance(boardId,listId);
		fragments.add(cardFragment);
		// Seeds the card page with whatever the search box holds now and makes it start from its
		// first page.
		cardFragment.setKeyWord(edit_search.getText().toString());
		cardFragment.setInitPageNo(true);

		Fragment listFragment = ArchiveListFragment
				.newInstance(boardId);
		fragments.add(listFragment);

		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		mViewPager.setAdapter(mAdapter);
		// Clicking the first radio child checks it, so the tab bar shows the card page as
		// selected, matching the pager's initial item 0.
		if (rg_nav_content != null && rg_nav_content.getChildCount() > 0)
			rg_nav_content.getChildAt(0).performClick();
		setListener();
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the tab bar in step when the user swipes. The checked-change listener then
				// calls setCurrentItem with the same position, which leaves the pager where it is.
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position)
					rg_nav_content.getChildAt(position)
							.performClick();
				if(position==0){
					CardFragment f1 = (CardFragment) fragments.get(0);
					edit_search.setText(f1.getKeyWord());
				}
				if(position==1){
					ArchiveListFragment f2 = (ArchiveListFragment) fragments.get(1);
					edit_search.setText(f2.getKeyWord());
				}
				// Puts the cursor after the restored keyword; for example, keyword "abc" gives
				// selection 3.
				edit_search.setSelection(edit_search.getText().length());
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						// Radio ids map to pager positions, rb_card to 0 and rb_list to 1; any
						// other id is ignored.
						switch (arg1) {
						case R.id.rb_card:
							mViewPager.setCurrentItem(0);
							break;
						case R.id.rb_list:
							mViewPager.setCurrentItem(1);
							break;

						default:
							break;
						}

					}
				});

		edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {// 键盘完成键：收起键盘并按关键字搜索当前页
					InputMethodManager imm = (InputMethodManager) edit_search
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					
					// Only the visible page is searched, and the other page's keyword stays as it
					// was. For cards, paging is reset before reloading so results start from the
					// first page.
					int position  = mViewPager.getCurrentItem();
					if(position==0){
						CardFragment f1 = (CardFragment) fragments.get(0);
						f1.setKeyWord(edit_search.getText().toString());
						f1.setInitPageNo(true);
						f1.archivedcardList();
					}
					if(position==1){
						ArchiveListFragment f2 = (ArchiveListFragment) fragments.get(1);
						f2.setKeyWord(edit_search.getText().toString());
						f2.archivedList();
					}
					
					flag = true;
				}
				// True consumes the Done action; other actions return false and keep the editor's
				// default handling.
				return flag;
			}
		});
	}

	/**
	 * Pager adapter over the activity's fragments list; getCount reports 0 while the list is null.
	 */
	private class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> mFragments;

		public TabFragmentPagerAdapter(FragmentManager fm,
				List<Fragment> fragments) {
			super(fm);
			this.mFragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments == null ? 0 : mFragments.size();
		}

		@Override
		public long getItemId(int position) {
			// Delegates to FragmentPagerAdapter, which uses the position as the id, so fragments
			// are tagged by index.
			return super.getItemId(position);
		}
	}
}
