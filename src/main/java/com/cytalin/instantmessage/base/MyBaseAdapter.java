/*
 * Abstract list adapter that keeps its items in an ArrayList created by the constructor. Most
 * mutators change the list and then call notifyDataSetChanged so the bound AbsListView redraws.
 * addDataNotUpdate and setData skip that call, so the refresh is left to the caller. getView hands
 * every row to the subclass's convertToView, and updateSingleRow rebinds one visible row without a
 * full refresh.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表基类，封装对列表增加数据和刷新数据
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected LayoutInflater mInflater;
	protected Context mContext;

	public List<T> getList() {
		return list;
	}

	public MyBaseAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		// The field has no initializer, so this check is always true here and the backing list is
		// created on every construction.
		if (list == null) {
			list = new ArrayList<T>();
		}
	}

	public void addData(int position, T obj) {
		list.add(position, obj);
		this.notifyDataSetChanged();
	}

	/**
	 * Inserts without a refresh; callers must call notifyDataSetChanged themselves once their
	 * changes are done.
	 */
	public void addDataNotUpdate(int position, T obj) {
		list.add(position, obj);
	}

	public void addData(Collection<? extends T> c) {
		// A null collection adds nothing, but the adapter is still notified.
		if (c != null)
			list.addAll(c);
		this.notifyDataSetChanged();
	}

	public void addData(T obj) {
		list.add(obj);
		this.notifyDataSetChanged();
	}

	public void setData(int position, T obj) {
		// Replaces in place without a refresh, like addDataNotUpdate.
		list.set(position, obj);
	}

	public void delete(int position) {
		list.remove(position);
		this.notifyDataSetChanged();
	}

	public void deleteObj(T obj) {
		// Removes the first element that equals obj; if none matches the list is unchanged but the
		// view is still notified.
		list.remove(obj);
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public T getItem(int position) {
		// Returns null for an empty list or a negative position; a position at or past the size
		// still reaches list.get.
		if (list.size() > 0 && position >= 0) {
			return list.get(position);
		}
		return null;
	}

	public int getPosition(T l) {
		return list.indexOf(l);
	}

	// 只比较列表中的第一条数据
	public int getPosition(String code, String id) {
		// Reads the field named by code from the first item as a String, giving 0 when it equals
		// id and -1 otherwise; a missing or inaccessible field leaves -1.
		int position = -1;
		int i = 0;
		if (i < list.size()) {
			T t = list.get(i);
			try {
				Field field = t.getClass().getDeclaredField(code);
				// 获取实体类中属性是私有还是共有，即私有设置单独可以访问
				field.setAccessible(true);
				String id1 = (String) field.get(t);
				position = id.equals(id1) ? i : -1;
			} catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e1) {
			}

		}
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertToView(position, convertView, parent);
	}

	public abstract View convertToView(int position, View convertView, ViewGroup parent);

	public void clear() {
		if (list != null)
			list.clear();
		this.notifyDataSetChanged();
	}

	public void updateSingleRow(AbsListView listView, int position) {
		if (listView != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			// Visible rows map to child views by offset: with first visible 10 and position 12,
			// child 2 is rebound in place; a position outside the visible range does nothing.
			for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
				if (position == i) {
					View view = listView.getChildAt(i - firstVisiblePosition);
					getView(i, view, listView);
					break;
				}
			}
		}
	}

}
