/*
 * Base for views built from one inflated layout; it exposes the root view plus a value and a title
 * string that subclasses fill in.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cytalin.instantmessage.ui.card.view.InterfaceBase;

public abstract class CoustomBaseView implements InterfaceBase {
	protected View rootView;
	protected String value;
	protected String valueTittle;
	protected Context context;


	public CoustomBaseView(Context context,int layout) {
		rootView = LayoutInflater.from(context).inflate(layout, null);
		this.context=context;
		// Runs inside this constructor, before any subclass field initializers, so subclass fields
		// assigned at declaration are not yet set during initView.
		initView();
	}

	public View getRootView(){
		return rootView;
	}
    public String getValue(){
    	return value;
    };
    public String getValueTittle(){
    	return valueTittle;
    };

	public abstract String getTextString();

	public abstract void initView();
}
