/*
 * Lists a customer's participating members as avatars followed by one extra cell that opens the
 * contact picker. getCount adds one slot past the backing list and getItem returns null for that
 * slot, which convertToView uses to choose between an avatar cell with a delete button and the add
 * button. Deleting removes the member by id from the shared InstantMessageApplication.nodeStatic
 * collection and from this adapter's list. Adding starts Contacts_Activity for a result, which
 * goes to the hosting activity under INTENT_REQUEST_1031, not to this adapter.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 客户参与人列表，末尾一项为添加按钮
 */
public class CustomerJoinMemListAdapter extends MyBaseAdapter<Node> {

    public CustomerJoinMemListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An empty list still gives a count of 1, so the add cell always shows; e.g. three members
        // give four cells.
        return list.size() + 1;
    }

    @Override
    public Node getItem(int position) {
        // The last position is the add slot and yields null; e.g. with three members, positions 0
        // to 2 return members and 3 returns null.
        return position == getCount() - 1 ? null : list.get(position);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup arg2) {

        final Node member = getItem(position);
        if (view == null) {
            view = mInflater.inflate(R.layout.customer_member_item, null);
        }
        RoundImageView card_member_avatar = ViewHolder.get(view,
                R.id.card_member_avatar);
        ImageView iv_del_join_mem = ViewHolder.get(view,
                R.id.iv_del_join_mem);
        ImageView iv_add_join_mem = ViewHolder.get(view,
                R.id.iv_add_join_mem);
        RelativeLayout rel_customer_join_mem = ViewHolder.get(view,
                R.id.rel_customer_join_mem);

        // Both cell parts are toggled on every bind because a recycled view may have been the add
        // cell before, or the reverse.
        if (member != null) {
            rel_customer_join_mem.setVisibility(View.VISIBLE);
            iv_add_join_mem.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(member.getPhoto(),
                    card_member_avatar,
                    InstantMessageApplication.userLogoDisplayImgOption);
            iv_del_join_mem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {

                    // The shared collection is updated by member id before the adapter's own list
                    // drops the member, keeping the two in step.
                    InstantMessageApplication.nodeStatic.remove(member.getMemberId());
                    deleteObj(member);
                }
            });
        } else {
            rel_customer_join_mem.setVisibility(View.GONE);
            iv_add_join_mem.setVisibility(View.VISIBLE);

            iv_add_join_mem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // mContext is cast to Activity to start the picker for a result, so this
                    // adapter must be built with an Activity context; the picker gets a Bundle
                    // under extra "bundle" with paramKey set to "crmJoinUser".
                    Intent it = new Intent(mContext, Contacts_Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("paramKey",
                            "crmJoinUser");
                    it.putExtra("bundle", bundle);
                    ((Activity) mContext).startActivityForResult(it,
                            IntentRequestCode.INTENT_REQUEST_1031);
                }
            });
        }
        return view;
    }
}
