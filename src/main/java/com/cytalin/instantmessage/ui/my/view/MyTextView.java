/*
 * Compound view: a RelativeLayout that inflates its own layout into itself and exposes setters for
 * the inner text and for the inner image's visibility.
 */
package com.cytalin.instantmessage.ui.my.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class MyTextView extends RelativeLayout {
	private TextView textview;
	private ImageView imageview;
	public MyTextView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.mytextview, this);
		imageview = (ImageView) findViewById(R.id.image_view);
		textview = (TextView) findViewById(R.id.text_view);
		
	}

	public void SetText(String text) {
		textview.setText(text);
	} 
   
	/**
	 * true shows the image. false uses INVISIBLE, so the image keeps its space in the layout
	 * instead of collapsing as GONE would.
	 */
	public void visible(boolean numbers) {
		if (numbers) {
			imageview.setVisibility(View.VISIBLE);
		} else {
			imageview.setVisibility(View.INVISIBLE);
		}
	}
}
