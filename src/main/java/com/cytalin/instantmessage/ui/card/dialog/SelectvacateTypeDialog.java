/*
 * Picks a leave type from a list of OptionItem entries by reusing the one-column select dialog,
 * then replaces its adapter with a leave-type list adapter.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.OneColumnSelectDialog;
import com.cytalin.instantmessage.ui.card.adapter.SelectVacateTypeListAdapter;
import com.cytalin.instantmessage.ui.card.entity.OptionItem;

import java.util.List;

/**
 * 选择请假类型
 * */
public class SelectvacateTypeDialog extends
        OneColumnSelectDialog<OptionItem> {

    public SelectvacateTypeDialog(Context context, String label, List<OptionItem> list) {
        super(context, label, list);
        adapter = new SelectVacateTypeListAdapter(context);
    }

}
