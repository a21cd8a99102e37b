/*
 * Lists chat groups followed by one extra footer row that shows how many groups there are. Group
 * rows and the footer share one layout whose parts are shown or hidden by view type. For each
 * group row the adapter posts a group-info request and, on reply, draws up to nine member photos
 * into the avatar through NineImageLoading, or a placeholder drawable otherwise. The avatar is
 * tagged with the group id first, so a reply arriving after the view was recycled for another
 * group is dropped.
 */
package com.cytalin.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.nineimage.NineImageLoading;
import com.cytalin.instantmessage.ui.groupchat.group.entity.MemBerList;
import com.cytalin.instantmessage.ui.groupchat.group.response.GroupInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupAdapter extends MyBaseAdapter<EMGroup>{

	public GroupAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Adds one row beyond the groups for the count footer, so with 3 groups positions 0 to 2 are
	 * groups and 3 is the footer.
	 */
	@Override
	public int getCount() {
		return super.getCount() + 1;
	}
	
	/**
	 * Number of groups alone, without the footer; 0 while the list is null.
	 */
	public int getSize(){
		return list == null ? 0 : list.size();
	}
	
	/**
	 * Reads the group straight from the list; it is only reached for type-0 rows, since the footer
	 * position has no list entry.
	 */
	@Override
	public EMGroup getItem(int position) {
		return (getViewTypeCount() == 1) ? null : list.get(position);
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Type 1 marks the last position, the footer; every other position is a group row (type 0).
	 */
	@Override
	public int getItemViewType(int position) {
		return (getCount() - 1 == position) ? 1 : 0;
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		final int viewType = getItemViewType(position);
		// Both view types inflate the same layout, so a recycled view of either type is reused and
		// its visibility must be reset below.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.group_list_item, null);
		}
		
		View line = ViewHolder.get(convertView, R.id.line);
		ImageView iv_group_avatar = (ImageView) ViewHolder.get(convertView, R.id.iv_group_avatar);
		TextView tv_group_name = (TextView) ViewHolder.get(convertView, R.id.tv_group_name);
		TextView tv_group_count = (TextView) ViewHolder.get(convertView, R.id.tv_group_count);
		LinearLayout linear_group = (LinearLayout) ViewHolder.get(convertView, R.id.linear_group);
		
		if(viewType == 0){
			line.setVisibility(View.VISIBLE);
			linear_group.setVisibility(View.VISIBLE);
			tv_group_count.setVisibility(View.GONE);
			final EMGroup group = getItem(position);
			tv_group_name.setText(group.getGroupName());
			//群头像
			infoResponse(group.getGroupId(),iv_group_avatar);
		}else{
			linear_group.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			tv_group_count.setVisibility(View.VISIBLE);
			// Footer text counts only the groups, e.g. 3 groups gives "3个群组".
			tv_group_count.setText(String.format("%1$d个群组", getSize()));
		}
		return convertView;
	}
	    
    /**
     * 群头像接口
     */
    private void infoResponse(final String groupId, final ImageView v) {
        // Records which group this avatar now belongs to; both callbacks compare against it
        // because the view may be recycled before the reply arrives.
        v.setTag(R.id.iv_group_avatar, groupId);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("groupId", groupId);
        Request<GroupInfoResponse> infoRequest = new Request<GroupInfoResponse>();
        infoRequest.loadDataPost("/api/group/groupInfo.json", GroupInfoResponse.class,
                null, params, new Request.OnNetWorkListener<GroupInfoResponse>() {

                    @Override
                    public void onSuccess(GroupInfoResponse object) {
                        if (groupId.equals(v.getTag(R.id.iv_group_avatar))) {
                            infoSuccess(object, v);
                        }

                    }

                    @Override
                    public void onError() {
                        if (groupId.equals(v.getTag(R.id.iv_group_avatar))) {
                            infoSuccess(null, v);
                        }
                    }
                });
    }

    private void infoSuccess(GroupInfoResponse object, final ImageView v) {
        if (object != null) {
            if (object.isVaild()) {
                List<String> l = new ArrayList<String>();
                // Only a non-empty member list builds a collage; otherwise the placeholder is
                // shown.
                if (object.getGroupInfo() != null && object.getGroupInfo().getMemberList() != null && object.getGroupInfo().getMemberList().size() > 0) {
                    for (int index = 0; index < object.getGroupInfo().getMemberList().size(); index++) {
                        Object photoPath = object.getGroupInfo().getMemberList().get(index).getPhotoPath();
                        // Members without a photo path are skipped; if none has one, the view is
                        // left as it was.
                        if (photoPath != null) {
                            l.add(photoPath.toString());
                        }
                    }
                    if (l!=null && l.size() > 0) {
                    	// Caps the collage at nine photos: 12 paths give the first 9, 4 paths give
                    	// all 4.
                    	int a=9;
                    	if(l.size()<9){
                    		a=l.size();
                    	}
                        new NineImageLoading(v,l.subList(0, a));
                    }
                } else {
                    v.setBackgroundResource(R.drawable.signin_local_gallry);
                }
            } else {
                v.setBackgroundResource(R.drawable.signin_local_gallry);
            }
        } else {
            v.setBackgroundResource(R.drawable.signin_local_gallry);
        }

    }
	
	
}
