/*
 * Shows one attendance sign-in record per row in a RecyclerView: the time, the place name, the
 * address, a day and month badge, and a strip of attached photos. The list stays empty until
 * setDatas hands in the records. onCreateViewHolder inflates the row, and MyHolder looks up its
 * child views once per row. onBindViewHolder then fills those views from the record at the bound
 * position.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.attendance.entity.OutsideAttachment;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinGroupMoreTrackLocationMapModel;
import com.cytalin.instantmessage.ui.attendance.view.KaoQinViewGroupImageView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class KaoQinGroupMoreTrackLocationMapAdapter extends RecyclerView.Adapter<KaoQinGroupMoreTrackLocationMapAdapter.MyHolder> {

    LayoutInflater inflater;
    Context mContext;
    /**
     * Kept by reference exactly as passed to setDatas, and null until then; getItemCount reports a
     * null list as zero rows, so binding never runs on it.
     */
    List<KaoQinGroupMoreTrackLocationMapModel.SigninList> models;

    public KaoQinGroupMoreTrackLocationMapAdapter(Context context) {
        mContext=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= inflater.inflate(R.layout.track_kaoqing_more_map_list_item, parent,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        KaoQinGroupMoreTrackLocationMapModel.SigninList signinList= models.get(position);
        holder.mTime.setText(signinList.signinTime);
        holder.mLocationName.setText(signinList.locationName);
        holder.mLocationDetail.setText(signinList.locationAddr);
        // Each photo becomes an OutsideAttachment built from its fileId and signinId, in list
        // order. A null photo list leaves this list empty, so the image group still receives a
        // list.
        List<OutsideAttachment> fileid=new ArrayList<>();
        if(signinList.signinPhotoList!=null){
            for (int x = 0; x < signinList.signinPhotoList.size(); x++) {
                fileid.add(new OutsideAttachment(signinList.signinPhotoList.get(x).fileId,signinList.signinPhotoList.get(x).signinId));
            }
        }
        // Month and day default to 0, so a record with an empty signinDate shows 0 and 0月.
        // Otherwise both values are read from signinDate with the yyyy-MM-dd pattern.
        int month=0;
        int day=0;
        if(!StringUtils.isEmpty(signinList.signinDate)) {
            month = CalendarUtil.getMonth1(signinList.signinDate, "yyyy-MM-dd");
            day = CalendarUtil.getDay1(signinList.signinDate, "yyyy-MM-dd");
        }
        // Concatenating with an empty string turns the int into its decimal text. Passing the bare
        // int to setText would make Android treat it as a string resource id.
        holder.mDay.setText(day+"");
        holder.mMonth.setText(month+"月");
        holder.groupImageView.setImageDatas(fileid);
    }

    @Override
    public int getItemCount() {
        return models==null?0:models.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView mMonth;
        TextView mDay;
        TextView mLocationName;
        TextView mLocationDetail;
        TextView mTime;
        KaoQinViewGroupImageView groupImageView;
        View mDate;

        public MyHolder(View itemView) {
            super(itemView);
            groupImageView = (KaoQinViewGroupImageView) itemView.findViewById(R.id.groupImageView);
            mDay = (TextView) itemView.findViewById(R.id.day);
            mMonth=(TextView)itemView.findViewById(R.id.month);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mLocationName = (TextView) itemView.findViewById(R.id.locationName);
            mLocationDetail = (TextView) itemView.findViewById(R.id.locationDetail);
            mDate=itemView.findViewById(R.id.date);
        }
    }

    /**
     * Replaces the whole list and redraws every row, so callers pass the complete set of records
     * each time.
     */
    public void setDatas(List<KaoQinGroupMoreTrackLocationMapModel.SigninList> models){
        this.models=models;
        notifyDataSetChanged();
    }
}
