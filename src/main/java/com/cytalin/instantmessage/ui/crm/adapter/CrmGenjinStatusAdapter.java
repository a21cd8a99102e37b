/*
 * RecyclerView adapter for a set of follow-up status tags. Each row shows a SelectType label name
 * and is drawn selected when its label value is in selectedList. Clicks only forward the row view
 * and its layout position to the inherited item click listener, so whoever handles the click must
 * change the list from getSelectedList and refresh the adapter before the new state shows.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class CrmGenjinStatusAdapter extends BaseRecyclerViewAdapter<SelectType> {
    // 选中的列表
    private List<String> selectedList = new ArrayList<String>();

    public CrmGenjinStatusAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the adapter's own list object, so callers add or remove label values in it directly
     * and must then refresh to redraw.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(
                R.layout.genjin_status_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder currentHolder = (MyViewHolder) holder;
        final SelectType type = getItem(position);
        // Selection is matched by label value, not by position; both branches set the state
        // because a reused holder may still show the previous row's selection.
        if (selectedList.contains(type.getLabelValue())) {
            currentHolder.tv_hangye.setSelected(true);
        } else {
            currentHolder.tv_hangye.setSelected(false);
        }
        currentHolder.tv_hangye.setText(type.getLabelName());


        // The width is a fixed 120 raw pixels, not dp.
        currentHolder.tv_hangye
                .setLayoutParams(new LinearLayout.LayoutParams(120, LinearLayout.LayoutParams.WRAP_CONTENT));
        // getLayoutPosition is read at click time, so it gives the row's current place rather than
        // the position captured when this bind ran.
        currentHolder.tv_hangye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // With no listener set, taps do nothing.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(
                            currentHolder.itemView,
                            currentHolder.getLayoutPosition());
                }
            }
        });

    }

    /**
     * Holds the single tag view, looked up once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hangye;

        public MyViewHolder(View view) {
            super(view);

            tv_hangye = (TextView) view.findViewById(R.id.tv_hangye);
        }
    }

    public class MyViewHodler {
        public TextView tv_hangye;
    }
}
