/*
 * Abstract PopupWindow base. Both constructors set the content view, then call the subclass's
 * initView and setLayoutParam, which is where the window gets its size. The show helpers store a
 * PopWindowCallBack and place the window at screen coordinates derived from the anchor.
 * closeAndReturn and hideAndReturn dismiss it and pass a result to that callback if one is set.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cytalin.instantmessagetest.R;

/**
 * 自定义popWindow对话框基类
 * 
 */
public abstract class BasePopWindow extends PopupWindow{

	protected Context mContext;
	private LayoutInflater inflater;
	public BasePopWindow(Context context, int layout) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(layout, null);
		init(view);
	}
	
	public BasePopWindow(Context context, View layout) {
		this.mContext = context;
		init(layout);
	}
	
	/**
	 * initView and setLayoutParam run inside the constructor, before subclass field initialisers,
	 * so overrides cannot rely on those fields yet. The View constructor leaves inflater null.
	 */
	private void init(View view){
		setContentView(view);
		initView(view);
		setAnimationStyle(R.style.popwin_anim_style);
		setLayoutParam();
	}
	/**
	 * 关闭对话框
	 */
	public void close(){
		dismiss();
	}

	public interface PopWindowCallBack {

		public void tipCallBack(Object result);

	}
	
	/**
	 * Kept after use, so a later close reports to the same callback unless another show helper
	 * replaces it. The plain inherited showAsDropDown(View) does not reset it.
	 */
	private PopWindowCallBack tipCallBack;
	
	/**
	 * 显示对话框
	 */
	public void showAsDropDown(View anchor,PopWindowCallBack tipCallBack) {
		this.tipCallBack = tipCallBack;
		showAsDropDown(anchor);
	}
	
	public void showAsLeft(View anchor,PopWindowCallBack tipCallBack){
		this.tipCallBack = tipCallBack;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Gravity 0 with screen coordinates puts the popup's right edge at the anchor's left and
		// raises it by 43% of its height. For example, an anchor at (500,800) and a 200x100 popup
		// give (300,757).
		showAtLocation(anchor, 0, location[0] - getWidth(), (int) (location[1] - getHeight() * 0.43));
	}
	
	public void showAsRight(View anchor, PopWindowCallBack tipCallBack){
		this.tipCallBack = tipCallBack;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// The x offset is the popup's own width, not the anchor's: an anchor x of 100 and a popup
		// width of 200 give x 300.
		showAtLocation(anchor, 0, location[0] + getWidth(), location[1]);
	}
	
	public void showAsUp(View anchor, PopWindowCallBack tipCallBack){
		this.tipCallBack = tipCallBack;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Puts the popup's bottom on the anchor's top, left-aligned with it.
		showAtLocation(anchor, 0, location[0], location[1] - getHeight());
	}
	
	public void showAsUpByView(View anchor, PopWindowCallBack tipCallBack){
		this.tipCallBack = tipCallBack;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect rect = new Rect();
		anchor.getLocalVisibleRect(rect);
		// Centres the popup within the anchor's visible width, measured from screen x 0, and
		// places it 150 pixels above the anchor's top. For example, a visible width of 1080 and a
		// popup width of 400 give x 340.
		showAtLocation(anchor, 0, (int) (rect.width()*0.5-this.getWidth()*0.5), location[1] - 150);
	}
	
	public void showAsLocation(View anchor, int x, int y, PopWindowCallBack tipCallBack){
		this.tipCallBack = tipCallBack;
		showAtLocation(anchor, 0, x, y);
	}

	/**
	 * 关闭并返回数据
	 */
	public void closeAndReturn(Object obj){
		this.close();
		if(tipCallBack!=null){
			tipCallBack.tipCallBack(obj);
		}
	}
	
	/**
	 * 隐藏并返回数据
	 */
	public void hideAndReturn(Object obj){
		// Behaves the same as closeAndReturn, since close only calls dismiss.
		dismiss();
		if(tipCallBack!=null){
			tipCallBack.tipCallBack(obj);
		}
	}

	/**
	 * 设置触摸外面关闭
	 * @param listener
	 */
	public void setTouchOutSide(OnDismissListener listener) {
		setOnDismissListener(listener);
	}
	
	public boolean isShow(){
		return isShowing();
	}

	/**
	 * 初始化数据
	 * @param rootView 根视图
	 */
	public abstract void initView(View rootView);
	
	/**
	 * 设置布局参数
	 */
	public abstract void setLayoutParam();
}
