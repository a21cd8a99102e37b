/*
 * Lists a report's attachment files as numbered rows that show each file's name. ReportListAdapter
 * fills it with the files whose dataType is "11".
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ReportFileAttachmentListAdapter extends MyBaseAdapter<ReportFile> {

    public ReportFileAttachmentListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false applies the parent's layout params without attaching
            // the row, because the list attaches it.
            convertView = mInflater.inflate(R.layout.report_file_attachment_item, parent, false);
        }

        ReportFile file = getItem(position);

        TextView tv_card_report_attachment_no = ViewHolder.get(convertView, R.id.tv_card_report_attachment_no);
        // Numbering starts at one: position 0 shows "1)" and position 2 shows "3)".
        tv_card_report_attachment_no.setText((position + 1) + ")");
        TextView tv_card_report_attachment_name = ViewHolder.get(convertView, R.id.tv_card_report_attachment_name);
        tv_card_report_attachment_name.setText(file.getFileName());

        return convertView;
    }

}
