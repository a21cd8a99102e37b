/*
 * Shows a pop-up filter list of FilterEntity key labels and marks the entry whose value equals the
 * selected filter. setSelect stores the chosen entity and redraws. Matching uses equals on the
 * values, so a different object with the same value still marks the row. Row taps are passed by
 * position to an optional FilterItemClickListener, and the selection is left for the caller to
 * change.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class FilterListAdapter extends MyBaseAdapter<FilterEntity> {

    /**
     * Null means no filter is chosen, in which case every row is drawn unselected.
     */
    private FilterEntity filterEntity;
    private FilterItemClickListener filterItemClickListener;

    public FilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        FilterEntity item = getItem(position);
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.sort_list_pop_item, parent, false);
        }
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_type);
        ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected);
        tvTitle.setText(item.getKey());
        if (filterEntity != null) {
            // item.getValue() is dereferenced here, so each entry needs a non-null value whenever
            // a selection is set.
            if (item.getValue().equals(filterEntity.getValue())) {
                tvTitle.setSelected(true);
                iv_selected.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setSelected(false);
                // INVISIBLE keeps the check icon's space reserved, so the row layout does not
                // shift as the selection moves.
                iv_selected.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTitle.setSelected(false);
            iv_selected.setVisibility(View.INVISIBLE);
        }
        // Set on every bind with the captured position; without a listener a tap does nothing, and
        // the adapter never changes filterEntity by itself.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterItemClickListener != null) {
                    filterItemClickListener.itemClick(position);
                }
            }
        });
        return convertView;
    }

    public void setSelect(FilterEntity filterEntity) {
        this.filterEntity = filterEntity;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row's position; the receiver can look the entry up with getItem and pass
     * it back through setSelect.
     */
    public interface FilterItemClickListener {
        void itemClick(int position);
    }

    public void setFilterItemClickListener(FilterItemClickListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
    }
}
