/*
 * Builds the rows of a wheel picker of leave type options as plain TextViews made in code. Each
 * row is a third of the wheel's height, centered, grey and 16sp, and shows its option's title.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.OptionItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

public class SelectVacateTypeListAdapter extends MyBaseAdapter<OptionItem> {

    public SelectVacateTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if (convertView == null) {
            convertView = new TextView(mContext);
            // The row height is a third of the parent's height when the view is created. If the
            // parent has not been laid out yet, its height of 0 gives rows 0 pixels tall. Recycled
            // rows keep the height they were first given.
            int h = parent.getHeight() / 3;
            TosGallery.LayoutParams lp = new TosGallery.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, h);
            convertView.setLayoutParams(lp);
            textView = (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            // getDimension already returns pixels, so the size is set in pixel units to avoid
            // scaling it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.DIMEN_16SP));
            textView.setTextColor(Color.parseColor("#666666"));
        }
        // On reuse, textView is still null here, so the recycled view is cast back to a TextView.
        // This only works for views this adapter created.
        if (textView == null) {
            textView = (TextView) convertView;
        }


        OptionItem optionItem = getItem(position);

        textView.setText(optionItem.getOptionTitle());


        return convertView;
    }
}
