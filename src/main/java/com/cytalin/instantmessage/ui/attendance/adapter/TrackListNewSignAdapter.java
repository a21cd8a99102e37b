/*
 * Binds team members who have signed in. Each row shows the member's avatar, name, sign-in
 * location name, signinDate value and sign-in count. The count text comes from the mem_sign_count
 * string resource formatted with signinCount, so its wording lives in resources rather than in
 * code.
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
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TrackListNewSignAdapter extends MyBaseAdapter<TrackByTeamModel.SigninList> {


    public TrackListNewSignAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.track_newsign_list_item, parent, false);
        }
        RoundImageView iv_sign_avator = ViewHolder.get(view, R.id.iv_sign_avator);
        TextView tv_sign_user_name = ViewHolder.get(view, R.id.tv_sign_user_name);
        TextView tv_sign_time = ViewHolder.get(view, R.id.tv_sign_time);
        TextView tv_sign_count = ViewHolder.get(view, R.id.tv_sign_count);
        TextView location = ViewHolder.get(view, R.id.location);

        TrackByTeamModel.SigninList signinList = getItem(position);
        // The avatar is loaded through Universal Image Loader with the application's shared
        // user-logo display options, the same options the other member lists here use.
        ImageLoader.getInstance().displayImage(signinList.memberPhoto, iv_sign_avator, InstantMessageApplication.userLogoDisplayImgOption);
        location.setText(signinList.locationName);
        tv_sign_user_name.setText(signinList.memberName);
        // The signinDate value goes into the time view as it is; nothing here reformats it.
        tv_sign_time.setText(signinList.signinDate);
        tv_sign_count.setText(StringUtils.getFormatStringById(mContext, R.string.mem_sign_count, signinList.signinCount));

        return view;
    }
}
