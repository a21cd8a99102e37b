/*
 * Callback for a tapped close control on a list item, given the item's position.
 */
package com.cytalin.instantmessage.ui.crm.interfaces;

import android.view.View;

public interface MyItemCloseClickListener {
    void onItemCloseClick(View view, int postion);
}
