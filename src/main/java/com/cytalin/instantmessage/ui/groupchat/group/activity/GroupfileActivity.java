/*
 * Shows a list of group files in which each row has a menu icon; tapping the icon opens a
 * drop-down popup of actions beside it. The activity registers itself as the adapter's row
 * callback. A tap therefore goes from GroupfileAdapter to setonclicklistener, then to showpop,
 * which builds the action items, and on to function, which displays them. The popup and its inner
 * list are created once, on first use, and kept in fields. Each showing installs a fresh
 * FunctionAdapter over the new items.
 */
package com.cytalin.instantmessage.ui.groupchat.group.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.groupchat.group.adapter.GroupfileAdapter;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群文件
 */
public class GroupfileActivity extends BaseActivity implements GroupfileAdapter.setongroupfile {
	private ListView listview;
	private GroupfileAdapter adapter;
	/**
	 * Built by function on the first show and reused after that; it is null until then.
	 */
	PopupWindow popupWindow;
	ListView functionList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupfile);
		setImmergeState();
		listview = (ListView) findViewById(R.id.listview);
		setActionBarTitle("群文件");
		setLeftIcon(R.drawable.back, onclickListener);
		adapter = new GroupfileAdapter(this);
		adapter.setOnclicklistener(this);
		listview.setAdapter(adapter);
	}

	/**
	 * Back-arrow handler installed in onCreate; it closes the activity.
	 */
	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Two entries, send-to-contact and delete, share one icon. The third argument is the type that
	 * FunctionAdapter reports as the item id, here 1 and 2.
	 */
	private void showpop(View v) {
		List<FunctionItem> items = new ArrayList<FunctionItem>();
		items.add(new FunctionItem(R.drawable.task_function_01, R.string.Sent_to_the_contact, 1));
		items.add(new FunctionItem(R.drawable.task_function_01, R.string.delete, 2));
		function(items, v);
	}

	/**
	 * 弹出功能菜单
	 */
	private void function(List<FunctionItem> items, View v) {
		// The width is looked up on every call but applied only when the popup is first built.
		int width = getResources().getDimensionPixelOffset(R.dimen.DIMEN_160DP);
		if (popupWindow == null) {
			int padding = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP);

			FrameLayout frameLayout = new FrameLayout(this);
			frameLayout.setPadding(0, 0, padding, 0);
			functionList = new ListView(this);
			functionList.setBackgroundResource(R.drawable.task_function_conerbg);
			frameLayout.addView(functionList);
			popupWindow = new PopupWindow(this);
			popupWindow.setContentView(frameLayout);
			popupWindow.setWidth(width);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Outside touches and focus let a tap elsewhere or a back press close the popup. The
			// background is set because on older Android versions outside-touch dismissal works
			// only when the popup has a background drawable.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.TRANSPARENT));

			// A tap on any item closes the popup.
			functionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					FunctionAdapter functionAdapter = (FunctionAdapter) functionList.getAdapter();
					popupWindow.dismiss();
				}
			});

		}
		// Replaced on every show so that the menu reflects the items passed in this call, while
		// the popup and list views stay the same.
		functionList.setAdapter(new FunctionAdapter(items));
		popupWindow.showAsDropDown(v);
	}

	/**
	 * Menu adapter over FunctionItem entries. The item id is the entry's type, so the id of a
	 * click identifies the action.
	 */
	class FunctionAdapter extends BaseAdapter {
		private List<FunctionItem> items;

		public FunctionAdapter(List<FunctionItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list gives an empty menu instead of failing.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return ((FunctionItem) getItem(position)).getType();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Passing the parent with false applies the list's layout params without attaching
				// the row twice.
				convertView = LayoutInflater.from(GroupfileActivity.this).inflate(R.layout.task_function_item, parent, false);
			}
			FunctionItem item = (FunctionItem) getItem(position);

			TextView textView = (TextView) convertView.findViewById(R.id.text);
			textView.setText(item.getText());
			ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
			imageView.setImageResource(item.getDrawable());
			return convertView;
		}

	}

	/**
	 * Callback from GroupfileAdapter. The position is not used; v is the tapped menu icon and
	 * becomes the popup's anchor.
	 */
	@Override
	public void setonclicklistener(int position, View v) {
		showpop(v);
	}
}
