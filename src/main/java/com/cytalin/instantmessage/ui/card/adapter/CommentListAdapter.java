/*
 * Lists comments on a card and lets the user delete their own comments while edit mode is on. Each
 * bind decides whether the delete control shows by comparing the application's getUserId_2 value
 * with the comment's member id and checking isEditFlag. Tapping the control asks for confirmation,
 * and then delComment posts the comment id. On a valid reply it removes the item and passes the
 * new count to the OnDeleteCommentListener. Server rejections show the returned message, and
 * network errors change nothing.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.entity.Comment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class CommentListAdapter extends MyBaseAdapter<Comment> {

    /**
     * Optional: without it, deletions still update the list but no count is reported.
     */
    private OnDeleteCommentListener onDeleteCommentListener;

    public CommentListAdapter(Context context) {
        super(context);
    }

    /**
     * Read only while binding, so after setEditFlag the list must be rebound, for example with
     * notifyDataSetChanged, before the delete controls change.
     */
    private boolean isEditFlag = false;

    public void setEditFlag(boolean isEditFlag) {
        this.isEditFlag = isEditFlag;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.commentlist_item, parent, false);
        }
        final Comment comment = getItem(position);
        RoundImageView card_comment_avator = ViewHolder.get(convertView, R.id.card_comment_avator);
        ImageLoader.getInstance().displayImage(comment.getMemberPhoto(), card_comment_avator, InstantMessageApplication.userLogoDisplayImgOption);
        TextView tv_card_comment_user_name = ViewHolder.get(convertView, R.id.tv_card_comment_user_name);
        tv_card_comment_user_name.setText(comment.getMemberName());
        TextView tv_card_comment_content = ViewHolder.get(convertView, R.id.tv_card_comment_content);
        tv_card_comment_content.setText(comment.getCommentContent());
        TextView tv_card_comment_time = ViewHolder.get(convertView, R.id.tv_card_comment_time);
        tv_card_comment_time.setText(comment.getCommentTime());

        LinearLayout linear_card_comment_del = ViewHolder.get(convertView, R.id.linear_card_comment_del);

        // The control shows only when both conditions hold: the comment's member id matches the
        // user id and edit mode is on. An own comment with edit off, or another user's comment
        // with edit on, stays hidden. Setting GONE in every other case keeps a recycled row from
        // showing a stale control.
        if (InstantMessageApplication.getInstance().getUserId_2().equals(comment.getMemberId())) {
            if (isEditFlag) {
                linear_card_comment_del.setVisibility(View.VISIBLE);
            } else {
                linear_card_comment_del.setVisibility(View.GONE);
            }
        } else {
            linear_card_comment_del.setVisibility(View.GONE);
        }

        // The listener is attached even while the control is hidden, because a GONE view takes no
        // taps.
        linear_card_comment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HintDialog hintDialog = new HintDialog(mContext, "确定要删除评论吗?", true);
                hintDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // Runs only after confirmation; the row is removed as the item it holds, not
                        // by the position captured at bind time.
                        delComment(position, comment.getKeyId());
                    }
                });
            }
        });
        return convertView;
    }

    private void delComment(final int position, String commentId) {
        // Takes the item at that position when the request starts, and the same object goes to
        // deleteObj once the server accepts.
        final Comment item = getItem(position);
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", commentId);
        new Request<BaseResponse>().loadDataPost("/api/card/cardCommDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        deleteObj(item);
                        if (onDeleteCommentListener != null) {
                            // The count is read after deleteObj, so the listener sees the size
                            // after the removal.
                            onDeleteCommentListener.onDeleteComment(getCount());
                        }
                    } else {
                        // The cast needs mContext to be an Activity.
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    public void setOnDeleteCommentListener(OnDeleteCommentListener onDeleteCommentListener) {
        this.onDeleteCommentListener = onDeleteCommentListener;
    }

    /**
     * Receives the adapter's item count after each successful delete.
     */
    public interface OnDeleteCommentListener {
        void onDeleteComment(int count);
    }
}
