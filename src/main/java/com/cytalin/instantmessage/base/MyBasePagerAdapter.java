/*
 * PagerAdapter whose pages are views that a subclass builds from list positions. Each page is
 * created when the pager asks for it, added to the container and used as its own key, then removed
 * when the pager drops it.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per item of the list; subclasses give the view of each item.
 */
public abstract class MyBasePagerAdapter<T> extends PagerAdapter {
	protected Context mContext;
	protected List<T> list = new ArrayList<T>();

	public MyBasePagerAdapter(Context context) {
		mContext = context;
	}

	public abstract View convertView(int position);

	/**
	 * Replaces the pages with these items.
	 */
	public void setData(List<T> data) {
		// The list is stored as given, not copied; a null list counts as zero pages.
		list = data;
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = convertView(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's view is also its key object, so identity comparison is enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as stale after notifyDataSetChanged, so
		// pages are rebuilt after setData.
		return POSITION_NONE;
	}
}
