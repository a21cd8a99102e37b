/*
 * A ListView that records the raw screen coordinates of the latest touch-down, logs them, and
 * returns them from touchXy.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.cytalin.unificationmanagement.library.utils.LogUtils;

public class ListViewTouchXYView extends ListView {

	private int[] xy;
	
	public ListViewTouchXYView(Context context) {
		super(context);
	}
	
	public ListViewTouchXYView(Context context, AttributeSet attrs) {
		super(context, attrs);
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A new array is made for each touch-down, so an array returned earlier keeps its old
		// values; before the first touch touchXy returns null.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) { 
			xy = new int[2];
		    xy[0] = (int) ev.getRawX();
		    xy[1] = (int) ev.getRawY();
		    LogUtils.paintE(true, "自定义listview 》》》》》touchX="+xy[0], this);
		    LogUtils.paintE(true, "自定义listview 》》》》》touchY="+xy[1], this);
		}
		// The event is still passed on, so scrolling and item clicks work as usual.
		return super.dispatchTouchEvent(ev);
	}
	
	public int[] touchXy() {
		return xy;
	}
}
