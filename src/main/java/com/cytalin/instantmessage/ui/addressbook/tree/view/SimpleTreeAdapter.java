/*
 * Renders the nodes of an organisation tree as list rows and, for member rows, shows selection
 * controls picked by the scene key passed to the constructor. The selection state lives outside
 * the adapter, in static maps on several activities and in the application object's allCardMem and
 * nodeStatic. getConvertView reads that state to decide what each row shows; the click listeners
 * it attaches write to the same collections and then call notifyDataSetChanged, so every visible
 * row is rebound from the new state. In the board and card scenes the change to allCardMem is made
 * first and a POST request follows: addBoardMember, addCardUser and deleteCardUser post refresh
 * events on success and call restoreCardMem to undo the local change on failure. The card requests
 * send cardHeaderId as it stands when the request is built, so setCardHeaderId has to be called
 * before a card member row is tapped for the request to carry it.
 */
package com.cytalin.instantmessage.ui.addressbook.tree.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter;
import com.cytalin.instantmessage.ui.approval.activity.CreateApprovalActivity;
import com.cytalin.instantmessage.ui.approval.activity.WaitMeApprovalDetailActivity;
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

import java.util.List;
import java.util.Map;

/**
 * getConvertView overrides a method declared by TreeListViewAdapter, and mInflater used below
 * comes from that base class. Beyond the scene key, its value and the card header id, the adapter
 * keeps no selection state of its own.
 */
public class SimpleTreeAdapter extends TreeListViewAdapter<Orginzed> {

	/**
	 * 人员选择的场景标识，同时作为请求参数名
	 */
	private String paramKey;
	/**
	 * 与paramKey对应的请求参数值
	 */
	private String paramValue;
	/**
	 * 用于卡片人员管理
	 */
	private String cardHeaderId;

	/**
	 * The value is not used when rows are drawn. addCardUser and deleteCardUser read it each time
	 * they build a request, so a later call changes the header id sent by every request made after
	 * it.
	 */
	public void setCardHeaderId(String cardHeaderId){
		this.cardHeaderId = cardHeaderId;
	}

	/**
	 * paramKey selects which branch of getConvertView and of each click listener runs. It is also
	 * the name under which paramValue is sent in the board and card requests. A null or empty key
	 * leaves every selection control hidden. The two checked exceptions are declared because the
	 * super constructor declares them.
	 */
	public SimpleTreeAdapter(ListView mTree, Context context, List<Orginzed> datas, int defaultExpandLevel, String paramKey, String paramValue)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel, false);
		this.paramKey = paramKey;
		this.paramValue = paramValue;
	}

	/**
	 * Binds one tree node to a row view. It first restores a known default state, then sets the
	 * icon, photo and position. For member rows it also turns on one control group and attaches
	 * listeners according to paramKey.
	 */
	@Override
	public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

		// A null convertView means there is no view to recycle. The layout is then inflated, its
		// child views are looked up once and cached in a ViewHolder stored as the view's tag. A
		// recycled view reuses that cached holder instead of calling findViewById again.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tree_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);

			viewHolder.positionName = (TextView) convertView.findViewById(R.id.positionName);
			viewHolder.iv_view = (ImageView) convertView.findViewById(R.id.tv_view);

			viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox);

			viewHolder.linear_board_mem = (LinearLayout) convertView.findViewById(R.id.linear_board_mem);
			viewHolder.tv_contact_status_normal = (TextView) convertView.findViewById(R.id.tv_contact_status_normal);
			viewHolder.tv_contact_status_selected = (TextView) convertView.findViewById(R.id.tv_contact_status_selected);
			viewHolder.linear_card_mem = (LinearLayout) convertView.findViewById(R.id.linear_card_mem);
			viewHolder.tv_card_member_status = (TextView) convertView.findViewById(R.id.tv_card_member_status);
			viewHolder.tv_card_member_status_del = (TextView) convertView.findViewById(R.id.tv_card_member_status_del);
			viewHolder.tv_card_member_status_add = (TextView) convertView.findViewById(R.id.tv_card_member_status_add);
			viewHolder.tv_card_member_create = (TextView) convertView.findViewById(R.id.tv_card_member_create);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A recycled view still carries the visibility left by whatever node and branch it last
		// showed. So all scene-specific groups and the checkbox are hidden here, and each branch
		// below turns on only the group it needs. Without these resets a control from one row
		// could appear on another.
		viewHolder.linear_board_mem.setVisibility(View.GONE);
		viewHolder.linear_card_mem.setVisibility(View.GONE);
		viewHolder.tv_card_member_create.setVisibility(View.GONE);

		viewHolder.checkBox.setVisibility(View.GONE);

		// An icon id of -1 stands for no icon. INVISIBLE keeps the icon's layout space, so the
		// label starts at the same offset as in rows that have an icon.
		if (node.getIcon() == -1) {
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(node.getIcon());
		}

		// 是人员
		if (node.getIsMember() == 1) {
			viewHolder.positionName.setVisibility(View.VISIBLE);
			viewHolder.iv_view.setVisibility(View.VISIBLE);

			// The photo URL is handed to the shared ImageLoader together with the application's
			// display options, and the library loads it into iv_view asynchronously.
			ImageLoader.getInstance().displayImage(node.getPhoto(), viewHolder.iv_view, InstantMessageApplication.userLogoDisplayImgOption);

			// A position name that is empty or is the literal text "null" shows nothing. Otherwise
			// it is wrapped in brackets, so a position of "Manager" is shown as "(Manager)". The
			// else branch has to clear the text, or a recycled view would keep the previous
			// member's position.
			if (!StringUtils.isEmpty(node.getPositionName()) && !"null".equals(node.getPositionName())) {
				viewHolder.positionName.setText("(" + node.getPositionName() + ")");
			} else {
				viewHolder.positionName.setText("");
			}

			// With an empty or null key no control group is turned on, so the row shows only
			// photo, position and name.
			if (!StringUtils.isEmpty(paramKey)) {
				// In the board scene membership is read from allCardMem. A member already in the
				// list gets the selected label; any other member gets the normal label, which is
				// the only one given a click listener.
				if ("boardId".equals(paramKey)) {// 看板
					viewHolder.linear_board_mem.setVisibility(View.VISIBLE);
					if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {// 包含
						viewHolder.tv_contact_status_selected.setVisibility(View.VISIBLE);
						viewHolder.tv_contact_status_normal.setVisibility(View.GONE);
					} else {
						viewHolder.tv_contact_status_normal.setVisibility(View.VISIBLE);
						viewHolder.tv_contact_status_selected.setVisibility(View.GONE);
					}
				} else if ("cardId".equals(paramKey)) {// 用于卡片人员管理
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// In cardId mode the first entry of allCardMem is read before any check, so
					// the list must hold at least one entry here or get(0) throws. If that entry
					// contains "createId", the text after the marker is compared with this memberId
					// to mark the card's creator.
					int indexOf = InstantMessageApplication.allCardMem.get(0).indexOf("createId");
					if(indexOf != -1){
						// Example: if the first entry is "createId42", indexOf returns 0 and
						// substring(0 + 8) gives "42". Only the row whose memberId is "42" is then
						// drawn as the creator.
						if(InstantMessageApplication.allCardMem.get(0).substring(indexOf + "createId".length()).equals(node.getMemberId())){//判断是否是创建人
							viewHolder.tv_card_member_status.setVisibility(View.GONE);
							viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
							viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
							// The creator row shows only the creator marker, with the add and
							// delete labels hidden, so this row offers no control to remove or
							// re-add the creator.
							viewHolder.tv_card_member_create.setVisibility(View.VISIBLE);
						}else{
							viewHolder.tv_card_member_create.setVisibility(View.GONE);
							// Non-creator rows follow the same membership rule as the branch
							// without a marker. A member in the list shows status and delete;
							// otherwise the row shows only add.
							if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {// 包含
								viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
								viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
								viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
							} else {
								viewHolder.tv_card_member_status.setVisibility(View.GONE);
								viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
								viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
							}
						}
					}else {
						if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {// 包含
							viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
							viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
							viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
						} else {
							viewHolder.tv_card_member_status.setVisibility(View.GONE);
							viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
							viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
						}
					}
				}else if ("groupSend".equals(paramKey)) {//群发
					// The checkbox is an ImageView, so its ticked look is carried by the selected
					// state. In this scene that state mirrors whether nodeStatic has the member id
					// as a key.
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					if(InstantMessageApplication.nodeStatic.containsKey(node.getMemberId())){
						viewHolder.checkBox.setSelected(true);
					}else {
						viewHolder.checkBox.setSelected(false);
					}
				}  else if ("group".equals(paramKey)) {
					// The checkbox scenes group, waitme_detail, approval_sp and approval_cs each
					// read the static map of their own activity, keyed by member id. A selection
					// made earlier in that activity therefore shows as ticked when the tree is
					// drawn again.
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					if (GroupChatActivity2.selectedNodeMap.containsKey(node.getMemberId())) {
						viewHolder.checkBox.setSelected(true);
					} else
						viewHolder.checkBox.setSelected(false);
				}else if ("waitme_detail".equals(paramKey)) {//等我审批
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					if (WaitMeApprovalDetailActivity.detail_NodeMap.containsKey(node.getMemberId())) {
						viewHolder.checkBox.setSelected(true);
					} else
						viewHolder.checkBox.setSelected(false);
				}
				else if ("approval_sp".equals(paramKey)) {//创建审批
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					if (CreateApprovalActivity.sp_NodeMap.containsKey(node.getMemberId())) {
						viewHolder.checkBox.setSelected(true);
					} else
						viewHolder.checkBox.setSelected(false);
				}   else if ("approval_cs".equals(paramKey)) {//创建审批
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					if (CreateApprovalActivity.cs_NodeMap.containsKey(node.getMemberId())) {
						viewHolder.checkBox.setSelected(true);
					} else
						viewHolder.checkBox.setSelected(false);
				}  else if("assetAddMem".equals(paramKey)){//资产创建表单
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					// assetAddMem reads AssetsCreateFormActivity.toUser. The checkbox listener
					// below clears that map before each put, so after a tap it holds one entry.
					if (AssetsCreateFormActivity.toUser.containsKey(node.getMemberId())) {
						viewHolder.checkBox.setSelected(true);
					} else
						viewHolder.checkBox.setSelected(false);
				}else if("adminUser".equals(paramKey)){//资产管理员
					// Card-style scenes share one pattern: a member already in the scene's
					// collection shows the status and delete labels with add hidden, and any other
					// member shows only add. All three labels are set in both cases because the
					// children of linear_card_mem are not part of the reset above.
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(AssetCreateActivity.adminUser.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("assetUser".equals(paramKey)){//资产使用人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// assetUser follows the same single-choice rule as adminUser: the add listener
					// clears the map before putting the new member.
					if(AssetCreateActivity.assetUser.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if ("approval".equals(paramKey)) {//审批申请
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					// The approval scene reads nodeStatic, the same map as groupSend. Its checkbox
					// listener, however, clears the map before adding, so after a tap one member
					// is ticked.
					if(InstantMessageApplication.nodeStatic.containsKey(node.getMemberId())){
						viewHolder.checkBox.setSelected(true);
					}else {
						viewHolder.checkBox.setSelected(false);
					}
				}else if("meetingAdminUser".equals(paramKey)){//会议管理员
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// The meeting administrator and recorder are picked one at a time. The add
					// listener clears adminMap or recordMap before putting, so after an add tap
					// the map holds a single entry.
					if(MeetAddActivity.adminMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("meetingRecordUser".equals(paramKey)){//会议记录人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(MeetAddActivity.recordMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("meetingJoinUser".equals(paramKey)){//参会人员
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// joinMap accepts many members, so several rows can show the delete label at
					// once.
					if(MeetAddActivity.joinMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("addAttendanceJoinMem".equals(paramKey)){//新建考勤参与人员
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// Each of the three attendance scenes keeps a separate map on
					// AddNewAttendanceActivity. The adapter does no cross-check between them, so
					// one member can sit in more than one.
					if(AddNewAttendanceActivity.selectedJoinMem.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("addAttendanceNoJoinMem".equals(paramKey)){//新建考勤不参与人员
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(AddNewAttendanceActivity.selectedNoJoinMem.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("addAttendanceFuZeRenMem".equals(paramKey)){//新建考勤负责人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(AddNewAttendanceActivity.selectedfuzeMem.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("customer_joinuser".equals(paramKey)){//客户参与人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// customerJoinUser accepts several members; the add listener only puts, and
					// only when the id is absent.
					if(NewDanweiCustomerActivity.customerJoinUser.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("meetRoomFuzeren".equals(paramKey)){//创建选择负责人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// meetRoomFuzenRen and meetEquipmentFuzenRen are single-choice maps: the add
					// listener clears each one before its put.
					if(MeetingAddMeetingRoomActivity.meetRoomFuzenRen.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("meetEquipmentFuzeren".equals(paramKey)){//创建选择负责人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(MeetingAddEquipmentActivity.meetEquipmentFuzenRen.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("kaoqin_approval_sp".equals(paramKey)){//考勤模块创建补卡
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// Each attendance approval scene reads the sp or cs map of the activity for
					// its request type. Of these, the add listener clears only extrawork_sp before
					// a put, so the other maps can hold several members.
					if(ApprovalBukaActivity.sp_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("kaoqin_approval_cs".equals(paramKey)){//考勤模块创建补卡
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalBukaActivity.cs_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("kaoqin_approval_leave_cs".equals(paramKey)){//考勤模块创建请假抄送人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalLeave_Activity.leave_cs_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("kaoqin_approval_leave_sp".equals(paramKey)){//考勤模块创建请假审批人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalLeave_Activity.leave_sp_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("kaoqin_approval_evection_cs".equals(paramKey)){//考勤模块创建出差抄送人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalEvec_activity.evection_cs_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("kaoqin_approval_evection_sp".equals(paramKey)){//考勤模块创建出差审批人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalEvec_activity.evection_sp_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("kaoqin_approval_goout_cs".equals(paramKey)){//考勤模块创建外出抄送人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalGoOut_activity.goout_cs_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("kaoqin_approval_goout_sp".equals(paramKey)){//考勤模块创建外出审批人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalGoOut_activity.goout_sp_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}else if("kaoqin_approval_extrawork_cs".equals(paramKey)){//考勤模块创建加班抄送人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalExtraWork_activity.extrawork_cs_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("kaoqin_approval_extrawork_sp".equals(paramKey)){//考勤模块创建加班审批人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					if(ApprovalExtraWork_activity.extrawork_sp_NodeMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
					}
				}
				else if("programme_joinuser".equals(paramKey)){//工作安排参与人
					viewHolder.linear_card_mem.setVisibility(View.VISIBLE);
					// programme_joinuser reads programmeJoinUserMap. The add and delete listeners
					// change that map without sending any request.
					if(CompassWorkProgrammeCreateActivity.programmeJoinUserMap.containsKey(node.getMemberId())){
						viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
						viewHolder.tv_card_member_status_add.setVisibility(View.GONE);

					}else {
						viewHolder.tv_card_member_status.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
						viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);

					}
				}
			}

			// A new listener is set on every bind, replacing the one a recycled view held for an
			// earlier node, so the captured node is the node this row now shows. The listener is
			// attached in every scene, but the checkbox only receives taps in the scenes above
			// that made it visible.
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// assetAddMem and approval are single choice: the map is cleared and this node
					// put back. Tapping an already ticked row therefore leaves it ticked rather
					// than unticking it.
					if ("assetAddMem".equals(paramKey)) {
						AssetsCreateFormActivity.toUser.clear();
						AssetsCreateFormActivity.toUser.put((node.getMemberId()), node);
					} else if ("approval".equals(paramKey)) {//创建审批
						InstantMessageApplication.nodeStatic.clear();
						InstantMessageApplication.nodeStatic.put(node.getMemberId(), node);
					} else if ("group".equals(paramKey)) {
						// group, approval_sp, approval_cs and waitme_detail toggle: a present key
						// is removed and an absent one is put, so each tap flips this row's tick.
						if (GroupChatActivity2.selectedNodeMap.containsKey(node.getMemberId())) {
							GroupChatActivity2.selectedNodeMap.remove(node.getMemberId());
						} else {
							GroupChatActivity2.selectedNodeMap.put(node.getMemberId(), node);
						}
					}else if ("approval_sp".equals(paramKey)) {
						if (CreateApprovalActivity.sp_NodeMap.containsKey(node.getMemberId())) {
							CreateApprovalActivity.sp_NodeMap.remove(node.getMemberId());
						} else {
							CreateApprovalActivity.sp_NodeMap.put(node.getMemberId(), node);
						}
					}  else if ("approval_cs".equals(paramKey)) {
						if (CreateApprovalActivity.cs_NodeMap.containsKey(node.getMemberId())) {
							CreateApprovalActivity.cs_NodeMap.remove(node.getMemberId());
						} else {
							CreateApprovalActivity.cs_NodeMap.put(node.getMemberId(), node);
						}
					} else if ("waitme_detail".equals(paramKey)) {
						if (WaitMeApprovalDetailActivity.detail_NodeMap.containsKey(node.getMemberId())) {
							WaitMeApprovalDetailActivity.detail_NodeMap.remove(node.getMemberId());
						} else {
							WaitMeApprovalDetailActivity.detail_NodeMap.put(node.getMemberId(), node);
						}
					}else {
						// Of the scenes that show the checkbox, only groupSend is not matched
						// above, so this toggle on nodeStatic is the groupSend behaviour.
						if(InstantMessageApplication.nodeStatic.containsKey(node.getMemberId())){
							InstantMessageApplication.nodeStatic.remove(node.getMemberId());
						}else {
							InstantMessageApplication. nodeStatic.put(node.getMemberId(), node);
						}
					}
					// All rows are rebound, not just this one, because a single-choice tap also
					// clears the entries behind other rows, and their ticks must be redrawn off.
					notifyDataSetChanged();
				}
			});
			// In the board scene only the normal label gets a listener; the selected label has
			// none, so this adapter offers no way to remove a board member from a row.
			viewHolder.tv_contact_status_normal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The contains check keeps repeated taps from adding the id twice or sending a
					// second add request for the same member.
					if (!InstantMessageApplication.allCardMem.contains(node.getMemberId())) {
						// allCardMem is changed and the list redrawn before the request is sent,
						// so the row shows as added at once. The id is taken out again if the
						// request fails.
						InstantMessageApplication.allCardMem.add(node.getMemberId());
						notifyDataSetChanged();
						// 添加看板成员
						addBoardMember(node.getMemberId());
					}
				}
			});
			// Dispatches the add tap by scene. Single-choice scenes clear their map before putting
			// this node, while multi-choice scenes only put. The maps are keyed by member id, so
			// putting an existing id again does not create a second entry.
			viewHolder.tv_card_member_status_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("meetingAdminUser".equals(paramKey)){
						MeetAddActivity.adminMap.clear();
						MeetAddActivity.adminMap.put(node.getMemberId(), node);
						notifyDataSetChanged();
					}else if("meetingRecordUser".equals(paramKey)){
						MeetAddActivity.recordMap.clear();
						MeetAddActivity.recordMap.put(node.getMemberId(), node);
						notifyDataSetChanged();
					}else if ("meetingJoinUser".equals(paramKey)){
						// joinMap and customerJoinUser redraw even when the member was already
						// present. The attendance branches below redraw only when they actually
						// added the member.
						if(!MeetAddActivity.joinMap.containsKey(node.getMemberId())){
							MeetAddActivity.joinMap.put(node.getMemberId(), node);
						}
						notifyDataSetChanged();
					}else if ("customer_joinuser".equals(paramKey)){
						if(!NewDanweiCustomerActivity.customerJoinUser.containsKey(node.getMemberId())){
							NewDanweiCustomerActivity.customerJoinUser.put(node.getMemberId(), node);
						}
						notifyDataSetChanged();
					}else if ("adminUser".equals(paramKey)){
						AssetCreateActivity.adminUser.clear();
						AssetCreateActivity.adminUser.put(node.getMemberId(), node);
						notifyDataSetChanged();
					}else if ("assetUser".equals(paramKey)){
						AssetCreateActivity.assetUser.clear();
						AssetCreateActivity.assetUser.put(node.getMemberId(), node);
						notifyDataSetChanged();
					}else if("addAttendanceJoinMem".equals(paramKey)){
						if(!AddNewAttendanceActivity.selectedJoinMem.containsKey(node.getMemberId())){
							AddNewAttendanceActivity.selectedJoinMem.put(node.getMemberId(), node);
							notifyDataSetChanged();
						}
					}else if("addAttendanceNoJoinMem".equals(paramKey)){
						if(!AddNewAttendanceActivity.selectedNoJoinMem.containsKey(node.getMemberId())){
							AddNewAttendanceActivity.selectedNoJoinMem.put(node.getMemberId(), node);
							notifyDataSetChanged();
						}
					}else if("addAttendanceFuZeRenMem".equals(paramKey)){
						if(!AddNewAttendanceActivity.selectedfuzeMem.containsKey(node.getMemberId())){
							AddNewAttendanceActivity.selectedfuzeMem.put(node.getMemberId(), node);
							notifyDataSetChanged();
						}
					}
					else if("meetRoomFuzeren".equals(paramKey)){
						MeetingAddMeetingRoomActivity.meetRoomFuzenRen.clear();
						MeetingAddMeetingRoomActivity.meetRoomFuzenRen.put(node.getMemberId(), node);
						notifyDataSetChanged();
					}else if("meetEquipmentFuzeren".equals(paramKey)){
						MeetingAddEquipmentActivity.meetEquipmentFuzenRen.clear();
						MeetingAddEquipmentActivity.meetEquipmentFuzenRen.put(node.getMemberId(), node);
						notifyDataSetChanged();
					}
					else if("kaoqin_approval_sp".equals(paramKey)){//考勤补卡审批人
						// The attendance approval maps are put into without a contains check. The
						// key is the member id, so a repeat tap overwrites the same entry.
						ApprovalBukaActivity.sp_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_cs".equals(paramKey)){//考勤补卡抄送人
						ApprovalBukaActivity.cs_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_leave_sp".equals(paramKey)){//考勤请假审批人
						ApprovalLeave_Activity.leave_sp_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_leave_cs".equals(paramKey)){//考勤请假抄送人
						ApprovalLeave_Activity.leave_cs_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_evection_sp".equals(paramKey)){//考勤出差审批人
						ApprovalEvec_activity.evection_sp_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_evection_cs".equals(paramKey)){//考勤出差抄送人
						ApprovalEvec_activity.evection_cs_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_goout_sp".equals(paramKey)){//考勤外出审批人
						ApprovalGoOut_activity.goout_sp_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_goout_cs".equals(paramKey)){//考勤外出抄送人
						ApprovalGoOut_activity.goout_cs_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_extrawork_sp".equals(paramKey)){//考勤加班审批人
						// extrawork_sp is the only attendance approval map cleared before the put.
						// It therefore holds one approver, while the other attendance maps
						// accumulate members.
						ApprovalExtraWork_activity.extrawork_sp_NodeMap.clear();
						ApprovalExtraWork_activity.extrawork_sp_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("kaoqin_approval_extrawork_cs".equals(paramKey)){//考勤加班抄送人
						ApprovalExtraWork_activity.extrawork_cs_NodeMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}else if("programme_joinuser".equals(paramKey)){//工作安排参与人
						CompassWorkProgrammeCreateActivity.programmeJoinUserMap.put(node.getMemberId(),node);
						notifyDataSetChanged();
					}
					else {
						// Only the cardId scene reaches this branch with the add label visible,
						// since every other scene that shows linear_card_mem has its own branch
						// above. The id is added locally and the rows are redrawn before
						// addCardUser sends the request.
						if (!InstantMessageApplication.allCardMem.contains(node.getMemberId())) {
							InstantMessageApplication.allCardMem.add(node.getMemberId());
							notifyDataSetChanged();
							//添加卡片成员
							addCardUser(node.getMemberId());
						}
					}
				}
			});
			// Dispatches the delete tap by scene, removing this member from the scene's map. None
			// of the map-based scenes sends a request; only the card branch at the end does.
			viewHolder.tv_card_member_status_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("meetingAdminUser".equals(paramKey)){
						if (MeetAddActivity.adminMap.containsKey(node.getMemberId())) {
							MeetAddActivity.adminMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if ("meetingRecordUser".equals(paramKey)){
						// recordMap is removed from without a contains check. Removing an absent
						// key changes nothing, so the result matches the guarded branches, except
						// that the rows are redrawn either way.
						MeetAddActivity.recordMap.remove(node.getMemberId());
						notifyDataSetChanged();
					}else if("customer_joinuser".equals(paramKey)){
						if(NewDanweiCustomerActivity.customerJoinUser.containsKey(node.getMemberId())){
							NewDanweiCustomerActivity.customerJoinUser.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("meetingJoinUser".equals(paramKey)){
						if(MeetAddActivity.joinMap.containsKey(node.getMemberId())){
							MeetAddActivity.joinMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("assetUser".equals(paramKey)){
						if(AssetCreateActivity.assetUser.containsKey(node.getMemberId())){
							AssetCreateActivity.assetUser.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("adminUser".equals(paramKey)){
						if(AssetCreateActivity.adminUser.containsKey(node.getMemberId())){
							AssetCreateActivity.adminUser.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("addAttendanceJoinMem".equals(paramKey)){
						if(AddNewAttendanceActivity.selectedJoinMem.containsKey(node.getMemberId())){
							AddNewAttendanceActivity.selectedJoinMem.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("addAttendanceNoJoinMem".equals(paramKey)){
						if(AddNewAttendanceActivity.selectedNoJoinMem.containsKey(node.getMemberId())){
							AddNewAttendanceActivity.selectedNoJoinMem.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("addAttendanceFuZeRenMem".equals(paramKey)){
						if(AddNewAttendanceActivity.selectedfuzeMem.containsKey(node.getMemberId())){
							AddNewAttendanceActivity.selectedfuzeMem.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("meetRoomFuzeren".equals(paramKey)){
						if(MeetingAddMeetingRoomActivity.meetRoomFuzenRen.containsKey(node.getMemberId())){
							MeetingAddMeetingRoomActivity.meetRoomFuzenRen.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("meetEquipmentFuzeren".equals(paramKey)){
						if(MeetingAddEquipmentActivity.meetEquipmentFuzenRen.containsKey(node.getMemberId())){
							MeetingAddEquipmentActivity.meetEquipmentFuzenRen.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}
					else if("kaoqin_approval_sp".equals(paramKey)){
						if(ApprovalBukaActivity.sp_NodeMap.containsKey(node.getMemberId())){
							ApprovalBukaActivity.sp_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					} else if("kaoqin_approval_cs".equals(paramKey)){
						if(ApprovalBukaActivity.cs_NodeMap.containsKey(node.getMemberId())){
							ApprovalBukaActivity.cs_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("kaoqin_approval_leave_cs".equals(paramKey)){
						if(ApprovalLeave_Activity.leave_cs_NodeMap.containsKey(node.getMemberId())){
							ApprovalLeave_Activity.leave_cs_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("kaoqin_approval_leave_sp".equals(paramKey)){
						if(ApprovalLeave_Activity.leave_sp_NodeMap.containsKey(node.getMemberId())){
							ApprovalLeave_Activity.leave_sp_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("kaoqin_approval_evection_cs".equals(paramKey)){
						if(ApprovalEvec_activity.evection_cs_NodeMap.containsKey(node.getMemberId())){
							ApprovalEvec_activity.evection_cs_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("kaoqin_approval_evection_sp".equals(paramKey)){
						if(ApprovalEvec_activity.evection_sp_NodeMap.containsKey(node.getMemberId())){
							ApprovalEvec_activity.evection_sp_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("kaoqin_approval_goout_cs".equals(paramKey)){
						if(ApprovalGoOut_activity.goout_cs_NodeMap.containsKey(node.getMemberId())){
							ApprovalGoOut_activity.goout_cs_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("kaoqin_approval_goout_sp".equals(paramKey)){
						if(ApprovalGoOut_activity.goout_sp_NodeMap.containsKey(node.getMemberId())){
							ApprovalGoOut_activity.goout_sp_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}else if("kaoqin_approval_extrawork_cs".equals(paramKey)){
						if(ApprovalExtraWork_activity.extrawork_cs_NodeMap.containsKey(node.getMemberId())){
							ApprovalExtraWork_activity.extrawork_cs_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}  else if("kaoqin_approval_extrawork_sp".equals(paramKey)){
						if(ApprovalExtraWork_activity.extrawork_sp_NodeMap.containsKey(node.getMemberId())){
							ApprovalExtraWork_activity.extrawork_sp_NodeMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					} else if("programme_joinuser".equals(paramKey)){//工作安排参与人
						if(CompassWorkProgrammeCreateActivity.programmeJoinUserMap.containsKey(node.getMemberId())){
							CompassWorkProgrammeCreateActivity.programmeJoinUserMap.remove(node.getMemberId());
							notifyDataSetChanged();
						}
					}
					else {
						// The id is removed locally and the list redrawn before the request.
						// A failed request puts it back.
						if (InstantMessageApplication.allCardMem.contains(node.getMemberId())) {
							// As with add, only the cardId scene reaches here with the delete
							// label showing. The contains check stops a second tap from sending
							// another delete request.
							InstantMessageApplication.allCardMem.remove(node.getMemberId());
							notifyDataSetChanged();
							// 删除卡片成员
							deleteCardUser(node.getMemberId());
						}
					}
				}
			});

		} else {
			// Non-member rows hide the photo and position. The scene controls were already hidden
			// by the reset at the top, so any listeners a recycled view still holds from a member
			// row sit on hidden views and receive no taps.
			viewHolder.positionName.setVisibility(View.GONE);
			viewHolder.iv_view.setVisibility(View.GONE);
		}

		// The label is set for members and other nodes alike, after all visibility decisions are
		// made.
		viewHolder.label.setText(node.getName());

		return convertView;
	}

	/**
	 * 添加看板人员
	 *
	 * @param memberId  成员ID
	 */
	private void addBoardMember(String memberId) {
		// getParams_2 supplies the base parameter map. paramKey is used as the parameter name, so
		// in the board scene the request carries boardId with paramValue as its value, together
		// with memberId.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put(paramKey, paramValue);
		params.put("memberId", memberId);
		// POSTs to the board member endpoint and parses the reply as BaseResponse. The listener
		// runs after the local add has already been drawn.
		new Request<BaseResponse>().loadDataPost("/api/board/addBoardUser.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				// A non-null response whose isVaild returns true posts two refresh events for
				// other screens that list board members. A null or invalid response is handled
				// like a network error, by taking the id back out of allCardMem.
				if (object != null && object.isVaild()) {
					EventBus.getDefault().post(new EventBusObject("update_board_detail_slip_board_mems_list"));
					EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
				} else {
					restoreCardMem(memberId, true);
				}
			}

			@Override
			public void onError() {
				// onError reverts in the same way, so a failed network call leaves allCardMem as
				// it was before the tap.
				restoreCardMem(memberId, true);
			}
		});
	}

	/**
	 * 添加卡片人员
	 *
	 * @param memberId  成员ID
	 */
	private void addCardUser(String memberId) {
		// In the card scene paramKey is "cardId", so the request carries cardId with paramValue.
		// It also carries cardHeaderId as last set through setCardHeaderId, and the member id.
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put(paramKey, paramValue);
		params.put("cardHeaderId", cardHeaderId);
		params.put("memberId", memberId);
		new Request<BaseResponse>().loadDataPost("/api/card/cardUserCreate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				// The refresh event is posted only for a valid response; otherwise the local
				// add is undone.
				if (object != null && object.isVaild()) {
					EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
				} else {
					restoreCardMem(memberId, true);
				}
			}

			@Override
			public void onError() {
				restoreCardMem(memberId, true);
			}
		});
	}

	/**
	 * 删除卡片人员
	 *
	 * @param memberId  成员ID
	 */
	private void deleteCardUser(String memberId) {
		// The delete request carries the same parameters as addCardUser. It differs only in its
		// endpoint and in restoring with wasAdded false, which puts the id back.
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put(paramKey, paramValue);
		params.put("cardHeaderId", cardHeaderId);
		params.put("memberId", memberId);
		new Request<BaseResponse>().loadDataPost("/api/card/cardUserDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				// As with adding, the refresh event is posted only for a valid response; otherwise
				// the local removal is undone.
				if (object != null && object.isVaild()) {
					EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
				} else {
					restoreCardMem(memberId, false);
				}
			}

			@Override
			public void onError() {
				restoreCardMem(memberId, false);
			}
		});
	}

	/**
	 * Undoes the local change to allCardMem when the server did not apply it.
	 */
	private void restoreCardMem(String memberId, boolean wasAdded) {
		// wasAdded true undoes an add by removing the id. For an undone delete, the id is put back
		// only if absent. Example: if the user tapped add again for "42" before the failed delete
		// returned, "42" is already present and no second copy is added.
		if (wasAdded) {
			InstantMessageApplication.allCardMem.remove(memberId);
		} else if (!InstantMessageApplication.allCardMem.contains(memberId)) {
			InstantMessageApplication.allCardMem.add(memberId);
		}
		// Redraws so the rows reflect the restored list. Without it, a failed request would leave
		// a row showing a state the list no longer holds.
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views once they have been looked up, so rebinding a recycled row skips
	 * findViewById. getConvertView stores it as the row view's tag.
	 */
	private final class ViewHolder {

		ImageView icon;
		TextView label;
		TextView positionName;
		ImageView iv_view;

		/**
		 * An ImageView used as a tick box; its state is shown through setSelected.
		 */
		ImageView checkBox;

		/**
		 * Board scene controls: the normal label for members not in allCardMem and the selected
		 * label for those in it.
		 */
		LinearLayout linear_board_mem;
		TextView tv_contact_status_normal;
		TextView tv_contact_status_selected;

		/**
		 * Card-style controls shared by cardId and every map-based card scene: status and delete
		 * for members in the collection, add for the rest.
		 */
		LinearLayout linear_card_mem;
		TextView tv_card_member_status;
		TextView tv_card_member_status_del;
		TextView tv_card_member_status_add;

		/**
		 * Shown only for the card's creator in the cardId scene, and hidden again on each bind by
		 * the reset.
		 */
		TextView tv_card_member_create;
	}
}
