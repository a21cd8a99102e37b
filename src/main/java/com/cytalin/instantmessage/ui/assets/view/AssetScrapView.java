/*
 * Read-only panel for one scrap record. It inflates its layout into itself and binds three titled
 * rows, which SetText fills with time, title and reason. The three constructors share initView, so
 * creation from code or from XML yields the same bound rows.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessagetest.R;

public class AssetScrapView extends LinearLayout{
    private TitleAlignLeftView scrap_time;
    private TitleAlignLeftView scrap_title;
    private TitleAlignLeftView scrap_reson;
    private Context mContext;

    public AssetScrapView(Context context) {
        super(context);
        initView(context, null);
    }

    public AssetScrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AssetScrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        inflate(getContext(), R.layout.assetsledgerdetail_change_scrap, this);

        scrap_time = (TitleAlignLeftView) findViewById(R.id.scrap_time);
        scrap_title = (TitleAlignLeftView) findViewById(R.id.scrap_title);
        scrap_reson=(TitleAlignLeftView) findViewById(R.id.scrap_reson);
    }

    /**
     * Values go straight to the rows in argument order, without formatting. Passing them in a
     * different order shows them under the wrong titles.
     */
    public void SetText(String scraptime, String scraptitle, String scrapreson) {
        scrap_time.setText(scraptime);
        scrap_title.setText(scraptitle);
        scrap_reson.setText(scrapreson);
    }
}
