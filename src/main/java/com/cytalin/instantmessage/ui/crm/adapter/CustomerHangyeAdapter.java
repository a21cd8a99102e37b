/*
 * Single-choice grid of industry categories. selectedList holds label values; each bind marks a
 * row selected when its value is in the list, and a click replaces the list contents with the
 * clicked value and refreshes, so after a click exactly one value is held. resetData empties the
 * list to clear the choice.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业类别adapter
 */
public class CustomerHangyeAdapter extends MyBaseAdapter<SelectType> {
    private List<String> selectedList = new ArrayList<String>();

    /**
     * Returns the adapter's own list object, so callers read the chosen value from it directly.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    public CustomerHangyeAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View contentView, ViewGroup parent) {
        MyViewHodler hodler;
        // For a new row the text view is looked up once and stored in the holder tagged onto the
        // row.
        if (contentView == null) {
            contentView = View.inflate(mContext,
                    R.layout.hangye_item_adapter, null);

            hodler = new MyViewHodler();
            hodler.tv_hangye = (TextView)contentView.findViewById(R.id.tv_hangye);

            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }


        final SelectType type = getItem(position);
        // Both branches set the state because a recycled row may still show another item's
        // selection.
        if (selectedList.contains(type.getLabelValue())) {
            hodler.tv_hangye.setSelected(true);
        } else {
            hodler.tv_hangye.setSelected(false);
        }
        hodler.tv_hangye.setText(type.getLabelName());

        // Each cell is a third of the screen width less 100dp, e.g. if dip2px turns 100dp into 300
        // pixels on a 1080-pixel screen, the width is (1080 − 300) / 3 = 260 pixels; -2 is
        // WRAP_CONTENT for the height.
        hodler.tv_hangye
                .setLayoutParams(new LinearLayout.LayoutParams(
                        (DisplayUtil.widthPixels - DisplayUtil.dip2px(mContext, 100.0F)) / 3, -2));

        // 单选：点击后只保留当前项
        hodler.tv_hangye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The listener captures this bind's item, and a new listener replaces the old one
                // on each bind, so a recycled row never writes another item's value.
                selectedList.clear();
                selectedList.add(type.getLabelValue());

                notifyDataSetChanged();
            }
        });
        return contentView;
    }


    /**
     * Clears the choice and redraws so no row stays highlighted.
     */
    public void resetData() {
        selectedList.clear();
        notifyDataSetChanged();
    }

    public class MyViewHodler
    {
        public TextView tv_hangye;
    }
}
