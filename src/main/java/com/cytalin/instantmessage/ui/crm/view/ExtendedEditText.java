/*
 * Records every text watcher it registers so clearTextChangedListeners can detach them all at
 * once; the platform only removes watchers one at a time by reference.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText whose added text watchers can all be removed at once.
 */
public class ExtendedEditText extends EditText {
    private final List<TextWatcher> watchers = new ArrayList<TextWatcher>();

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        // If this override runs during the superclass constructor, the field initializer has not
        // run yet and watchers is null; a watcher added then is attached but not recorded.
        if (watchers != null) {
            watchers.add(watcher);
        }
    }

    public void clearTextChangedListeners() {
        for (TextWatcher watcher : watchers) {
            removeTextChangedListener(watcher);
        }
        watchers.clear();
    }
}
