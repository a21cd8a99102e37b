/*
 * Full-screen viewer for reported pictures that offers saving only, with no delete. mViewPager,
 * currentpage and list are inherited from PictureBaseActivity. The views are looked up before
 * super.onCreate runs, and the title and listeners are set only after it returns. A page listener
 * keeps currentpage and the "n/total" title in step with swiping.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.tools.MImageLoader;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.XPagerView;

/***
 * 举报跳转界面
 */
public class ReportPictureActivity extends PictureBaseActivity {
    private TextView textview_title;
    private TextView tv_img_save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mypicture);
        setImmergeState();
        mViewPager = (XPagerView) findViewById(R.id.mViewPager_photo);
        // Paints the pager black behind the photos.
        mViewPager.setBackgroundColor(Color.parseColor("#000000"));
        textview_title = (TextView) findViewById(R.id.textview_title);
        tv_img_save = (TextView) findViewById(R.id.tv_img_save);
        super.onCreate(savedInstanceState);
        textview_title.setText((currentpage + 1) + "/" + list.size());
        setListener();
    }

    @Override
    public void setListener() {
        tv_img_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Downloads the image of the page currently tracked in currentpage.
                MImageLoader.mdownloadBitmap(list.get(currentpage).getPath());
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int current, float arg1, int arg2) {
                // As in the dialog, the leftmost visible page index becomes the current page while
                // scrolling.
                currentpage = current;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Refreshes the 1-based title at each scroll-state change.
                textview_title.setText((currentpage + 1) + "/" + list.size());
            }
        });
    }

}
