/*
 * Builds a three-tab picker: three labels sit over a ViewPager of three child fragments, and a
 * cursor image under the labels slides to the chosen tab. onCreateView inflates the layout once
 * and keeps it, then runs InitImageView before initView. That order matters because initView
 * creates MyOnPageChangeListener, whose step size is fixed from offset and width when the listener
 * is built. A tap on a label and a swipe both lead to the same label selection, and the pager
 * moves the cursor when its page changes.
 */
package com.cytalin.instantmessage.ui.document.fragment;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 发给谁
 *
 */
public class DocumentSendFragment extends BaseFragment {

	public static final String ARGUMENTS_NAME = "arg";

	/**
	 * The three tab labels. At most one is selected at a time, and it always matches the pager's
	 * current page.
	 */
	private TextView textView1, textView2, textView3;
	private ImageView imageView;
	/**
	 * Left margin in pixels that centres the cursor under one third of the screen. It is set by
	 * InitImageView.
	 */
	private int offset = 0;
	/**
	 * Page the cursor is resting on. It is the start point of the next cursor animation.
	 */
	private int currIndex = 0;
	/**
	 * Measured width of the cursor image in pixels.
	 */
	private int width;
	private List<View> views;
	private LayoutInflater mInflater;
	private ViewPager mViewPager;
	private ArrayList<ContactsList> pickMemberList;//选择的人或群
	private ArrayList<String> pickMembers;//选择的人或群
	private View view;
	private TabFragmentPagerAdapter mAdapter;
	private DocumentSendFragmentChild1 fragment1;
	private DocumentSendFragmentChild2 fragment2;
	private DocumentSendFragmentChild3 fragment3;

	public static DocumentSendFragment newInstance() {
		return new DocumentSendFragment();
	}

	
	/**
	 * Wires the labels and the pager. It must run after InitImageView so the page listener built
	 * here sees the final offset and width.
	 */
	private void initView(View view) {
		textView1 = (TextView) view.findViewById(R.id.text1);
		textView2 = (TextView) view.findViewById(R.id.text2);
		textView3 = (TextView) view.findViewById(R.id.text3);
		// The pager starts on page 0, so the first label starts selected.
		textView1.setSelected(true);

		// Each listener carries the page index its label opens.
		textView1.setOnClickListener(new MyOnClickListener(0));
		textView2.setOnClickListener(new MyOnClickListener(1));
		textView3.setOnClickListener(new MyOnClickListener(2));
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
		//设置缓存一个下一页，增加滑动流畅性
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragment1 = DocumentSendFragmentChild1.newInstance();
		fragments.add(fragment1);

		fragment2 = DocumentSendFragmentChild2.newInstance();
		fragments.add(fragment2);

		fragment3 = DocumentSendFragmentChild3.newInstance();
		fragments.add(fragment3);

		// Uses the child fragment manager so the three pages are nested under this fragment.
		mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
	}
	/**
	 * Serves a fixed, caller-supplied list of page fragments in list order.
	 */
	public static  class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
		private List<Fragment>mFragments;
		private final FragmentManager mFragmentManager;
		
		public TabFragmentPagerAdapter(FragmentManager fm,List<Fragment>fragments) {
			super(fm);
			this.mFragmentManager = fm;
			this.mFragments = fragments;
		}

	 //ViewPager逐个显示的页面对象
		@Override
		public Fragment getItem(int index) {
			return mFragments.get(index);
		}

		//返回页面的总个数
		@Override
		public int getCount() {
			// A null list yields zero pages instead of throwing.
			return mFragments == null ? 0 : mFragments.size();
		}
		
		@Override
		public int getItemPosition(Object object) {
			//这个方法用来告诉ViewPager就是由于这个方法返回了POSITION_NONE,就会销毁当前的Fragment
			//然后创建新的Fragment对象
			/*
			 * 这里如果返回的是POSITION_UNCHANGED的话不会刷新数据，而是将原来的fragment拿过来了
			 */
			return POSITION_NONE;
		}
		public void  set(int position,Fragment fragment){
		}

	}
	
	//viewPager 页卡内容改变的监听事件
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between two tab positions, taken when the listener is built. For example, a
		 * 1080 px screen and a 60 px cursor give offset (360 - 60) / 2 = 150, so one = 150 * 2 +
		 * 60 = 360, one third of the screen.
		 */
		int one = offset * 2 + width;
		int two = one * 2;
		
		
		@Override
		public void onPageSelected(int arg0) {
			// Positions are absolute: going from page 0 to page 2 moves the cursor from 0 to 720
			// px with the numbers above. currIndex is updated only after the start point is read,
			// and fill-after keeps the cursor at its end position.
			Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
			switch (arg0) {
			case 0:
				textView1.setSelected(true);
				textView2.setSelected(false);
				textView3.setSelected(false);
				break;
			case 1:
				textView1.setSelected(false);
				textView2.setSelected(true);
				textView3.setSelected(false);
				break;
			case 2:
				textView1.setSelected(false);
				textView2.setSelected(false);
				textView3.setSelected(true);
				break;

			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}
	/**
	 * Runs when a tab label is tapped.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		//要显示页卡的页码
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// When the page changes, setCurrentItem also calls onPageSelected, so a tap moves the
			// cursor too. The selection below is set here as well.
			mViewPager.setCurrentItem(index);
			switch (index) {
			case 0:
				textView1.setSelected(true);
				textView2.setSelected(false);
				textView3.setSelected(false);
				break;
			case 1:
				textView1.setSelected(false);
				textView2.setSelected(true);
				textView3.setSelected(false);
				break;
			case 2:
				textView1.setSelected(false);
				textView2.setSelected(false);
				textView3.setSelected(true);
				break;
			}
		}
	}
	/**
	 * 上3个tab标签指示的下划线
	 */
	private void InitImageView() {
		// Reads the field view, so onCreateView must assign it before calling this.
		imageView = (ImageView) view.findViewById(R.id.cursor);
		//测量imageView
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		imageView.measure(w, h);
		//得到imageView测量后的宽
		width = imageView.getMeasuredWidth();
		
		int screenW = DisplayUtil.widthPixels;
		//获取横向偏移量
		offset = (screenW/3 - width) / 2;
		
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// The matrix only affects drawing when the ImageView uses the matrix scale type.
		imageView.setImageMatrix(matrix);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across calls, so setup runs once per fragment instance and
		// later calls reuse the same pager, adapter and child fragments.
		if (view == null) {
			view = inflater.inflate(
					R.layout.fragment_new_document_send, container,
					false);
			InitImageView();
			initView(view);
		}
		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
}
