/*
 * Binds CardFile items to rows of the growth_attachment_file_item layout. Each row shows the
 * file's name, size and creation time exactly as the item's getters return them. A caller can
 * register an OnDeleteFile callback through setOnDeleteFile, and each call replaces any earlier
 * one.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 附件文件列表适配器
 */
public class GrowthFileListAdapter extends MyBaseAdapter<CardFile> {
    /**
     * Holds the single registered callback. It is null until setOnDeleteFile is called.
     */
    private OnDeleteFile OnDeleteFile;

    public void setOnDeleteFile(GrowthFileListAdapter.OnDeleteFile OnDeleteFile) {
        this.OnDeleteFile = OnDeleteFile;
    }
    public GrowthFileListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.growth_attachment_file_item, parent, false);
        }
        CardFile file = getItem(position);
        //文件名字
        TextView tv_attachment_file_name = ViewHolder.get(convertView, R.id.tv_attachment_file_name);
        tv_attachment_file_name.setText(file.getFileName());

        //文件大小
        TextView tv_attachment_file_size = ViewHolder.get(convertView, R.id.tv_attachment_file_size);
        tv_attachment_file_size.setText(file.getFileSize());

        //文件时间
        TextView tv_attachment_file_time = ViewHolder.get(convertView, R.id.tv_attachment_file_time);
        tv_attachment_file_time.setText(file.getCreateTime());

        return convertView;
    }

    /**
     * Implementers receive the adapter position of the file row that the callback concerns.
     */
    public interface OnDeleteFile {
        void OnDeleteFilelistener(int position);
    }

}
