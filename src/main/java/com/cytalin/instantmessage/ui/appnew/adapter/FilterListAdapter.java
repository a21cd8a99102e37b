/*
 * Renders each organization option of a filter pop-up as a row with its name and a check icon. The
 * row whose keyId equals the keyId of the static FilterOrganPopView.filterEntity is marked. Rows
 * are recomputed on every redraw, so changing that shared selection and refreshing the adapter
 * moves the mark.
 */
package com.cytalin.instantmessage.ui.appnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.appmarket.dialog.FilterOrganPopView;
import com.cytalin.instantmessage.ui.appmarket.entity.MemOrganEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class FilterListAdapter extends MyBaseAdapter<MemOrganEntity> {
	
	public FilterListAdapter(Context context) {
		super(context);
	}

	

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		final MemOrganEntity mSciFiArticleBean = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sort_list_pop_item, parent,false);
		
		}
		
		TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_type);
		
		ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected);

		tvTitle.setText(mSciFiArticleBean.getOrgan_name());
        // Both else branches reset the title and the icon because a recycled row may still carry
        // an earlier position's selected state; with no filterEntity, no row is marked.
        if(FilterOrganPopView.filterEntity != null) {
            if(mSciFiArticleBean.getKeyId().equals(FilterOrganPopView.filterEntity.getKeyId()))
            {
                tvTitle.setSelected(true);
                iv_selected.setVisibility(View.VISIBLE);
            }
            else
            {
                tvTitle.setSelected(false);
                iv_selected.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            tvTitle.setSelected(false);
            iv_selected.setVisibility(View.INVISIBLE);
        }

        return convertView;
	}

}
