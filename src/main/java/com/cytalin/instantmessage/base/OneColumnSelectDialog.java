/*
 * Shows a centered dialog, 70% of the screen wide, with a title and one WheelView whose rows come
 * from a MyBaseAdapter; pressing save passes the wheel's selected item to tipCloseAndReturn.
 * initView finds the views, attaches the adapter, loads the list into it and then wires the save
 * button, so the adapter field must already be set when the view is built. Subclasses can replace
 * the rows with setData(List) and move the wheel with setSelectItem.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

/**
 * 单列选择器弹窗
 */
public class OneColumnSelectDialog<T> extends BaseDialog {
	private TextView tv_title, save;
	private WheelView wheelview_data;
	private String title;
	private List<T> list;
	protected MyBaseAdapter<T> adapter;

	public OneColumnSelectDialog(Context ct, String title, List<T> list) {
		super(ct, R.layout.onecolumnselect_dialog, R.style.gray_bg_style,
				Gravity.CENTER, false, true);
		this.title = title;
		this.list = list;
	}

	/**
	 * Passes the caller's layout and takes start in the gravity slot; list stays unset here, so
	 * the rows come from setData(List).
	 */
	public OneColumnSelectDialog(Context ct, int layout, String title, int start) {
		super(ct, layout, R.style.gray_bg_style, start, false, true);
		this.title = title;
	}

	protected void setData(List<T> list) {
		this.list = list;
		setData();
	}

	/**
	 * Clears before adding, so repeated calls replace the rows instead of appending.
	 */
	protected void setData() {
		adapter.clear();
		adapter.addData(list);
	}

	private void setListener() {
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selected item is handed on as an Object with no cast.
				Object obj = wheelview_data.getSelectedItem();
				tipCloseAndReturn(obj);
			}
		});
	}

	@Override
	public void initView(View view) {
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		save = (TextView) view.findViewById(R.id.save);
		wheelview_data = (WheelView) view.findViewById(R.id.wheelview_data);
		tv_title.setText(title);

		// The adapter is attached before setData fills it, so the wheel sees the rows through the
		// adapter's own update.
		wheelview_data.setAdapter(adapter);
		setData();
		setListener();
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		// For example, a widthPixels of 1080 gives a width of 756.
		params.width = (int) (DisplayUtil.widthPixels * 0.7);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

	protected void setSelectItem(int position) {
		wheelview_data.setSelection(position);
	}

}
