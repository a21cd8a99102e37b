/*
 * Binds board announcements to rows that show the title, content, creation time and an optional
 * picture. Tapping the picture opens ShowBigImage for it. A long press on the row opens a
 * BoardAnnDelPop anchored to the row. When that pop calls back, the adapter relays the result
 * through the DelAnnounceListener its owner has set.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.ShowBigImage;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.announcement.entity.BoardAnn;
import com.cytalin.instantmessage.ui.board.dialog.BoardAnnDelPop;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardAnnListAdapter extends MyBaseAdapter<BoardAnn> {
	/**
	 * The listener is optional; until it is set, callbacks from the delete pop are dropped.
	 */
	public void setDelAnnounceListener(DelAnnounceListener delAnnounceListener) {
        this.delAnnounceListener = delAnnounceListener;
    }

    private DelAnnounceListener delAnnounceListener;
	public BoardAnnListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(final int position, View converView, ViewGroup parent) {
		if (converView == null) {
			converView = mInflater.inflate(R.layout.board_annitem_layout, null);
		}
		final BoardAnn ann = this.getItem(position);
		TextView notice_title = (TextView) ViewHolder
				.get(converView, R.id.notice_title);
		TextView notice_content = (TextView) ViewHolder.get(converView,
				R.id.notice_content);
		TextView notice_time = (TextView) ViewHolder.get(converView,
				R.id.notice_time);
		ImageView iv_board_ann_img =(ImageView) ViewHolder.get(converView, R.id.iv_board_ann_img);
		// An empty image path hides the picture. Visibility is set in both branches so a recycled
		// row does not keep the previous row's state.
		if(StringUtils.isEmpty(ann.getImgPath())){
			//隐藏
			iv_board_ann_img.setVisibility(View.GONE);
		}else{
			//否则加载图片
			iv_board_ann_img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(ann.getImgPath(), iv_board_ann_img,
					InstantMessageApplication.cardImgDisplayImgOption);
		}
		//点击图片事件
		iv_board_ann_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    Intent intent = new Intent(mContext, ShowBigImage.class);
			    intent.putExtra("remotepath", ann.getImgPath());
			    intent.putExtra("secret", ann.getImgPath());
			    mContext.startActivity(intent);
			}
		});
		//长按删除
		final View view = converView;
		converView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				int[] itemViewLocation = new int[2];
				view.getLocationOnScreen(itemViewLocation);
				BoardAnnDelPop boardAnnDelPop = new BoardAnnDelPop(mContext,ann);
				// The pop is given half the row width and the row's top measured below the status
				// bar. For a row whose top is at 500 px on screen with a 60 px status bar, the y
				// passed is 440.
				boardAnnDelPop.showAsLocation(view, view.getWidth() / 2,itemViewLocation[1] - DisplayUtil.getStatusHeight(mContext),new BasePopWindow.PopWindowCallBack() {
					
					@Override
					public void tipCallBack(Object result) {
						if(delAnnounceListener != null) {
							delAnnounceListener.delAnn();
						}
					}
				});
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
		notice_title.setText(ann.getAnnoTitle());
		notice_content.setText(ann.getAnnoContent());
		notice_time.setText(ann.getCreateTime());
		return converView;
	}
	
	/**
	 * The owner of the adapter implements this to react once the delete pop has called back.
	 */
	public interface DelAnnounceListener {
		public void delAnn();
	}

}
