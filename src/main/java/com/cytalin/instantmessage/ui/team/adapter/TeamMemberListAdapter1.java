/*
 * Lists contact users who can be added to a board, showing photo and name plus either an add
 * button (tv_addtext) or a joined label (tv_text), chosen by each user's join flag. Tapping add
 * reports the member id to the registered TeamAddMemberlist callback. It then marks that user
 * joined in the same list and redraws, so the row flips to the joined label. The list passed to
 * the constructor is held as given and read directly by getCount, getItem and getView.
 */
package com.cytalin.instantmessage.ui.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.team.entity.AddBoradUser;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 工作版人员适配器
 *
 */
public class TeamMemberListAdapter1 extends BaseAdapter {
    /**
     * May be null. In that case getCount returns 0, so the list shows no rows.
     */
    private List<AddBoradUser> resultList;
    private Context context;
    private TeamAddMemberlist onlistener;

    public TeamMemberListAdapter1(Context context,List<AddBoradUser> mContacts) {
        this.resultList = mContacts;
        this.context = context;
    }

    public  void setOnlistener(TeamAddMemberlist onlistener){
        this.onlistener=onlistener;
    }

    @Override
    public int getCount() {
        return resultList == null ? 0 : resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookups happen only for new rows. Recycled rows reuse the ViewHolder
        // stored as their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_team_member_list_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.iv_view = (ImageView) convertView.findViewById(R.id.iv_view);
            viewHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            viewHolder.tv_addtext = (TextView) convertView.findViewById(R.id.tv_addtext);
            viewHolder.relat = (RelativeLayout) convertView.findViewById(R.id.relat);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AddBoradUser result = (AddBoradUser) getItem(position);
        ImageLoader.getInstance().displayImage(result.getPhotoPath(), viewHolder.iv_view, InstantMessageApplication.userLogoDisplayImgOption);
        viewHolder.tv_name.setText(result.getRealName());

        // An empty join flag means the user has not yet joined. Both views' visibility is set in
        // each branch because a recycled row keeps whatever the previous user left. When the
        // joined label shows, tv_addtext is GONE and cannot be tapped.
        if (StringUtils.isEmpty(result.getJoinFlag())) {
            viewHolder.tv_addtext.setVisibility(View.VISIBLE);
            viewHolder.tv_text.setVisibility(View.GONE);
        }else {
            viewHolder.tv_text.setVisibility(View.VISIBLE);
            viewHolder.tv_addtext.setVisibility(View.GONE);
        }
        // The listener is rebound on every call so the closure holds this row's user. A tap does
        // something only when a listener is set. The id is reported first, then the join flag
        // becomes "1". notifyDataSetChanged then makes getView run again, so this row takes the
        // else branch above and shows tv_text. Without a listener, the flag stays empty and the
        // add button remains.
        viewHolder.tv_addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (onlistener != null) {
                        onlistener.setonclicklistener(result.getMemberId());
                        result.setJoinFlag("1");
                        notifyDataSetChanged();
                    }
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        TextView tv_name;

        TextView tv_text;
        TextView tv_type,tv_addtext;
        ImageView iv_view;
        RelativeLayout relat;
    }


    /**
     * Receives the member id of a user whose add button was tapped.
     */
    public  interface TeamAddMemberlist{
        void setonclicklistener(String key);
    }
}
