/*
 * Shows a row of chosen people followed by one trailing add button, built from a list of Node
 * objects. Each position before the last shows a person's name and photo. Tapping that photo
 * removes the person from this adapter's list and also from CreateApprovalActivity.cs_NodeMap,
 * keyed by member id, so the two stay in step. Tapping the add button calls the registered
 * onCSListener, if there is one, and leaves the picking of people to that listener.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.approval.activity.CreateApprovalActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AddCSPeopleAdapter extends MyBaseAdapter<Node> {

	/**
	 * Receives taps on the add button; it may stay null, and then those taps do nothing.
	 */
	private onCSListener oncListener;

	
	public AddCSPeopleAdapter(Context context) {
		super(context);
	}

	public void setonclicklistener(onCSListener l) {
		this.oncListener = l;
	}

	public interface onCSListener {
		void setonCSListener();
	};

	@Override
	public int getCount() {
		// One extra slot is kept for the add button: a null list gives 1 row, and a list of 3
		// nodes gives 4 rows, with positions 0 to 2 as people and position 3 as the button.
		return list == null ? 1 : list.size() + 1;
	}

	@Override
	public Node getItem(int position) {
		// The add-button slot has no node behind it, so it maps to null instead of indexing past
		// the end of the list.
		return position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 marks the trailing add button and type 1 marks every person row.
		return position == getCount() - 1 ? 0 : 1;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		if (convertView == null) {
			// Both types inflate the same layout, so a recycled view fits either one; the
			// visibility calls below choose which part shows.
			convertView = mInflater.inflate(R.layout.add_people, parent, false);
		}
		ImageView imageViewadd = ViewHolder.get(convertView, R.id.im_add);
		RelativeLayout relat_app = ViewHolder.get(convertView, R.id.relat_app);
		if (viewType == 0) {
			imageViewadd.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE hides the person area but keeps its layout space.
			relat_app.setVisibility(View.INVISIBLE);
			imageViewadd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (oncListener != null) {
						oncListener.setonCSListener();
					}

				}
			});

		} else {
			imageViewadd.setVisibility(View.GONE);
			relat_app.setVisibility(View.VISIBLE);
			ImageView appIcon = ViewHolder.get(convertView, R.id.iv_app_icon);
			TextView appName = ViewHolder.get(convertView, R.id.tv_app_name);
			// Not null here, since type 1 is given only to positions inside the list.
			final Node photo = this.getItem(position);
			appName.setText(photo.getName());
			if (TextUtils.isEmpty(photo.getPhoto())) {
				appIcon.setImageResource(R.drawable.signin_local_gallry);
			} else {
				ImageLoader.getInstance().displayImage(photo.getPhoto(), appIcon, InstantMessageApplication.userLogoDisplayImgOption);
			}
			appIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removing from both the list and the activity map keeps the chosen set and
					// the shown row in agreement.
					AddCSPeopleAdapter.this.deleteObj(photo);
					CreateApprovalActivity.cs_NodeMap.remove(photo.getMemberId());
				}
			});
		}
		return convertView;
	}
}
