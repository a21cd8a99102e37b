/*
 * Shows a row of chosen people with one add button at the end, built from a list of Node objects.
 * Each earlier position shows a person's name and photo. Tapping the photo drops that person from
 * this adapter and from CreateApprovalActivity.sp_NodeMap, keyed by member id, so the selection
 * and the row stay matched. Tapping the add button calls the registered onSPListener, if one is
 * set, and that listener handles choosing people.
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

public class AddSPPeopleAdapter extends MyBaseAdapter<Node> {

	/**
	 * Callback for the add button; while it is null, taps on the button are ignored.
	 */
	private onSPListener oncListener;

	
	public AddSPPeopleAdapter(Context context) {
		super(context);
	}

	public void setonclicklistener(onSPListener l) {
		this.oncListener = l;
	}

	public interface onSPListener {
		void setonSPListener();
	};

	@Override
	public int getCount() {
		// Adds one slot for the button: a null list yields 1 row, and 2 nodes yield 3 rows, where
		// position 2 is the button.
		return list == null ? 1 : list.size() + 1;
	}

	@Override
	public Node getItem(int position) {
		// The trailing button slot has no backing node, so it returns null.
		return position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The last position is type 0, the add button, and every earlier one is type 1, a person.
		return position == getCount() - 1 ? 0 : 1;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		if (convertView == null) {
			// A single layout serves both types, so any recycled view can be reused; the
			// visibility toggles below select the button or the person area.
			convertView = mInflater.inflate(R.layout.add_people, parent, false);
		}
		ImageView imageViewadd = ViewHolder.get(convertView, R.id.im_add);
		RelativeLayout relat_app = ViewHolder.get(convertView, R.id.relat_app);
		if (viewType == 0) {
			imageViewadd.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the hidden person area's layout space, whereas GONE in the other
			// branch frees the button's space.
			relat_app.setVisibility(View.INVISIBLE);
			imageViewadd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (oncListener != null) {
						oncListener.setonSPListener();
					}

				}
			});

		} else {
			imageViewadd.setVisibility(View.GONE);
			relat_app.setVisibility(View.VISIBLE);
			ImageView appIcon = ViewHolder.get(convertView, R.id.iv_app_icon);
			TextView appName = ViewHolder.get(convertView, R.id.tv_app_name);
			// Always a real node, because type 1 covers only indexes below the list size.
			final Node photo = this.getItem(position);
			appName.setText(photo.getName());
			// An empty or null photo address falls back to a local placeholder image instead of
			// calling the image loader.
			if (TextUtils.isEmpty(photo.getPhoto())) {
				appIcon.setImageResource(R.drawable.signin_local_gallry);
			} else {
				ImageLoader.getInstance().displayImage(photo.getPhoto(), appIcon, InstantMessageApplication.userLogoDisplayImgOption);
			}
			appIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AddSPPeopleAdapter.this.deleteObj(photo);
					// Both removals are needed so the activity's map and this list describe the
					// same people.
					CreateApprovalActivity.sp_NodeMap.remove(photo.getMemberId());
				}
			});
		}
		return convertView;
	}
}
