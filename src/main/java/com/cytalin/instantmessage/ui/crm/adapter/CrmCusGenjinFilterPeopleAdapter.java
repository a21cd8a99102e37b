/*
 * Lists people to filter follow-ups by, showing each FilterModel's real name and marking the one
 * whose participant equals sortType. setSortType stores the chosen participant and calls
 * notifyDataSetChanged so every row redraws with the new mark. A row tap only reports the
 * participant to FilterItemClickListener. The mark moves only when the caller then passes that
 * value to setSortType.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.FilterModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CrmCusGenjinFilterPeopleAdapter extends MyBaseAdapter<FilterModel> {

	private FilterItemClickListener filterItemClickListener;
	public void setSortType(String sortType) {
		this.sortType = sortType;
		notifyDataSetChanged();
	}
	
	/**
	 * Participant of the marked row; null or empty leaves every row unmarked.
	 */
	private String sortType;

	
	public CrmCusGenjinFilterPeopleAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(final int position, View convertView,ViewGroup parent) {
		final FilterModel item = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adpter_crm_cus_paixu, parent,false);
		}
		TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_type);
		ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected);
		tvTitle.setText(item.getRealName());
		// Colour and check mark are set in every branch because a recycled row may still carry the
		// previous row's highlight. With sortType "12", only the row whose participant is "12"
		// turns crm_blue with its check shown.
		if (!StringUtils.isEmpty(sortType)) {	
			if (sortType.equals(item.getParticipant())) {
				tvTitle.setTextColor(mContext.getResources().getColor(R.color.crm_blue));
				iv_selected.setVisibility(View.VISIBLE);
			} else {
				tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
				// INVISIBLE keeps the check's space so the names stay aligned.
				iv_selected.setVisibility(View.INVISIBLE);
			}
		}else{
			tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
			iv_selected.setVisibility(View.INVISIBLE);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, taps are ignored.
				if (filterItemClickListener != null) {
					filterItemClickListener.itemClick(item.getParticipant());
				}
			}
		});
		
		
		return convertView;
	}

	public void setFilterItemClickListener(FilterItemClickListener filterItemClickListener) {
		this.filterItemClickListener = filterItemClickListener;
	}

	public interface  FilterItemClickListener {
		void itemClick(String value);
	}
}
