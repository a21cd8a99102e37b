/*
 * Read-only panel for one maintenance record. It inflates its layout into itself, binds four
 * titled rows, and lets SetText fill them in one call. Every constructor goes through initView, so
 * the rows exist whether the view comes from code or from XML.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessagetest.R;

public class AssetMaintainView extends LinearLayout{
    private TitleAlignLeftView main_reson;
    private TitleAlignLeftView warranty_time;
    private TitleAlignLeftView main_cost;
    private TitleAlignLeftView finish_time;
    private Context mContext;


    public AssetMaintainView(Context context) {
        super(context);
        initView(context, null);
    }

    public AssetMaintainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AssetMaintainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        inflate(getContext(), R.layout.assetsledgerdetail_change_maintenance, this);

        main_reson = (TitleAlignLeftView) findViewById(R.id.main_reson);
        warranty_time = (TitleAlignLeftView) findViewById(R.id.warranty_time);
        main_cost = (TitleAlignLeftView) findViewById(R.id.main_cost);
        finish_time = (TitleAlignLeftView) findViewById(R.id.finish_time);
    }

    /**
     * Arguments map by position to reason, warranty time, cost and finish time. Values are shown
     * as given, with no formatting of times or amounts.
     */
    public void SetText(String mainreson, String warrantytime, String maincost, String finishtime) {
        main_reson.setText(mainreson);
        warranty_time.setText(warrantytime);
        main_cost.setText(maincost);
        finish_time.setText(finishtime);
    }
}
