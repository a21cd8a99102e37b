/*
 * Binds team members who have not signed in, showing only the avatar and the name. It takes the
 * same TrackByTeamModel.SigninList items as TrackListNewSignAdapter but ignores their location,
 * date and count fields.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.response.TrackByTeamModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TrackListNoSignAdapter extends MyBaseAdapter<TrackByTeamModel.SigninList> {


    public TrackListNoSignAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.track_nosign_list_item, parent, false);
        }
        RoundImageView iv_sign_avator = ViewHolder.get(view, R.id.iv_sign_avator);
        TextView tv_sign_user_name = ViewHolder.get(view, R.id.tv_sign_user_name);

        TrackByTeamModel.SigninList teamUnmarks = getItem(position);
        // The avatar is fetched through Universal Image Loader with the user-logo display options
        // from InstantMessageApplication.
        ImageLoader.getInstance().displayImage(teamUnmarks.memberPhoto, iv_sign_avator, InstantMessageApplication.userLogoDisplayImgOption);
        tv_sign_user_name.setText(teamUnmarks.memberName);

        return view;
    }
}
