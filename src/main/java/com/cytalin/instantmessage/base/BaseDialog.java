/*
 * Abstract base for dialogs. The constructor sets up a dimmed window with no title and stores the
 * layout, gravity and cancel flags. onCreate inflates the layout and passes the root view to
 * initView. Each show() then applies the gravity, the subclass's getParams() attributes and both
 * cancel flags, so these settings are re-applied on every display. tipShow stores a TipCallBack,
 * which tipCloseAndReturn invokes after dismissing.
 */
package com.cytalin.instantmessage.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 自定义dialog基类
 * 
 */
public abstract class BaseDialog extends Dialog{
	
	/**
	 * Captured during field initialisation, after the Dialog constructor has created the window,
	 * so it is the same Window that getWindow() returns later.
	 */
	private Window window=getWindow();
	private int layout;//布局的资源ID
	private int gravity;//对话框的位置
	protected Context mContext;
	private boolean cancel;//点击返回键是否可以返回
	private boolean touchCancel;//点击屏幕外是否可以返回
	
	public BaseDialog(Context context, int layout, int theme,int gravity, boolean cancel, boolean touchCancel) {
		super(context,theme);
		
		// requestFeature must run before any content view is set, which is why it happens in the
		// constructor and not in onCreate.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		this.layout=layout;
		mContext=context;
		this.gravity=gravity;
		this.cancel=cancel;
		this.touchCancel=touchCancel;
		DisplayUtil.getScreenSize(mContext);
		
	}
	
	/**
	 * 获得LayoutParams,必须进行重写
	 * @return
	 */
	public abstract WindowManager.LayoutParams getParams();
	/**
	 * 初始化数据
	 */
	public abstract  void initView(View rootView);
	
	
	private void initDialog() {
		window.setGravity(gravity);
		//设置LayoutParams大小，位置
		getWindow().setAttributes(getParams());
		//设置点击返回是否能消失
		setCancelable(cancel);
		//可否点击阴影区域消失
		setCanceledOnTouchOutside(touchCancel);
	}
	
	/*
	 *对话框创建时，就会调用，与activity一样
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v=View.inflate(mContext, layout, null);
		setContentView(v);	
		initView(v);
	}
	
	public void touchOutSideClose(DialogInterface.OnDismissListener listener) {
		setOnDismissListener(listener);
	}

	/**
	 * 保存回调并显示对话框
	 */
	private TipCallBack tipCallBack;
	public void tipShow(TipCallBack tipCallBack) {
		this.tipCallBack = tipCallBack;
		show();
	}

	@Override
	public void show() {
		super.show();
		// Window settings are applied after super.show(), so on the first show getParams() runs
		// after onCreate has inflated the layout and called initView.
		initDialog();
	}

	public void tipClose() {
		dismiss();
	}

	/**
	 * Dismisses first, then passes result to the stored callback. The callback stays set after
	 * use, so a plain show() still reports to the one left by an earlier tipShow.
	 */
	public void tipCloseAndReturn(Object result) {
		tipClose();
		if(tipCallBack!=null){
			tipCallBack.tipCallBack(result);
		}
	}

	public void tipHide() {
		hide();
	}

	/**
	 * After hiding, the window animation is switched to the no-animation style, and any later show
	 * of this dialog keeps that style.
	 */
	public void hide() {
		super.hide();
		window.setWindowAnimations(R.style.gray_bg_style_no_animation);
	}

	public interface TipCallBack {
		public void tipCallBack(Object result);
	}
	
	public void tipShow() {
		show();
	}
}
