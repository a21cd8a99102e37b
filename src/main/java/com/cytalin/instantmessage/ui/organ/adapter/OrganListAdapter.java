/*
 * Draws the nodes of the organization tree, where each row is either a person or an organization.
 * getConvertView overrides the TreeListViewAdapter hook and receives the Node for each row; this
 * class only decides what that row shows. Organization rows offer a manage button that opens
 * ManageOrganInfoActivity with the node's id and name. Rows with an icon offer a group-send button
 * that reports the node id to the listener set through setOnGroupSendListener.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.organ.activity.ManageOrganInfoActivity;
import com.cytalin.instantmessage.ui.organ.bean.Node;
import com.cytalin.instantmessage.ui.organ.bean.Orginzed;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 组织结构主列表树数据适配器
 */
public class OrganListAdapter extends TreeListViewAdapter<Orginzed> {
    /**
     * Optional; while it is null, taps on the group-send button do nothing.
     */
    private OnGroupSendListener ongroupsendlistener;

    public interface OnGroupSendListener {
        void send(String id);
    }

    public void setOnGroupSendListener(OnGroupSendListener l) {
        ongroupsendlistener = l;
    }

    /**
     * The declared exceptions pass through from the base constructor, and defaultExpandLevel goes
     * straight to it as well.
     */
    public OrganListAdapter(ListView mTree, Context context,
            List<Orginzed> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, false);
    }

    /**
     * 列表项控件缓存
     */
    private final class ViewHolder {
        ImageView icon;
        ImageView iv_view;
        TextView label;
        TextView positionName;
        TextView text_group_send;
        TextView text_organ_manage;
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView,
            ViewGroup parent) {
        // A new row looks up its six child views once and keeps them in the tag; a recycled row
        // reads them back from there.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.organ_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.id_treenode_label);
            viewHolder.positionName = (TextView) convertView
                    .findViewById(R.id.positionName);
            viewHolder.iv_view = (ImageView) convertView
                    .findViewById(R.id.tv_view);
            viewHolder.text_group_send = (TextView) convertView
                    .findViewById(R.id.text_group_send);
            viewHolder.text_organ_manage = (TextView) convertView
                    .findViewById(R.id.text_organ_manage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An icon of -1 hides both the icon and the group-send button. INVISIBLE rather than GONE
        // keeps their space, so labels stay aligned across rows.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
            viewHolder.text_group_send.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.text_group_send.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        // Only isMember equal to 1 marks a person; any other value is drawn as an organization.
        if (node.getIsMember() == 1) {
            // A person row carries no organ id to manage.
            viewHolder.text_organ_manage.setVisibility(View.GONE);
            viewHolder.positionName.setVisibility(View.VISIBLE);
            viewHolder.iv_view.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(node.getPhoto(),
                    viewHolder.iv_view,
                    InstantMessageApplication.userLogoDisplayImgOption);
            // A position name that is empty or the literal text "null" shows nothing; "经理" would
            // show as (经理).
            if (StringUtils.isEmpty(node.getPositionName())
                    || "null".equals(node.getPositionName())) {
                viewHolder.positionName.setText("");
            } else {
                viewHolder.positionName.setText("(" + node.getPositionName()
                        + ")");
            }
        } else { // 组织
            viewHolder.text_organ_manage.setVisibility(View.VISIBLE);
            // On organization rows, INVISIBLE keeps the position slot's width, while GONE removes
            // the avatar entirely.
            viewHolder.positionName.setVisibility(View.INVISIBLE);
            viewHolder.iv_view.setVisibility(View.GONE);

            node.getOrganFlag();
        }

        viewHolder.label.setText(node.getName());

        // Listeners are set on every bind because the row may have been recycled from another
        // node; the final node lets them capture the current one.
        viewHolder.text_organ_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, ManageOrganInfoActivity.class);
                // Same extras as the row tap in OrganManagementActivity: companyId gets the node
                // id and parentOrganName gets its name.
                it.putExtra("companyId", node.getId());
                it.putExtra("parentOrganName", node.getName());
                mContext.startActivity(it);
            }
        });

        viewHolder.text_group_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stays attached while the button is invisible, but an invisible view
                // receives no taps.
                if (ongroupsendlistener != null)
                    ongroupsendlistener.send(node.getId());
            }
        });

        return convertView;
    }

}
