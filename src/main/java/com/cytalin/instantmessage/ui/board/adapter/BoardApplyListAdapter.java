/*
 * Binds pending requests to join a board, showing the applicant's avatar, name with a grayed
 * suffix from resources, and apply time. Tapping a row opens a BoardApplyDialog for that request.
 * When the dialog calls back, the row is removed from the adapter with delete.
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
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardApply;
import com.cytalin.instantmessage.ui.card.dialog.BoardApplyDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/*** 报表处理申请列表 */
public class BoardApplyListAdapter extends MyBaseAdapter<BoardApply> {
    public BoardApplyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener created below can capture this row's request.
        final BoardApply apply;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.boardapply_item, parent, false);
        }
        ImageView iv_member_avatar = (ImageView) ViewHolder.get(convertView, R.id.iv_member_avatar);
        TextView tv_member_name = (TextView) ViewHolder.get(convertView, R.id.tv_member_name);
        TextView tv_apply_time = (TextView) ViewHolder.get(convertView, R.id.tv_apply_time);
        apply = getItem(position);
        ImageLoader.getInstance().displayImage(apply.getMemberPhoto(), iv_member_avatar,
                InstantMessageApplication.userLogoDisplayImgOption);
        ForegroundColorSpan descSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray));
        String applyJoin = mContext.getResources().getString(R.string.apply_join_board);
        SpannableStringBuilder builder = new SpannableStringBuilder(apply.getMemberName() + applyJoin);
        // The gray span starts at the end of the member name, so only the appended resource text
        // is recolored; a 3-character name and a 5-character suffix color [3, 8).
        builder.setSpan(descSpan, apply.getMemberName().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_member_name.setText(builder);
        tv_apply_time.setText(apply.getApplyTime());
        // The listener is replaced on every bind, so a recycled row always opens the dialog for
        // the request it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 弹出处理报表申请
                BoardApplyDialog applyDialog = new BoardApplyDialog(mContext, 0, apply);
                applyDialog.tipShow(new BaseDialog.TipCallBack() {

                    @Override
                    public void tipCallBack(Object result) {
                        // The position is the one captured when the row was bound, so the entry
                        // removed is whatever sits there when the dialog calls back.
                        delete(position);
                    }
                });
            }
        });
        return convertView;
    }
}
