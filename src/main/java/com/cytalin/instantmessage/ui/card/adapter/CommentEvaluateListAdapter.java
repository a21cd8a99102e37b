/*
 * Shows evaluation comments, each with avatar, author, text, time, a star rating and a numeric
 * score label, and lets the user delete one after confirming. Deletion runs through delEvaluate,
 * which posts the evaluation id. Once the server accepts, the item is passed to deleteObj and the
 * adapter's count goes to the registered OnDeleteEvaluateListener. A rejected request shows the
 * server's message, and a network error leaves everything unchanged.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.entity.CommentEvaluate;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class CommentEvaluateListAdapter extends MyBaseAdapter<CommentEvaluate> {

    /**
     * Optional: when null, deletions still reach deleteObj but no count is reported.
     */
    private OnDeleteEvaluateListener onDeleteEvaluateListener;

    public CommentEvaluateListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_commentlist_item, parent, false);
        }
        final CommentEvaluate comment = getItem(position);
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
        // A missing score counts as zero, so parsing never sees an empty string; any other
        // non-numeric text would make Float.parseFloat throw NumberFormatException.
        if (StringUtils.isEmpty(score)) {
            score = "0";
        }
        float floatScore = Float.parseFloat(score);
        rb_evaluate.setRating(floatScore);

        TextView tv_card_comment_evaluate = ViewHolder.get(convertView, R.id.tv_card_comment_evaluate);
        // The label uses the float's string form, so score "4" becomes "4.0分" and an empty score
        // becomes "0.0分".
        tv_card_comment_evaluate.setText(String.valueOf(floatScore) + "分");

        LinearLayout linear_card_evaluate_del = ViewHolder.get(convertView, R.id.linear_card_evaluate_del);
        // The listener is replaced on each bind, so a recycled row deletes the evaluation it
        // currently shows.
        linear_card_evaluate_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HintDialog hintDialog = new HintDialog(mContext, "确定要删除评价吗?", true);
                hintDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The callback's result is ignored; reaching it counts as confirmation.
                        delEvaluate(position, comment.getKeyId());
                    }
                });
            }
        });
        return convertView;
    }

    private void delEvaluate(final int position, String evaluateId) {
        // The item is looked up by position when the request starts, and that same object goes to
        // deleteObj in the reply.
        final CommentEvaluate item = getItem(position);
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", evaluateId);
        new Request<BaseResponse>().loadDataPost("/api/card/cardEvaluateDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        deleteObj(item);
                        if (onDeleteEvaluateListener != null) {
                            // getCount is read after deleteObj, so the listener sees the adapter's
                            // size after the removal.
                            onDeleteEvaluateListener.onDeleteEvaluate(getCount());
                        }
                    } else {
                        // The cast requires mContext to be an Activity.
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    public void setOnDeleteEvaluateListener(OnDeleteEvaluateListener onDeleteEvaluateListener) {
        this.onDeleteEvaluateListener = onDeleteEvaluateListener;
    }

    /**
     * Receives the adapter's item count after each successful delete.
     */
    public interface OnDeleteEvaluateListener {
        void onDeleteEvaluate(int count);
    }
}
