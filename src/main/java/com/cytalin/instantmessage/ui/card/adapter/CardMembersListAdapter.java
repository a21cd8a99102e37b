/*
 * Shows each card member as a row with name and avatar, and lets a long press change that member's
 * identity on the server. The long-press listener opens a dialog, and the value it returns goes to
 * updateMemberIdentity. That method posts the change and, on a valid reply, writes the new type
 * into the same Member object and refreshes the list. A rejected or failed request only produces a
 * toast and leaves the member unchanged.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.dialog.SetMemIdentityDialog;
import com.cytalin.instantmessage.ui.card.entity.Member;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * Lists card members with name and avatar; a long press on one sets its identity. createId is
 * stored here but not read by the binding code.
 */
public class CardMembersListAdapter extends MyBaseAdapter<Member> {

    private String createId;

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public CardMembersListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        final Member member = getItem(position);
        if (view == null) {
            // Inflated with no parent, so the item root's layout attributes are not applied and
            // the list supplies default layout params.
            view = mInflater.inflate(R.layout.card_member_item_layout, null);
        }
        RoundImageView card_member_avatar = ViewHolder.get(view, R.id.card_member_avatar);
        TextView board_member_name = ViewHolder.get(view, R.id.board_member_name);
        board_member_name.setText(member.getRealName());

        // The avatar loads through the shared image loader with the application's user-logo
        // display options.
        ImageLoader.getInstance().displayImage(member.getPhotoPath(), card_member_avatar, InstantMessageApplication.userLogoDisplayImgOption);
        // The listener is replaced on every bind, so a recycled row always acts on the member it
        // currently shows; returning true consumes the long press so no normal click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new SetMemIdentityDialog(mContext, member).tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object memberType) {
                        // The dialog hands back its choice as an Object, which must be a String or
                        // the cast throws ClassCastException.
                        updateMemberIdentity(member, (String) memberType);
                    }
                });
                return true;
            }
        });
        return view;
    }

    private void updateMemberIdentity(final Member member, final String memberType) {
        // Base parameters come from the application, and the card id, member id and chosen type
        // are added on top.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("cardId", member.getCardId());
        params.put("memberId", member.getMemberId());
        params.put("memberType", memberType);
        new Request<BaseResponse>().loadDataPost("/api/card/cardUserSet.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        // The local member changes only after the server accepts, and the list is
                        // then rebound to show it.
                        member.setMemberType(memberType);
                        notifyDataSetChanged();
                    } else {
                        // Both toasts cast mContext, so the adapter must be built with an Activity
                        // context.
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance((Activity) mContext).show("网络请求失败");
            }
        });
    }
}
