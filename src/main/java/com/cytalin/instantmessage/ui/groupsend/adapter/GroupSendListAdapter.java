/*
 * Renders the group-send message list, one ResultEntity per row, with sender photo, name, time,
 * content and confirm and reply counts. Each row shows either a confirm button or the
 * confirm/reply area, depending on the receive and confirm flags. Tapping the button reports the
 * message key id through an optional onconfirmlistener, which a caller registers with setlisttener
 * before or after the adapter is attached.
 */
package com.cytalin.instantmessage.ui.groupsend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.groupsend.entity.ResultEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupSendListAdapter extends MyBaseAdapter<ResultEntity>{
	 /**
	  * Optional, so a click with no listener registered does nothing.
	  */
	 private onconfirmlistener listtener;
	
	public GroupSendListAdapter(Context context){
		super(context);
	}
	
	public void setlisttener(onconfirmlistener l){
		listtener=l;
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			convertView = mInflater.inflate(R.layout.groupsendlist_item, parent, false);
		}
		
		final ResultEntity Result=getItem(position);
	    TextView text_confirm=ViewHolder.get(convertView, R.id.text_confirm);
	    ImageView image_photo=ViewHolder.get(convertView, R.id.image_photo);
		TextView text_reply =ViewHolder.get(convertView, R.id.text_reply);
	    TextView text_content=ViewHolder.get(convertView, R.id.text_content);
		TextView text_time=ViewHolder.get(convertView, R.id.text_time);
		TextView text_name=ViewHolder.get(convertView, R.id.text_name);
		TextView text_ok=ViewHolder.get(convertView, R.id.text_ok);
		LinearLayout linear=ViewHolder.get(convertView, R.id.linear);

		
		// Shows confirmed over total members, for example 3 confirmed of 10 members gives
		// "确认：3/10"; the reply line below uses the same total.
		text_confirm.setText("确认："+Result.getCountConfirm()+"/"+Result.getCountMember());
		text_reply.setText("回复："+Result.getCountReply()+"/"+Result.getCountMember());
		text_time.setText(Result.getSendTime());
		text_name.setText(Result.getSendName());
		text_content.setText(Result.getMessageContent());

		
		// Only a receiver whose confirm flag is not "1" gets the confirm button; confirmed
		// receivers and any non-receiver, including a null flag, see the confirm/reply area
		// instead.
		if("1".equals(Result.getReceiveFlag())){//1为接收人
			//已确认，显示确认回复框
			if("1".equals(Result.getConfirmFlag())){
				text_ok.setVisibility(View.GONE);
				linear.setVisibility(View.VISIBLE);
			}else{//未确认，显示确认按钮
				linear.setVisibility(View.GONE);
				text_ok.setVisibility(View.VISIBLE);
			}
			
		}else{//显示确认回复框
			text_ok.setVisibility(View.GONE);
			linear.setVisibility(View.VISIBLE);
		}
		
		// A new click listener is set on every bind so that it captures this position's entity and
		// not the one a recycled row held before.
		text_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listtener!=null) {
				listtener.onconfirm(Result.getKeyId());}
			}
		});
		ImageLoader.getInstance().displayImage(Result.getSendPhoto(), image_photo, InstantMessageApplication.imgDisplayImgOption);

		return convertView;
	}

	/**
	 * Implemented by the screen hosting the list, which receives the key id of the message whose
	 * confirm button was tapped.
	 */
	public interface onconfirmlistener{
		public void onconfirm(String keyId);
	}
	
}
