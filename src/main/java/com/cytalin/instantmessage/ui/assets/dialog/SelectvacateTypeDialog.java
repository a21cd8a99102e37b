/*
 * A one-column selection dialog over AssetFormOpt items: the constructor hands the title and list
 * to the base dialog, then sets the vacation-type list adapter.
 */
package com.cytalin.instantmessage.ui.assets.dialog;

import android.content.Context;

import com.cytalin.instantmessage.base.OneColumnSelectDialog;
import com.cytalin.instantmessage.ui.assets.adapter.SelectVacateTypeListAdapter;
import com.cytalin.instantmessage.ui.card.entity.AssetFormOpt;

import java.util.List;

/**
 * 请假类型选择
 */

public class SelectvacateTypeDialog extends OneColumnSelectDialog<AssetFormOpt> {


	public SelectvacateTypeDialog(Context context, String tittle,List<AssetFormOpt> list) {
		super(context, tittle, list);
		// The adapter is assigned only after super() returns, so the base constructor runs before
		// it is set.
		adapter = new SelectVacateTypeListAdapter(context);
	}

}
