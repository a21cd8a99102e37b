/*
 * Shows one notice category as a page: the category name in a header and its notices in a ListView
 * backed by MyAdapter. The constructor calls setData after super, so the views and adapter made in
 * initView must already exist when it runs.
 */
package com.cytalin.instantmessage.ui.announcement.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.announcement.adapter.MyAdapter;
import com.cytalin.instantmessage.ui.announcement.entity.NoticeCategory;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class NoticeListView extends CoustomBaseView {

    private TextView tv_notice_category_name;
    private ListView pager_list;
    private MyAdapter noticeAdapter;

    private NoticeCategory category;

    public NoticeListView(final Context context,NoticeCategory category) {
        super(context, R.layout.pager1);
        // Must be assigned before setData, which reads it; Java does not allow this assignment
        // before the super call.
        this.category = category;
        setData();
    }

    @Override
    public void initView() {
        tv_notice_category_name = (TextView)ViewHolder.get(rootView, R.id.tv_notice_category_name);
        pager_list = (ListView) ViewHolder.get(rootView, R.id.pager_list);
        noticeAdapter = new MyAdapter(context);
        pager_list.setAdapter(noticeAdapter);
    }

    private void setData(){
        tv_notice_category_name.setText(category.getColumnName());
        // Clearing before adding keeps the list to this category's notices.
        noticeAdapter.clear();
        noticeAdapter.addData(category.getNoticeList());
    }

    /**
     * Always returns null, so callers get no text from this view.
     */
    @Override
    public String getTextString() {
        return null;
    }
}
