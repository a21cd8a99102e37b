/*
 * Renders CardInfo search results in the task-list row layout. Each row shows the card name and a
 * strip of attribute icons that is rebuilt on every bind. It sets no click handlers.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.view.CardAttrView;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class MySearchListAdapter extends MyBaseAdapter<CardInfo> {

	public MySearchListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// Inflated without a parent; the view is created only when no recycled one is offered.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_task_list_item, null);
		}
		CardInfo card = getItem(position);

		RelativeLayout relat = ViewHolder.get(convertView, R.id.relat);
		GridViewForScrollView gridview = ViewHolder.get(convertView, R.id.gridview_card_label);
		TextView tv_card_name = ViewHolder.get(convertView, R.id.tv_card_name);
		LinearLayout group = ViewHolder.get(convertView, R.id.group);
		tv_card_name.setText(card.getCardName());
		// Clears icons left from the card this recycled row showed before.
		group.removeAllViews();
		// An icon is added only when the value is non-empty and not "0". So "0" comments adds
		// nothing, while "3" adds a comment icon labelled 3.
		String subscribeCount = card.getSubscribe();
		if (!StringUtils.isEmpty(subscribeCount) && !"0".equals(subscribeCount)) { // 关注人数
			// The subscribe icon carries no text, only the picture.
			CardAttrView attSubscribe = new CardAttrView(mContext, null, R.drawable.subscribe);
			group.addView(attSubscribe.getRootView());
		}
		String cardDesc = card.getCardDesc();
		// Any non-empty description adds a text-less icon; there is no "0" check here.
		if (!StringUtils.isEmpty(cardDesc)) { // 描述
			CardAttrView attDesc = new CardAttrView(mContext, null, R.drawable.card_desc);
			group.addView(attDesc.getRootView());
		}
		String commentCount = card.getCommentCount();
		if (!StringUtils.isEmpty(commentCount) && !"0".equals(commentCount)) { // 评论
			CardAttrView attComment = new CardAttrView(mContext, commentCount, R.drawable.comment);
			group.addView(attComment.getRootView());
		}
		String expire = card.getExpire();
		if (!StringUtils.isEmpty(expire) && !"0".equals(expire)) { // 过期
			CardAttrView attExpire = new CardAttrView(mContext, expire, R.drawable.expire_time);
			group.addView(attExpire.getRootView());
		}
		// The working-hour icon shows the value from getActualUsed.
		String workingHour = card.getActualUsed();
		if (!StringUtils.isEmpty(workingHour) && !"0".equals(workingHour)) { // 工时
			CardAttrView attWorkingHour = new CardAttrView(mContext, workingHour, R.drawable.working_hour);
			group.addView(attWorkingHour.getRootView());
		}
		// Attachment, inventory, report, evaluation and photo counts follow in that fixed order.
		String attachmentCount = card.getFileCount();
		if (!StringUtils.isEmpty(attachmentCount) && !"0".equals(attachmentCount)) { // 附件
			CardAttrView attAttachment = new CardAttrView(mContext, attachmentCount, R.drawable.attachment);
			group.addView(attAttachment.getRootView());
		}
		String inventory = card.getInventoryCount();
		if (!StringUtils.isEmpty(inventory) && !"0".equals(inventory)) { // 清单
			CardAttrView attInventory = new CardAttrView(mContext, inventory, R.drawable.inventory);
			group.addView(attInventory.getRootView());
		}
		String reportCount = card.getReportCount();
		if (!StringUtils.isEmpty(reportCount) && !"0".equals(reportCount)) { // 汇报
			CardAttrView attReport = new CardAttrView(mContext, reportCount, R.drawable.report_list);
			group.addView(attReport.getRootView());
		}
		String evaluateCount = card.getEvaluateCount();
		if (!StringUtils.isEmpty(evaluateCount) && !"0".equals(evaluateCount)) { // 评价
			CardAttrView attEvaluate = new CardAttrView(mContext, evaluateCount, R.drawable.evaluate);
			group.addView(attEvaluate.getRootView());
		}
		String photoCount = card.getPhotoCount();
		if (!StringUtils.isEmpty(photoCount) && !"0".equals(photoCount)) { // 图片
			CardAttrView attPhotoCount = new CardAttrView(mContext, photoCount, R.drawable.card_photo);
			group.addView(attPhotoCount.getRootView());
		}
		return convertView;
	}

}
