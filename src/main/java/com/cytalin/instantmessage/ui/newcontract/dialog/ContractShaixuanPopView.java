/*
 * Shows a full-screen popup with a fixed-height list of ContractDictEntity rows passed to the
 * constructor, and reports the value of the row the user taps. The constructor stores the list,
 * then setListener loads it into the adapter that initView created and makes a tap on
 * linear_listview close the popup. A row tap moves the single selected flag to that row, passes
 * its value string to the registered FilterItemClickListener if there is one, and closes.
 */
package com.cytalin.instantmessage.ui.newcontract.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractPaiXuAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ContractShaixuanPopView extends BasePopWindow implements AdapterView.OnItemClickListener{

    private LinearLayout linear_listview;
    private ListView listview_filter;

    /**
     * Replaced by the constructor's argument; initData copies whatever it holds into the adapter.
     */
    private List<ContractDictEntity> models = new ArrayList<>();

    private ContractPaiXuAdapter crmCusPaiXuAdapter;

    private FilterItemClickListener filterItemClickListener;
    private FilterEntity filterEntity;

    public ContractShaixuanPopView(Context context, List<ContractDictEntity> models) {
        super(context, R.layout.crm_paixu_layout);
        this.models = models;
        // Must run after initView has set linear_listview and crmCusPaiXuAdapter, since
        // setListener and initData use both.
        setListener();
    }

    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
        listview_filter = (ListView) view.findViewById(R.id.listview_filter);
        // Fixes the list height at 135dp converted to pixels plus 3 px, so a long list scrolls
        // inside that box instead of growing.
        listview_filter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 135) + 3));
        listview_filter.setOnItemClickListener(this);
        crmCusPaiXuAdapter = new ContractPaiXuAdapter(mContext);
        listview_filter.setAdapter(crmCusPaiXuAdapter);
    }

    public void initData() {
        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        crmCusPaiXuAdapter.clear();
        crmCusPaiXuAdapter.addData(models);
    }

    private void setListener() {
        initData();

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

    public interface FilterItemClickListener {
        void itemClick(String model);
    }

    @Override
    public void setLayoutParam() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // With outside touches and focus off, the popup closes through a row tap or a tap on
        // linear_listview.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        List<ContractDictEntity> models = crmCusPaiXuAdapter.getList();
        if (models != null) {
            // Deselecting every row before marking the tapped one leaves exactly one row selected;
            // tapping row 2 after row 0 leaves only row 2 set.
            for (int x = 0; x < models.size(); x++) {
                models.get(x).setSelect(false);
            }
            models.get(position).setSelect(true);

            if (filterItemClickListener != null) {
                filterItemClickListener.itemClick(models.get(position).getValue());
            }
        }
        // Closes even when the adapter list is null or no listener is registered.
        close();
    }

}
