/*
 * Lists the approvers of an approval, one ApproverList entry per row of the sppeopleadapter
 * layout, showing each approver's photo, name and status name.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApproverList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 审批人列表适配器
 */
public class SPpeopleAdapter extends MyBaseAdapter<ApproverList> {

    public SPpeopleAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sppeopleadapter, parent, false);
        }
        ApproverList info = getItem(position);
        ImageView im_view = ViewHolder.get(convertView, R.id.im_view);
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_type = ViewHolder.get(convertView,R.id.text_type);
        // The photo URL from the entry is loaded by the Universal Image Loader singleton with the
        // application's shared imgDisplayImgOption. The row shows the readable statusName rather
        // than the raw status code.
        ImageLoader.getInstance().displayImage(info.getApprovalIdPhoto(),
                im_view, InstantMessageApplication.getInstance().imgDisplayImgOption);
        text_name.setText(info.getApprovalIdName());
        text_type.setText(info.getStatusName());
        return convertView;
    }
}
