/*
 * Builds a header on a translucent background from its layout and lets callers set the pixel
 * height of one inner child, headerView. The id given to setKeyid is only stored.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytalin.instantmessagetest.R;

/**
 跟进页面的头部view
 * */
public class CrmGenJinHeaderView extends LinearLayout {

    private View headerView;
    private Context context;
    private String keyid;

    public CrmGenJinHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public CrmGenJinHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrmGenJinHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The background goes on this container itself, so it shows behind the inflated children.
        setBackgroundResource(R.color.alltranslucent_background);
        inflate(context, R.layout.view_crm_genjin_header, this);
        headerView = findViewById(R.id.headerView);
    }


    public void setKeyid(String id) {
        this.keyid = id;
    }

    /**
     * Height is in pixels and replaces what the layout gave; passing 0 collapses the child. The
     * existing params object is edited and then re-applied, because changing it alone would not
     * request a new layout.
     */
    public void setHeaderHeight(int height) {
        // The guard skips resizing if the layout has no view with that id.
        if (headerView != null) {
            ViewGroup.LayoutParams layoutparams = headerView.getLayoutParams();
            layoutparams.height = height;
            headerView.setLayoutParams(layoutparams);
        }
    }

}
