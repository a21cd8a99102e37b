/*
 * Binds board members to rows of activity_team_member_list_item, showing each member's photo and
 * real name. Row views are looked up once, when a row is inflated, and kept in a ViewHolder set as
 * the row's tag, so recycled rows skip the lookups. A Teammemberlist callback can be registered
 * through setOnlistener and is kept in onlistener.
 */
package com.cytalin.instantmessage.ui.team.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 工作版人员适配器
 *
 */
public class TeamMemberListAdapter extends MyBaseAdapter<BoardMemberEntity> {
    private Teammemberlist onlistener;
    public TeamMemberListAdapter(Context context) {
        super(context);
    }

    public  void setOnlistener(Teammemberlist onlistener){
        this.onlistener=onlistener;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is expected to carry the ViewHolder tag set below when it was
        // inflated. That is why the else branch can cast getTag directly.
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_team_member_list_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.iv_view = (ImageView) convertView.findViewById(R.id.iv_view);
            viewHolder.relat = (RelativeLayout) convertView.findViewById(R.id.relat);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Image and name are set on every bind because a recycled row still shows the previous
        // member's values. The photo is requested from the shared ImageLoader with the user-logo
        // display options.
        final BoardMemberEntity result = getItem(position);
        ImageLoader.getInstance().displayImage(result.getPhotoPath(), viewHolder.iv_view, InstantMessageApplication.userLogoDisplayImgOption);
        viewHolder.tv_name.setText(result.getRealName());
        return convertView;
    }

    /**
     * Holds the child views found at inflation, so rebinding a recycled row needs no findViewById
     * calls.
     */
    static final class ViewHolder {
        TextView tv_name;
        TextView tv_type;
        ImageView iv_view;
        RelativeLayout relat;
    }

    /**
     * Callback type taken by setOnlistener, with a member key string as its argument.
     */
    public  interface Teammemberlist{
        void setonclicklistener(String key);
    }

}
