/*
 * Binds CommentEvaluate items to rows showing the commenter's avatar, name, comment text and time.
 * The score appears both as a RatingBar value and as a number followed by a fixed suffix. The
 * avatar loads asynchronously through ImageLoader with the user logo display options.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CommentEvaluate;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 界面 : 评论列表
 */
public class GrowthEvaluateListAdapter extends MyBaseAdapter<CommentEvaluate> {

    public GrowthEvaluateListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.growth_evaluate_commentlist_item, parent, false);
        }
        CommentEvaluate comment = getItem(position);
        RoundImageView card_comment_avator = ViewHolder.get(convertView, R.id.card_comment_avator);
        ImageLoader.getInstance().displayImage(comment.getMemberPhoto(), card_comment_avator, InstantMessageApplication.userLogoDisplayImgOption);

        TextView tv_card_comment_user_name = ViewHolder.get(convertView, R.id.tv_card_comment_user_name);
        tv_card_comment_user_name.setText(comment.getMemberName());

        TextView tv_card_comment_content = ViewHolder.get(convertView, R.id.tv_card_comment_content);
        tv_card_comment_content.setText(comment.getCommentContent());

        TextView tv_card_comment_time = ViewHolder.get(convertView, R.id.tv_card_comment_time);
        tv_card_comment_time.setText(comment.getCommentTime());

        RatingBar rb_evaluate = ViewHolder.get(convertView, R.id.rb_evaluate);
        String score = comment.getScore();
        // An empty score is shown as zero. Any other text must parse as a float; otherwise
        // Float.parseFloat throws NumberFormatException and the row fails to bind.
        if (StringUtils.isEmpty(score)){
            score = "0";
        }
        float floatScore = Float.parseFloat(score);
        rb_evaluate.setRating(floatScore);
        TextView tv_card_comment_evaluate = ViewHolder.get(convertView, R.id.tv_card_comment_evaluate);
        // Concatenating a float always prints a decimal point, so a score of "4" shows as 4.0 and
        // "4.5" shows as 4.5, each followed by the suffix.
        tv_card_comment_evaluate.setText(floatScore + "\u5206");
        return convertView;
    }
}
