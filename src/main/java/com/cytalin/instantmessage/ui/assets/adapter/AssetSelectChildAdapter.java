/*
 * Builds the right-hand list of AssetTypeList keys for a filter panel, marking the row at the
 * chosen position with a check icon and a highlight colour. setSelectOrgan stores that position
 * and triggers a redraw.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class AssetSelectChildAdapter extends MyBaseAdapter<AssetTypeList> {

    /**
     * Holds a row position rather than an id; it starts at 0, so the first row appears selected
     * before any call.
     */
    private int organKeyId;

    public void setSelectOrgan(int organKeyId){
        this.organKeyId = organKeyId;
        notifyDataSetChanged();
    }

    public AssetSelectChildAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(final int position, View view, ViewGroup parent) {
        AssetTypeList board = getItem(position);
        if (null == view) {
            view = mInflater.inflate(R.layout.adapter_crm_shaixuan_right, null);
        }
        TextView tvTitle = ViewHolder.get(view, R.id.name);
        ImageView image_select = ViewHolder.get(view,R.id.iv_selected);
        tvTitle.setText(board.getKey());
        // Each bind resets both the text colour and the icon visibility, so a recycled row cannot
        // keep an old check mark.
        if(organKeyId == position){
            tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
            image_select.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.board_title_color));
            image_select.setVisibility(View.GONE);
        }
        return view;
    }
}
