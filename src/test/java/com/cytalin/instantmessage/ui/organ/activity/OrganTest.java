/*
 * Robolectric tests for organisation management. They cover a managed company and its child units,
 * renaming and deleting units, moving and removing members, inviting contacts, and approving join
 * requests. They also cover creating or applying to a company, and the org chart with member
 * search. The tests work against backend data for company 101, units 102 and 103, and members 1 to
 * 4, and check the stored records afterwards. Two tests stop the backend to see how screens react
 * to failed requests. Screens started for a result are answered through the answer helper.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendActivity;
import com.cytalin.instantmessage.ui.organ.bean.PlatFormUser;
import com.cytalin.instantmessage.ui.organ.neworgan.NewCreateOrganActivity;
import com.cytalin.instantmessage.ui.organ.neworgan.NewInvitationAddActivity;
import com.cytalin.instantmessage.ui.organ.neworgan.NoOraganActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;

public class OrganTest extends OfficeTestBase {

	private static ListView list(Activity screen, int id) {
		// The pull-to-refresh wrapper holds the real list; callers need the inner ListView for
		// adapters and clicks.
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	private static ManageOrganInfoActivity manage(String organId) {
		// The unit id travels under the "companyId" extra for both companies and child units.
		return open(ManageOrganInfoActivity.class, new Intent().putExtra("companyId", organId));
	}

	/** Hands the screen's pending request the answer the started screen set when it finished. */
	private static void answer(Activity screen, Intent asked, Activity started) {
		shadowOf(screen).receiveResult(asked, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
	}

	@Test
	public void administeredUnitShowsItsChildrenAndTakesANewOneWhosePageOpens() {
		OrganManagementActivity mine = open(OrganManagementActivity.class, new Intent());
		ListView managed = list(mine, R.id.listview);
		// The managed list has header views, so one company means a count of one plus the header
		// count, and its row sits at the header count.
		waitFor("the company", () -> managed.getAdapter() != null && managed.getAdapter().getCount() == 1 + managed.getHeaderViewsCount());
		clickRow(managed, managed.getHeaderViewsCount());
		ManageOrganInfoActivity unit = follow(mine, ManageOrganInfoActivity.class);
		ListView children = unit.findViewById(R.id.listview_organ_child);
		rows(children, 2);
		assertEquals("示例科技有限公司", ((TextView) unit.findViewById(R.id.tv_organ_name)).getText().toString());

		unit.findViewById(R.id.tv_add_child_organ).performClick();
		Intent asked = next(unit);
		CreateChildOrganActivity create = open(CreateChildOrganActivity.class, asked);
		create.findViewById(R.id.tv_create_childorgan).performClick();
		// An empty name must only raise the prompt toast.
		assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.edit_organ_name)).setText("设计部");
		create.findViewById(R.id.tv_create_childorgan).performClick();
		waitFor("the new unit", create::isFinishing);
		// The new unit's parent must be company 101, the unit whose page started the request.
		assertEquals("101", newest("organs").get("parentsId"));
		// After the create screen's answer reaches the unit page, its child list must show three
		// rows, with the new unit at index 2.
		answer(unit, asked, create);
		rows(children, 3);
		clickRow(children, 2);
		ManageOrganInfoActivity child = follow(unit, ManageOrganInfoActivity.class);
		waitFor("the new unit's page", () -> "设计部".equals(((TextView) child.findViewById(R.id.tv_organ_name)).getText().toString()));
	}

	@Test
	public void renamingKeepsTheParentAndDeletingRemovesTheUnit() {
		ManageOrganInfoActivity unit = manage("102");
		waitFor("the unit", () -> "研发部".equals(((TextView) unit.findViewById(R.id.tv_organ_name)).getText().toString()));
		unit.findViewById(R.id.tv_organ_setting).performClick();
		EditOrganInfoActivity edit = follow(unit, EditOrganInfoActivity.class);
		((EditText) edit.findViewById(R.id.edit_organ_name)).setText("研发中心");
		edit.findViewById(R.id.right_text).performClick();
		waitFor("the rename", edit::isFinishing);
		assertEquals("研发中心", record("organs", "102").get("organName"));
		// Renaming must leave the unit's parentsId unchanged.
		assertEquals("101", record("organs", "102").get("parentsId"));

		ManageOrganInfoActivity other = manage("103");
		waitFor("the unit", () -> "市场部".equals(((TextView) other.findViewById(R.id.tv_organ_name)).getText().toString()));
		other.findViewById(R.id.tv_organ_setting).performClick();
		EditOrganInfoActivity gone = follow(other, EditOrganInfoActivity.class);
		gone.findViewById(R.id.tv_del_organ).performClick();
		// Deleting unit 103 must remove its record entirely.
		waitFor("the deletion", () -> record("organs", "103") == null);
	}

	@Test
	public void memberIsMovedToAnotherUnitAndRemoved() {
		EditMemInfoActivity edit = open(EditMemInfoActivity.class, new Intent().putExtra("organId", "102").putExtra("memId", "2"));
		TextView phone = edit.findViewById(R.id.tv_mem_phone);
		waitFor("the member", () -> "13800000001".equals(phone.getText().toString()));
		assertEquals("研发部", ((TextView) edit.findViewById(R.id.edit_mem_organ)).getText().toString());
		edit.findViewById(R.id.linear_edit_mem).performClick();
		Intent asked = next(edit);
		OrganListNoMemActivity picker = open(OrganListNoMemActivity.class, asked);
		ListView tree = picker.findViewById(R.id.ListView);
		// The picker tree is expected to list three units; the row at index 2 is taken, which
		// should be unit 103.
		waitFor("the units", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3);
		clickRow(tree, 2);
		answer(edit, asked, picker);
		((EditText) edit.findViewById(R.id.edit_mem_position)).setText("产品经理");
		edit.findViewById(R.id.right_text).performClick();
		waitFor("the move", edit::isFinishing);
		// Saving stores both the new unit and the position typed after the pick.
		assertEquals("103", record("members", "2").get("organId"));
		assertEquals("产品经理", record("members", "2").get("positionName"));

		EditMemInfoActivity remove = open(EditMemInfoActivity.class, new Intent().putExtra("organId", "103").putExtra("memId", "2"));
		remove.findViewById(R.id.tv_del_mem).performClick();
		waitFor("the removal", remove::isFinishing);
		// Removal leaves the member's organId as an empty string rather than clearing the record.
		assertEquals("", record("members", "2").get("organId"));
	}

	@Test
	public void contactIsInvitedIntoAUnit() {
		ListView contacts = contactsToInviteInto("102");
		View row = contacts.getAdapter().getView(contact(contacts, "王芳"), null, contacts);
		row.findViewById(R.id.tv_organ_add_mem).performClick();
		// Both the stored organId and a shown dialog must appear before the invitation counts as
		// done.
		waitFor("the invitation", () -> "102".equals(record("members", "3").get("organId")) && ShadowDialog.getLatestDialog() != null);
		// The invited row is reused as convertView for another contact, which must show "添加"
		// again; binding 王芳 to it once more must show "已邀请".
		TextView recycled = contacts.getAdapter().getView(contact(contacts, "赵磊"), row, contacts).findViewById(R.id.tv_organ_add_mem);
		assertEquals("添加", recycled.getText().toString());
		recycled = contacts.getAdapter().getView(contact(contacts, "王芳"), row, contacts).findViewById(R.id.tv_organ_add_mem);
		assertEquals("已邀请", recycled.getText().toString());
	}

	@Test
	public void aFailedInvitationIsShownAndLeavesTheContactUninvited() {
		ListView contacts = contactsToInviteInto("102");
		View row = contacts.getAdapter().getView(contact(contacts, "王芳"), null, contacts);
		// The backend is stopped so the invitation fails, and the finally block restarts it even
		// if the wait times out.
		Backend.stop();
		try {
			row.findViewById(R.id.tv_organ_add_mem).performClick();
			waitFor("the failure", () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Backend.start();
		}
		// A failed invitation must leave the button reading "添加" and must open no dialog.
		assertEquals("添加", ((TextView) row.findViewById(R.id.tv_organ_add_mem)).getText().toString());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	private static ListView contactsToInviteInto(String organId) {
		ListView contacts = list(open(OrganAddMemContactListActivity.class, new Intent().putExtra("organId", organId)), R.id.listview);
		// At least four contacts must be loaded before indexes are looked up by name.
		waitFor("the contacts", () -> contacts.getAdapter() != null && contacts.getAdapter().getCount() >= 4);
		return contacts;
	}

	private static int contact(ListView contacts, String name) {
		// Gives the index of the contact with this real name; rows of other types are skipped.
		return find(contacts, row -> row instanceof PlatFormUser && name.equals(((PlatFormUser) row).getRealName()));
	}

	@Test
	public void joinRequestIsApprovedAndStaysApproved() {
		// Member 4 has a pending request, status "1", to join company 101.
		Backend.add("memberApply", Map.of("memberId", "4", "organId", "101", "status", "1"));
		AddOrganApplyOrganListActivity organs = open(AddOrganApplyOrganListActivity.class, new Intent());
		ListView byOrgan = list(organs, R.id.listview_add_org_approvallist);
		waitFor("the company", () -> byOrgan.getAdapter() != null && byOrgan.getAdapter().getCount() == 1 + byOrgan.getHeaderViewsCount());
		TextView count = byOrgan.getAdapter().getView(byOrgan.getHeaderViewsCount(), null, byOrgan).findViewById(R.id.tv_add_organ_count);
		// The company row counts its pending requests, here one.
		assertEquals("1", count.getText().toString());
		clickRow(byOrgan, byOrgan.getHeaderViewsCount());
		AddOrganApprovalListActivity requests = follow(organs, AddOrganApprovalListActivity.class);
		ListView people = list(requests, R.id.listview_add_org_approvallist);
		waitFor("the request", () -> people.getAdapter() != null && people.getAdapter().getCount() == 1 + people.getHeaderViewsCount());
		TextView name = people.getAdapter().getView(people.getHeaderViewsCount(), null, people).findViewById(R.id.tv_approval_user_name);
		assertEquals("赵磊", name.getText().toString());
		people.getAdapter().getView(people.getHeaderViewsCount(), null, people).findViewById(R.id.add_mem_pass).performClick();
		// Approving must place member 4 in company 101.
		waitFor("the approval", () -> "101".equals(record("members", "4").get("organId")));
		// Reopening the request list checks that the approval persists and now reads "已添加".
		clickRow(byOrgan, byOrgan.getHeaderViewsCount());
		ListView again = list(follow(organs, AddOrganApprovalListActivity.class), R.id.listview_add_org_approvallist);
		waitFor("the request", () -> again.getAdapter() != null && again.getAdapter().getCount() == 1 + again.getHeaderViewsCount());
		TextView status = again.getAdapter().getView(again.getHeaderViewsCount(), null, again).findViewById(R.id.add_mem_add_status);
		assertEquals("已添加", status.getText().toString());
	}

	@Test
	public void joinRequestScreensCloseTheirLoadingDialogWhenTheServerIsDown() {
		// With the backend down, each screen's loading dialog must be dismissed once its load
		// fails.
		Backend.stop();
		open(AddOrganApplyOrganListActivity.class, new Intent());
		waitFor("the failed load", () -> !ShadowDialog.getLatestDialog().isShowing());
		open(AddOrganApprovalListActivity.class, new Intent().putExtra("organId", "101"));
		waitFor("the failed load", () -> !ShadowDialog.getLatestDialog().isShowing());
		Backend.start();
	}

	@Test
	public void companyIsCreatedFromTheLandingAndOthersAreAppliedTo() {
		NoOraganActivity landing = open(NoOraganActivity.class, new Intent());
		landing.findViewById(R.id.text_creat).performClick();
		NewCreateOrganActivity create = follow(landing, NewCreateOrganActivity.class);
		create.findViewById(R.id.tv_create_organ).performClick();
		// An empty company name must only raise the name prompt.
		assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.edit_organ_name)).setText("新星科技");
		((EditText) create.findViewById(R.id.edit_organ_address)).setText("北京");
		create.findViewById(R.id.tv_create_organ).performClick();
		// A successful creation starts HomeActivity, and the newest organ must be the new company
		// managed by member 1.
		assertEquals(HomeActivity.class.getName(), next(create).getComponent().getClassName());
		Map<String, Object> company = newest("organs");
		assertEquals("新星科技", company.get("organName"));
		assertEquals("1", company.get("managerId"));
		CreateOrganActivity older = open(CreateOrganActivity.class, new Intent());
		((EditText) older.findViewById(R.id.edit_organ_name)).setText("远航物流");
		older.findViewById(R.id.tv_create_organ).performClick();
		// This creation screen also requires an address before it saves anything.
		assertEquals("请输入企业地址", ShadowToast.getTextOfLatestToast());
		((EditText) older.findViewById(R.id.edit_organ_address)).setText("上海");
		older.findViewById(R.id.tv_create_organ).performClick();
		waitFor("the second company", older::isFinishing);
		assertEquals("远航物流", newest("organs").get("organName"));

		landing.findViewById(R.id.text_join).performClick();
		NewInvitationAddActivity join = follow(landing, NewInvitationAddActivity.class);
		((EditText) join.findViewById(R.id.query)).setText("贸易");
		ListView found = join.findViewById(R.id.search_ListView);
		// Searching "贸易" must find exactly one company.
		rows(found, 1);
		found.getAdapter().getView(0, null, found).findViewById(R.id.text_agree).performClick();
		assertEquals(HomeActivity.class.getName(), next(join).getComponent().getClassName());
		Map<String, Object> applied = newest("memberApply");
		// Applying must store a request from member 1 to company 104 and move on to HomeActivity.
		assertEquals("104", applied.get("organId"));
		assertEquals("1", applied.get("memberId"));
	}

	@Test
	public void chartShowsUnitsAndMembersAndFindsAMemberByName() {
		OrganListActivity chart = open(OrganListActivity.class, new Intent());
		ListView tree = chart.findViewById(R.id.ListView);
		// The chart shows seven rows in all; row 1 is the unit 研发部 and row 2 its member 张明.
		waitFor("the chart", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 7);
		TextView unit = tree.getAdapter().getView(1, null, tree).findViewById(R.id.id_treenode_label);
		assertEquals("研发部", unit.getText().toString());
		tree.getAdapter().getView(1, null, tree).findViewById(R.id.text_group_send).performClick();
		Intent send = next(chart);
		assertEquals(GroupSendActivity.class.getName(), send.getComponent().getClassName());
		// The group-send screen receives the unit's two members in the "list" extra.
		assertEquals(2, ((List<?>) send.getSerializableExtra("list")).size());
		View member = tree.getAdapter().getView(2, null, tree);
		assertEquals("张明", ((TextView) member.findViewById(R.id.id_treenode_label)).getText().toString());
		// Member rows hide the unit-management button.
		assertEquals(View.GONE, member.findViewById(R.id.text_organ_manage).getVisibility());
		((EditText) chart.findViewById(R.id.query)).setText("李");
		ListView found = chart.findViewById(R.id.search_listview);
		rows(found, 1);
		clickRow(found, 0);
		// Searching "李" finds one member, and tapping that member passes key id "2" on.
		assertEquals("2", next(chart).getStringExtra("keyid"));
	}
}
