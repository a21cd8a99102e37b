/*
 * Shows a dialog that slides in from the bottom and offers three follow-up task states, keyed
 * "1001", "1002" and "1003". The row matching the type passed in is marked as selected. initView
 * sets up the list, adapter and outside-tap close, then builds the rows through initData. Tapping
 * a row moves the select flag to that row and hands its CrmCusPaixuModel to the registered
 * FilterItemClickListener. The dialog then dismisses.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmCusPaiXuAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmCusPaixuModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟进任务
 * CrmGenJinTaskDialog
 */

public class CrmGenJinTaskDialog extends BaseDialog  implements AdapterView.OnItemClickListener{
    /**
     * 筛选 view
     */

    private ListView listview_filter;

    /**
     * Container around the list; tapping it dismisses the dialog.
     */
    private LinearLayout linear_listview;

    private CrmCusPaiXuAdapter crmCusPaiXuAdapter;

    private FilterEntity filterEntity;
    /**
     * 点击筛选item 监听 FilterItemClickListener
     */
    private FilterItemClickListener filterItemClickListener;

    /**
     * Task state code that decides which row initData marks as selected.
     */
    private String type;

    public CrmGenJinTaskDialog(Context context, String type){
        // Uses the shared sort layout and a bottom-in style anchored to Gravity.BOTTOM; type is
        // assigned only after the base constructor returns.
        super(context, R.layout.crm_paixu_layout, R.style.dialog_bottom_in,Gravity.BOTTOM,false,true);
        this.type = type;
    }

    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
        listview_filter = (ListView) view.findViewById(R.id.listview_filter);
        // The three task rows get a fixed height.
        listview_filter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 135)+3));
        listview_filter.setOnItemClickListener(this);
        crmCusPaiXuAdapter = new CrmCusPaiXuAdapter(mContext);
        listview_filter.setAdapter(crmCusPaiXuAdapter);
        // Both steps need the views and adapter assigned just above, so they stay at the end of
        // initView.
        setListener();
        initData();
    }

    /**
     * Builds the three rows in a fixed order with exactly one select flag true. For type "1002"
     * only the "进行中任务" row is selected, and a type matching none of the three codes leaves the
     * list empty.
     */
    public  void  initData(){
        List<CrmCusPaixuModel> list = new ArrayList<>();
        list.clear();
        if("1001".equals(type)){
            list.add(new CrmCusPaixuModel("待办任务","1001",true));
            list.add(new CrmCusPaixuModel("进行中任务","1002",false));
            list.add(new CrmCusPaixuModel("已完成任务","1003",false));
        }else if("1002".equals(type)){
            list.add(new CrmCusPaixuModel("待办任务","1001",false));
            list.add(new CrmCusPaixuModel("进行中任务","1002",true));
            list.add(new CrmCusPaixuModel("已完成任务","1003",false));
        }else if("1003".equals(type)){
            list.add(new CrmCusPaixuModel("待办任务","1001",false));
            list.add(new CrmCusPaixuModel("进行中任务","1002",false));
            list.add(new CrmCusPaixuModel("已完成任务","1003",true));
        }
        // The adapter is cleared first, so calling initData again replaces the rows rather than
        // appending a second set.
        crmCusPaiXuAdapter.clear();
        crmCusPaiXuAdapter.addData(list);

    }

    private void setListener() {
        linear_listview.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setFilterItemClickListener(FilterItemClickListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
    }

    public interface FilterItemClickListener {
        void itemClick(CrmCusPaixuModel orderType);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window spans the full screen width and is as tall as its content, which keeps it a
        // bottom sheet.
        layoutParams.width = DisplayUtil.widthPixels * 1;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's own list is changed in place, so the selection persists if the same
        // adapter is shown again.
        List<CrmCusPaixuModel> filterEntities = crmCusPaiXuAdapter.getList();
        if (filterEntities != null) {
            for (int i = 0; i < filterEntities.size(); i++) {
                // All flags are cleared before the tapped row is set, which keeps exactly one row
                // selected.
                filterEntities.get(i).select = false;
            }
            filterEntities.get(position).select = true;
            if (filterItemClickListener != null) {
                filterItemClickListener.itemClick(filterEntities.get(position));
            }
        }
        // The dialog closes on every row tap, whether or not a listener is registered.
        dismiss();
    }
}
