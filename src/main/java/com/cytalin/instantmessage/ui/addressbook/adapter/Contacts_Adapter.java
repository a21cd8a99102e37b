package com.cytalin.instantmessage.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter whose headers are contact groups and whose children are contacts, taken
 * from two lists that must stay index-aligned. When paramKey is "boardId", each contact row shows
 * a selected or a normal marker depending on its joinFlag. Tapping the normal marker sets joinFlag
 * to "1", records the member in selectedList, redraws, and posts addBoardUser with
 * paramKey/paramValue and the member's friendId. A valid reply broadcasts two board refresh
 * events; a failure or network error clears the flag and removes the member again through
 * revertSelection.
 */
public class Contacts_Adapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference: child.get(i) must hold the contacts of group.get(i), and child must be at
     * least as long as group or getChildrenCount and getChild throw.
     */
    private List<SectionalGroupList> group;
    private List<List<ContactsList>> child;
    /**
     * Members added from this adapter; a member already here is skipped on tap, and
     * revertSelection removes entries whose request failed.
     */
    private List<ContactsList> selectedList = new ArrayList<ContactsList>();
    private String cardHeaderId;//批次ID
    /**
     * paramKey and paramValue are sent as one request parameter; only the key "boardId" shows the
     * markers, and an empty key shows none.
     */
    private String paramKey;
    private String paramValue;

    public Contacts_Adapter(Context context, List<SectionalGroupList> group, List<List<ContactsList>> child, ExpandableListView expandableList, String paramKey, String paramValue) {
        this.context = context;
        this.group = group;
        this.child = child;
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.mInflater = LayoutInflater.from(context);
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Not stable, which matches getGroupId and getChildId returning 0 for every position.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Header rows reuse a recycled view and its ViewHolder from the tag; only a fresh view is
        // inflated and has its children looked up.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.expandable_grouplist_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView
                    .findViewById(R.id.id_group_text);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.id_group_img);
            holder.id_group_count = (TextView) convertView
                    .findViewById(R.id.id_group_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SectionalGroupList groupMem = getGroup(groupPosition);
        // The count in brackets comes from the group's own contacts list, not from the child list
        // that getChildrenCount uses, e.g. three contacts show "(3)".
        holder.id_group_count.setText("(" + String.valueOf(groupMem.getContactsList().size()) + ")");
        holder.textView.setText(groupMem.getGroupName());
        // 为组赋tag
        convertView.setTag(R.id.expand_group, groupPosition);
        convertView.setTag(R.id.expand_child, -1);

        // The arrow icon follows the expanded state on every bind, since recycled headers may come
        // from a group in the other state.
        if (isExpanded) {
            holder.imageView.setImageResource(R.drawable.up);
        } else {
            holder.imageView.setImageResource(R.drawable.down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.contact_item_by_group_child, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView
                    .findViewById(R.id.textView);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_view);
            holder.tv_contact_status_selected = (TextView) convertView
                    .findViewById(R.id.tv_contact_status_selected);
            holder.tv_contact_status_normal = (TextView) convertView
                    .findViewById(R.id.tv_contact_status_normal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 为子项赋tag
        convertView.setTag(R.id.expand_group, groupPosition);
        convertView.setTag(R.id.expand_child, childPosition);
        final ContactsList member = getChild(groupPosition, childPosition);
        holder.textView.setText(member.getRealName());
        ImageLoader.getInstance().displayImage(member.getPhotoPath(), holder.imageView, InstantMessageApplication.userLogoDisplayImgOption);
        // Both markers are hidden first because a recycled row keeps the visibility set for the
        // contact it showed before.
        holder.tv_contact_status_selected.setVisibility(View.GONE);
        holder.tv_contact_status_normal.setVisibility(View.GONE);

        //设置选择按钮的显示
        if (!StringUtils.isEmpty(paramKey)) {
            if ("boardId".equals(paramKey)) {
                // A non-empty joinFlag shows the selected marker; null or empty shows the tappable
                // normal marker.
                if (!StringUtils.isEmpty(member.getJoinFlag())) {
                    holder.tv_contact_status_selected.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_contact_status_normal.setVisibility(View.VISIBLE);
                }
            }
        }

        // The listener is replaced on every bind so it always acts on this row's member, not on
        // the one the recycled view showed before.
        holder.tv_contact_status_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedList.contains(member)) {
                    // The flag is set before the request, so the redraw shows the row as selected
                    // at once; revertSelection clears it if the server refuses.
                    member.setJoinFlag("1");
                    selectedList.add(member);
                    //刷新数据
                    notifyDataSetChanged();
                    //添加面板成员
                    addBoardMember(member.getFriendId());
                }
            }
        });

        return convertView;
    }

    /**
     * 添加面板成员
     *
     * @param memberId
     */
    private void addBoardMember(final String memberId) {
        // 获取对应的参数
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        // Request parameters are the application's base map plus paramKey→paramValue and memberId.
        params.put(paramKey, paramValue);
        params.put("memberId", memberId);

        new Request<BaseResponse>().loadDataPost(
                "/api/board/addBoardUser.json", BaseResponse.class, null,
                params, new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {

                        // Only a valid response tells the board screens to reload members.
                        // Failures undo the selection without a message.
                        if (object != null && object.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("update_board_detail_slip_board_mems_list"));
                            EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
                        } else {
                            revertSelection(memberId);
                        }
                    }

                    @Override
                    public void onError() {
                        revertSelection(memberId);
                    }
                }

        );
    }

    /**
     * Walks selectedList backwards so removing by index does not skip the next entry; every entry
     * with a matching friendId is removed and has its joinFlag cleared, so the row shows the
     * normal marker again after the redraw. A null memberId removes nothing but still redraws.
     */
    private void revertSelection(String memberId) {
        for (int i = selectedList.size() - 1; i >= 0; i--) {
            ContactsList m = selectedList.get(i);
            if (memberId != null && memberId.equals(m.getFriendId())) {
                m.setJoinFlag(null);
                selectedList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes from the parallel child list at the same index as the header.
        return child.get(groupPosition).size();
    }

    @Override
    public SectionalGroupList getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public ContactsList getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Shared by both row types: headers fill textView, imageView and id_group_count, while
     * children fill textView, imageView and the two status markers.
     */
    private final class ViewHolder {
        TextView textView;
        ImageView imageView;
        TextView tv_contact_status_selected;
        TextView tv_contact_status_normal;
        TextView id_group_count;
    }

}
