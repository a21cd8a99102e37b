/*
 * Shows a grid of selectable industry options loaded from the server and returns the chosen value
 * to whoever opened the dialog. In initView the views are found, the adapter is created and
 * attached, the preset industry is marked as selected, and the buttons are wired. Wiring the
 * buttons also starts the industry request. Its response replaces the grid contents with
 * label/value pairs. Reset and OK both close the dialog through tipCloseAndReturn: reset returns
 * null, and OK returns the first selected entry or null.
 */
package com.cytalin.instantmessage.ui.crm.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CustomerHangyeAdapter;
import com.cytalin.instantmessage.ui.crm.model.IndustryEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.response.IndustryResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerFilterDialog extends BaseDialog {

    private TextView reset;

    private TextView ok;

    private GridView listView;

    private CustomerHangyeAdapter customerHangyeAdapter;

    private TextView tv_filter_label;

    /**
     * Value to preselect; stays null when the one-argument constructor is used.
     */
    private String industry;

    public CustomerFilterDialog(Context context) {
        super(context, R.layout.dialog_all_person, R.style.AllPerson, 5, false,
                true);
    }

    public CustomerFilterDialog(Context context, String industry) {
        super(context, R.layout.dialog_all_person, R.style.AllPerson, 5, false,
                true);
        this.industry = industry;
    }

    /**
     * Replaces any existing selection with the single preset value and redraws the grid so it
     * appears selected; with a null preset, that null becomes the only selected entry.
     */
    private void setSelectedData() {

        customerHangyeAdapter.getSelectedList().clear();
        customerHangyeAdapter.getSelectedList().add(industry);
        customerHangyeAdapter.notifyDataSetChanged();
    }

    /**
     * Runs from initView after the adapter exists, so the request started at the end can safely
     * fill customerHangyeAdapter when it returns.
     */
    private void setListener() {

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // Clears the adapter state before closing, so the caller receives null, meaning no
                // industry filter.
                customerHangyeAdapter.resetData();
                tipCloseAndReturn(null);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // Only the first selected entry is returned; an empty selection closes with null,
                // the same result as reset.
                if (customerHangyeAdapter.getSelectedList().size() > 0) {
                    tipCloseAndReturn(customerHangyeAdapter.getSelectedList().get(0));
                } else {
                    tipCloseAndReturn(null);
                }
            }
        });

        getCustomerIndustry();
    }

    @Override
    public void initView(View view) {
        tv_filter_label = (TextView) view.findViewById(R.id.tv_filter_label);
        ok = (TextView) view.findViewById(R.id.ok);
        reset = (TextView) view.findViewById(R.id.reset);
        listView = (GridView) view.findViewById(R.id.list);
        // The adapter must be created and attached before setSelectedData and setListener, because
        // both dereference customerHangyeAdapter.
        customerHangyeAdapter = new CustomerHangyeAdapter(mContext);
        listView.setAdapter(customerHangyeAdapter);

        setSelectedData();
        setListener();

        tv_filter_label.setText("客户所属行业");
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Adjusts the window's current attributes: width is the screen width less 50dp, and height
        // is the screen height less the status bar; for example, a 1080px-wide screen where 50dp
        // is 150px gives a 930px-wide dialog.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width = DisplayUtil.widthPixels
                - DisplayUtil.dip2px(mContext, 50f);
        params.height = DisplayUtil.heightPixels
                - DisplayUtil.getStatusHeight(mContext);
        return params;
    }

    /**
     * discription: 获取客户行业
     */
    private void getCustomerIndustry() {
        // The application-wide parameter map is sent as the POST parameters.
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        new Request<IndustryResponse>()

                .loadDataPost(HttpConfig.CRM_CUSTOMER_INDUSTRY, IndustryResponse.class, null,
                        params, new Request.OnNetWorkListener<IndustryResponse>() {

                            @Override
                            public void onSuccess(IndustryResponse object) {
                                customerIndustrySuccess(object);
                            }

                            @Override
                            public void onError() {
                                // An error goes through the same handler with null, which leaves
                                // the current grid untouched.
                                customerIndustrySuccess(null);
                            }
                        });
    }

    private void customerIndustrySuccess(IndustryResponse object) {
        // Only a non-null response that passes isVaild replaces the options; otherwise nothing
        // changes.
        if (object != null && object.isVaild()) {
            customerHangyeAdapter.clear();
            // Each industry becomes a SelectType of its label and value, kept in the order the
            // server sent.
            List<SelectType> list = new ArrayList<SelectType>();
            for (IndustryEntity industry : object.getCrmIndustryList()) {
                list.add(new SelectType(industry.getLabel(), industry.getValue()));
            }
            customerHangyeAdapter.addData(list);
        }
    }

}
