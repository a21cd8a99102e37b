/*
 * Lists Baidu map PoiInfo results and marks one row as selected. The first row is laid out as a
 * heading: the name goes into the title view and the name and address views are blanked, while
 * later rows show name and address. The selected index lives in notifyTip, and setNotifyTip
 * changes it and redraws the list.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;

public class PlaceListAdapter extends MyBaseAdapter<PoiInfo> {

    public PlaceListAdapter(Context context) {
        super(context);
    }
    /**
     * Starts at 0, so the first row carries the selection mark until setNotifyTip is called.
     */
    private int notifyTip = 0;
    public void setNotifyTip(int tip){
        notifyTip = tip;
        notifyDataSetChanged();
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_sharp_tuning, parent, false);
            holder = new MyViewHolder();
            holder.placeName = (TextView) convertView.findViewById(R.id.place_name);
            holder.currentTitle = (TextView) convertView.findViewById(R.id.currentTitle);
            holder.placeAddree = (TextView) convertView.findViewById(R.id.place_adress);
            holder.placeSelected = (ImageView) convertView.findViewById(R.id.place_select);
            holder.placeSelected.setBackgroundResource(0);
            convertView.setTag(holder);
        }else{
            holder = (MyViewHolder) convertView.getTag();
        }
        PoiInfo info = getItem(position);
        if(position == 0){
            holder.currentTitle.setText(info.name);
            holder.placeName.setText("");
            holder.placeAddree.setText("");
        }else{
            holder.currentTitle.setText("");
            holder.placeName.setText(info.name);
            holder.placeAddree.setText(info.address);
        }
        // Both branches set the background, so a reused row never keeps a stale mark. For example,
        // after setNotifyTip(3) only row 3 shows status_selected and every other row is reset to
        // no background.
        if(notifyTip == position){
            holder.placeSelected.setBackgroundResource(R.drawable.status_selected);
        }else{
            holder.placeSelected.setBackgroundResource(0);
        }
        return convertView;
    }

    private class MyViewHolder{
        TextView placeName;
        TextView currentTitle;
        TextView placeAddree;
        ImageView placeSelected;
    }
}
