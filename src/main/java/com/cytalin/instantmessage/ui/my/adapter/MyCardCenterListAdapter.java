/*
 * Feeds an expandable list whose groups are MyTaskModel categories and whose children are each
 * category's Card objects, capped at ten per group. setData replaces the whole list and refreshes,
 * and getGroupView and getChildView then bind rows from it on demand. A child row shows the card
 * name, a grid of attribute icons built for that card, an optional action label and, on the last
 * child of a full group, a more link. The group's type string chooses the action label, the list
 * screen the more link opens and the detail screen a card tap opens. Label taps go to the
 * registered ChangeCardStatusListener.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.board.view.CardAttrView;
import com.cytalin.instantmessage.ui.card.activity.ArchivedCardDetailActivity;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.my.RecentActivity;
import com.cytalin.instantmessage.ui.my.entity.MyTaskModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.FixGridLayout;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCardCenterListAdapter extends BaseExpandableListAdapter {

	/**
	 * Every getter reads this list, and setData replaces it as a whole. It holds the caller's list
	 * by reference rather than a copy of it.
	 */
	private List<MyTaskModel> allList = new ArrayList<MyTaskModel>();
	private Context context;

	public MyCardCenterListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Receives taps on the action label. It may stay null, and label taps then do nothing.
	 */
	private ChangeCardStatusListener myTaskchange;

	public void setMyTaskchange(ChangeCardStatusListener myTaskchange) {
		this.myTaskchange = myTaskchange;
	}

	/**
	 * Callback for the child row's action label. The type argument is "followCancel" when the
	 * label shows the unfollow text and "changeStatus" otherwise.
	 */
	public interface ChangeCardStatusListener {
		/**
		 * 更改卡片状态事件
		 */
		public void changeStatus(Card card, String type);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public Card getChild(int groupPosition, int childPosition) {
		// Indexes the group's card list directly, so childPosition must stay below
		// getChildrenCount, which caps at ten even when the group holds more cards.
		return allList.get(groupPosition).getCard().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Binds one card row, reusing the holder stored in a recycled view's tag. Everything that
	 * varies per card is reset on every call: the icons, label, margins and click listeners. A
	 * recycled view still carries the previous card's state, and its listeners captured the
	 * previous card and group.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		CardContentHolder cardContentHolder;

		if (convertView == null) {
			cardContentHolder = new CardContentHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.my_task_expand_item, null);
			cardContentHolder.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);
			cardContentHolder.text_option = (TextView) convertView.findViewById(R.id.text_option);
			cardContentHolder.group = (FixGridLayout) convertView.findViewById(R.id.group);
			cardContentHolder.view_card_line = convertView.findViewById(R.id.view_card_line);
			cardContentHolder.linear_more = (LinearLayout) convertView.findViewById(R.id.linear_more);

			convertView.setTag(cardContentHolder);
		} else
			cardContentHolder = (CardContentHolder) convertView.getTag();
		final MyTaskModel group = getGroup(groupPosition); // 先获取我的二级类别是为了区分订阅的卡片是否要显示取消关注
		final Card card = getChild(groupPosition, childPosition);

		// 设置卡片名称
		cardContentHolder.tv_card_name.setText(card.getCardName());

		// 设置列表内容控件
		cardContentHolder.group.removeAllViews();

		// 是否订阅
		String subscribe = card.getSubscribe();
		// An icon is added only when its value is non-empty and, for flags and counts, not "0";
		// the description is checked only for emptiness. The order of these blocks sets the order
		// of the icons. removeAllViews above is needed so a recycled grid drops the previous
		// card's icons. Subscribe and description pass null where the others pass their value.
		if (!StringUtils.isEmpty(subscribe) && !"0".equals(subscribe)) {
			CardAttrView attSubscribe = new CardAttrView(context, null, R.drawable.subscribe);
			cardContentHolder.group.addView(attSubscribe.getRootView());
		}

		// 卡片描述
		String cardDesc = card.getCardDesc();
		if (!StringUtils.isEmpty(cardDesc)) {
			CardAttrView attDesc = new CardAttrView(context, null, R.drawable.card_desc);
			cardContentHolder.group.addView(attDesc.getRootView());
		}

		// 评论数
		String commentCount = card.getCommentCount();
		if (!StringUtils.isEmpty(commentCount) && !"0".equals(commentCount)) {
			CardAttrView attComment = new CardAttrView(context, commentCount, R.drawable.comment);
			cardContentHolder.group.addView(attComment.getRootView());
		}

		// 到期时间
		String expire = card.getExpire();
		if (!StringUtils.isEmpty(expire) && !"0".equals(expire)) {
			CardAttrView attExpire = new CardAttrView(context, expire, R.drawable.expire_time);
			cardContentHolder.group.addView(attExpire.getRootView());
		}

		// 工时
		String workingHour = card.getActualUsed();
		if (!StringUtils.isEmpty(workingHour) && !"0".equals(workingHour)) {
			CardAttrView attWorkingHour = new CardAttrView(context, workingHour, R.drawable.working_hour);
			cardContentHolder.group.addView(attWorkingHour.getRootView());
		}

		// 附件
		String attachmentCount = card.getFileCount();
		if (!StringUtils.isEmpty(attachmentCount) && !"0".equals(attachmentCount)) {
			CardAttrView attAttachment = new CardAttrView(context, attachmentCount, R.drawable.attachment);
			cardContentHolder.group.addView(attAttachment.getRootView());
		}

		// 明细
		String inventory = card.getInventoryCount();
		if (!StringUtils.isEmpty(inventory) && !"0".equals(inventory)) {
			CardAttrView attInventory = new CardAttrView(context, inventory, R.drawable.inventory);
			cardContentHolder.group.addView(attInventory.getRootView());
		}

		// 阶段
		String reportCount = card.getReportCount();
		if (!StringUtils.isEmpty(reportCount) && !"0".equals(reportCount)) {
			CardAttrView attReport = new CardAttrView(context, reportCount, R.drawable.report_list);
			cardContentHolder.group.addView(attReport.getRootView());
		}

		// 评价数
		String evaluateCount = card.getEvaluateCount();
		if (!StringUtils.isEmpty(evaluateCount) && !"0".equals(evaluateCount)) {
			CardAttrView attEvaluate = new CardAttrView(context, evaluateCount, R.drawable.evaluate);
			cardContentHolder.group.addView(attEvaluate.getRootView());
		}
		// 相片数
		String photoCount = card.getPhotoCount();
		if (!StringUtils.isEmpty(photoCount) && !"0".equals(photoCount)) {
			CardAttrView attPhotoCount = new CardAttrView(context, photoCount, R.drawable.card_photo);
			cardContentHolder.group.addView(attPhotoCount.getRootView());
		}

		// 手动设定view的margin
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) cardContentHolder.view_card_line.getLayoutParams();
		// The separator under an inner row is indented 40 pixels, and under the last child it runs
		// full width, so each group's block ends with a full-width line.
		if (isLastChild)
			p.leftMargin = 0;
		else
			p.leftMargin = 40;
		cardContentHolder.view_card_line.setLayoutParams(p);

		// 设置按钮显示
		if ("1".equals(group.type)) {
			// Types 2 to 5 show the change-status label, type 7 shows the unfollow label, and
			// types 1, 6, 8 and any other value hide it. Every branch sets visibility because a
			// recycled row may arrive with the label visible.
			cardContentHolder.text_option.setVisibility(View.GONE);
		} else if ("2".equals(group.type)) {
			cardContentHolder.text_option.setText("修改状态");
			cardContentHolder.text_option.setVisibility(View.VISIBLE);
		} else if ("3".equals(group.type)) {
			cardContentHolder.text_option.setVisibility(View.VISIBLE);
			cardContentHolder.text_option.setText("修改状态");
		} else if ("4".equals(group.type)) {
			cardContentHolder.text_option.setVisibility(View.VISIBLE);
			cardContentHolder.text_option.setText("修改状态");
		} else if ("5".equals(group.type)) {
			cardContentHolder.text_option.setText("修改状态");
			cardContentHolder.text_option.setVisibility(View.VISIBLE);
		} else if ("6".equals(group.type)) {
			cardContentHolder.text_option.setVisibility(View.GONE);
		} else if ("7".equals(group.type)) {
			cardContentHolder.text_option.setVisibility(View.VISIBLE);
			cardContentHolder.text_option.setText("取消关注");
		} else if ("8".equals(group.type)) {
			cardContentHolder.text_option.setVisibility(View.GONE);
		} else {
			cardContentHolder.text_option.setVisibility(View.GONE);
		}

		// The action is chosen from the label's current text, so the unfollow string here must
		// match the one set above exactly. Any other text, including the change-status label,
		// sends "changeStatus".
		cardContentHolder.text_option.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != myTaskchange) {
					if ("取消关注".equals(((TextView) v).getText().toString()))
						myTaskchange.changeStatus(card, "followCancel");
					else//修改状态
						myTaskchange.changeStatus(card, "changeStatus");
				}
			}
		});

		// 更多按钮显示
		if (isLastChild) {
			// getChildrenCount shows at most ten cards, so a group holding ten or more cards gets
			// the more link on its last visible child. Example: 12 cards give 10 rows plus the
			// link, exactly 10 cards also show the link, and 9 cards show 9 rows and no link.
			if (group.getCard() != null && group.getCard().size() >= 10)
				cardContentHolder.linear_more.setVisibility(View.VISIBLE);
			else
				cardContentHolder.linear_more.setVisibility(View.GONE);
		} else {
			cardContentHolder.linear_more.setVisibility(View.GONE);
		}

		cardContentHolder.linear_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, RecentActivity.class);
				// Group types map to different type codes for RecentActivity. Types 1, 2 and 3
				// keep their value, while 4 becomes 6, 5 becomes 8, 6 becomes 7, 7 becomes 5 and 8
				// becomes 4. Any other group type starts the activity with no type extra.
				if ("1".equals(group.type)) {
					it.putExtra("type", "1");
				} else if ("2".equals(group.type)) {
					it.putExtra("type", "2");
				} else if ("3".equals(group.type)) {
					it.putExtra("type", "3");
				} else if ("4".equals(group.type)) {
					it.putExtra("type", "6");
				} else if ("5".equals(group.type)) {
					it.putExtra("type", "8");
				} else if ("6".equals(group.type)) {
					it.putExtra("type", "7");
				} else if ("7".equals(group.type)) {
					it.putExtra("type", "5");
				} else if ("8".equals(group.type)) {
					it.putExtra("type", "4");
				}
				context.startActivity(it);
			}
		});

		//卡片点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 6 opens the archived detail screen. Type 8 opens the archived screen when
				// the card's archive flag is "1" and the normal screen otherwise. Every other type
				// opens the normal detail screen. Each path passes the card id and showMore set to
				// false.
				if ("6".equals(group.type)) {
					Intent it = new Intent(context, ArchivedCardDetailActivity.class);
					it.putExtra("cardId", card.getKeyId());
					it.putExtra("showMore", false);
					context.startActivity(it);
				} else if ("8".equals(group.type)) {
					if ("1".equals(card.getArchive())) {
						Intent it = new Intent(context, ArchivedCardDetailActivity.class);
						it.putExtra("cardId", card.getKeyId());
						it.putExtra("showMore", false);
						context.startActivity(it);
					} else {
						Intent it = new Intent(context, CardDetailActivity.class);
						it.putExtra("cardId", card.getKeyId());
						it.putExtra("showMore", false);
						context.startActivity(it);
					}
				} else {
					Intent it = new Intent(context, CardDetailActivity.class);
					it.putExtra("cardId", card.getKeyId());
					it.putExtra("showMore", false);
					context.startActivity(it);
				}
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 for a null list or a null card list, and otherwise the card count capped at
		// ten. For example, 15 cards give 10 children and 4 cards give 4.
		return allList == null ? 0 : allList.get(groupPosition).getCard() == null ? 0 : allList.get(groupPosition).getCard().size() > 10 ? 10 : allList.get(groupPosition).getCard().size();
	}

	@Override
	public MyTaskModel getGroup(int groupPosition) {
		return allList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return allList == null ? 0 : allList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are all 0 and hasStableIds returns false, so ids carry no row
		// identity.
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CardGroupHolder groupHolder;
		if (convertView == null) {
			groupHolder = new CardGroupHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.my_card_center_group, null);
			groupHolder.iv_card_center_group = (ImageView) convertView.findViewById(R.id.iv_card_center_group);
			groupHolder.tv_card_center_group = (TextView) convertView.findViewById(R.id.tv_card_center_group);
			groupHolder.iv_card_center_group_arrow = (ImageView) convertView.findViewById(R.id.iv_card_center_group_arrow);
			groupHolder.view_group_line = convertView.findViewById(R.id.view_group_line);

			convertView.setTag(groupHolder);
		} else
			groupHolder = (CardGroupHolder) convertView.getTag();

		MyTaskModel group = getGroup(groupPosition);
		groupHolder.iv_card_center_group.setImageResource(group.getTypeResId());
		groupHolder.tv_card_center_group.setText(group.getGroupName());

		// 手动设定view的margin
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) groupHolder.view_group_line.getLayoutParams();
		// The arrow and separator follow the group's full card list, not the capped child count.
		// With cards, the expanded state shows the up arrow and a separator indented 40 pixels,
		// and the collapsed state shows the down arrow and a full-width line. With no cards, the
		// row shows the down arrow and a full-width line.
		if (group.getCard() != null && group.getCard().size() > 0) {// 如果该条目有子条目，根据展开状态显示箭头
			if (isExpanded) {// 如果展开
				groupHolder.iv_card_center_group_arrow.setImageResource(R.drawable.up);
				p.leftMargin = 40;
			} else {
				p.leftMargin = 0;
				groupHolder.iv_card_center_group_arrow.setImageResource(R.drawable.down);
			}
		} else {
			p.leftMargin = 0;
			// 没有子条目
			groupHolder.iv_card_center_group_arrow.setImageResource(R.drawable.down);
		}
		groupHolder.view_group_line.setLayoutParams(p);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable here; card taps are handled instead by the click listener
		// that getChildView sets on each row view.
		return false;
	}

	/** 父项视图容器类 */
	private static final class CardGroupHolder {
		/** 父项图标 */
		public ImageView iv_card_center_group;
		/** 父项标题 */
		public TextView tv_card_center_group;
		/** 父项箭头 */
		public ImageView iv_card_center_group_arrow;
		/** 分隔线 */
		public View view_group_line;
	}

	/** 子项视图容器类 */
	private static final class CardContentHolder {
		/** 卡片名称 */
		public TextView tv_card_name;
		/** 分隔线 */
		public View view_card_line;
		/** 操作按钮 （修改状态，取消关注） */
		public TextView text_option;
		/** 卡片控件内容 */
		public FixGridLayout group;

		public LinearLayout linear_more;

	}

	/**
	 * Stores the given list by reference and triggers a full rebind. Later changes made to that
	 * list appear only after another notifyDataSetChanged.
	 */
	public void setData(List<MyTaskModel> list) {
		this.allList = list;
		notifyDataSetChanged();
	}

}
