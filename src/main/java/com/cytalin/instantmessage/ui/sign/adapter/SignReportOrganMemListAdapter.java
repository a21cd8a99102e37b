/*
 * Shows a flat list of member Nodes, each row with the node's name and its photo, loaded
 * asynchronously by ImageLoader with the application's shared user-logo display options. A row
 * view is inflated once and reused, and both fields are rewritten on every bind.
 */
package com.cytalin.instantmessage.ui.sign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SignReportOrganMemListAdapter extends MyBaseAdapter<Node> {

	public SignReportOrganMemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {

		// The node comes from the data that MyBaseAdapter holds for this position.
		Node member = getItem(position);

		if (view == null) {
			view = mInflater.inflate(R.layout.card_member_item2, null);
		}
		RoundImageView card_member_avatar = (RoundImageView) ViewHolder.get(
				view, R.id.card_member_avatar);
		TextView board_member_name = (TextView) ViewHolder.get(view,
				R.id.board_member_name);

		board_member_name.setText(member.getName());
		// The avatar is requested again on each bind so a reused row does not keep the previous
		// member's image.
		ImageLoader.getInstance().displayImage(member.getPhoto(),
				card_member_avatar,
				InstantMessageApplication.userLogoDisplayImgOption);
		return view;
	}
}
