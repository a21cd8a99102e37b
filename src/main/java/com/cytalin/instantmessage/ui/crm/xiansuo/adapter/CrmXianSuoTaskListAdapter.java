/*
 * Binds customer entries to task-list rows, with the same holder reuse and select handling as the
 * clue list adapter but a different layout and fields. Each row shows a check icon driven by the
 * item's select flag, which appears only while the public isShowSelectButton flag is set, and a
 * follow icon driven by isAttention. clearSelectStatus resets every item's flag but leaves
 * refreshing the list to the caller.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmDanweiCusModel;
import com.cytalin.instantmessagetest.R;

import java.util.List;

public class CrmXianSuoTaskListAdapter extends MyBaseAdapter<CrmDanweiCusModel.MyCustomerMap> {

    public boolean isShowSelectButton;

    public CrmXianSuoTaskListAdapter(Context context) {
        super(context);
    }

    /**
     * Row building is done by overriding getView itself. A null contentView inflates
     * item_xiansuo_task_view and caches the lookups in the tag; otherwise the cached holder is
     * reused.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup arg2) {
        MyViewHodler customerHodler;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_xiansuo_task_view, null);
            customerHodler = new MyViewHodler();
            customerHodler.customer_name = (TextView) contentView.findViewById(R.id.customer_name);
            customerHodler.dealStatus = (TextView) contentView.findViewById(R.id.dealStatus);
            customerHodler.select = (ImageView) contentView.findViewById(R.id.select);
            customerHodler.followImg = (ImageView) contentView.findViewById(R.id.followImg);
            customerHodler.address = (TextView) contentView.findViewById(R.id.address);
            contentView.setTag(customerHodler);
        } else {
            customerHodler = (MyViewHodler) contentView.getTag();
        }
        CrmDanweiCusModel.MyCustomerMap model = getItem(position);
        //选择按钮状态
        if (model.isSelect()) {
            customerHodler.select.setBackgroundResource(R.drawable.crm_select_pressed);
        } else {
            customerHodler.select.setBackgroundResource(R.drawable.crm_select_normal);
        }
        //是否显示复选框
        if (isShowSelectButton) {
            customerHodler.select.setVisibility(View.VISIBLE);
        } else {
            customerHodler.select.setVisibility(View.GONE);
        }

        //是否重点跟进
        if (model.isAttention.equals("1")) {
            customerHodler.followImg.setVisibility(View.VISIBLE);
        } else {
            customerHodler.followImg.setVisibility(View.INVISIBLE);

        }

        // The address view shows the address here, and the status text comes from getTransStatus.
        customerHodler.address.setText(model.getAddress());
        customerHodler.customer_name.setText(model.getCustomerName());
        customerHodler.dealStatus.setText(model.getTransStatus());


        return contentView;
    }

    //清空选中状态
    public void clearSelectStatus() {
        List<CrmDanweiCusModel.MyCustomerMap> models = getList();
        if (models != null) {
            // Only the model flags are cleared and no refresh is triggered, so the icons on screen
            // update only when the rows are bound again.
            for (int x = 0; x < models.size(); x++) {
                models.get(x).setSelect(false);
            }
        }
    }


    public class MyViewHodler {
        TextView customer_name;
        TextView dealStatus;
        ImageView select;
        ImageView followImg;
        TextView address;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
