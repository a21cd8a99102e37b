/*
 * Lists the members on a group's location track as an avatar plus a name in a RecyclerView.
 * setDatas supplies the records and triggers a redraw. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder fills it from the record at that position.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinGroupTrackLocationMapModel;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class KaoQinGroupTrackLocationMapAdapter extends RecyclerView.Adapter<KaoQinGroupTrackLocationMapAdapter.MyHolder> {

    LayoutInflater inflater;
    Context mContext;
    /**
     * Null until setDatas is called; in that state getItemCount reports zero rows, so
     * onBindViewHolder is never asked to read it.
     */
    List<KaoQinGroupTrackLocationMapModel.SigninList> models;

    public KaoQinGroupTrackLocationMapAdapter(Context context) {
        mContext=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= inflater.inflate(R.layout.track_kaoqing_map_list_item, parent,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int position) {
        KaoQinGroupTrackLocationMapModel.SigninList model= models.get(position);
        // Universal Image Loader fetches memberPhoto asynchronously into the avatar view. It uses
        // the app-wide userLogoDisplayImgOption, which the leave adapters in this document also
        // use.
        ImageLoader.getInstance().displayImage(model.memberPhoto,myHolder.iv_sign_avator, InstantMessageApplication.userLogoDisplayImgOption);
        myHolder.tv_sign_user_name.setText(model.memberName);
    }

    @Override
    public int getItemCount() {
        return models==null?0:models.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_sign_avator;
        private TextView tv_sign_user_name;

        public MyHolder(View itemView) {
            super(itemView);
            tv_sign_user_name=(TextView)itemView.findViewById(R.id.tv_sign_user_name);
            iv_sign_avator=(ImageView)itemView.findViewById(R.id.iv_sign_avator);
        }
    }

    /**
     * Keeps the caller's list by reference and redraws all rows, so the caller should not change
     * the list afterwards without calling this again.
     */
    public void setDatas(List<KaoQinGroupTrackLocationMapModel.SigninList> models){
        this.models=models;
        notifyDataSetChanged();
    }
}
