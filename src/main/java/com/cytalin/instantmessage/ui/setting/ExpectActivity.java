/*
 * Placeholder screen that shows a title passed in the intent, plus an image and a view, each sized
 * as a fixed fraction of the screen.
 */
package com.cytalin.instantmessage.ui.setting;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

/**
 * 待展示页面
 */
public class ExpectActivity extends BaseActivity {
    private TextView text_view;
    private ImageView image_view;
    private View view;
    private String title = "";
	private View.OnClickListener onclickListener = new View.OnClickListener() {// 关闭页面
		public void onClick(View v) {			
            finish(); 
		}

	};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_expected);
        // A missing title extra gives null here, replacing the empty default.
        title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        setLeftIcon(R.drawable.back, onclickListener);
        image_view = (ImageView) findViewById(R.id.image_view);
        text_view = (TextView) findViewById(R.id.text_view);
        view = findViewById(R.id.view);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int mImageWidth = 62;
        int mImageHeight = 567;

        // Sizes scale with the display in pixels, and multiplying before dividing means integer
        // division truncates only once. On a 1080 by 1920 screen the image is 1080*43/62 = 749
        // wide and 1920*131/567 = 443 tall.
        int width = dm.widthPixels * 43 / mImageWidth;
        int height = dm.heightPixels * 131 / mImageHeight;

        ViewGroup.LayoutParams para;
        para = image_view.getLayoutParams();
        para.height = height;
        para.width = width;
        image_view.setLayoutParams(para);

        // The view spans the full width; on a screen 1920 pixels high it is 1920*109/567 = 369
        // tall.
        int v_h = dm.heightPixels * 109 / mImageHeight;
        int v_w = dm.widthPixels;
        para = view.getLayoutParams();
        para.height = v_h;
        para.width = v_w;
        view.setLayoutParams(para);

    }
    @Override
    protected void onResume() {
    	super.onResume();
    }    
}
