/*
 * Filter dialog for follow-up status: it loads the status options from the server into a
 * selectable grid, preselects the value passed in, and returns the choice when closed. initView
 * finds the views, creates the adapter, marks the preset value, and wires the buttons; wiring the
 * buttons also sends the status-list request. The response replaces the grid contents with
 * label/value pairs. Reset returns null, and OK returns the first selected entry or null, both
 * through tipCloseAndReturn.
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
import com.cytalin.instantmessage.ui.crm.model.GenjinStatusEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.response.GenjinStatusResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XianSuoFilterDialog extends BaseDialog {

    private TextView reset;

    private TextView ok;

    private GridView listView;

    private CustomerHangyeAdapter customerHangyeAdapter;

    private TextView tv_filter_label;

    /**
     * Preselected status value; null when the one-argument constructor is used.
     */
    private String industry;

    public XianSuoFilterDialog(Context context) {
        super(context, R.layout.dialog_all_person, R.style.AllPerson, 5, false,
                true);
    }

    public XianSuoFilterDialog(Context context, String industry) {
        super(context, R.layout.dialog_all_person, R.style.AllPerson, 5, false,
                true);
        this.industry = industry;
    }

    /**
     * Drops any previous selection and leaves only the preset value selected, then redraws; a null
     * preset becomes the only selected entry.
     */
    private void setSelectedData() {

        customerHangyeAdapter.getSelectedList().clear();
        customerHangyeAdapter.getSelectedList().add(industry);
        customerHangyeAdapter.notifyDataSetChanged();
    }

    /**
     * Called from initView after the adapter is attached, so the status request at the end can
     * fill customerHangyeAdapter when it completes.
     */
    private void setListener() {

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // Resets the adapter before closing so that null, meaning no status filter, is
                // handed back.
                customerHangyeAdapter.resetData();
                tipCloseAndReturn(null);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // Only the first selected entry counts; with nothing selected the result is null,
                // just as with reset.
                if (customerHangyeAdapter.getSelectedList().size() > 0) {
                    tipCloseAndReturn(customerHangyeAdapter.getSelectedList().get(0));
                } else {
                    tipCloseAndReturn(null);
                }
            }
        });

        getGenjinStatusList();
    }

    @Override
    public void initView(View view) {
        tv_filter_label = (TextView) view.findViewById(R.id.tv_filter_label);
        ok = (TextView) view.findViewById(R.id.ok);
        reset = (TextView) view.findViewById(R.id.reset);
        listView = (GridView) view.findViewById(R.id.list);
        // The adapter has to exist before setSelectedData and setListener run, because both use
        // customerHangyeAdapter directly.
        customerHangyeAdapter = new CustomerHangyeAdapter(mContext);
        listView.setAdapter(customerHangyeAdapter);

        setSelectedData();
        setListener();

        // Sets the heading to "follow-up status", since this dialog shares its layout with the
        // industry filter.
        tv_filter_label.setText("跟进状态");

    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Starts from the window's existing attributes: width is the screen width minus 50dp, and
        // height is the screen height minus the status bar; for example, 1920px of screen with a
        // 60px status bar gives 1860px.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width = DisplayUtil.widthPixels
                - DisplayUtil.dip2px(mContext, 50f);
        params.height = DisplayUtil.heightPixels
                - DisplayUtil.getStatusHeight(mContext);
        return params;
    }

    /**
     * discription: 获取跟进状态列表
     */
    private void getGenjinStatusList() {
        // Sends the application-wide parameter map as the POST parameters.
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        new Request<GenjinStatusResponse>()

                .loadDataPost(HttpConfig.CRM_GENJIN_STATUS_LIST, GenjinStatusResponse.class, null,
                        params, new Request.OnNetWorkListener<GenjinStatusResponse>() {

                            @Override
                            public void onSuccess(GenjinStatusResponse object) {
                                GenjinStatusListSuccess(object);
                            }

                            @Override
                            public void onError() {
                                // A failed request is routed to the same handler with null, so the
                                // grid keeps whatever it shows.
                                GenjinStatusListSuccess(null);
                            }
                        });
    }

    private void GenjinStatusListSuccess(GenjinStatusResponse object) {
        // The grid is replaced only for a non-null response that passes isVaild.
        if (object != null && object.isVaild()) {
            customerHangyeAdapter.clear();
            List<SelectType> list = new ArrayList<SelectType>();
            // Each follow-up state becomes a SelectType of label and value, in the order returned.
            for (GenjinStatusEntity genjinStatus : object.getCrmFollowStateList()) {
                list.add(new SelectType(genjinStatus.getLabel(), genjinStatus.getValue()));
            }
            customerHangyeAdapter.addData(list);
        }
    }

}
