/*
 * Adapter for the customer grid: each cell shows a customer's name, deal status and address, a
 * follow marker when isAttention is "1", and a select box whose image follows the item's own
 * selected flag. The public isShowSelectButton field decides whether select boxes appear at all,
 * and clearSelectStatus resets the flags on the backing list. Rows are built in the overridden
 * getView with a holder kept in the row's tag.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmDanweiCusModel;
import com.cytalin.instantmessagetest.R;

import java.util.List;

/**
 * 客户列表adapter
 */
public class CustomerGridViewAdapter extends MyBaseAdapter<CrmDanweiCusModel.MyCustomerMap> {

    /**
     * Read on every bind; after changing it the adapter must be refreshed for visible cells to
     * show or hide their select boxes.
     */
    public boolean isShowSelectButton;


    public CustomerGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        MyViewHodler hodler;
        // For a new cell the five child views are looked up once and stored in the holder; reused
        // cells fetch the holder from their tag.
        if (contentView == null) {
            contentView = View.inflate(mContext,
                    R.layout.item_customer_view, null);

            hodler = new MyViewHodler();
            hodler.customer_name = (TextView)contentView.findViewById(R.id.customer_name);
            hodler.dealStatus = (TextView)contentView.findViewById(R.id.dealStatus);
            hodler.select = (ImageView)contentView.findViewById(R.id.select);
            hodler.followImg = (ImageView)contentView.findViewById(R.id.followImg);
            hodler.address = (TextView)contentView.findViewById(R.id.address);

            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }
        CrmDanweiCusModel.MyCustomerMap model = getItem(i);

        // Selection lives in the model, not the view, so a recycled cell shows the right state for
        // whichever item it now holds.
        if(model.isSelect()){
            hodler.select.setBackgroundResource(R.drawable.crm_select_pressed);
        } else{
            hodler.select.setBackgroundResource(R.drawable.crm_select_normal);
        }

        // GONE removes the box from the layout, so cells reflow when selection mode is off.
        if(isShowSelectButton){
            hodler.select.setVisibility(View.VISIBLE);
        }else{
            hodler.select.setVisibility(View.GONE);
        }

        // Only the exact string "1" shows the follow image; INVISIBLE keeps its space so the rest
        // of the cell does not shift.
        if(model.isAttention.equals("1")){
            hodler.followImg.setVisibility(View.VISIBLE);
        }else{
            hodler.followImg.setVisibility(View.INVISIBLE);
        }
        // All three texts are rewritten on every bind, so nothing carries over from the item a
        // recycled cell showed before.
        hodler.address.setText(model.getAddress());
        hodler.customer_name.setText(model.getCustomerName());
        hodler.dealStatus.setText(model.getTransStatus());

        return contentView;
    }

    /**
     *清除所有选中项
     */
    public void clearSelectStatus(){
        // Only the model flags change; nothing here redraws, so the caller must refresh the
        // adapter before the boxes update. A null list is skipped.
        List<CrmDanweiCusModel.MyCustomerMap> models = getList();
        if(models != null) {
            for (int x = 0; x < models.size(); x++) {
                models.get(x).setSelect(false);
            }

        }
    }

    public class MyViewHodler
    {
        TextView customer_name; //客户名称
        TextView dealStatus;    //成交状态
        ImageView select;       //选择框
        ImageView followImg;    //关注框
        TextView address;       //地址
    }
}
