/*
 * Renders a Card list with section headers mixed in. A card whose keyId is null or empty acts as a
 * header and shows the board name of the card after it. Every other card shows its name, a grid of
 * labels through a nested MyTaskLableAdapter, and a strip of attribute icons. Each bind toggles
 * the title and the card body, so recycled rows can switch between the two roles.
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
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class MyTaskTabAdapter extends MyBaseAdapter<Card> {

	public MyTaskTabAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// Inflated without a parent and reused when the list passes a recycled view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_task_list_item, null);
		}
		Card card = getItem(position);
		RelativeLayout relat = ViewHolder.get(convertView, R.id.relat);
		TextView title = ViewHolder.get(convertView, R.id.title);
		GridViewForScrollView gridview = ViewHolder.get(convertView, R.id.gridview_card_label);
		TextView tv_card_name = ViewHolder.get(convertView, R.id.tv_card_name);
		// A null or empty keyId marks this entry as a header, not a real card.
		if (card.getKeyId() == null || "".equals(card.getKeyId())) {
			title.setVisibility(View.VISIBLE);
			relat.setVisibility(View.GONE);
			// The header shows the next entry's board name, so a header must not be the last item
			// or list.get throws IndexOutOfBoundsException.
			title.setText(list.get(position + 1).getBoardName());
		} else {
			// Hides the header title that a recycled row may still show.
			title.setVisibility(View.GONE);
			relat.setVisibility(View.VISIBLE);
			tv_card_name.setText(card.getCardName());
			// A new label adapter is made on each bind, so the grid shows only this card's labels.
			MyTaskLableAdapter adapter = new MyTaskLableAdapter(mContext);
			gridview.setAdapter(adapter);
			adapter.addData(card.getLabelList());

			LinearLayout group = ViewHolder.get(convertView, R.id.group);
			// Removes icons left by the card this recycled row showed before.
			group.removeAllViews();
			// Each icon is added only for a non-empty value other than "0". For example, an expire
			// value of "2" adds an expire icon labelled 2.
			String subscribeCount = card.getSubscribe();
			if (!StringUtils.isEmpty(subscribeCount) && !"0".equals(subscribeCount)) { // 关注人数
				CardAttrView attSubscribe = new CardAttrView(mContext, null, R.drawable.subscribe);
				group.addView(attSubscribe.getRootView());
			}
			String cardDesc = card.getCardDesc();
			// The description icon needs only non-empty text and shows no label.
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
			String workingHour = card.getActualUsed();
			// The working-hour icon takes its text from getActualUsed.
			if (!StringUtils.isEmpty(workingHour) && !"0".equals(workingHour)) { // 工时
				CardAttrView attWorkingHour = new CardAttrView(mContext, workingHour, R.drawable.working_hour);
				group.addView(attWorkingHour.getRootView());
			}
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
			// Report, evaluation and photo counts close the strip in this fixed order.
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
		}
		// Both header and card rows return the same inflated layout, only with different parts
		// visible.
		return convertView;
	}

}
