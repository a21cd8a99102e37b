/*
 * ViewPager used for dragging grid items across pages. On every page switch it resets the drag
 * positions, both its own and the static ones on DragCrmGridView. If a drag is in progress and the
 * page really changed, it broadcasts the page being left so that page's grid can clear its cached
 * data.
 */
package com.cytalin.instantmessage.ui.crm.drag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessage.ui.newcontract.view.BaseDragViewPager;

public class DragCrmCustomViewPager extends BaseDragViewPager {


    public DragCrmCustomViewPager(Context context, AttributeSet attr) {
        super(context, attr);

    }

    public void setPagerCurrentItem(int currentItem) {
        currentItemPage = currentItem;
        initPageInfo();
        // Broadcasts only when the page changed during a drag; the extra names the page being
        // left.
        if (preItem != currentItem && isDragging) {
            // 清除gridview 缓存数据
            Intent intent = new Intent();
            intent.setAction(PandaEventBusObject.CLEAR_PRE_FRAMENT_CONTRACT_NULL_DATA);
            intent.putExtra("pre_item", preItem);
            mContext.sendBroadcast(intent);
        }
        // Updated after the comparison, otherwise the broadcast would carry the new page instead
        // of the old one.
        preItem = currentItem;
    }

    // 换页时重置拖动位置
    public void initPageInfo() {
        // -1 means no drag position; the DragCrmGridView fields are static and so shared by every
        // grid.
        dragPosition = -1;
        DragCrmGridView.mDragPosition = -1;
        DragCrmGridView.tempItemPosition = -1;

    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter is also kept in the base class's dragPageAdapter field for the drag logic.
        dragPageAdapter = adapter;
    }
}
