/*
 * List adapter for a card's attached files, showing each file's name, size and creation time. A
 * delete icon is shown only in edit mode and only on files whose creator id equals the logged-in
 * user id. Tapping the icon opens an AttachmentDelPop anchored beside it with the file's card and
 * key ids; when that popup calls back, the row is removed locally and the remaining count goes to
 * the OnDeleteFile listener.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.dialog.AttachmentDelPop;
import com.cytalin.instantmessage.ui.card.entity.CardFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class AttachmentFileListAdapter extends MyBaseAdapter<CardFile> {
	/**
	 * Read only while binding rows; setEditFlag does not redraw rows already shown.
	 */
	private boolean isEditFlag = false;

	private OnDeleteFile onDeleteFile;

	public AttachmentFileListAdapter(Context context) {
		super(context);
	}

	public void setEditFlag(boolean isEditFlag) {
		this.isEditFlag = isEditFlag;
	}

	public void setOnDeleteFile(OnDeleteFile onDeleteFile) {
		this.onDeleteFile = onDeleteFile;
	}

	@Override
	public View convertToView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.attachment_file_item, parent, false);
		}
		final CardFile file = getItem(position);

		TextView tv_attachment_file_name = ViewHolder.get(convertView, R.id.tv_attachment_file_name);
		tv_attachment_file_name.setText(file.getFileName());

		TextView tv_attachment_file_size = ViewHolder.get(convertView, R.id.tv_attachment_file_size);
		tv_attachment_file_size.setText(file.getFileSize());

		TextView tv_attachment_file_time = ViewHolder.get(convertView, R.id.tv_attachment_file_time);
		tv_attachment_file_time.setText(file.getCreateTime());

		final ImageView iv_pointer_del = ViewHolder.get(convertView, R.id.iv_pointer_del);
		// Visibility is set on every branch because a recycled row may still carry the previous
		// file's state.
		if (InstantMessageApplication.getInstance().getUserId_2().equals(file.getCreateId())) {
			if (isEditFlag) {
				iv_pointer_del.setVisibility(View.VISIBLE);
			} else {
				iv_pointer_del.setVisibility(View.GONE);
			}
		} else {
			iv_pointer_del.setVisibility(View.GONE);
		}
		iv_pointer_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup receives the ids it needs to identify the file: the card id and the
				// file key.
				AttachmentDelPop pop = new AttachmentDelPop(mContext, file.getCardId(), file.getKeyId());
				pop.showAsLeft(iv_pointer_del, new BasePopWindow.PopWindowCallBack() {

					@Override
					public void tipCallBack(Object result) {
						// The adapter sends no request here; it only drops the row at the position
						// captured at bind time, then reports getCount(), which already excludes
						// that row.
						delete(position);
						if (null != onDeleteFile) {
							onDeleteFile.onDeleteFile(getCount());
						}
					}
				});
			}
		});
		return convertView;
	}

	public interface OnDeleteFile {
		void onDeleteFile(int leftCount);
	}
}
