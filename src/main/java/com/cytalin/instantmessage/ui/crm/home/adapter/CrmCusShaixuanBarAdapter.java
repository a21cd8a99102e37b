/*
 * RecyclerView adapter that shows each string in a list as a title label. setDatas swaps in a new
 * list and refreshes every item.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

import java.util.List;

public class CrmCusShaixuanBarAdapter extends RecyclerView.Adapter<CrmCusShaixuanBarAdapter.MyHolder> {
    List<String> models;
    Context mContext;
    LayoutInflater inflater;

    public CrmCusShaixuanBarAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against viewGroup without attaching it lets the item's XML layout params be
        // resolved for the RecyclerView.
        View v = inflater.inflate(R.layout.adapter_crm_shaixuan_bar, viewGroup, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // models is non-null here, because getItemCount returns 0 until setDatas supplies a list.
        String string = models.get(i);
        myHolder.mTitle.setText(string);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * The caller's list is kept by reference. Later changes to it only reach the screen after
     * another notify.
     */
    public void setDatas(List<String> models) {
        this.models = models;
        this.notifyDataSetChanged();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView mTitle;


        public MyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mTitle = (TextView) itemView.findViewById(R.id.title);

        }
    }

}
