/*
 * Supplies the cells of a report's photo grid, each loading its file's path into a round image
 * view with the application's card image options. ReportListAdapter fills it with the files whose
 * dataType is "10" and handles taps on the grid.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReportFileImgListAdapter extends MyBaseAdapter<ReportFile> {

    public ReportFileImgListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.report_file_img_item, parent, false);
        }
        ReportFile file = getItem(position);

        RoundImageView card_report_file_img = ViewHolder.get(convertView, R.id.card_report_file_img);
        // This runs on every bind, recycled cells included, so each cell asks the loader for the
        // current position's image.
        ImageLoader.getInstance().displayImage(file.getFilePath(), card_report_file_img, InstantMessageApplication.cardImgDisplayImgOption);

        return convertView;
    }

}
