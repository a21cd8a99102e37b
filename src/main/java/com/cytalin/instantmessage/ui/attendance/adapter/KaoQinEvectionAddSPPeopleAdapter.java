/*
 * Backs a list of chosen people that always ends with one extra add cell. Person cells show the
 * node's name and its photo, or a placeholder when the photo string is empty. Tapping a photo
 * passes that node to the inherited deleteObj and removes its member id from the static
 * evection_sp_NodeMap on ApprovalEvec_activity. Tapping the add cell calls the registered
 * onSPListener.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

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
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalEvec_activity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KaoQinEvectionAddSPPeopleAdapter extends MyBaseAdapter<Node>
{

	public KaoQinEvectionAddSPPeopleAdapter(Context context)
	{
		super(context);
	}
	/**
	 * May stay null; a tap on the add cell then does nothing.
	 */
	private onSPListener oncListener;

	public void setonclicklistener(onSPListener listener)
	{
	   this.oncListener=listener;
	}

	public interface onSPListener
	{
		public void setonSPListener();
	}

	@Override
	public int getCount()
	{
		// the last item is the "add" button
		return list == null ? 1 : list.size() + 1;
	}

	@Override
	public Node getItem(int position)
	{
		// With a null list getCount is 1, so position 0 is the add cell and returns null.
		return position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public int getViewTypeCount()
	{
		
		return 2;
	}
	@Override
	public int getItemViewType(int position)
	{
		
		// Type 0 is the add cell and type 1 a person; both inflate the same add_people layout.
		return position==getCount()-1?0:1;
	}
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent)
	{
		final int type =getItemViewType(position);
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.add_people, parent, false);
		}
		final ImageView   imageViewadd= ViewHolder.get(convertView, R.id.im_add);
		RelativeLayout relat_app = ViewHolder.get(convertView, R.id.relat_app);
		
		// Each branch sets the visibility of both the add image and the person block, so a reused
		// view drops its earlier state.
		if (type==0) {
			imageViewadd.setVisibility(View.VISIBLE);
			relat_app.setVisibility(View.INVISIBLE);

			imageViewadd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (oncListener!=null) {
						oncListener.setonSPListener();
					}
				}
			});	
		}else{
			imageViewadd.setVisibility(View.GONE);
			relat_app.setVisibility(View.VISIBLE);
			
			final ImageView   appIcon= ViewHolder.get(convertView, R.id.iv_app_icon);
			TextView   appName= ViewHolder.get(convertView, R.id.tv_app_name);
			
			// Not null here, because only the last position maps to null.
			final Node nodePerson = getItem(position);
			final  Node photo=nodePerson;
			appName.setText(photo.getName());
			
			if (TextUtils.isEmpty(photo.getPhoto())) {
				appIcon.setImageResource(R.drawable.signin_local_gallry);
				
			} else {
				ImageLoader.getInstance().displayImage(photo.getPhoto(), appIcon, InstantMessageApplication.userLogoDisplayImgOption);

			}

			appIcon.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					
					// The node is captured in a final local for this listener, and the map entry
					// is removed by member id.
					deleteObj(photo);
					
					ApprovalEvec_activity.evection_sp_NodeMap.remove(photo.getMemberId());
				}
			});
		}


		return convertView;
	}
}
