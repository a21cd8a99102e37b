/*
 * Edits meeting minutes as an expandable list. Each group is a MeetingSummaryEntity whose title
 * sits in an EditText, and its children are the summary's items, each with its own content
 * EditText. In edit mode, TextWatchers write every change straight back into the entities, and a
 * button in the group row adds a new summary. addSummary, deleteSummary and setData each notify
 * the list and then expand every group, so children always stay visible. getSummaryList exposes
 * the live entities, already holding the typed text.
 */
package com.cytalin.instantmessage.ui.meeting.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingSummaryEntity;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingSummaryItemEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingSummaryListAdapter extends BaseExpandableListAdapter {

    /**
     * Kept only so that expandAllItem can expand groups after each data change.
     */
    private ExpandableListView expandlistview_summary;
    /**
     * Owned by the adapter. setData copies elements into it rather than keeping the caller's list.
     */
    private List<MeetingSummaryEntity> summaryList = new ArrayList<MeetingSummaryEntity>();

    /**
     * Defaults to editable when the one-argument constructor is used.
     */
    private boolean isEditFlag = true;

    public MeetingSummaryListAdapter(ExpandableListView expandlistview_summary) {
        this.expandlistview_summary = expandlistview_summary;
    }

    /**
     * 此构造视为 是否能编辑
     */
    public MeetingSummaryListAdapter(ExpandableListView expandlistview_summary, boolean isEditFlag) {
        this.expandlistview_summary = expandlistview_summary;
        this.isEditFlag = isEditFlag;
    }

    @Override
    public int getGroupCount() {

        return summaryList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null entry in the list counts as a group with no children. Otherwise the count comes
        // from the entity itself.
        return (getGroup(groupPosition) == null) ? 0 : getGroup(groupPosition).getSummaryItemsCount();
    }

    @Override
    public MeetingSummaryEntity getGroup(int groupPosition) {

        return summaryList.get(groupPosition);
    }

    @Override
    public MeetingSummaryItemEntity getChild(int groupPosition, int childPosition) {

        return getGroup(groupPosition).getSummaryItem(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Every group and child reports id 0. This fits with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SummaryTitleHolder summaryTitleHolder = null;
        if (convertView == null) {
            summaryTitleHolder = new SummaryTitleHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_add_summary_title,
                    parent, false);
            summaryTitleHolder.iv_meeting_add_summary = (ImageView) convertView
                    .findViewById(R.id.iv_meeting_add_summary);
            summaryTitleHolder.edit_meeting_add_summary = (EditText) convertView
                    .findViewById(R.id.edit_meeting_add_summary);
            convertView.setTag(summaryTitleHolder);
        } else {
            summaryTitleHolder = (SummaryTitleHolder) convertView.getTag();
        }
        // a recycled view still carries the watcher of the summary it showed before
        if (summaryTitleHolder.titleWatcher != null) {
            // Removing the old watcher before setText below is needed. Otherwise filling in this
            // group's title would fire the previous summary's watcher and overwrite that summary's
            // title.
            summaryTitleHolder.edit_meeting_add_summary.removeTextChangedListener(summaryTitleHolder.titleWatcher);
            summaryTitleHolder.titleWatcher = null;
        }
        final MeetingSummaryEntity summaryEntity = getGroup(groupPosition);
        Utils.setEditEnable(summaryTitleHolder.edit_meeting_add_summary, isEditFlag);
        if (!StringUtils.isEmpty(summaryEntity.getTitle())) {
            summaryTitleHolder.edit_meeting_add_summary.setText(summaryEntity.getTitle());
        } else {
            // Clearing the text to null is needed so that a reused row does not keep showing an
            // earlier summary's title behind the hint.
            summaryTitleHolder.edit_meeting_add_summary.setText(null);
            summaryTitleHolder.edit_meeting_add_summary.setHint("请输入纪要标题");
        }

        // The add button is hidden first and shown again only in edit mode, so a reused row always
        // ends up in the correct state.
        summaryTitleHolder.iv_meeting_add_summary.setVisibility(View.GONE);
        if (isEditFlag) {
            summaryTitleHolder.iv_meeting_add_summary.setVisibility(View.VISIBLE);
            // The watcher is created after the text is set, so binding never writes back. Only
            // later typing updates this group's summaryEntity.
            summaryTitleHolder.titleWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                          int paramInt3) {
                }

                @Override
                public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                              int paramInt3) {
                }

                @Override
                public void afterTextChanged(Editable paramEditable) {
                    summaryEntity.setTitle(paramEditable.toString());
                }
            };
            summaryTitleHolder.edit_meeting_add_summary.addTextChangedListener(summaryTitleHolder.titleWatcher);

            // Each bind replaces the click listener. A click appends a new summary built around
            // one fresh item, so the new group shows one empty content row.
            summaryTitleHolder.iv_meeting_add_summary.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    MeetingSummaryListAdapter.this.addSummary(new MeetingSummaryEntity(new MeetingSummaryItemEntity()));
                }
            });
        }
        return convertView;
    }

    /**
     * Appends the summary to the end, refreshes the list, then expands every group, so the new
     * group's children are visible without a tap.
     */
    public void addSummary(MeetingSummaryEntity summary) {
        summaryList.add(summary);
        this.notifyDataSetChanged();
        expandAllItem();
    }

    public void deleteSummary(int groupPosition) {
        // This is an ArrayList, so an index outside 0 to size-1 throws IndexOutOfBoundsException.
        summaryList.remove(groupPosition);
        this.notifyDataSetChanged();
        expandAllItem();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        SummaryItemHolder summaryItemHolder = null;
        if (convertView == null) {
            summaryItemHolder = new SummaryItemHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_add_summary_item_title,
                    parent, false);
            summaryItemHolder.edit_meeting_add_summary_item = (EditText) convertView
                    .findViewById(R.id.edit_meeting_add_summary_item);
            convertView.setTag(summaryItemHolder);
        } else {
            summaryItemHolder = (SummaryItemHolder) convertView.getTag();
        }
        // a recycled view still carries the watcher of the item it showed before
        if (summaryItemHolder.itemWatcher != null) {
            // For the same reason as the group view, this stops the old item's watcher from
            // receiving this item's text when setText runs below.
            summaryItemHolder.edit_meeting_add_summary_item.removeTextChangedListener(summaryItemHolder.itemWatcher);
            summaryItemHolder.itemWatcher = null;
        }
        Utils.setEditEnable(summaryItemHolder.edit_meeting_add_summary_item, isEditFlag);
        final MeetingSummaryItemEntity summaryItem = getChild(groupPosition, childPosition);
        if (!StringUtils.isEmpty(summaryItem.getTitle())) {
            summaryItemHolder.edit_meeting_add_summary_item.setText(summaryItem.getTitle());
        } else {
            // Clears any text left from a reused row so that the hint can show for an empty item.
            summaryItemHolder.edit_meeting_add_summary_item.setText(null);
            summaryItemHolder.edit_meeting_add_summary_item.setHint("请输入纪要内容");
        }
        if (isEditFlag) {
            // Only in edit mode does typing write back, into summaryItem, the child captured for
            // this bind.
            summaryItemHolder.itemWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                          int paramInt3) {
                }

                @Override
                public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                              int paramInt3) {
                }

                @Override
                public void afterTextChanged(Editable paramEditable) {
                    summaryItem.setTitle(paramEditable.toString());
                }
            };
            summaryItemHolder.edit_meeting_add_summary_item.addTextChangedListener(summaryItemHolder.itemWatcher);
        }
        return convertView;
    }

    public void setData(List<MeetingSummaryEntity> list) {
        // The list's elements are copied in. Later changes to the caller's list are not seen until
        // setData is called again.
        summaryList.clear();
        summaryList.addAll(list);
        this.notifyDataSetChanged();
        expandAllItem();
    }

    /**
     * Runs after notifyDataSetChanged so that getGroupCount reflects the new list. With 3
     * summaries, groups 0, 1 and 2 are expanded.
     */
    private void expandAllItem() {
        for (int i = 0; i < this.getGroupCount(); i++) {
            expandlistview_summary.expandGroup(i);
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Its entities carry whatever the watchers have
     * written from the EditTexts.
     */
    public List<MeetingSummaryEntity> getSummaryList() {
        return summaryList;
    }

    /**
     * Keeps the watcher currently attached to the title field so the next bind can detach it
     * before reusing the row.
     */
    private static final class SummaryTitleHolder {
        public ImageView iv_meeting_add_summary;
        public EditText edit_meeting_add_summary;
        public TextWatcher titleWatcher;
    }

    /**
     * Holds the content field and its current watcher, for the same detach-before-rebind step as
     * the group holder.
     */
    private static final class SummaryItemHolder {

        public EditText edit_meeting_add_summary_item;
        public TextWatcher itemWatcher;
    }

}
