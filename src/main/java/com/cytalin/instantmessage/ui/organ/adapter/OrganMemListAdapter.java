/*
 * Shows organization members as rows with an avatar, a real name, and edit and delete icons. Taps
 * on those icons go to one EditOrganMemInfoListener that the owning screen sets. Rows are inflated
 * once and then recycled. Each bind reloads the avatar through ImageLoader and replaces both click
 * listeners, so the listeners capture the member at the current position.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.organ.bean.Memberlist;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrganMemListAdapter extends MyBaseAdapter<Memberlist> {
	/**
	 * Optional; while it is null, taps on the edit and delete icons do nothing.
	 */
	private EditOrganMemInfoListener editOrganMemInfoListener;

	public OrganMemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.organ_mem_manage_item,
					null);
		}

		RoundImageView iv_mem_avator = ViewHolder.get(convertView,
				R.id.iv_mem_avator);
		TextView tv_mem_name = ViewHolder.get(convertView, R.id.tv_mem_name);
		ImageView iv_manage_mem = ViewHolder.get(convertView,
				R.id.iv_manage_mem);
		ImageView iv_manage_mem_del = ViewHolder.get(convertView,
				R.id.iv_manage_mem_del);

		// Final so the anonymous click handlers can capture it. Because both listeners are reset
		// on every bind, a recycled row reports the member it now shows, not the one it first
		// held.
		final Memberlist mem = getItem(position);

		ImageLoader.getInstance().displayImage(mem.getPhotoPath(),
				iv_mem_avator,
				InstantMessageApplication.userLogoDisplayImgOption);
		tv_mem_name.setText(mem.getRealName());

		iv_manage_mem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != editOrganMemInfoListener) {
					editOrganMemInfoListener.editMemInfo(mem);
				}
			}
		});

		iv_manage_mem_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != editOrganMemInfoListener) {
					editOrganMemInfoListener.delMemInfo(mem);
				}
			}
		});

		return convertView;
	}

	public EditOrganMemInfoListener getEditOrganMemInfoListener() {
		return editOrganMemInfoListener;
	}

	public void setEditOrganMemInfoListener(
			EditOrganMemInfoListener editOrganMemInfoListener) {
		this.editOrganMemInfoListener = editOrganMemInfoListener;
	}

	/**
	 * Callbacks for the two per-row actions, each given the member bound to the tapped row.
	 */
	public interface EditOrganMemInfoListener {
		public void editMemInfo(Memberlist mem);

		public void delMemInfo(Memberlist mem);
	}
}
