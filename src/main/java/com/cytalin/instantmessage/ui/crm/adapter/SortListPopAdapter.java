/*
 * Renders a popup list of FunctionItem entries, marking the one row whose position equals the
 * stored index as selected with a visible check image. setSelect only stores that index; rows
 * change appearance when they are next bound.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class SortListPopAdapter extends MyBaseAdapter<FunctionItem> {

    public SortListPopAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to 0, so the first row is shown selected until setSelect is called.
     */
    private int index;

    @Override
    public View convertToView(int position, View root, ViewGroup arg2) {
        FunctionItem type = getItem(position);

        if (root == null) {
            root = mInflater.inflate(R.layout.sort_list_pop_item, null);
        }

        TextView tvTitle = (TextView) ViewHolder.get(root, R.id.tv_board_type);
        ImageView iv_selected = (ImageView) ViewHolder.get(root, R.id.iv_selected);

        tvTitle.setText(type.getText());
        // Both states are set explicitly so a recycled row never keeps an old selection mark.
        if (index==position) {
            tvTitle.setSelected(true);
            iv_selected.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setSelected(false);
            iv_selected.setVisibility(View.INVISIBLE);
        }

        return root;
    }

    public void setSelect(int position){
        index = position;
    }
}
