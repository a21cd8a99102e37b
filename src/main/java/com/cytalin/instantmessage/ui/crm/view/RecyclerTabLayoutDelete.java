package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Category tabs that can be long-pressed (rename) and closed (delete); the first two tabs (all and
 * recent records) are fixed and show no close mark.
 */
public class RecyclerTabLayoutDelete extends RecyclerTabLayout {

    public RecyclerTabLayoutDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isClosable(int position) {
        return position >= 2;
    }
}
