/*
 * Binds organisation members found by a search to list rows and lets the user pick them for
 * whichever form opened the search. The screen that creates the adapter passes paramKey, and
 * paramKey decides which controls a row shows. It also decides which shared selection each tap
 * changes. Those selections are static maps and lists held by other activities and by
 * InstantMessageApplication. Each row reads them on every bind, and the click handlers write them
 * and then call notifyDataSetChanged so that all rows bind again. For board and task membership
 * the local list changes first and a POST follows; a failed request puts the list back, so the id
 * list is the only source of truth the rows show.
 */
package com.cytalin.instantmessage.ui.addressbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.approval.activity.CreateApprovalActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetCreateActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsCreateFormActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AddNewAttendanceActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBukaActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalEvec_activity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalExtraWork_activity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalGoOut_activity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalLeave_Activity;
import com.cytalin.instantmessage.ui.compass.activity.CompassWorkProgrammeCreateActivity;
import com.cytalin.instantmessage.ui.crm.activity.NewDanweiCustomerActivity;
import com.cytalin.instantmessage.ui.groupchat.GroupChatActivity2;
import com.cytalin.instantmessage.ui.meeting.activity.MeetAddActivity;
import com.cytalin.instantmessage.ui.meeting.activity.MeetingAddEquipmentActivity;
import com.cytalin.instantmessage.ui.meeting.activity.MeetingAddMeetingRoomActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * A list adapter over Node items. Each row shows a name, an optional position in parentheses and
 * an avatar. Below that it shows at most one control group: board status, task style status with
 * add and delete links, or a checkbox. paramKey chooses the group.
 */
public class OrganMemSearchAdapter extends MyBaseAdapter<Node> {
    /**
     * paramKey picks the row mode and is also the name of the first request parameter; paramValue
     * is the value sent under it. cardHeaderId is sent with task add and delete requests and stays
     * null until setCardHeaderId is called.
     */
    private String paramKey,paramValue,cardHeaderId;

    /**
     * Call this before any task add or delete can happen. addCardUser and deleteCardUser read the
     * field when the tap occurs, not when the row is bound.
     */
    public void setCardHeaderId(String cardHeaderId) {
        this.cardHeaderId = cardHeaderId;
    }

    /**
     * The two strings are kept as given and never change. An empty or null paramKey gives plain
     * rows with no controls. A key that none of the branches name gives the same plain rows.
     */
    public OrganMemSearchAdapter(Context context, String paramKey, String paramValue) {
        super(context);
        this.paramKey = paramKey;
        this.paramValue = paramValue;
    }

    /**
     * Uses the position as the id. An id therefore names a slot in the current list, not a member,
     * and it points at a different member once the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills or recycles one row, sets its visible state from the shared selections, and attaches
     * new click listeners. Each listener captures this row's node. A recycled view keeps no
     * listener that still points at the member it showed before.
     */
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final Node node = getItem(position);
        ViewHolder viewHolder;
        // The holder pattern: the child views are looked up once, when a view is first inflated,
        // and are then reused through the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The null root means the layout's own root layout attributes are not resolved against
            // the list. The list supplies default params when it adds the row.
            convertView = mInflater.inflate(R.layout.contacts_search_list, null);
            viewHolder.iv_view = (ImageView) convertView.findViewById(R.id.iv_mem_avator);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.tv_mem_name);
            viewHolder.tv_view = (TextView) convertView.findViewById(R.id.tv_mem_positionname);

            viewHolder.linear_board_mem = (LinearLayout) convertView.findViewById(R.id.linear_board_mem);
            viewHolder.tv_contact_status_normal = (TextView) convertView.findViewById(R.id.tv_contact_status_normal);
            viewHolder.tv_contact_status_selected = (TextView) convertView.findViewById(R.id.tv_contact_status_selected);

            viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox);

            viewHolder.linear_card_mem = (LinearLayout) convertView.findViewById(R.id.linear_card_mem);
            viewHolder.tv_card_member_status = (TextView) convertView.findViewById(R.id.tv_card_member_status);
            viewHolder.tv_card_member_status_del = (TextView) convertView.findViewById(R.id.tv_card_member_status_del);
            viewHolder.tv_card_member_status_add = (TextView) convertView.findViewById(R.id.tv_card_member_status_add);
            viewHolder.tv_card_member_create = (TextView) convertView.findViewById(R.id.tv_card_member_create);
            // The tag carries the holder, so the else branch can reuse it without calling
            // findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled view may still show the controls of its last row, so all three groups are
        // hidden first. The paramKey branch below then turns on exactly one group, or none when
        // the key is empty or not named.
        viewHolder.linear_board_mem.setVisibility(View.GONE);
        viewHolder.linear_card_mem.setVisibility(View.GONE);
        viewHolder.checkBox.setVisibility(View.GONE);
        // 将职位写入布局
        if (!StringUtils.isEmpty(node.getPositionName())) {
            // A position such as Manager is shown as (Manager). Empty or null positions go to the
            // else branch.
            viewHolder.tv_view.setText("(" + node.getPositionName() + ")");
        } else {
            // The text is cleared on purpose, or a recycled row would keep the position of the
            // member it showed before.
            viewHolder.tv_view.setText("");
        }

        viewHolder.catalog.setText(node.getName());
        // The image loader handles loading and caching of the photo URL and shows it in the avatar
        // view, using the display options shared by the whole application.
        ImageLoader.getInstance().displayImage(node.getPhoto(), viewHolder.iv_view, InstantMessageApplication.imgDisplayImgOption);

        // With no key, the row keeps only name, position and avatar, and taps do nothing visible:
        // every control with a listener is hidden.
        if (!StringUtils.isEmpty(paramKey)) {
            // Board mode. One of two labels is shown. A member whose id is already in allCardMem
            // shows the selected label; everyone else shows the normal label, which can be tapped
            // to add them.
            if ("boardId".equals(paramKey)) { //看板添加用户
                viewHolder.linear_board_mem.setVisibility(View.VISIBLE);
                // allCardMem is a list of member id strings shared by board and task modes.
                // contains compares whole strings.
                if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {//看板已有此人
                    viewHolder.tv_contact_status_selected.setVisibility(View.VISIBLE);
                    viewHolder.tv_contact_status_normal.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_contact_status_normal.setVisibility(View.VISIBLE);
                    viewHolder.tv_contact_status_selected.setVisibility(View.GONE);
                }
            } else if ("cardId".equals(paramKey)) { //任务添加用户
                // Task mode uses the card group. The first entry of allCardMem may hold a createId
                // marker that names the task's creator.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                // indexOf gives the position of the marker inside the first entry, or -1 when the
                // marker is absent. In that case the else branch treats every member as an
                // ordinary candidate.
                int i = InstantMessageApplication.allCardMem.get(0).indexOf("createId");
                if (i != -1) {
                    // The text after "createId" is compared for equality with the member id. With a
                    // first entry "xcreateId123", member "123" matches, while "12" and "x" do
                    // not. The creator row shows only the creator label,
                    // with no add or delete control.
                    if (InstantMessageApplication.allCardMem.get(0).substring(i + "createId".length()).equals(node.getMemberId())) {//创建人
                        // The creator gets only the creator label. With add and delete hidden, the
                        // creator cannot be removed from this screen.
                        viewHolder.tv_card_member_status.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                        viewHolder.tv_card_member_create.setVisibility(View.VISIBLE);

                    } else {
                        // A member who is not the creator loses the creator label that a recycled
                        // view might still show. The status and delete pair, or the add link, is
                        // then shown depending on allCardMem.
                        viewHolder.tv_card_member_create.setVisibility(View.GONE);
                        if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {//任务已有此人
                            viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                            viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                            viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                        } else {//任务没有此人
                            viewHolder.tv_card_member_status.setVisibility(View.GONE);
                            viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                            viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // With no creator marker, membership alone decides the row. Member 7 in the
                    // list [7, 9] shows status and delete; member 8 shows add.
                    if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {//任务已有此人
                        viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                        viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                        viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                    } else {//任务没有此人
                        viewHolder.tv_card_member_status.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                    }
                }
            } else if ("groupSend".equals(paramKey)) {
                // Group send uses the same shared map, nodeStatic, as the approval key. The check
                // state follows whether the member id is a key in that map, and the map's values
                // are the Node objects themselves.
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                if (InstantMessageApplication.nodeStatic.containsKey(node.getMemberId())) {
                    viewHolder.checkBox.setSelected(true);
                } else {
                    viewHolder.checkBox.setSelected(false);
                }
                //群聊新增用户
            } else if ("group".equals(paramKey)) {
                // When members are added to a group chat, the checks follow
                // GroupChatActivity2.selectedNodeMap, which is keyed by member id.
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                if (GroupChatActivity2.selectedNodeMap.containsKey(node.getMemberId())) {
                    viewHolder.checkBox.setSelected(true);
                } else {
                    viewHolder.checkBox.setSelected(false);
                }
                //选择审批人
            } else if ("approval_sp".equals(paramKey)) {
                // Approver picking for a new approval reads CreateApprovalActivity.sp_NodeMap. The
                // copy recipients below read cs_NodeMap, so the two lists are kept apart.
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                if (CreateApprovalActivity.sp_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.checkBox.setSelected(true);
                } else {
                    viewHolder.checkBox.setSelected(false);
                }
                //选择抄送人
            } else if ("approval_cs".equals(paramKey)) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                if (CreateApprovalActivity.cs_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.checkBox.setSelected(true);
                } else {
                    viewHolder.checkBox.setSelected(false);
                }
                //选择审批人
            } else if ("approval".equals(paramKey)) {
                // Approval mode reads nodeStatic like groupSend. Its click handler clears the map
                // first, so at most one row ever shows as checked.
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                if (InstantMessageApplication.nodeStatic.containsKey(node.getMemberId())) {
                    viewHolder.checkBox.setSelected(true);
                } else {
                    viewHolder.checkBox.setSelected(false);
                }
            } else if ("assetAddMem".equals(paramKey)) { //资产制单添加用户
                // The asset form recipient is shown with a checkbox, but a tap keeps only one
                // member in AssetsCreateFormActivity.toUser.
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                if (AssetsCreateFormActivity.toUser.containsKey(node.getMemberId())) {
                    viewHolder.checkBox.setSelected(true);
                } else {
                    viewHolder.checkBox.setSelected(false);
                }
            } else if ("adminUser".equals(paramKey)) { //资产管理员
                // From here on, every key uses the card group with one layout. A member in the
                // mode's map shows the status label and the delete link; anyone else shows only
                // the add link. Only the map differs from key to key.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (AssetCreateActivity.adminUser.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //资产使用人
            } else if ("assetUser".equals(paramKey)) {
                // The asset user selection lives in AssetCreateActivity.assetUser. The add handler
                // clears the map first, so at most one asset user shows as added.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (AssetCreateActivity.assetUser.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //会议管理员
            } else if ("meetingAdminUser".equals(paramKey)) {
                // The meeting administrator and meeting record user maps in MeetAddActivity are
                // both single choice in the add handler. The join map below takes any number of
                // members.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (MeetAddActivity.adminMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //参会人员
            } else if ("meetingRecordUser".equals(paramKey)) {
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (MeetAddActivity.recordMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //列席人员
            } else if ("meetingJoinUser".equals(paramKey)) {
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (MeetAddActivity.joinMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //添加考勤参与人状态
            } else if ("addAttendanceJoinMem".equals(paramKey)) {
                // The three attendance maps in AddNewAttendanceActivity are single choice. Their
                // add handlers replace the entry only when the tapped member is not already in the
                // map.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (AddNewAttendanceActivity.selectedJoinMem.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //添加考勤非参与人状态
            } else if ("addAttendanceNoJoinMem".equals(paramKey)) {
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (AddNewAttendanceActivity.selectedNoJoinMem.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //添加考勤负责人
            } else if ("addAttendanceFuZeRenMem".equals(paramKey)) {
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (AddNewAttendanceActivity.selectedfuzeMem.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //单位列席用户
            } else if ("customer_joinuser".equals(paramKey)) {
                // Joining users for a new customer unit are kept in
                // NewDanweiCustomerActivity.customerJoinUser. Adding never clears that map, so it
                // can hold several members.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (NewDanweiCustomerActivity.customerJoinUser.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
                //会议室负责人
            } else if ("meetRoomFuzeren".equals(paramKey)) {
                // The meeting room and equipment person maps are single choice. Add clears them
                // and then stores the tapped member.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (MeetingAddMeetingRoomActivity.meetRoomFuzenRen.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("meetEquipmentFuzeren".equals(paramKey)) {//设备负责人
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (MeetingAddEquipmentActivity.meetEquipmentFuzenRen.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_sp".equals(paramKey)) {//补卡
                // Every kaoqin_approval key pairs an sp map with a cs map in the same activity.
                // Buka, leave, evection, goout and extrawork each have such a pair. Add puts
                // entries without clearing, so each map can hold several members.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalBukaActivity.sp_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_cs".equals(paramKey)) {//补卡
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalBukaActivity.cs_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_leave_cs".equals(paramKey)) {//请假
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalLeave_Activity.leave_cs_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_leave_sp".equals(paramKey)) {//请假
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalLeave_Activity.leave_sp_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_evection_cs".equals(paramKey)) {//出差
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalEvec_activity.evection_cs_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_evection_sp".equals(paramKey)) {//出差
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalEvec_activity.evection_sp_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_goout_cs".equals(paramKey)) {//外出
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalGoOut_activity.goout_cs_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_goout_sp".equals(paramKey)) {//外出
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalGoOut_activity.goout_sp_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_extrawork_cs".equals(paramKey)) {//加班
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalExtraWork_activity.extrawork_cs_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            } else if ("kaoqin_approval_extrawork_sp".equals(paramKey)) {//加班
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (ApprovalExtraWork_activity.extrawork_sp_NodeMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            }else if ("programme_joinuser".equals(paramKey)) {//我的指南针-创建项目-列席人员
                // Project joining users for the compass project screen, kept in
                // CompassWorkProgrammeCreateActivity.programmeJoinUserMap. Any number of members
                // can be added.
                viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
                if (CompassWorkProgrammeCreateActivity.programmeJoinUserMap.containsKey(node.getMemberId())) {
                    viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_card_member_status.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                }
            }
        }

        // Attached on every bind even when the checkbox is hidden. A view that is GONE gets no
        // clicks, so the listener only matters in the checkbox modes.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // assetAddMem and approval are single choice: the map is cleared and this member
                // put back, so tapping an already selected member leaves it selected. group
                // toggles selectedNodeMap, approval_sp and approval_cs toggle the maps of
                // CreateApprovalActivity, and every other key toggles nodeStatic.
                if ("assetAddMem".equals(paramKey)) {//单选
                    // Clearing first keeps at most one recipient in the map. The rebind then
                    // unchecks the member that was checked before.
                    AssetsCreateFormActivity.toUser.clear();
                    AssetsCreateFormActivity.toUser.put(node.getMemberId(), node);
                } else if ("approval".equals(paramKey)) {//审批
                    InstantMessageApplication.nodeStatic.clear();
                    InstantMessageApplication.nodeStatic.put(node.getMemberId(), node);
                    //群聊新增用户
                } else if ("group".equals(paramKey)) {
                    // The toggle: a second tap on the same row removes the member, so each tap
                    // flips the check that the next bind reads back.
                    if (GroupChatActivity2.selectedNodeMap.containsKey(node.getMemberId())) {
                        GroupChatActivity2.selectedNodeMap.remove(node.getMemberId());
                    } else {
                        GroupChatActivity2.selectedNodeMap.put(node.getMemberId(), node);
                    }
                } else if ("approval_sp".equals(paramKey)) {
                    if (CreateApprovalActivity.sp_NodeMap.containsKey(node.getMemberId())) {
                        CreateApprovalActivity.sp_NodeMap.remove(node.getMemberId());
                    } else {
                        CreateApprovalActivity.sp_NodeMap.put(node.getMemberId(), node);
                    }
                } else if ("approval_cs".equals(paramKey)) {
                    if (CreateApprovalActivity.cs_NodeMap.containsKey(node.getMemberId())) {
                        CreateApprovalActivity.cs_NodeMap.remove(node.getMemberId());
                    } else {
                        CreateApprovalActivity.cs_NodeMap.put(node.getMemberId(), node);
                    }
                } else { //多选
                    // This branch serves groupSend and any other checkbox mode not named above,
                    // and it changes the nodeStatic map that the groupSend rows read.
                    if (InstantMessageApplication.nodeStatic.containsKey(node.getMemberId())) {
                        InstantMessageApplication.nodeStatic.remove(node.getMemberId());
                    } else {
                        InstantMessageApplication.nodeStatic.put(node.getMemberId(), node);
                    }
                }
                // Rebinding every row is how the visible check follows the map. In single choice
                // modes it also clears the check on the member that was replaced.
                notifyDataSetChanged();

            }
        });
        //添加看板成员
        viewHolder.tv_contact_status_normal.setOnClickListener(new View.OnClickListener() {
            // Reachable only in board mode, the one mode that shows the normal label.
            @Override
            public void onClick(View v) {
                // The check keeps a member from being added twice and stops a repeated request.
                // The id goes into the local list before the request, and onError takes it out
                // again if the request fails.
                if (!InstantMessageApplication.allCardMem.contains(node.getMemberId())) {
                    // The id is added before the request so that the rebind at once swaps the
                    // normal label for the selected one.
                    InstantMessageApplication.allCardMem.add(node.getMemberId());
                    notifyDataSetChanged();
                    // Sends the board id through paramKey and paramValue together with the member
                    // id.
                    addBoardMember(node.getMemberId());
                }

            }
        });
        //添加任务成员
        viewHolder.tv_card_member_status_add.setOnClickListener(new View.OnClickListener() {
            // The add link appears in task mode and in every card style key. Named keys change
            // their own maps only and send nothing. Any key not named falls through to the task
            // branch at the end, which changes allCardMem and calls the server.
            @Override
            public void onClick(View v) {
                // A single administrator: the map is emptied and then holds only this member.
                // Adding a second person therefore swaps the first one out.
                if ("meetingAdminUser".equals(paramKey)) { //会议管理员
                    MeetAddActivity.adminMap.clear();
                    MeetAddActivity.adminMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                } else if ("meetingRecordUser".equals(paramKey)) { //参会人员
                    MeetAddActivity.recordMap.clear();
                    MeetAddActivity.recordMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                } else if ("meetingJoinUser".equals(paramKey)) { //列席人员
                    // The guard leaves an existing entry in place, so a repeated tap neither
                    // replaces its Node nor adds a second entry.
                    if (!MeetAddActivity.joinMap.containsKey(node.getMemberId())) {
                        MeetAddActivity.joinMap.put(node.getMemberId(), node);
                    }
                    notifyDataSetChanged();
                } else if ("customer_joinuser".equals(paramKey)) { //单位列席人员
                    if (!NewDanweiCustomerActivity.customerJoinUser.containsKey(node.getMemberId())) {
                        NewDanweiCustomerActivity.customerJoinUser.put(node.getMemberId(), node);
                    }
                    notifyDataSetChanged();
                } else if ("adminUser".equals(paramKey)) { //资产管理员
                    AssetCreateActivity.adminUser.clear();
                    AssetCreateActivity.adminUser.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                } else if ("assetUser".equals(paramKey)) { //资产使用人
                    AssetCreateActivity.assetUser.clear();
                    AssetCreateActivity.assetUser.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                } else if ("addAttendanceJoinMem".equals(paramKey)) { //添加考勤参与人
                    // If this member is already the one chosen, nothing happens and no rebind
                    // follows. Otherwise the earlier pick is dropped, so the map holds at most one
                    // entry.
                    if (!AddNewAttendanceActivity.selectedJoinMem.containsKey(node.getMemberId())) {
                        AddNewAttendanceActivity.selectedJoinMem.clear();
                        AddNewAttendanceActivity.selectedJoinMem.put(node.getMemberId(), node);
                        notifyDataSetChanged();
                    }
                } else if ("addAttendanceNoJoinMem".equals(paramKey)) { //添加考勤非参与人
                    if (!AddNewAttendanceActivity.selectedNoJoinMem.containsKey(node.getMemberId())) {
                        AddNewAttendanceActivity.selectedNoJoinMem.clear();
                        AddNewAttendanceActivity.selectedNoJoinMem.put(node.getMemberId(), node);
                        notifyDataSetChanged();
                    }
                } else if ("addAttendanceFuZeRenMem".equals(paramKey)) { //添加考勤负责人
                    if (!AddNewAttendanceActivity.selectedfuzeMem.containsKey(node.getMemberId())) {
                        AddNewAttendanceActivity.selectedfuzeMem.clear();
                        AddNewAttendanceActivity.selectedfuzeMem.put(node.getMemberId(), node);
                        notifyDataSetChanged();
                    }
                } else if ("meetRoomFuzeren".equals(paramKey)) { // 会议室负责人
                    MeetingAddMeetingRoomActivity.meetRoomFuzenRen.clear();
                    MeetingAddMeetingRoomActivity.meetRoomFuzenRen.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                } else if ("meetEquipmentFuzeren".equals(paramKey)) { // 会议设备负责人
                    MeetingAddEquipmentActivity.meetEquipmentFuzenRen.clear();
                    MeetingAddEquipmentActivity.meetEquipmentFuzenRen.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                } else if ("kaoqin_approval_sp".equals(paramKey)) { // 添加审批人员
                    // No guard is needed: put on an id that is already a key only replaces its
                    // Node, and the map still holds a single entry for it.
                    ApprovalBukaActivity.sp_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                } else if ("kaoqin_approval_cs".equals(paramKey)) { // 添加抄送人员
                    ApprovalBukaActivity.cs_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("kaoqin_approval_leave_sp".equals(paramKey)) { // 添加审批人员
                    ApprovalLeave_Activity.leave_sp_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }else if ("kaoqin_approval_leave_cs".equals(paramKey)) { // 添加抄送人员
                    ApprovalLeave_Activity.leave_cs_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("kaoqin_approval_evection_sp".equals(paramKey)) { // 添加审批人员
                    ApprovalEvec_activity.evection_sp_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("kaoqin_approval_evection_cs".equals(paramKey)) { // 添加抄送人员
                    ApprovalEvec_activity.evection_cs_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("kaoqin_approval_goout_sp".equals(paramKey)) { // 添加审批人员
                    ApprovalGoOut_activity.goout_sp_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("kaoqin_approval_goout_cs".equals(paramKey)) { // 添加抄送人员
                    ApprovalGoOut_activity.goout_cs_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("kaoqin_approval_extrawork_sp".equals(paramKey)) { // 添加审批人员
                    ApprovalExtraWork_activity.extrawork_sp_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("kaoqin_approval_extrawork_cs".equals(paramKey)) { // 添加抄送人员
                    ApprovalExtraWork_activity.extrawork_cs_NodeMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }
                else if ("programme_joinuser".equals(paramKey)) { // 添加项目列席人员
                    CompassWorkProgrammeCreateActivity.programmeJoinUserMap.put(node.getMemberId(), node);
                    notifyDataSetChanged();
                }else if (!InstantMessageApplication.allCardMem.contains(node.getMemberId())) {
                    InstantMessageApplication.allCardMem.add(node.getMemberId());
                    notifyDataSetChanged();
                    // The id is already in the list here. addCardUser takes it out again if the
                    // server does not confirm.
                    addCardUser(node.getMemberId());
                }

            }
        });
        //删除任务成员
        viewHolder.tv_card_member_status_del.setOnClickListener(new View.OnClickListener() {
            // Mirrors the add handler key for key. Named modes only remove from their own map,
            // while the final branch removes a task member and tells the server.
            @Override
            public void onClick(View v) {
                // The containsKey guard skips the rebind when the member is already gone.
                if ("meetingAdminUser".equals(paramKey)) { //会议管理员
                    if (MeetAddActivity.adminMap.containsKey(node.getMemberId())) {
                        MeetAddActivity.adminMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("meetingRecordUser".equals(paramKey)) { //参会人员
                    // Here the remove runs without a guard. Removing an absent key leaves the map
                    // as it was, and the list is rebound anyway.
                    MeetAddActivity.recordMap.remove(node.getMemberId());
                    notifyDataSetChanged();
                } else if ("customer_joinuser".equals(paramKey)) { //单位列席人员
                    if (NewDanweiCustomerActivity.customerJoinUser.containsKey(node.getMemberId())) {
                        NewDanweiCustomerActivity.customerJoinUser.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("meetingJoinUser".equals(paramKey)) { //列席人员
                    if (MeetAddActivity.joinMap.containsKey(node.getMemberId())) {
                        MeetAddActivity.joinMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("assetUser".equals(paramKey)) { //资产使用人
                    if (AssetCreateActivity.assetUser.containsKey(node.getMemberId())) {
                        AssetCreateActivity.assetUser.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("adminUser".equals(paramKey)) { //资产管理员
                    if (AssetCreateActivity.adminUser.containsKey(node.getMemberId())) {
                        AssetCreateActivity.adminUser.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("addAttendanceJoinMem".equals(paramKey)) { //考勤参与人
                    if (AddNewAttendanceActivity.selectedJoinMem.containsKey(node.getMemberId())) {
                        AddNewAttendanceActivity.selectedJoinMem.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("addAttendanceNoJoinMem".equals(paramKey)) { //考勤非参与人
                    if (AddNewAttendanceActivity.selectedNoJoinMem.containsKey(node.getMemberId())) {
                        AddNewAttendanceActivity.selectedNoJoinMem.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("addAttendanceFuZeRenMem".equals(paramKey)) { //考勤负责人
                    if (AddNewAttendanceActivity.selectedfuzeMem.containsKey(node.getMemberId())) {
                        AddNewAttendanceActivity.selectedfuzeMem.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("meetRoomFuzeren".equals(paramKey)) { // 会议室负责人
                    if (MeetingAddMeetingRoomActivity.meetRoomFuzenRen.containsKey(node.getMemberId())) {
                        MeetingAddMeetingRoomActivity.meetRoomFuzenRen.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("meetEquipmentFuzeren".equals(paramKey)) { // 会议设备负责人
                    if (MeetingAddEquipmentActivity.meetEquipmentFuzenRen.containsKey(node.getMemberId())) {
                        MeetingAddEquipmentActivity.meetEquipmentFuzenRen.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("kaoqin_approval_sp".equals(paramKey)) { // 删除审批人员
                    if (ApprovalBukaActivity.sp_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalBukaActivity.sp_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("kaoqin_approval_cs".equals(paramKey)) { // 删除抄送人员
                    if (ApprovalBukaActivity.cs_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalBukaActivity.cs_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                } else if ("kaoqin_approval_leave_cs".equals(paramKey)) { // 删除抄送人员
                    if (ApprovalLeave_Activity.leave_cs_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalLeave_Activity.leave_cs_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("kaoqin_approval_leave_sp".equals(paramKey)) { // 删除审批人员
                    if (ApprovalLeave_Activity.leave_sp_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalLeave_Activity.leave_sp_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("kaoqin_approval_evection_cs".equals(paramKey)) { // 删除抄送人员
                    if (ApprovalEvec_activity.evection_cs_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalEvec_activity.evection_cs_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("kaoqin_approval_evection_sp".equals(paramKey)) { //删除审批人员
                    if (ApprovalEvec_activity.evection_sp_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalEvec_activity.evection_sp_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("kaoqin_approval_goout_cs".equals(paramKey)) { //删除抄送人员
                    if (ApprovalGoOut_activity.goout_cs_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalGoOut_activity.goout_cs_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("kaoqin_approval_goout_sp".equals(paramKey)) { //删除审批人员
                    if (ApprovalGoOut_activity.goout_sp_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalGoOut_activity.goout_sp_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("kaoqin_approval_extrawork_cs".equals(paramKey)) { //删除抄送人员
                    if (ApprovalExtraWork_activity.extrawork_cs_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalExtraWork_activity.extrawork_cs_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("kaoqin_approval_extrawork_sp".equals(paramKey)) { //删除审批人员
                    if (ApprovalExtraWork_activity.extrawork_sp_NodeMap.containsKey(node.getMemberId())) {
                        ApprovalExtraWork_activity.extrawork_sp_NodeMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if ("programme_joinuser".equals(paramKey)) { //删除项目列席人员
                    if (CompassWorkProgrammeCreateActivity.programmeJoinUserMap.containsKey(node.getMemberId())) {
                        CompassWorkProgrammeCreateActivity.programmeJoinUserMap.remove(node.getMemberId());
                        notifyDataSetChanged();
                    }
                }else if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {
                    InstantMessageApplication.allCardMem.remove(node.getMemberId());
                    notifyDataSetChanged();
                    // The list change is optimistic, as with add. deleteCardUser puts the id back
                    // if the delete fails.
                    deleteCardUser(node.getMemberId());
                }
            }
        });

        return convertView;
    }

    // 添加看板成员
    private void addBoardMember(final String userId) {
        // The base parameters come from the application and are then extended with the board key
        // and value and the member id.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The request parameter is named after paramKey, so in board mode it is sent as boardId
        // with paramValue as its value.
        params.put(paramKey, paramValue);
        params.put("memberId", userId);
        Request<BaseResponse> myrequest = new Request<BaseResponse>();
        // A POST to the board member endpoint. A BaseResponse is parsed, and the outcome comes
        // back through the listener below.
        myrequest.loadDataPost("/api/board/addBoardUser.json",BaseResponse.class,null,params,new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // isVaild is the response's own success flag. Only a present, valid response posts
                // the refresh events.
                if (object != null && object.isVaild()) {
                    // Two EventBus events are posted, one for the board detail slip and one for
                    // the board member list, so any subscribers to those names can reload.
                    EventBus.getDefault().post(new EventBusObject("update_board_detail_slip_board_mems_list"));
                    EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
                }
            }
            @Override
            public void onError() {
                // A failed request takes back the id that was added before it was sent, and the
                // rebind turns the row back to the normal label.
                InstantMessageApplication.allCardMem.remove(userId);
                notifyDataSetChanged();
            }
        });
    }

    // 添加任务用户
    private void addCardUser(final String userId) {
        // Same shape as addBoardMember, but the application is reached through its instance field
        // and the task id is added to the parameters.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put(paramKey, paramValue);
        // 任务id
        params.put("cardHeaderId", cardHeaderId);
        params.put("memberId", userId);
        Request<BaseResponse> request = new Request<BaseResponse>();
        // A POST to the task user create endpoint. Success and failure both reach the listener
        // below, and both failure paths revert the list.
        request.loadDataPost("/api/card/cardUserCreate.json",BaseResponse.class,null,params,new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // The refresh event is posted only for a non-null, valid response; otherwise the
                // local addition is undone.
                if (object != null && object.isVaild()) {
                    // Posts update_cardinfo so that subscribers can reload the task details with
                    // the new member.
                    EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                } else {
                    InstantMessageApplication.allCardMem.remove(userId);
                    notifyDataSetChanged();
                }
            }
            @Override
            public void onError() {
                // A network failure removes the id that the add handler inserted, and the row
                // shows the add link again.
                InstantMessageApplication.allCardMem.remove(userId);
                notifyDataSetChanged();
            }
        });
    }

    // 删除任务用户
    private void deleteCardUser(final String userId) {
        // Builds the same parameters as addCardUser: paramKey and value, the task id and the
        // member id.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put(paramKey, paramValue);
        // 任务id
        params.put("cardHeaderId", cardHeaderId);
        params.put("memberId", userId);
        Request<BaseResponse> request = new Request<BaseResponse>();
        // A POST to the task user delete endpoint. A valid response refreshes the task; any other
        // outcome restores the removed id.
        request.loadDataPost("/api/card/cardUserDelete.json",BaseResponse.class,null,params,new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null && object.isVaild()) {
                    EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                } else if (!InstantMessageApplication.allCardMem.contains(userId)) {
                    InstantMessageApplication.allCardMem.add(userId);
                    notifyDataSetChanged();
                }
            }
            @Override
            public void onError() {
                // A network failure restores the member as well, so the row shows status and
                // delete again.
                if (!InstantMessageApplication.allCardMem.contains(userId)) {
                    InstantMessageApplication.allCardMem.add(userId);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds the looked up child views of one row. It is stored in the row's tag so that recycled
     * views skip findViewById.
     */
    private final class ViewHolder {
        ImageView iv_view;
        TextView catalog;// 姓名
        TextView tv_view;// 职位
        /**
         * An ImageView that acts as the checkbox. Its selected state carries the check.
         */
        ImageView checkBox;

        // 看板用户
        LinearLayout linear_board_mem;
        /**
         * The normal label is the tappable add control in board mode. The selected label is shown
         * instead once the member is on the board.
         */
        TextView tv_contact_status_normal;
        TextView tv_contact_status_selected;

        // 任务用户
        LinearLayout linear_card_mem;
        /**
         * The status label is shown together with the delete link for members already chosen.
         */
        TextView tv_card_member_status;
        TextView tv_card_member_status_del;
        TextView tv_card_member_status_add;
        /**
         * Shown only for the task creator named by the createId marker, and in place of the other
         * three.
         */
        TextView tv_card_member_create;
    }
}
