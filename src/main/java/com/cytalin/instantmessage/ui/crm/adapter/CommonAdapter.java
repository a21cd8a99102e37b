/*
 * Shows a list of SelectType options and puts a check icon beside the one whose labelValue equals
 * the selection held statically in CommonSelectActivity.type. Rows keep a holder in their tag so
 * recycled views skip the findViewById lookups.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.activity.CommonSelectActivity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

public class CommonAdapter extends MyBaseAdapter<SelectType> {
    public CommonAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View contentView, ViewGroup parent) {
        MyViewHodler viewHodler = null;
        // A new view gets a holder stored as its tag; a recycled view recovers its holder from
        // that tag.
        if (contentView == null){
            contentView = View.inflate(mContext, R.layout.item_common_adapter, null);
            viewHodler = new MyViewHodler();
            viewHodler.textView = (TextView) contentView.findViewById(R.id.text);
            viewHodler.gap = contentView.findViewById(R.id.gap);
             viewHodler.line = contentView.findViewById(R.id.line);
            viewHodler.status = (ImageView) contentView.findViewById(R.id.status);
            contentView.setTag(viewHodler);
        }else{
            viewHodler = (MyViewHodler) contentView.getTag();
        }
        SelectType type = getItem(position);
            viewHodler.textView.setText(type.getLabelName());
        // When nothing is selected, no row shows the check icon.
        if(CommonSelectActivity.type !=null){

            // Matches by labelValue rather than by object identity; equals is called on the item's
            // value, so that value must not be null.
            if(type.getLabelValue().equals(CommonSelectActivity.type.getLabelValue())){
                viewHodler.status.setVisibility(View.VISIBLE);

            }else{
                viewHodler.status.setVisibility(View.GONE);
            }
        }else{
            viewHodler.status.setVisibility(View.GONE);
        }

        if(position == 0 ){
            viewHodler.gap.setVisibility(View.GONE);
        }else{
            viewHodler.gap.setVisibility(View.GONE);
        }
        // The last row hides its divider, so in a list of 3 rows 0 and 1 show the line and row 2
        // does not.
        if(position == getCount()-1 ){
            viewHodler.line.setVisibility(View.GONE);
        }else{
            viewHodler.line.setVisibility(View.VISIBLE);
        }
        return contentView;
    }
    /**
     * Caches the row's child views so each bind skips the lookups.
     */
    public class MyViewHodler {
        public TextView textView;
        public View gap;
        public View line;
        public ImageView status;
    }
}
