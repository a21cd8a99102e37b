/*
 * Renders the rows of an organisation tree built by TreeListViewAdapter from Orginzed data, where
 * each row is either a member or an organisation unit. Both forms share one row layout.
 * getConvertView shows one block and hides the other, so a recycled row never keeps the previous
 * node's block. Member rows show the photo, name, task count and working-hour total. Unit rows
 * show the name and the node's icon.
 */
package com.cytalin.instantmessage.ui.membermanagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemManagementByOrginzedListAdapter extends
        TreeListViewAdapter<Orginzed> {

    /**
     * The data list and the default expanded depth go to the tree base class, together with false.
     * The declared exceptions come only from that base constructor.
     */
    public MemManagementByOrginzedListAdapter(ListView mTree, Context context,
                                                          List<Orginzed> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, false);
    }


    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // The row is inflated against the parent for its layout params but not attached,
            // because the list attaches rows itself.
            convertView = mInflater.inflate(R.layout.mem_management_tree_list_item, parent,false);
        }
        RelativeLayout linear_show_orgin = ViewHolder.get(convertView, R.id.linear_show_orgin);
        TextView tv_orginzed_name = ViewHolder.get(convertView, R.id.tv_orginzed_name);
        ImageView id_treenode_icon = ViewHolder.get(convertView, R.id.id_treenode_icon);

        RelativeLayout linear_show_mem = ViewHolder.get(convertView, R.id.linear_show_mem);
        RoundImageView iv_member_avator = ViewHolder.get(convertView, R.id.iv_member_avator);
        TextView tv_member_name = ViewHolder.get(convertView, R.id.tv_member_name);
        TextView tv_member_card_count = ViewHolder.get(convertView, R.id.tv_member_card_count);
        TextView tv_member_working_hour = ViewHolder.get(convertView, R.id.tv_member_working_hour);

        // Only an isMember value of exactly 1 marks a member row. Any other value is drawn as an
        // organisation unit.
        if (node.getIsMember() == 1) {
            linear_show_orgin.setVisibility(View.GONE);
            linear_show_mem.setVisibility(View.VISIBLE);
            // The counts are shown as received after their labels, for example "任务量:2".
            tv_member_card_count.setText("任务量:" + node.getCardCount());
            tv_member_name.setText(node.getName());
            tv_member_working_hour.setText("工时汇总(小时):" + node.getUsedTime());
            ImageLoader.getInstance().displayImage(node.getPhoto(),
                    iv_member_avator, InstantMessageApplication.userLogoDisplayImgOption);
        } else {
            linear_show_orgin.setVisibility(View.VISIBLE);
            linear_show_mem.setVisibility(View.GONE);

            tv_orginzed_name.setText(node.getName());
            // getIcon must return a drawable resource id, since it is passed straight to
            // setImageResource.
            id_treenode_icon.setImageResource(node.getIcon());
        }
        return convertView;
    }
}
