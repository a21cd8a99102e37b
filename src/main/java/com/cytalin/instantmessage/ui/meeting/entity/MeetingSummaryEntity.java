/*
 * Holds a titled meeting summary built from an ordered list of summary items. Callers add, fetch,
 * remove or clear items either by position or by object.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class MeetingSummaryEntity extends BaseEntity {

    private String title;
    private List<MeetingSummaryItemEntity> summaryItemList=new ArrayList<>();


    /**
     * 创建一个总结
     */
    public MeetingSummaryEntity() {
        summaryItemList.clear();
    }

    /**
     * 创建一个总结加入一个总结项
     */
    public MeetingSummaryEntity(MeetingSummaryItemEntity summaryItem) {
        summaryItemList.clear();
        addSummaryItem(summaryItem);
    }

    /**
     * 向总结中增加一条新的总结项
     */
    public void addSummaryItem(MeetingSummaryItemEntity summaryItem) {
        summaryItemList.add(summaryItem);
    }

    /**
     * 删除一条总结项
     */
    public void deleteSummaryItem(int position) {
        // Only the upper bound is checked. With three items, position 3 does nothing, position 1
        // removes the middle item and shifts the last one down to 1, and a negative position
        // throws IndexOutOfBoundsException.
        if (position < summaryItemList.size())
            summaryItemList.remove(position);
    }

    /**
     * 获取所有总结项
     */
    public List<MeetingSummaryItemEntity> getSummaryItems() {
        // Returns the internal list, so any changes made through it change this summary.
        return summaryItemList;
    }

    /**
     * 根据下标获取某个总结项
     */
    public MeetingSummaryItemEntity getSummaryItem(int position) {
        // Unlike deleteSummaryItem, this method does no bounds check, so an out-of-range position
        // throws.
        return summaryItemList.get(position);
    }

    /**
     * 根据总结项对象删除对应的总结项
     */
    public void deleteSummaryItem(MeetingSummaryItemEntity summaryItem) {
        // Removes only the first item equal to the argument, and does nothing if no item matches.
        summaryItemList.remove(summaryItem);
    }

    /**
     * 清空总结项
     */
    public void clearAllItems() {
        summaryItemList.clear();
    }

    /**
     * 返回总条目数量
     */
    public int getSummaryItemsCount() {
        return summaryItemList.size();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
