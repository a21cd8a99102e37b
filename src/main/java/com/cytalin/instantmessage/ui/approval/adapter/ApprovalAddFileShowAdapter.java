/*
 * Lists attached files by name, each with a delete icon, and ends with one add-file cell whose tap
 * calls the registered onaddfileclickListener. getCount adds that trailing cell, getItemViewType
 * marks it as type 0, and convertToView inflates a separate layout for each type. It caches the
 * found views in a private holder stored as the view's tag.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessagetest.R;

public class ApprovalAddFileShowAdapter extends
		MyBaseAdapter<FileList> {

	private onaddfileclickListener oncListener;
	
	public ApprovalAddFileShowAdapter(Context context) {
		super(context);
	}

	public void setonclicklistener(onaddfileclickListener l) {
		this.oncListener = l;
	}

	public interface onaddfileclickListener {
		void setonclicklistener();
	};
	
	@Override
	public int getCount() {
		// A null list still yields the single add cell, and two files yield three cells.
		return list != null ? list.size() + 1 : 1;
	}

	@Override
	public FileList getItem(int position) {
		return position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == getCount() - 1 ? 0 : 1;
	}
	
	/**
	 * Holds the views of one inflated cell: only addFileTv is set for type 0, and only name and
	 * iv_del are set for type 1.
	 */
	private final class ViewHolder {
		private TextView name;
		private ImageView iv_del;
		private TextView addFileTv;
		
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		
		int viewType = getItemViewType(position);
		
		ViewHolder viewHolder = null;
		
		int i = parent.getWidth() / 4;
		
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			
			if(viewType == 0){
				convertView = mInflater.inflate(R.layout.approval_add_file_item,
						parent, false);
				
				viewHolder.addFileTv = (TextView) convertView
						.findViewById(R.id.tv_name);
				
				// The add tap does not depend on position, so it is attached once when the cell is
				// inflated and kept through recycling.
				viewHolder.addFileTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(oncListener != null){
							oncListener.setonclicklistener();
						}
					}
				});
			}else{
				convertView = mInflater.inflate(R.layout.approval_add_file_show_item,
						parent, false);
				
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.iv_del = (ImageView) convertView
						.findViewById(R.id.iv_del);

			}
			
			convertView.setTag(viewHolder);
		} else {
			// Reusing the tag assumes the recycled view was inflated for the same type, which the
			// adapter view arranges because getViewTypeCount and getItemViewType are provided.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if(viewType == 1){
			// Not null, because type 1 covers only positions inside the list.
			final FileList file = getItem(position);
			
			viewHolder.name.setText(file.getFileName());
			// Set again on every bind so a tap deletes the file now shown in this recycled cell,
			// not the one it held before.
			viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
		            deleteObj(file);
				}
			});
		}
		return convertView;
	}
}
