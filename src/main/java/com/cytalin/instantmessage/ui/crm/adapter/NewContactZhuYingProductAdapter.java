/*
 * Lists ZhuYingProductEntity items with the product name and a RatingBar showing the market-force
 * value, reusing rows through a holder stored as the view tag. The market force arrives as a
 * string and is turned into the rating here.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.ZhuYingProductEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class NewContactZhuYingProductAdapter extends MyBaseAdapter<ZhuYingProductEntity> {

    public NewContactZhuYingProductAdapter(Context mContext) {
        super(mContext);
    }

    public class MyViewHodler {

        public TextView tv_product_name;
        public TextView tv_product_unit;
        public RatingBar rb_product_force;
    }

    public int editPosition;

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyViewHodler viewHodler = null;
        if (convertView==null) {
            convertView = View.inflate(mContext,R.layout.show_item_zhu_ying_product_adapter,null);
            viewHodler = new MyViewHodler();
            viewHodler.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHodler.tv_product_unit = (TextView) convertView.findViewById(R.id.tv_product_unit);
            viewHodler.rb_product_force = (RatingBar) convertView.findViewById(R.id.rb_product_force);
            convertView.setTag(viewHodler);
        }

        viewHodler = (MyViewHodler)convertView.getTag();

        ZhuYingProductEntity product = getItem(position);
        viewHodler.tv_product_name.setText(product.getProductName());
        String marketForce = product.getMarketForce();
        // Empty values become "0", so a product without a value shows an empty bar instead of
        // failing to parse; for example "3.5" gives a rating of 3.5.
        if (StringUtils.isEmpty(marketForce)) {
            marketForce = "0";
        }
        // Float.parseFloat throws NumberFormatException for any non-empty, non-numeric string,
        // which would stop the bind.
        viewHodler.rb_product_force.setRating(Float.parseFloat(marketForce));
        return convertView;
    }
}
