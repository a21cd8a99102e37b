/*
 * Declares two scroll callbacks, one with a height and one with a page position.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.view.View;

public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight);

    void onScroll(View view, int scrollY, int pagePosition);

}
