/*
 * Callback that reports a long press on a list item, given the item's position.
 */
package com.cytalin.instantmessage.ui.crm.interfaces;

import android.view.View;

public interface MyItemLongClickListener {
    void onItemLongClick(View view,int postion);
}
