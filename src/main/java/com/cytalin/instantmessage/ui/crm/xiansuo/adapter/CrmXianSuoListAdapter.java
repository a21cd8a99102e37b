/*
 * Binds clue entities to list rows: convertToView inflates a row or reuses a recycled one, caches
 * its child views in a MyViewHodler tag, then sets the check icon, the follow icon and three text
 * fields from the item at that position. The public isShowSelectButton flag and each item's select
 * flag are read when a row is bound. A change to either appears only when that row is bound again.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoEntity;
import com.cytalin.instantmessagetest.R;

import java.util.List;

public class CrmXianSuoListAdapter extends MyBaseAdapter<XianSuoEntity> {

    public boolean isShowSelectButton;

    public CrmXianSuoListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View contentView, ViewGroup arg2) {
        MyViewHodler customerHodler;
        // A null contentView means there is no recycled row, so a new one is inflated, its child
        // lookups are done once and the results are stored in the tag. Recycled rows take the
        // holder back from that tag.
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_xiansuo_view, null);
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
        XianSuoEntity model = getItem(position);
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
        if (model.getIsAttention().equals("1")) {
            customerHodler.followImg.setVisibility(View.VISIBLE);
        } else {
            customerHodler.followImg.setVisibility(View.INVISIBLE);
        }

        // The view with id address is filled with the contact name.
        customerHodler.address.setText(model.getContactName());
        customerHodler.customer_name.setText(model.getCustomerName());
        customerHodler.dealStatus.setText(model.getStatusLabel());


        return contentView;
    }

    //清空选中状态
    public void clearSelectStatus() {
        List<XianSuoEntity> models = getList();
        if (models != null) {
            // Only the model flags change here and no notifyDataSetChanged is issued, so rows
            // already on screen keep their check icons until they are bound again.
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

}
