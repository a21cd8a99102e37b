/*
 * Supplies plain centered TextView rows, each showing an option title, for a TosGallery wheel.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.AssetFormOpt;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

/**
 * 类说明：请假类型Adapter
 */
public class SelectVacateTypeListAdapter extends MyBaseAdapter<AssetFormOpt> {
	
    public SelectVacateTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        TextView selectvacatetype = null;
        if (convertView == null) {
            // Each row is a TextView created in code, so no holder or inflate is needed.
            convertView = new TextView(mContext);
            // A third of the parent's height lets exactly three rows fill the wheel; for example,
            // a 300 px parent gives 100 px rows. The height is read only when a row is created, so
            // recycled rows keep the height they were made with.
            int height = parent.getHeight() / 3;
            TosGallery.LayoutParams layout =
                    new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            convertView.setLayoutParams(layout);
            selectvacatetype = (TextView) convertView;
            selectvacatetype.setGravity(Gravity.CENTER);
            selectvacatetype.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimension(R.dimen.DIMEN_16SP));
            selectvacatetype.setTextColor(Color.parseColor("#666666"));
        }

        // For a recycled row the view itself is the TextView, so the cast restores the reference
        // that the creation branch would have set.
        if (selectvacatetype == null) {
            selectvacatetype = (TextView) convertView;
        }
        AssetFormOpt optlist = getItem(position);
        selectvacatetype.setText(optlist.getOptionTitle());
        return convertView;
    }
}
