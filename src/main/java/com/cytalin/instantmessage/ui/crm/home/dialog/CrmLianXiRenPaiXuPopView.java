/*
 * Shows a fixed list of contact sort options in a full-screen pop window and reports the sort type
 * code of the option the user picks. The base window is built from crm_paixu_layout. initView
 * connects the list to a CrmCusPaiXuAdapter and fills it through initData, and the constructor
 * then adds a close handler to the outer container. A tap on an option makes it the only selected
 * one, passes its sortType to the FilterItemClickListener if one is set, and closes the window.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmCusPaiXuAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmCusPaixuModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:联系人排序
 */

public class CrmLianXiRenPaiXuPopView extends BasePopWindow implements AdapterView.OnItemClickListener {
    private LinearLayout linear_listview;
    private ListView listview_filter;
    private FilterEntity filterEntity;
    private CrmCusPaiXuAdapter crmCusPaiXuAdapter;
    private FilterItemClickListener filterItemClickListener;

    public CrmLianXiRenPaiXuPopView(Context context) {
        super(context, R.layout.crm_paixu_layout);
        // This runs after the base constructor returns, so linear_listview must already be
        // assigned by then; if it is still null, attaching the listener throws.
        setListener();
    }

    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
        listview_filter = (ListView) view.findViewById(R.id.listview_filter);
        // The list height is fixed at three 45dp rows plus 3 px, so the two options set in
        // initData leave empty space below them.
        listview_filter.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(mContext, 45 * 3) + 3));
        listview_filter.setOnItemClickListener(this);
        crmCusPaiXuAdapter = new CrmCusPaiXuAdapter(mContext);
        listview_filter.setAdapter(crmCusPaiXuAdapter);
        initData();
    }

    /**
     * Replaces the adapter contents with two options whose sort codes are "1" and "2". The first
     * one starts selected, so it is the default shown before any tap.
     */
    public void initData() {
        List<CrmCusPaixuModel> list = new ArrayList<>();
        list.clear();
        list.add(new CrmCusPaixuModel("创建时间", "1", true));
        list.add(new CrmCusPaixuModel("跟进时间", "2", false));
        crmCusPaiXuAdapter.clear();
        crmCusPaiXuAdapter.addData(list);
    }

    private void setListener() {
        // Taps on the container close the window. Outside touches are turned off in
        // setLayoutParam, so this and choosing an item are the ways to close it.
        linear_listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    public void setFilterItemClickListener(FilterItemClickListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
    }

    @Override
    public void setLayoutParam() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);//点击外部，不可以关闭PopupWindow
        setFocusable(false);//设置不可获得焦点
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<CrmCusPaixuModel> list = crmCusPaiXuAdapter.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CrmCusPaixuModel crmCusPaixuModel = list.get(i);
                crmCusPaixuModel.select = false;
            }
            list.get(position).select = true;
            if (filterItemClickListener != null) {
                filterItemClickListener.itemClick(list.get(position).sortType);
            }
        }
        close();
    }

    public interface FilterItemClickListener {
        void itemClick(String sortType);
    }
}
