/*
 * Inflates a titled block holding a grid, and setDatas fills the grid with block models in a given
 * number of columns.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.home.adapter.CrmMainGridviewAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmMainBlockModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;

import java.util.List;

public class CrmMainItemView extends FrameLayout {
    private TextView title;
    private Context mContext;
    GridViewForScrollView mGridview;
    CrmMainGridviewAdapter adapter;

    public CrmMainItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public CrmMainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CrmMainItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        mContext = context;
        inflate(context, R.layout.view_crm_main_item, this);
        title = (TextView) findViewById(R.id.title);
        mGridview = (GridViewForScrollView) findViewById(R.id.gridview);
    }

    /**
     * Each call attaches a new adapter that replaces the previous one, so only the latest
     * modelList is shown; the new adapter is cleared before modelList is added.
     */
    public void setDatas(List<CrmMainBlockModel> modelList, String title, int colum) {
        // The column count is passed to the grid unchanged on every call.
        mGridview.setNumColumns(colum);
        adapter = new CrmMainGridviewAdapter(mContext);
        mGridview.setAdapter(adapter);
        adapter.clear();
        adapter.addData(modelList);
        this.title.setText(title);
    }
}
