/*
 * Renders outside sign-in records as a vertical timeline. Each row shows the sign-in time after a
 * fixed label, the location address, a photo strip fed to KaoQinViewGroupImageView, and optional
 * remarks. Child views are found once and cached in a MyViewHolder tag. The connector lines above
 * and below each row are toggled by position so the timeline starts and ends cleanly.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.response.SignListModel;
import com.cytalin.instantmessage.ui.attendance.view.KaoQinViewGroupImageView;
import com.cytalin.instantmessagetest.R;

public class SignAdapter extends MyBaseAdapter<SignListModel.OutsideInfoList> {


    public SignAdapter(Context context) {
        super(context);

    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        final SignListModel.OutsideInfoList outsideInfoList = getItem(position);
        MyViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_sign_layout, parent, false);
            holder = new MyViewHolder();
            holder.signTime = (TextView) convertView.findViewById(R.id.signTime);
            holder.signAddress = (TextView) convertView.findViewById(R.id.signAddress);
            holder.signComment = (TextView) convertView.findViewById(R.id.signComment);
            holder.line = convertView.findViewById(R.id.line);
            holder.topLine = convertView.findViewById(R.id.topLine);
            holder.groupImageView = (KaoQinViewGroupImageView) convertView.findViewById(R.id.groupImageView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        holder.signTime.setText("签到时间：" + outsideInfoList.signinTime);
        holder.signAddress.setText(outsideInfoList.locationAddr);
        holder.groupImageView.setImageDatas(outsideInfoList.signinPhotoList);
        // Remarks are shown only when non-empty. The else branch clears the text as well as hiding
        // it, so a reused row cannot keep an earlier record's remark.
        if(!TextUtils.isEmpty(outsideInfoList.remarks)){
            holder.signComment.setVisibility(View.VISIBLE);
            holder.signComment.setText(outsideInfoList.remarks);
        }else {
            holder.signComment.setText("");
            holder.signComment.setVisibility(View.GONE);
        }
        // timeline connectors: hide above the first item and below the last
        if(position  == 0){
            // INVISIBLE rather than GONE hides the connector but keeps its space in the layout.
            holder.topLine.setVisibility(View.INVISIBLE);
        }else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        // Example with three records: row 0 hides topLine, row 2 hides line, and row 1 shows both.
        // A single record hides both.
        if(position == getCount() -1){
            holder.line.setVisibility(View.INVISIBLE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class MyViewHolder {
        TextView signTime;
        TextView signAddress;
        TextView signComment;
        KaoQinViewGroupImageView groupImageView;
        View line;
        View topLine;
    }
}
