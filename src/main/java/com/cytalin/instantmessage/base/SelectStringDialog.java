/*
 * Shows a centred dialog with one wheel listing the caller's strings, and returns the string under
 * the wheel when Save is pressed. initView builds the adapter, loads the list and title, and
 * selects the first entry. It then attaches the Save handler, which reads the wheel position and
 * looks up the string through the same adapter.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

public class SelectStringDialog extends BaseDialog{
	private TextView save, tv_title;
	private WheelView baifbwhell;
	private CalendarTextAdapter textAdapter;
	/**
	 * The caller's list is handed to the adapter by reference, so its order is the wheel order.
	 */
	private List<String> stringList;
	private String title;
	
	public SelectStringDialog(Context context, List<String> stringList, String title) {
		super(context, R.layout.baifenbi_dialog, R.style.gray_bg_style, Gravity.CENTER,false,true);
		this.stringList = stringList;
		this.title = title;
	}
	
	private void setData(){
		textAdapter.setList(stringList);
		tv_title.setText(title);
		baifbwhell.setSelection(0);
	}
	@Override
	public void initView(View view) {
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		baifbwhell = (WheelView)view.findViewById(R.id.baifenbi);
		// The adapter must exist before setData, which gives it the list.
		textAdapter = new CalendarTextAdapter();
		baifbwhell.setAdapter(textAdapter);
		save = (TextView)view.findViewById(R.id.save);
		setData();
		setListener();
	}
	
	private void setListener(){
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The wheel position indexes the same list the adapter shows, so it maps directly
				// to the chosen string.
				int index = baifbwhell.getSelectedItemPosition();
				String selectedStr = textAdapter.getItem(index);
				tipCloseAndReturn(selectedStr);
			}
		});
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Width is 80% of DisplayUtil.widthPixels, truncated to an int; height wraps the content.
		params.width = (int) (DisplayUtil.widthPixels*0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}
	
	
	//----------------------------------------------------------------------------------------------
		private class CalendarTextAdapter extends BaseAdapter{

			private List<String> data;

			public void setList(List<String> list){
				this.data = list;
				this.notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				return data != null ? data.size() : 0;
			}

			@Override
			public String getItem(int position) {
				return data.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView = null;
				if(convertView == null){
					convertView = new TextView(mContext);
					// Rows are a third of the wheel's height, so three are visible at once.
					int h = parent.getHeight() / 3;
					TosGallery.LayoutParams lp = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
					convertView.setLayoutParams(lp);
					textView = (TextView)convertView;

					textView.setGravity(Gravity.CENTER);
					// getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX
					// to avoid scaling it twice.
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.DIMEN_16SP));
					textView.setTextColor(Color.parseColor("#666666"));
				}

				if(textView == null){
					textView = (TextView)convertView;
				}

				textView.setText(getItem(position).toString());
				return convertView;
			}

		}

}
