/*
 * Lists a user's chat groups followed by one footer row that shows how many groups there are. Each
 * group row shows the name and, for its avatar, fetches group details from the server and builds a
 * composite image from up to nine member photos via NineImageLoading. Rows are recycled while
 * requests are in flight. To handle this, the avatar ImageView is tagged with the group id it was
 * last bound to, and a response draws only if the tag still matches.
 */
package com.cytalin.instantmessage.ui.groupchat.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.nineimage.NineImageLoading;
import com.cytalin.instantmessage.ui.groupchat.group.entity.MemBerList;
import com.cytalin.instantmessage.ui.groupchat.group.response.GroupInfoResponse;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群组列表，末尾一项显示群组数量
 */
public class GroupListAdapter extends BaseAdapter {
    private List<EMGroup> groups;// Group List不变的数据源
    private Map<String, String> params;
    /**
     * Holds the most recent valid group-info response and is overwritten by each one that arrives.
     */
    private GroupInfoResponse response;
    private Context mContext;

    public GroupListAdapter(Context context, List<EMGroup> groups) {
        this.mContext = context;
        this.groups = groups;

    }

    @Override
    public int getCount() {
        // One extra row for the footer: 3 groups give 4 rows, and a null list still gives 1 footer
        // row reading 0 groups.
        return groups == null ? 1 : groups.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // getViewTypeCount returns 2, so this always indexes groups. getView calls it only for
        // type-1 rows, never for the footer position.
        return getViewTypeCount() == 0 ? position : groups.get(position);
    }

    /**
     * Group count without the footer, used for the footer text.
     */
    public int getSize() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the footer at the last position and type 1 is a group row; with 3 groups,
        // position 3 is type 0.
        return getCount() - 1 == position ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            // Each type builds a different view. Android recycles only views of the same type, so
            // the holder fields for the other type stay null.
            if (viewType == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_group_item, null);
                viewholder.tvname = (TextView) convertView.findViewById(R.id.tv_name);
                viewholder.ivview = (ImageView) convertView.findViewById(R.id.iv_view);
                viewholder.ivview.setBackgroundColor(Color.parseColor("#DBDBDB"));
            } else {
                // The footer is a plain TextView built in code with a fixed 40dp height.
                int height = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_40DP);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        height);
                viewholder.text = new TextView(parent.getContext());// 新建一个View
                viewholder.text.setTextAppearance(mContext, R.style.attendance_sign);// 格式化样式
                viewholder.text.setTextColor(Color.parseColor("#999999"));
                viewholder.text.setGravity(Gravity.CENTER);
                viewholder.text.setLayoutParams(lp);// 设置布局参数
                convertView = viewholder.text;
            }
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        if (viewType == 0) {
            // With 3 groups this reads "3个群组".
            viewholder.text.setText(String.format("%1$d个群组", getSize()));
        } else {
            EMGroup usergroup = (EMGroup) getItem(position);
            viewholder.tvname.setText(groups.get(position).getGroupName());//设置群组名称
            // A details request is sent each time a group row is bound, including rebinding while
            // scrolling.
            infoResponse(usergroup.getGroupId(), viewholder.ivview);
        }
        return convertView;
    }

    /**
     * 群详细
     */
    @SuppressWarnings("unchecked")
    private void infoResponse(final String groupId, final ImageView v) {
        // The tag records which group this view now shows. A later bind to another group
        // overwrites it, so replies for the older group are ignored.
        v.setTag(R.id.iv_view, groupId);
        params = InstantMessageApplication.getInstance().getParams_2();
        params.put("groupId", groupId);
        new Request<GroupInfoResponse>().loadDataPost("/api/group/groupInfo.json", GroupInfoResponse.class, null, params,
                new Request.OnNetWorkListener<GroupInfoResponse>() {

                    @Override
                    public void onSuccess(GroupInfoResponse object) {
                        if (groupId.equals(v.getTag(R.id.iv_view))) {
                            infoSuccess(object, v);
                        }
                    }

                    @Override
                    public void onError() {
                        // A null object fails the validity check in infoSuccess, so on error the
                        // avatar is left unchanged.
                        infoSuccess(null, null);
                    }
                });

    }

    private void infoSuccess(GroupInfoResponse object, ImageView v) {
        if (object != null && object.isVaild()) {
            response = object;
            List<String> list = new ArrayList<String>();
            if (response != null
                    && response.getGroupInfo() != null
                    && response.getGroupInfo().getMemberList() != null
                    && response.getGroupInfo().getMemberList().size() > 0) {
                for (int i = 0; i < response.getGroupInfo().getMemberList().size(); i++) {
                    // Member photo paths are collected in list order.
                    list.add(response.getGroupInfo().getMemberList().get(i).getPhotoPath().toString());
                }
                if (list != null && list.size() > 0) {
                    // Caps the count at nine: 12 members use the first 9 paths, and 4 members use
                    // all 4.
                    int size = 9;
                    if (list.size() < size) {
                        size = list.size();
                    }
                    // The constructor receives the view and paths; the object is not kept.
                    NineImageLoading loading = new NineImageLoading(v, list.subList(0, size));
                }

            } else {
                // Fallback image when the group info has no member list or an empty one.
                v.setBackgroundResource(R.drawable.signin_local_gallry);
            }
        }
    }

    static final class ViewHolder {
        TextView tvname;
        ImageView ivview;
        TextView text;
    }
}
