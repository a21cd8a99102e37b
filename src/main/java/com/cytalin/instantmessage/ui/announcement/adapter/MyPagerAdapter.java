/*
 * Supplies the pager's pages by returning the root view of the NoticeListView stored at each
 * position, so each page's layout is built by its NoticeListView and not here.
 */
package com.cytalin.instantmessage.ui.announcement.adapter;

import android.content.Context;
import android.view.View;

import com.cytalin.instantmessage.base.MyBasePagerAdapter;
import com.cytalin.instantmessage.ui.announcement.view.NoticeListView;

public class MyPagerAdapter extends MyBasePagerAdapter<NoticeListView> {

    public MyPagerAdapter(final Context context) {
        super(context);

    }

    @Override
    public View convertView(int position) {
        NoticeListView fragment = getItem(position);
        return fragment.getRootView();
    }
}
