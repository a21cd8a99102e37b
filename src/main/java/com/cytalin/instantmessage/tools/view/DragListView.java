package com.cytalin.instantmessage.tools.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.MyBaseAdapter;

import java.util.List;

/**
 * A list whose rows are reordered by hand: a long press picks a row up (it takes the drag
 * background colour), moving the finger carries it over other rows, lifting it drops it there.
 * The order lives in the adapter's list (a MyBaseAdapter).
 */
public class DragListView extends ListView {

	private int dragBackgroundColor;
	private int dragPosition = INVALID_POSITION;
	private View dragView;
	private Drawable dragViewBackground;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragPosition = position;
				highlight(view);
				return true;
			}
		});
	}

	public void setDragBackgroundColor(int color) {
		dragBackgroundColor = color;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int target = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (target != INVALID_POSITION && target != dragPosition) {
					moveItem(dragPosition, target);
					dragPosition = target;
					highlight(getChildAt(target - getFirstVisiblePosition()));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				highlight(null);
				dragPosition = INVALID_POSITION;
				break;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private void moveItem(int from, int to) {
		MyBaseAdapter<Object> adapter = (MyBaseAdapter<Object>) getAdapter();
		List<Object> list = adapter.getList();
		list.add(to, list.remove(from));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Gives the row the drag colour and the row dragged before its own background back.
	 */
	private void highlight(View view) {
		if (dragView != null) {
			dragView.setBackground(dragViewBackground);
		}
		dragView = view;
		if (view != null) {
			dragViewBackground = view.getBackground();
			view.setBackground(new ColorDrawable(dragBackgroundColor));
		}
	}
}
