/*
 * Contract for an adapter behind a drag-sortable grid: it reorders items by position, removes and
 * inserts data at an index, replaces a null placeholder, and exposes its count and full data list
 * so items can move between pages.
 */
package com.cytalin.instantmessage.ui.crm.drag;

import com.cytalin.instantmessage.ui.newcontract.view.BaseDragData;

import java.util.List;

public interface DragCrmGridBaseAdapter {

    public void reorderItems(int newPosition, int oldPosition);

    public Object getOnclickPosition(int position);

    public void clearNullData();

    /**
     * 将资源从现在的index位置删除
     *
     * @param index
     */
    public BaseDragData removeMainData(int index);

    /**
     * 将资源插入到index位置
     *
     * @param index
     * @param data
     */
    public int addMainData(int index, BaseDragData data);

    public int getmCount();

    public void mainReplaceNullData(BaseDragData replaceData);

    public void reorderItems(int itemPosition, int tempItemPosition, BaseDragData tempData);

    public List<BaseDragData> getAllData();
}
