/*
 * Shows a horizontal-or-vertical list of module titles in a RecyclerView, one row per title, with
 * a divider line under every row except the last. Data arrives only through setDatas, which
 * replaces the list and redraws everything. Each holder keeps the title text and divider views it
 * looked up once.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.home.model.CrmTitleModel;
import com.cytalin.instantmessagetest.R;

import java.util.List;

/**
 * 主界面模块标题适配器
 */
public class CrmMainTitleAdapter extends RecyclerView.Adapter<CrmMainTitleAdapter.MyHolder> {
    /**
     * Stays null until setDatas is called; getItemCount then reports 0, so no row is bound.
     */
    List<CrmTitleModel> models;
    Context mContext;
    LayoutInflater inflater;

    public CrmMainTitleAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.adapter_crm_main_title, viewGroup, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // Only runs when models is non-null, because a null list gives a count of 0.
        CrmTitleModel model = models.get(i);
        myHolder.mTitle.setText(model.title);

        // The last row hides its divider, so with 3 titles only index 2 has no line; INVISIBLE
        // keeps its space so every row has the same height. Both branches are needed because
        // recycled holders carry the previous visibility.
        if (i == getItemCount() - 1) {
            myHolder.line.setVisibility(View.INVISIBLE);
        } else {
            myHolder.line.setVisibility(View.VISIBLE);
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    private void onclick(String title) {

    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Stores the caller's list itself, not a copy, and then rebinds all rows.
     */
    public void setDatas(List<CrmTitleModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private View line;
        private TextView mTitle;

        public MyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            line = itemView.findViewById(R.id.line);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
