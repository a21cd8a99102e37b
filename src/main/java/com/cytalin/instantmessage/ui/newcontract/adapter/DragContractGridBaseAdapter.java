/*
 * Defines the data operations a draggable grid needs: counting items, reading an item at a
 * position, inserting, moving and removing items, and replacing or clearing the empty placeholder
 * entries.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import com.cytalin.instantmessage.ui.newcontract.view.BaseDragData;

import java.util.List;

public interface DragContractGridBaseAdapter {
    /** 获取多少个 */
    public int getmCount();
    /** 获取数据源 */
     Object getOnclickPosition(int position);

    public int addMainData(int position, BaseDragData data);

    public void reorderItems(int oldPosition, int newPosition);

    /**
     * Moves an item from oldPosition to newPosition while also handing over a BaseDragData for the
     * move.
     */
    public void reorderItems(int oldPosition, int newPosition,BaseDragData data);

    public BaseDragData removeMainData(int position);

    /** 主页面替换空数据 */
    public void mainReplaceNullData(BaseDragData data);

    /** 获取所有数据 */
    public List<BaseDragData> getAllData();

    /** 清除所有的默认的空数据 */
    public void clearNullData();
}
