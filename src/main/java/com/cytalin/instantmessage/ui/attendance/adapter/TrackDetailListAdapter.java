/*
 * Binds a member's sign-in track. Each row shows the sign-in time, place name and address, a group
 * of attached sign-in photos, and an optional day and month header. Unlike the other adapters it
 * overrides getView directly and keeps its child views in a MyViewHolder stored as the row's tag.
 * Each item's showDateText flag decides whether its row shows the date header.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.OutsideAttachment;
import com.cytalin.instantmessage.ui.attendance.response.PersonSignHistoryModel;
import com.cytalin.instantmessage.ui.attendance.view.KaoQinViewGroupImageView;
import com.cytalin.instantmessagetest.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 轨迹详情Adapter
 */
public class TrackDetailListAdapter extends MyBaseAdapter<PersonSignHistoryModel.SigninList> {

    public TrackDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyViewHolder viewHolder;
        PersonSignHistoryModel.SigninList signinList = getItem(position);
        // A new row is inflated and its child views are looked up once. A recycled row gets its
        // holder back from the tag, so every bind must set each view it uses.
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_person_track_detail_layout, parent, false);
            viewHolder = new MyViewHolder();
            viewHolder.groupImageView = (KaoQinViewGroupImageView) view.findViewById(R.id.groupImageView);
            viewHolder.mDay = (TextView) view.findViewById(R.id.day);
            viewHolder.mMonth = (TextView) view.findViewById(R.id.month);
            viewHolder.mTime = (TextView) view.findViewById(R.id.time);
            viewHolder.mLocationName = (TextView) view.findViewById(R.id.locationName);
            viewHolder.mLocationDetail = (TextView) view.findViewById(R.id.locationDetail);
            viewHolder.mDate = view.findViewById(R.id.date);
            viewHolder.line = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) view.getTag();
        }
        viewHolder.mTime.setText(signinList.signinTime);
        viewHolder.mLocationName.setText(signinList.locationName);
        viewHolder.mLocationDetail.setText(signinList.locationAddr);
        // A fresh attachment list is built on every bind, pairing each photo's fileId with its
        // signinId. A null photo list gives an empty list, which is still passed to the image
        // group so a reused row drops its old photos.
        List<OutsideAttachment> fileid = new ArrayList<>();
        if (signinList.signinPhotoList != null) {
            for (int x = 0; x < signinList.signinPhotoList.size(); x++) {
                fileid.add(new OutsideAttachment(signinList.signinPhotoList.get(x).fileId, signinList.signinPhotoList.get(x).signinId));
            }
        }
        // The header and the divider line are shown and hidden together. Both branches set
        // visibility because the row may be reused.
        if (signinList.showDateText) {
            viewHolder.mDate.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // signinDate is parsed as yyyy-MM-dd. Calendar.MONTH counts from zero, hence the
                // +1: a date in March gives month 3 and the text "3月", and the day of month is
                // shown on its own.
                Date d = sdf.parse(signinList.signinDate);
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DATE);
                viewHolder.mDay.setText(day + "");
                viewHolder.mMonth.setText(month + "月");
            } catch (ParseException e) {
            }
        } else {
            viewHolder.mDate.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
        }
        viewHolder.groupImageView.setImageDatas(fileid);
        return view;
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        return null;
    }

    /**
     * Holds the row's child views. mDate and line are only switched between visible and gone, so
     * they are kept as plain Views.
     */
    private class MyViewHolder {
        private KaoQinViewGroupImageView groupImageView;
        private TextView mDay;
        private TextView mMonth;
        private TextView mTime;
        private TextView mLocationName;
        private TextView mLocationDetail;
        private View mDate;
        private View line;

    }
}
