/*
 * Binds main-product rows to ZhuYingProductEntity items; each row has a product name, a model
 * field, a market-strength rating bar and an add or delete icon. The text callbacks and the rating
 * listener write straight into the entity at the current position. Adding or removing an item
 * changes the adapter's own list and then redraws it. The hosting screen hands that list back to
 * its caller.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.ZhuYingProductEntity;
import com.cytalin.instantmessage.ui.crm.view.CrmListEditView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class AddZhuYingProductAdapter extends MyBaseAdapter<ZhuYingProductEntity> {
    public AddZhuYingProductAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 加载视图
     */
    @Override
    public View convertToView(final int position, View contentView, ViewGroup parent) {
        MyViewHodler hodler;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_add_zhu_ying_product_adapter, null);
            hodler = new MyViewHodler();
            hodler.product_name = (CrmListEditView) contentView.findViewById(R.id.product_name);
            hodler.product_xinghao = (CrmListEditView) contentView.findViewById(R.id.product_xinghao);
            hodler.rat_market_force = (RatingBar) contentView.findViewById(R.id.rat_market_force);
            hodler.lefticon = (ImageView)contentView.findViewById(R.id.lefticon);
            hodler.leftIconFF = contentView.findViewById(R.id.leftIconFF);
            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }


        final ZhuYingProductEntity product = getItem(position);
        // True marks the add row; entities appended by tapping it are built with false and show
        // the delete icon.
        if (product.leftIconStatus) {
            hodler.lefticon.setBackgroundResource(R.drawable.crm_cus_add);
        } else {
            hodler.lefticon.setBackgroundResource(R.drawable.crm_delete);
        }
        // Callbacks are replaced on every bind so that a recycled view updates this position's
        // product, not the one it held before.
        hodler.product_name.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                product.setProductName(text);
            }
        });
        hodler.product_xinghao.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                product.setProductXinghao(text);
            }
        });
        // Set without an emptiness check, unlike the other list adapters, so what a null value
        // displays depends on CrmListEditView.setText.
        hodler.product_name.setText(product.getProductName());
        hodler.product_xinghao.setText(product.getProductXinghao());
        hodler.leftIconFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: [P(true)] becomes [P, Q(false)] after tapping P's icon, and tapping Q's
                // icon removes Q again.
                if (product.leftIconStatus){
                    getList().add(new ZhuYingProductEntity(false));
                    notifyDataSetChanged();
                }else {
                    getList().remove(product);
                    notifyDataSetChanged();
                }
            }
        });
        String marketForce = product.getMarketForce();
        // A missing or empty rating is shown as zero stars; any other non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        if (StringUtils.isEmpty(marketForce)){
            marketForce = "0";
        }
        // The old listener is removed before setRating, so restoring this row's value on a
        // recycled view cannot fire the previous row's listener and overwrite that product's
        // rating.
        hodler.rat_market_force.setOnRatingBarChangeListener(null);
        hodler.rat_market_force.setRating(Float.parseFloat(marketForce));
        hodler.rat_market_force.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is stored as text, for example 3.5f becomes "3.5", which is the form
                // parsed back above on the next bind.
                product.setMarketForce(String.valueOf(rating));
            }
        });
        return contentView;
    }


    public class MyViewHodler {
        public CrmListEditView product_name;
        public CrmListEditView product_xinghao;
        public View leftIconFF;
        public RatingBar rat_market_force;
        public ImageView lefticon;
    }
}
