/*
 * Lists organization tree Nodes, one text row each, showing the node's name followed by its member
 * count in parentheses.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessagetest.R;

public class DepartmentAdapter extends MyBaseAdapter<Node> {

    private OnDepartmentClickListener onclicklistener;

    public DepartmentAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Stores the department callback; it is kept in onclicklistener.
     */
    public void setOnDepartmentClickListener(OnDepartmentClickListener listener) {
        onclicklistener = listener;
    }

    @Override
    public View convertToView(final int position, View convertView,
                              ViewGroup parent) {
        int width = parent.getWidth()/4;
        ViewHolder viewHolder;
        // The holder is created once per inflated row and kept in its tag, so recycled rows reuse
        // the same TextView lookup.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.newattendance_add_deparment, parent, false);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.text_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Node node = getItem(position);
        // E.g. name "Sales" with a member count of 12 shows as "Sales(12)"; the count is
        // concatenated exactly as getMemCount returns it.
        viewHolder.name.setText(node.getName() + "(" + node.getMemCount() + ")");

        return convertView;
    }

    public static class ViewHolder {
        TextView name,add;
    }

    /**
     * Callback with a single AddDepartment method, taking no arguments.
     */
    public interface OnDepartmentClickListener {
        void AddDepartment();
    }

}
