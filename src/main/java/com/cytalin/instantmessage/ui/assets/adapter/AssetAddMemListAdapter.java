/*
 * Shows a member list whose rows are the current Node members plus one extra trailing row that
 * acts as an add button. getCount reports one more row than the backing list, and getItem maps
 * that extra position to null. convertToView uses that null to choose between a member row, with
 * avatar and delete icon, and the add icon.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 *  类描述：添加成员adapter
 */
public class AssetAddMemListAdapter extends MyBaseAdapter<Node> {
	public AssetAddMemListAdapter(Context context){
		super(context);
	
	}
	@Override
	public int getCount() {
        // The extra slot is the add row, so with an empty list the count is 1 and only the add
        // icon is shown.
        return this.list.size() +1;  
    }
	
	@Override
    public Node getItem(int position) {  
		// The last position has no backing element, so null is returned instead of indexing past
		// the list; with 3 members, position 3 yields null.
		if(position == getCount()-1){
			return null;
		}
        return this.list.get(position);  
    }
	   
	 @Override  
	 public View convertToView(int position, View convertView, ViewGroup parent) {
		final Node member = getItem(position);
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.customer_member_item,
					null);
		}

		RoundImageView card_member_avatar = ViewHolder.get(convertView,
				R.id.card_member_avatar);
		ImageView iv_del_join_mem = ViewHolder.get(convertView,
				R.id.iv_del_join_mem);
		ImageView iv_add_join_mem = ViewHolder.get(convertView,
				R.id.iv_add_join_mem);
		RelativeLayout rel_customer_join_mem = ViewHolder.get(convertView,
				R.id.rel_customer_join_mem);
		// A recycled view may have been either kind of row, so each branch sets both the member
		// layout and the add icon visibility.
		if (null != member) {
			rel_customer_join_mem.setVisibility(View.VISIBLE);
			iv_add_join_mem.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(member.getPhoto(),
					card_member_avatar,
					InstantMessageApplication.userLogoDisplayImgOption);
			// Deleting removes the member's id from the application-wide nodeStatic collection as
			// well as removing the member through deleteObj, so the two stay in step.
			iv_del_join_mem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InstantMessageApplication.nodeStatic.remove(member.getMemberId());
					deleteObj(member);
				}
			});
		} else {
			rel_customer_join_mem.setVisibility(View.GONE);
			iv_add_join_mem.setVisibility(View.VISIBLE);
		}
		return convertView;  
	}
	
}
