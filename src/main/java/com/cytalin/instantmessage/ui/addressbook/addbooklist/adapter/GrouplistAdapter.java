/*
 * Binds a list of GroupMemberList rows to a ListView, showing each member's name, photo and either
 * an add button or a joined label. The paramKey given at construction picks the mode: "teamId"
 * uses the team pair of views, and any other value uses the board pair. Tapping an add button
 * hands the row's member id to the registered OnclickListener. It then marks the row joined by
 * setting its join flag to "1" and refreshes the list, so getView swaps the button for the label.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.groupchat.group.entity.GroupMemberList;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GrouplistAdapter extends BaseAdapter {
    private Context mContext;
    private List<GroupMemberList> list = null;
    private String paramKey, paramValue = "";
    private OnclickListener listener;
    /**
     * Until a listener is set, the add buttons do nothing at all, and the join flag is not changed
     * either.
     */
    public void setonclicklistener(OnclickListener listener) {
        this.listener = listener;
    }

    public GrouplistAdapter(Context contex, List<GroupMemberList> list, String paramKey, String paramValue) {
        this.mContext = contex;
        this.list = list;
        this.paramKey = paramKey;
        this.paramValue = paramValue;

    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    /**
     * The position doubles as the id, so an id stays tied to a member only while the list keeps
     * its order.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final GroupMemberList grouplist = list.get(position);
        // A fresh row inflates the layout and caches its child views in a ViewHolder stored as the
        // tag. A recycled row reuses that tag, so each visibility below is set in both branches;
        // otherwise a recycled row would keep the previous member's state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.memberlist_activity, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.addteam = (TextView) convertView.findViewById(R.id.addteam);
            holder.addboard = (TextView) convertView.findViewById(R.id.addboard);
            holder.type2 = (TextView) convertView.findViewById(R.id.isjointeam);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.type3 = (TextView) convertView.findViewById(R.id.isjoinboard);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty join flag means not yet joined, so the add button shows and the joined label
        // hides. Any other value, such as the "1" set on click, does the reverse. Only the pair
        // for the current mode is toggled here.
        if ("teamId".equals(paramKey)) {
            if ("".equals(grouplist.getJoinFlag())) {
                holder.addteam.setVisibility(View.VISIBLE);
                holder.type2.setVisibility(View.GONE);
            } else {
                holder.addteam.setVisibility(View.GONE);
                holder.type2.setVisibility(View.VISIBLE);
            }
        } else {
            if ("".equals(grouplist.getJoinFlag())) {
                holder.addboard.setVisibility(View.VISIBLE);
                holder.type3.setVisibility(View.GONE);
            } else {
                holder.addboard.setVisibility(View.GONE);
                holder.type3.setVisibility(View.VISIBLE);
            }
        }
        // The listener is attached again on each bind, so the captured position and member always
        // belong to the row now shown.
        holder.addteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addteam(position, grouplist.getMemberId());
                    // The flag is written to the backing list right after the callback returns,
                    // without waiting for any result, so the row shows as joined at once.
                    list.get(position).setJoinFlag("1");
                    GrouplistAdapter.this.notifyDataSetChanged();
                }
            }
        });
        holder.addboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addboard(position, grouplist.getMemberId());
                    list.get(position).setJoinFlag("1");
                    GrouplistAdapter.this.notifyDataSetChanged();
                }
            }
        });

        // A null or empty photo path falls back to a local drawable. This also resets a recycled
        // row, which would otherwise keep the previous member's image.
        if (TextUtils.isEmpty(grouplist.getPhotoPath())) {
            holder.iv_photo.setImageResource(R.drawable.signin_local_gallry);
        } else {
            ImageLoader.getInstance().displayImage(grouplist.getPhotoPath(), holder.iv_photo, InstantMessageApplication.userLogoDisplayImgOption);
        }

        holder.name.setText(grouplist.getRealName());

        return convertView;
    }

    static final class ViewHolder {
        TextView name, addboard, addteam, type2, type3;
        ImageView iv_photo;
    }

    /**
     * Both methods receive the row position and that row's member id, whatever the parameter names
     * say.
     */
    public interface OnclickListener{
        void addboard(int position, String boardId);
        void addteam(int position, String teamId);
    }

}
