/*
 * Shows a full-screen, transparent drop-down popup listing FilterModel entries for choosing a
 * follow-up person or sort type. setFilterValue fills the adapter with the stored list and marks
 * the current sort type. Picking an item closes the popup and returns that type through
 * closeAndReturn, and tapping the surrounding container just closes it. The constructor passes the
 * layout to BasePopWindow and then attaches the listeners.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinFilterPeopleAdapter;
import com.cytalin.instantmessage.ui.crm.model.FilterModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

/**
 * 下拉排序弹框
 */
public class CrmCusGenjinPeoplePopView extends BasePopWindow {
    private LinearLayout linear_listview;
    private ListView listview_filter;
    /**
     * 排序方式
     */
    private String sortType;

    private CrmCusGenjinFilterPeopleAdapter crmCusGenjinFilterPeopleAdapter;

    private List<FilterModel> list;

    /**
     * setListener uses linear_listview and the adapter that initView creates, so initView must
     * already have run inside the base constructor. list is stored afterwards and only read by
     * setFilterValue.
     */
    public CrmCusGenjinPeoplePopView(Context context,List<FilterModel> list) {
        super(context, R.layout.crm_paixu_layout);
        setListener();

        this.list = list;
    }


    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);

        listview_filter = (ListView) view.findViewById(R.id.listview_filter);
        // The list is fixed at 270 dp converted to pixels, plus 3 pixels, instead of sizing to its
        // rows.
        listview_filter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtil.dip2px(mContext,270f)+3));

        crmCusGenjinFilterPeopleAdapter = new CrmCusGenjinFilterPeopleAdapter(mContext);
        listview_filter.setAdapter(crmCusGenjinFilterPeopleAdapter);
    }

    /**
     * Clearing before adding means repeated calls show the list once rather than adding it again;
     * the sort type is passed on so the adapter knows which entry is current.
     */
    public void setFilterValue(String sortType) {
        this.sortType = sortType;
        crmCusGenjinFilterPeopleAdapter.clear();
        crmCusGenjinFilterPeopleAdapter.addData(list);
        crmCusGenjinFilterPeopleAdapter.setSortType(this.sortType);
    }

    private void setListener() {
        linear_listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the container around the list closes the popup without a result.
                close();
            }
        });

        crmCusGenjinFilterPeopleAdapter.setFilterItemClickListener(new CrmCusGenjinFilterPeopleAdapter.FilterItemClickListener() {
            @Override
            public void itemClick(String selectType) {
                closeAndReturn(selectType);
            }
        });
    }

    @Override
    public void setLayoutParam() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Neither focusable nor closed by outside touches; closing happens only through the
        // container tap or an item choice.
        setOutsideTouchable(false);
        setFocusable(false);
        /*设置成透明,这样可以透过周围的空白区响应其他响应的事件*/
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }

}
