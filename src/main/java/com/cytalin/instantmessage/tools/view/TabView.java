package com.cytalin.instantmessage.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * Bottom tab with an icon, a title and an unread-count badge. Their look comes from the tab_view
 * styleable attributes.
 */
public class TabView extends RelativeLayout {

	private TextView tvUnread;
	Context mContext;
	public TabView(Context context) {
		super(context);
		initView(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	/**
	 * 初始化控件
	 * 
	 * @param context
	 */
	private void initView(Context context, AttributeSet attrs) {
		mContext = context;
		inflate(context, R.layout.tab_layout, this);
		ImageView topIconView = (ImageView) findViewById(R.id.iv_tab_icon);
		TextView tabTitleView = (TextView) findViewById(R.id.tv_tab_title);
		tvUnread = (TextView) findViewById(R.id.tv_unread);

		// The one-argument constructor passes a null attrs, so every read below falls back to its
		// default.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.tab_view);
		int tabTopImgId = ta.getResourceId(
				R.styleable.tab_view_tab_top_imgId, 0);
		// This is read as a resource id, not a color, because it is loaded with getColorStateList
		// below. It defaults to red.
		int tabTitleColor = ta.getResourceId(
				R.styleable.tab_view_tab_title_color, R.color.red);
		int tabUnreadTxtColor = ta.getColor(
				R.styleable.tab_view_tab_unread_text_color,
				R.color.red);
		int tabUnreadBg = ta.getResourceId(
				R.styleable.tab_view_tab_unread_background, 0);
		String tabTitle = ta.getString(R.styleable.tab_view_tab_title);
		// 为TabView对象设置相应的值
		tabTitleView.setText(tabTitle);
		tabTitleView.setTextColor(getResources().getColorStateList(tabTitleColor));
		// With a default of 0, the icon and the badge background are simply left empty.
		topIconView.setImageResource(tabTopImgId);
		tvUnread.setTextColor(tabUnreadTxtColor);
		tvUnread.setBackgroundResource(tabUnreadBg);
		
		// Recycle only after every attribute is read. The TypedArray must not be used after this.
		ta.recycle();// 回收使用的对象
	}

	/**
	 * 设置未读信息提示内容
	 * 
	 * @param count
	 */
	public void setUnreadViewData(int count){
		// Zero or negative counts hide the badge. GONE means it also takes no layout space.
		if(count > 0){
			tvUnread.setVisibility(View.VISIBLE);
			tvUnread.setText(String.valueOf(count));
		}else{
			tvUnread.setVisibility(View.GONE);
		}
		
	}
}
