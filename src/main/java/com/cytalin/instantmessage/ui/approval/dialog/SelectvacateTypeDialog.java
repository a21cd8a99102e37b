/*
 * Leave-type picker dialog that reuses OneColumnSelectDialog for the title and option list and
 * swaps in SelectVacateTypeListAdapter to draw each option.
 */
package com.cytalin.instantmessage.ui.approval.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.OneColumnSelectDialog;
import com.cytalin.instantmessage.ui.approval.adapter.SelectVacateTypeListAdapter;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;

import java.util.List;

/**
 * 选择请假类型
 */
public class SelectvacateTypeDialog extends OneColumnSelectDialog<PropertyInfo> {

	public SelectvacateTypeDialog(Context context, String tittle, List<PropertyInfo> selectList) {
		super(context, tittle, selectList);
		adapter = new SelectVacateTypeListAdapter(context);
	}

}
