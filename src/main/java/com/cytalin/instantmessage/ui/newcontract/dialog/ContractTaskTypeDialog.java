/*
 * Shows a bottom-anchored dialog that lists three fixed contract task types and reports the row
 * the user taps. The constructor keeps a type code. initView looks up the views, attaches the
 * adapter, and makes the cancel text and the list container dismiss the dialog. initData then
 * fills three rows and marks selected the row whose code equals that type. A tap moves the select
 * flag to that row, hands the row's CrmCusPaixuModel to the registered listener if there is one,
 * and dismisses the dialog.
 */
package com.cytalin.instantmessage.ui.newcontract.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmCusPaiXuAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmCusPaixuModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ContractTaskTypeDialog extends BaseDialog implements AdapterView.OnItemClickListener{

    private LinearLayout linear_listview;
    private ListView listview_filter;
    private TextView text_quxiao;
    /**
     * Code of the preselected task, compared against "1001", "1002" and "1003"; any other value,
     * null included, leaves the list empty.
     */
    private String type;

    private CrmCusPaiXuAdapter crmCusPaiXuAdapter;

    private FilterItemClickListener filterItemClickListener;
    private FilterEntity filterEntity;

    public ContractTaskTypeDialog(Context context, String type) {
        super(context, R.layout.contract_task_type_layout, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
        this.type = type;
    }

    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
        text_quxiao = (TextView) view.findViewById(R.id.text_quxiao);
        listview_filter = (ListView) view.findViewById(R.id.listview_filter);
        // Fixes the list height at 135dp in pixels plus 3 px, so the rows scroll inside that box.
        listview_filter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 135) + 3));
        listview_filter.setOnItemClickListener(this);
        crmCusPaiXuAdapter = new CrmCusPaiXuAdapter(mContext);
        listview_filter.setAdapter(crmCusPaiXuAdapter);
        text_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // setListener needs linear_listview and initData needs crmCusPaiXuAdapter, so both run
        // only after the lookups above.
        setListener();
        initData();
    }

    public void initData() {
        List<CrmCusPaixuModel> models = new ArrayList<>();
        models.clear();
        // Each branch builds the same three rows in the same order and differs only in which one
        // gets true, so type "1002" highlights the second row; calling equals on the literal keeps
        // a null type from throwing.
        if ("1001".equals(type)) {
            models.add(new CrmCusPaixuModel("草拟合同任务", "1001", true));
            models.add(new CrmCusPaixuModel("验收任务", "1002", false));
            models.add(new CrmCusPaixuModel("催款任务", "1003", false));
        } else if ("1002".equals(type)) {
            models.add(new CrmCusPaixuModel("草拟合同任务", "1001", false));
            models.add(new CrmCusPaixuModel("验收任务", "1002", true));
            models.add(new CrmCusPaixuModel("催款任务", "1003", false));
        } else if ("1003".equals(type)) {
            models.add(new CrmCusPaixuModel("草拟合同任务", "1001", false));
            models.add(new CrmCusPaixuModel("验收任务", "1002", false));
            models.add(new CrmCusPaixuModel("催款任务", "1003", true));
        }
        // Clearing first lets initData run again without duplicating rows.
        crmCusPaiXuAdapter.clear();
        crmCusPaiXuAdapter.addData(models);
    }

    private void setListener() {
        linear_listview.setOnClickListener(new View.OnClickListener() {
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
        void itemClick(CrmCusPaixuModel model);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Spans the full screen width that DisplayUtil reports, while the height follows the
        // content.
        params.width = DisplayUtil.widthPixels * 1;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        List<CrmCusPaixuModel> models = crmCusPaiXuAdapter.getList();
        if (models != null) {
            // Clearing every flag before setting the tapped one keeps a single row selected;
            // tapping row 0 after the preselected row 1 leaves only row 0 set.
            for (int x = 0; x < models.size(); x++) {
                models.get(x).select = false;
            }
            models.get(position).select = true;

            if (filterItemClickListener != null) {
                // Hands over the row object itself, whose select flag was just set to true.
                filterItemClickListener.itemClick(models.get(position));
            }
        }
        // Dismisses even when the list is null or no listener is registered.
        dismiss();
    }

}
