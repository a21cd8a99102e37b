/*
 * Binds each Notice held by the base adapter to one list row built from the textviewlayout layout,
 * filling its title, content and publish-time text views. A row handed back by the list is reused,
 * and a new one is inflated only when none is passed in.
 */
package com.cytalin.instantmessage.ui.announcement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.announcement.entity.Notice;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class MyAdapter extends MyBaseAdapter<Notice> {

    public MyAdapter(final Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View converView, ViewGroup parent) {


        // A recycled row has the same child ids as a fresh one, so the lookups below work on
        // either.
        if (converView == null) {
            converView = LayoutInflater.from(mContext).inflate(R.layout.textviewlayout, null);
        }

        // The item at this position must be non-null, since its getters are called without a
        // check.
        Notice notice = getItem(position);

        TextView notice_title = (TextView) ViewHolder.get(converView, R.id.notice_title);

        TextView notice_content = (TextView) ViewHolder.get(converView, R.id.notice_content);
        TextView notice_time = (TextView) ViewHolder.get(converView, R.id.notice_time);
        notice_title.setText(notice.getTitle());
        notice_content.setText(notice.getContent());
        notice_time.setText(notice.getPublishTime());
        return converView;
    }
}
