/*
 * Renders Card rows for a task list. Each row shows the card name, and the text_bj view is shown
 * or hidden according to the type code fixed at construction. Below that is a strip of attribute
 * icons rebuilt on each bind. Tapping text_bj passes the card's key id and status to the
 * registered MyTaskChangeListener.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.view.CardAttrView;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.my.myinterface.MyTaskChangeListener;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class MyRecentAdapter extends MyBaseAdapter<Card> {
	/**
	 * Null until setMytaskchange is called; text_bj taps are ignored while it is null.
	 */
	private MyTaskChangeListener myTaskChange;
	/**
	 * Must not be null: the switch below would throw NullPointerException on a null String.
	 */
	private String mytype;

	public MyRecentAdapter(Context context, String mtype) {
		super(context);
		this.mytype = mtype;
	}

	// the onclick listener that define from user
	public void setMytaskchange(MyTaskChangeListener myTaskChange) {
		this.myTaskChange = myTaskChange;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_task_list_item, null);
		}
		// Declared final so the click handler below captures this row's card.
		final Card card = getItem(position);
		TextView tv_card_name = ViewHolder.get(convertView, R.id.tv_card_name);
		LinearLayout group = ViewHolder.get(convertView, R.id.group);

		tv_card_name.setText(card.getCardName());

		TextView text_bj = ViewHolder.get(convertView, R.id.text_bj);
		// Codes "2", "3", "6" and "8" show text_bj, and "1", "4", "5" and "7" hide it. Any other
		// code leaves whatever visibility the recycled or newly inflated view already had.
		switch (mytype) {
		case "1":
			text_bj.setVisibility(View.GONE);
			break;
		case "4":
			text_bj.setVisibility(View.GONE);
			break;
		case "5":
			text_bj.setVisibility(View.GONE);
			break;
		case "2":
			text_bj.setVisibility(View.VISIBLE);
			break;
		case "8":
			text_bj.setVisibility(View.VISIBLE);
			break;
		case "3":
			text_bj.setVisibility(View.VISIBLE);
			break;
		case "6":
			text_bj.setVisibility(View.VISIBLE);
			break;
		case "7":
			text_bj.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// Replaced on each bind so the callback reports the card now in this row.
		text_bj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (myTaskChange != null) {
					myTaskChange.setMytaskchange(card.getKeyId(), card.getCardStatus());
				}

			}
		});

		// A recycled row still holds the previous card's icons, and without this they would pile
		// up.
		group.removeAllViews();

		// Each attribute adds an icon only when its value is non-empty and not "0", in the fixed
		// order below. Subscribe and description pass null text, so they show only an icon.
		String subscribeCount = card.getSubscribe();
		if (!StringUtils.isEmpty(subscribeCount) && !"0".equals(subscribeCount)) { // 关注人数
			CardAttrView attSubscribe = new CardAttrView(mContext, null, R.drawable.subscribe);
			group.addView(attSubscribe.getRootView());
		}
		// The description has no "0" check; any non-empty text adds the icon.
		if (!StringUtils.isEmpty(card.getCardDesc())) { // 描述
			CardAttrView attDesc = new CardAttrView(mContext, null, R.drawable.card_desc);
			group.addView(attDesc.getRootView());
		}
		String commentCount = card.getCommentCount();
		if (!StringUtils.isEmpty(commentCount) && !"0".equals(commentCount)) { // 评论
			// From here on, the value itself is passed as the label next to the icon.
			CardAttrView attComment = new CardAttrView(mContext, commentCount, R.drawable.comment);
			group.addView(attComment.getRootView());
		}
		String expire = card.getExpire();
		if (!StringUtils.isEmpty(expire) && !"0".equals(expire)) { // 过期
			CardAttrView attExpire = new CardAttrView(mContext, expire, R.drawable.expire_time);
			group.addView(attExpire.getRootView());
		}
		// The working-hour icon takes its text from getActualUsed.
		String workingHour = card.getActualUsed();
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
		// Report, evaluation and photo counts follow the same non-empty, non-"0" rule.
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
