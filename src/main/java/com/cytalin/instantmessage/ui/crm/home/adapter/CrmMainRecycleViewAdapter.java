/*
 * RecyclerView version of the main tile grid. Each CrmMainBlockModel's title and image are bound
 * to a holder built from the same item layout, and setDatas replaces the list and refreshes
 * everything. Unlike the grid adapter, it attaches no click or drag handlers.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.model.CrmMainBlockModel;
import com.cytalin.instantmessagetest.R;

import java.util.List;

public class CrmMainRecycleViewAdapter extends RecyclerView.Adapter<CrmMainRecycleViewAdapter.MyHolder> {
    List<CrmMainBlockModel> models;
    Context mContext;

    public CrmMainRecycleViewAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the root layout params from the item XML are not applied, so the
        // RecyclerView gives the item its default params.
        View v = View.inflate(mContext, R.layout.adapter_crm_main_gridview_item, null);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // models is non-null here, because getItemCount returns 0 until setDatas supplies a list.
        final CrmMainBlockModel model = models.get(i);
        myHolder.mTitle.setText(model.getText());
        myHolder.mImg.setBackgroundResource(model.getImg());
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * The caller's list is kept by reference, so its later changes only show after another notify.
     */
    public void setDatas(List<CrmMainBlockModel> models) {
        this.models = models;
        this.notifyDataSetChanged();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView mImg;
        private TextView mTitle;

        public MyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mTitle = (TextView) itemView.findViewById(R.id.title);

        }
    }

}
