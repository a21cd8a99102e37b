/*
 * Binds each Card in the list to a row that is either a card body or a blank spacer, chosen by the
 * card's empty-view height. For a card body, convertToView clears and refills two rows of
 * attribute chips. Each chip goes into the first row until that row measures wider than three
 * quarters of the screen width held in with, and into the second row after that. It also fills a
 * label grid and a grid of up to five members, and hides either grid when its list is empty. Card
 * data comes from MyBaseAdapter's getItem, and with is the only state this adapter keeps itself.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.view.CardAttrView;
import com.cytalin.instantmessage.ui.card.adapter.CardLabelListAdapter;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.card.entity.Member;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;

/**
 * 卡片列表Adapter
 */
public class BoardDetailListAdapter extends MyBaseAdapter<Card>
{
    /**
     * Screen width in pixels, read from DisplayUtil.widthPixels once in the constructor, so later
     * changes to that value do not reach this adapter. Chip placement compares row widths against
     * three quarters of it.
     */
    private int with;


    public BoardDetailListAdapter(Context context)
    {
        super(context);
        with = DisplayUtil.widthPixels;
    }


    /**
     * Returns the row for this position, reusing convertView when one is given. A card whose
     * getEmptyViewHeight() is -1 is drawn as a full card. Any other value, including 0, turns the
     * row into a blank spacer of that height. Each branch hides the other branch's container, so a
     * recycled row never shows both.
     */
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent)
    {
        final Card card = getItem(position);
        if (convertView == null)
        {
            // Inflated only when no recycled row is given; child views are then fetched through
            // ViewHolder.get on every bind.
            convertView = mInflater.inflate(R.layout.list_item, null);
        }
        LinearLayout linear1 = (LinearLayout) ViewHolder.get(convertView, R.id.linear1);
        LinearLayout linear2 = (LinearLayout) ViewHolder.get(convertView, R.id.linear2);
        RelativeLayout linear_data = (RelativeLayout) ViewHolder.get(convertView, R.id.rel_data);
        View view_line_show_empty = ViewHolder.get(convertView, R.id.view_line_show_empty);
        // Both chip rows are emptied on every bind, spacer rows included, because a recycled row
        // still holds the chips added for the card it showed before. Without this, chips would
        // pile up across binds.
        linear1.removeAllViews();
        linear2.removeAllViews();
        /** 判断是实体还是空布局 */
        if (card.getEmptyViewHeight() == -1)
        {
            // 卡片实体
            // 改变背景
            if (!StringUtils.isEmpty(card.getSetbg()))
            {
                // Any non-empty setbg value selects the same highlighted drawable; the string
                // itself is not used as a colour or a resource.
                linear_data.setBackgroundResource(R.drawable.board_cardlist_selected_bg);
            }
            else
            {
                /** 没有设置背景则显示白色背景 */
                linear_data.setBackgroundResource(R.drawable.drawable_bg_circle_write);
            }
            // Hides the spacer, which this recycled row may have shown for an empty item.
            view_line_show_empty.setVisibility(View.GONE);
            linear_data.setVisibility(View.VISIBLE);
            TextView tv_card_name = (TextView) ViewHolder.get(convertView, R.id.tv_card_name);
            // Shown as creator name, a full-width colon, then card name; a null part would appear
            // as the text null through string concatenation.
            tv_card_name.setText(card.getCreateName() + "：" + card.getCardName());
            // 关注
            card.getSubscribe();
            // The order of the following blocks fixes the chip order: description, comments, plan
            // end, plan used, files, inventory, reports, evaluations, photos.
            String cardDesc = card.getCardDesc();
            if (!StringUtils.isEmpty(cardDesc))
            {
                // The description chip is created with empty text, so only its icon shows that a
                // description exists; the description itself is not shown in the list.
                CardAttrView attDesc = new CardAttrView(mContext, "", R.drawable.card_desc);
                // An UNSPECIFIED spec of size 0 makes linear1 report the width its chips want, not
                // a width imposed on it. The height spec 0 passed next is also UNSPECIFIED, since
                // that mode's value is 0. The row is measured again before each chip because every
                // added chip changes its width.
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                // Integer threshold: on a 1080 px screen, 1080 * 3 / 4 = 810, so if linear1
                // already measures 850 px this chip goes to linear2. The check uses the width
                // before the chip is added, so linear1 can end up wider than the threshold by one
                // chip.
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attDesc.getRootView());
                }
                else
                {
                    linear1.addView(attDesc.getRootView());
                }
            }
            // 评论
            String commentCount = card.getCommentCount();
            // A count is shown only when it is non-empty and not exactly the string "0"; the same
            // rule guards each attribute below.
            if (!StringUtils.isEmpty(commentCount) && !"0".equals(commentCount))
            {
                CardAttrView attComment = new CardAttrView(mContext, commentCount, R.drawable.comment);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attComment.getRootView());
                }
                else
                {
                    linear1.addView(attComment.getRootView());
                }
            }
            // 截止时间
            String expire = card.getPlanEnd();
            if (!StringUtils.isEmpty(expire) && !"0".equals(expire))
            {
                CardAttrView attExpire = new CardAttrView(mContext, expire, R.drawable.expire_time);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                // Once linear1 has passed the threshold it gets no more chips, so every later
                // attribute goes to linear2, which has no width check of its own.
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attExpire.getRootView());
                }
                else
                {
                    linear1.addView(attExpire.getRootView());
                }
            }
            // 工时
            String workingHour = card.getPlanUsed();
            if (!StringUtils.isEmpty(workingHour) && !"0".equals(workingHour))
            {
                CardAttrView attWorkingHour = new CardAttrView(mContext, workingHour, R.drawable.working_hour);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attWorkingHour.getRootView());
                }
                else
                {
                    linear1.addView(attWorkingHour.getRootView());
                }
            }
            // 附件
            String attachmentCount = card.getFileCount();
            if (!StringUtils.isEmpty(attachmentCount) && !"0".equals(attachmentCount))
            {
                CardAttrView attAttachment = new CardAttrView(mContext, attachmentCount, R.drawable.attachment);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attAttachment.getRootView());
                }
                else
                {
                    linear1.addView(attAttachment.getRootView());
                }
            }
            // 清单
            String inventory = card.getInventoryCount();
            if (!StringUtils.isEmpty(inventory) && !"0".equals(inventory))
            {
                CardAttrView attInventory = new CardAttrView(mContext, inventory, R.drawable.inventory);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attInventory.getRootView());
                }
                else
                {
                    linear1.addView(attInventory.getRootView());
                }
            }
            // 报表数
            String reportCount = card.getReportCount();
            if (!StringUtils.isEmpty(reportCount) && !"0".equals(reportCount))
            {
                CardAttrView attReport = new CardAttrView(mContext, reportCount, R.drawable.report_list);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attReport.getRootView());
                }
                else
                {
                    linear1.addView(attReport.getRootView());
                }
            }
            // 考核
            String evaluateCount = card.getEvaluateCount();
            if (!StringUtils.isEmpty(evaluateCount) && !"0".equals(evaluateCount))
            {
                CardAttrView attEvaluate = new CardAttrView(mContext, evaluateCount, R.drawable.evaluate);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attEvaluate.getRootView());
                }
                else
                {
                    linear1.addView(attEvaluate.getRootView());
                }
            }
            // 图片
            String photoCount = card.getPhotoCount();
            if (!StringUtils.isEmpty(photoCount) && !"0".equals(photoCount))
            {
                CardAttrView attPhotoCount = new CardAttrView(mContext, photoCount, R.drawable.card_photo);
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                linear1.measure(width, 0);
                int width1 = linear1.getMeasuredWidth();
                if (width1 > with * 3 / 4)
                {
                    linear2.addView(attPhotoCount.getRootView());
                }
                else
                {
                    linear1.addView(attPhotoCount.getRootView());
                }
            }
            // 卡片标签
            LinearLayout linear_label = (LinearLayout) ViewHolder.get(convertView, R.id.linear_label);
            // On every bind the label grid is made non-clickable, unpressed and disabled, so it
            // only displays labels inside the row. Its column width is 45 dp converted to pixels.
            GridViewForScrollView gridview_card_label = (GridViewForScrollView) ViewHolder.get(convertView, R.id.gridview_card_label);
            gridview_card_label.setColumnWidth(DisplayUtil.dip2px(mContext, 45));
            gridview_card_label.setClickable(false);
            gridview_card_label.setPressed(false);
            gridview_card_label.setEnabled(false);
            if (card.getLabelList() != null && card.getLabelList().size() != 0)
            {
                linear_label.setVisibility(View.VISIBLE);
                // A new CardLabelListAdapter is created on each bind, so label data never carries
                // over from a recycled row.
                CardLabelListAdapter cardLabelListAdapter = new CardLabelListAdapter(mContext);
                gridview_card_label.setAdapter(cardLabelListAdapter);
                cardLabelListAdapter.clear();
                cardLabelListAdapter.addData(card.getLabelList());
            }
            else
            {
                linear_label.setVisibility(View.GONE);
            }
            // 卡片参与人
            LinearLayout linear_card_members = (LinearLayout) ViewHolder.get(convertView, R.id.linear_card_members);
            GridViewForScrollView gridview_card_members = (GridViewForScrollView) ViewHolder.get(convertView, R.id.gridview_card_members);
            gridview_card_members.setColumnWidth(DisplayUtil.dip2px(mContext, 40));
            gridview_card_members.setClickable(false);
            gridview_card_members.setPressed(false);
            gridview_card_members.setEnabled(false);
            if (card.getMemberList() != null && card.getMemberList().size() != 0)
            {
                linear_card_members.setVisibility(View.VISIBLE);
                BoardCardMembersListAdapter cardMembersListAdapter = new BoardCardMembersListAdapter(mContext);
                cardMembersListAdapter.clear();
                // 显示5个
                List<Member> membersList = card.getMemberList();
                // At most five members are shown: with eight members, subList(0, 5) passes indices
                // 0 to 4. subList returns a view backed by the card's own list, not a copy.
                if (membersList.size() > 5)
                {
                    cardMembersListAdapter.addData(membersList.subList(0, 5));
                }
                else
                {
                    cardMembersListAdapter.addData(membersList);
                }
                gridview_card_members.setAdapter(cardMembersListAdapter);
            }
            else
            {
                linear_card_members.setVisibility(View.GONE);
            }
            // 卡片状态
            RelativeLayout rel_card_status = (RelativeLayout) ViewHolder.get(convertView, R.id.rel_card_status);
            ImageView iv_card_status = (ImageView) ViewHolder.get(convertView, R.id.iv_card_status);
            TextView tv_card_status = (TextView) ViewHolder.get(convertView, R.id.tv_card_status);
            String cardStatus = card.getCardStatus();
            // Status codes are compared as strings. An empty value, "1001" or "1004" hides the
            // area; "1002" sets the in-progress icon and text, and "1003" sets the completed icon
            // and text.
            if (!StringUtils.isEmpty(cardStatus) && !"1001".equals(cardStatus))
            {
                rel_card_status.setVisibility(View.VISIBLE);
                if ("1002".equals(cardStatus))
                {
                    // 进行中
                    iv_card_status.setImageResource(R.drawable.jinxingzhong);
                    tv_card_status.setText("进行中");
                }
                else if ("1004".equals(cardStatus))
                {
                    rel_card_status.setVisibility(View.GONE);
                }
                else if ("1003".equals(cardStatus))
                {
                    iv_card_status.setImageResource(R.drawable.yiwancheng);
                    tv_card_status.setText("已完成");
                }
            }
            else
            {
                rel_card_status.setVisibility(View.GONE);
            }
            // 卡片状态始终隐藏
            rel_card_status.setVisibility(View.GONE);
        }
        else
        {
            // 空布局
            view_line_show_empty.setVisibility(View.VISIBLE);
            linear_data.setVisibility(View.GONE);
            // The spacer height comes straight from getEmptyViewHeight(), and LayoutParams reads
            // it as pixels; the width fills the parent.
            LinearLayout.LayoutParams emptyParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, card.getEmptyViewHeight());
            view_line_show_empty.setLayoutParams(emptyParam);
        }
        return convertView;
    }
}
