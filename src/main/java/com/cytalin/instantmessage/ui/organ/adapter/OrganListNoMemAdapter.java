/*
 * Draws each row of an organization tree that shows no members. The tree building, expansion and
 * node list come from the base adapter. This class only binds a node's icon and name into
 * organ_list_no_mem_item rows.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.organ.bean.Node;
import com.cytalin.instantmessage.ui.organ.bean.Orginzed;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;

/**
 * 组织选择树（只有组织，没有成员）
 */
public class OrganListNoMemAdapter extends TreeListViewAdapter<Orginzed> {

    public OrganListNoMemAdapter(ListView mTree, Context context, List<Orginzed> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        // Always passes false for expandAll, so the starting expansion depends on
        // defaultExpandLevel.
        super(mTree, context, datas, defaultExpandLevel, false);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row. A reused row keeps its old icon and
        // text until the lines below overwrite both.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.organ_list_no_mem_item, parent, false);
        }
        ImageView icon = ViewHolder.get(convertView, R.id.id_treenode_icon);
        TextView label = ViewHolder.get(convertView, R.id.id_treenode_label);
        // An icon of -1 marks a node with no icon. INVISIBLE, not GONE, keeps the icon's space, so
        // labels at the same level stay lined up. The VISIBLE branch must also reset visibility,
        // because a recycled row may have been hidden.
        if (node.getIcon() == -1) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(node.getIcon());
        }
        label.setText(node.getName());
        return convertView;
    }
}
