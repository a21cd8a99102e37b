/*
 * Binds the history of requests to join a board. Each row shows the applicant's avatar and name,
 * who handled the request, when it was made and handled, and an icon for its outcome. Each text
 * line is a SpannableStringBuilder that joins a label string from resources with a value from
 * BoardApply. One gray ForegroundColorSpan colors the label part, while the value keeps the view's
 * own color.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardApply;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/*** 查看报表申请列表 */
public class BoardAppledListAdapter extends MyBaseAdapter<BoardApply> {
    public BoardAppledListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.boardappled_item, parent, false);
        }
        ImageView iv_member_avatar = (ImageView) ViewHolder.get(convertView, R.id.iv_member_avatar);
        TextView tv_member_name = (TextView) ViewHolder.get(convertView, R.id.tv_member_name);
        TextView tv_apply_time = (TextView) ViewHolder.get(convertView, R.id.tv_apply_time);
        TextView tv_member_approval_name = (TextView) ViewHolder.get(convertView, R.id.tv_member_approval_name);
        TextView tv_approval_time = (TextView) ViewHolder.get(convertView, R.id.tv_approval_time);
        ImageView iv_apply_status = (ImageView) ViewHolder.get(convertView, R.id.iv_apply_status);
        BoardApply apply = getItem(position);
        ImageLoader.getInstance().displayImage(apply.getMemberPhoto(), iv_member_avatar,
                InstantMessageApplication.userLogoDisplayImgOption);
        // The same span object is attached to all four builders; each setSpan records its own
        // range inside that builder.
        ForegroundColorSpan descSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray));
        String applyJoin = mContext.getResources().getString(R.string.apply_join_board);
        SpannableStringBuilder builder = new SpannableStringBuilder(apply.getMemberName() + applyJoin);
        // Here the value comes first, so the gray range starts after the member name: a
        // 2-character name and a 6-character suffix give a span over [2, 8).
        builder.setSpan(descSpan, apply.getMemberName().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_member_name.setText(builder);
        String handleName = mContext.getResources().getString(R.string.apply_join_handle_name);
        SpannableStringBuilder builderHandle = new SpannableStringBuilder(handleName + apply.getHandleName());
        // Here the label comes first, so the gray range ends where the value starts: a label of
        // length 4 plus a handler name of length 3 gives a span over [0, 4). getHandleName,
        // getApplyTime and getHandleTime must return non-null values, since their length() is
        // read.
        builderHandle.setSpan(descSpan, 0, builderHandle.length() - apply.getHandleName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_member_approval_name.setText(builderHandle);
        String applyTime = mContext.getResources().getString(R.string.apply_join_apply_time);
        SpannableStringBuilder builderApplyTime = new SpannableStringBuilder(applyTime + apply.getApplyTime());
        builderApplyTime.setSpan(descSpan, 0, builderApplyTime.length() - apply.getApplyTime().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_apply_time.setText(builderApplyTime);
        String handleTime = mContext.getResources().getString(R.string.apply_join_handle_time);
        SpannableStringBuilder builderApprovalTime = new SpannableStringBuilder(handleTime + apply.getHandleTime());
        builderApprovalTime.setSpan(descSpan, 0, builderApprovalTime.length() - apply.getHandleTime().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_approval_time.setText(builderApprovalTime);
        //0待审批，1通过，2未通过
        if ("1".equals(apply.getStatus())) {
            iv_apply_status.setImageResource(R.drawable.tongguo);
        } else if ("2".equals(apply.getStatus())) {
            iv_apply_status.setImageResource(R.drawable.weitongguo);
        }else{
            iv_apply_status.setImageResource(R.drawable.weiping);
        }
        return convertView;
    }
}
