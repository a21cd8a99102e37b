/*
 * Supplies the rows of a one-column wheel picker: each PropertyInfo becomes a centered grey
 * TextView showing its label. The TextView is built in code rather than inflated from a layout.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

/**
 * 选择请假类型适配器
 */
public class SelectVacateTypeListAdapter extends MyBaseAdapter<PropertyInfo> {

    public SelectVacateTypeListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if (convertView == null) {
            // A new row is given a third of the parent's current height, so three rows fill the
            // visible wheel; for example, a 300 px parent gives 100 px rows. The height is fixed
            // when the row is created, so recycled rows keep it.
            convertView = new TextView(mContext);

            int h = parent.getHeight() / 3;
            TosGallery.LayoutParams lp = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
            convertView.setLayoutParams(lp);
            textView = (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.DIMEN_16SP));
            textView.setTextColor(Color.parseColor("#666666"));
        }

        // On reuse, textView is still null here and is taken from the recycled view. The cast
        // relies on recycled views being TextViews created by this adapter.
        if (textView == null) {
            textView = (TextView) convertView;
        }
        PropertyInfo option = getItem(position);
        textView.setText(option.getLabel());
        return convertView;
    }
}
