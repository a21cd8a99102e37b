/*
 * Callbacks for drag start, hover, finish and a drop onto the remove target.
 */
package com.cytalin.instantmessage.ui.addressbook.drag.tool;

import android.view.View;

// 监听drop的时候做出相应的操作
public interface OnDragDropListener {
    void onDragStarted(int x, int y, View child);

    void onDragFinished(int x, int y);

    void onDragHovered(int x, int y, View child);

    void onDroppedOnRemove();
}
