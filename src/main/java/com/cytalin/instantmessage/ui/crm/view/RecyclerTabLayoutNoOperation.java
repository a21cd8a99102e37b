/*
 * Turns off long presses through isOperable. isClosable keeps its default of false, so tabs only
 * respond to taps that switch pages.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs that only switch pages.
 */
public class RecyclerTabLayoutNoOperation extends RecyclerTabLayout {

    public RecyclerTabLayoutNoOperation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isOperable() {
        return false;
    }
}
