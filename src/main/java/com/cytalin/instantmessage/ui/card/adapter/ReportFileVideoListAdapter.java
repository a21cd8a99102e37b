/*
 * Supplies the cells of a report's video grid, which holds the files whose dataType is "12". Each
 * cell is the inflated video item layout. Taps are handled by the grid listener set in
 * ReportListAdapter, which reads the tapped ReportFile back from this adapter.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ReportFileVideoListAdapter extends MyBaseAdapter<ReportFile> {

    public ReportFileVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.report_file_video_item, parent, false);
        }

        ReportFile item = getItem(position);

        RoundImageView card_report_file_img = ViewHolder.get(convertView, R.id.card_report_file_img);

        return convertView;
    }

}
