/*
 * Shows a cell of top text, a middle image and bottom text, each hidden until its setter gets
 * non-empty content. Empty or null input hides a part with INVISIBLE, so it keeps its space and
 * the other parts stay in place; only hideTopText uses GONE to give the top text's space back. The
 * image is fetched through the shared ImageLoader with the application's user-logo display
 * options.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CrmGenjinGroupView extends LinearLayout {
	private Context mContext;
	private TextView topText;
	private ImageView middleImg;
	private TextView bottomText;
	public CrmGenjinGroupView(Context context) {
		super(context);
		initView(context, null);
	}

	public CrmGenjinGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public CrmGenjinGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context,AttributeSet attrs) {
		mContext = context;
		inflate(getContext(),R.layout.crm_cus_genjin_group_child,this);
		topText=(TextView) findViewById(R.id.topText);
		bottomText=(TextView) findViewById(R.id.bottomText);
		middleImg=(ImageView) findViewById(R.id.middleImg);
		// All three parts start hidden, so nothing shows until a setter is called.
		topText.setVisibility(INVISIBLE);
		bottomText.setVisibility(INVISIBLE);
		middleImg.setVisibility(INVISIBLE);
	}
	public void setBottomText(String str) {
		if(!TextUtils.isEmpty(str)) {
			bottomText.setText(str);
			bottomText.setVisibility(VISIBLE);
		}else {
			// The text is cleared as well as hidden, so an earlier value does not linger in the
			// hidden view.
			bottomText.setText("");
			bottomText.setVisibility(INVISIBLE);
		}
	}
	public void setTopText(String str) {
		if(!TextUtils.isEmpty(str)) {
			topText.setText(str);
			topText.setVisibility(VISIBLE);
		}else {
			topText.setText("");
			topText.setVisibility(INVISIBLE);
		}
	}
	public void setMiddleImg(String url) {
		if(!TextUtils.isEmpty(url)) {
			// displayImage loads asynchronously, so the picture may arrive after this returns,
			// while the view is made visible at once.
			ImageLoader.getInstance().displayImage(url, middleImg,InstantMessageApplication.userLogoDisplayImgOption);
			middleImg.setVisibility(VISIBLE);
		}else {
			// Dropping the bitmap keeps an image from an earlier call from staying in the view.
			middleImg.setImageBitmap(null);
			middleImg.setVisibility(INVISIBLE);
		}
	}
	/**
	 * A later setTopText with non-empty text makes the top text visible again and undoes this.
	 */
	public void hideTopText() {
		topText.setVisibility(GONE);
	}
}
