/*
 * Covers the meeting module's screens over the in-process backend. Helpers seed meetingRoom and
 * meetingManage records, and pickFrom completes the round trip with the shared list picker that
 * many form rows open. The tests browse the meeting list and its admin menu, read a meeting's
 * details, book a meeting with an uploaded attachment and find it through room-usage search, and
 * check the usage dial's arc. They also complete a meeting into a board list and create, reload
 * and delete rooms and equipment. Many steps wait on adapter counts or on isFinishing because the
 * screens load asynchronously.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class MeetingTest extends OfficeTestBase {

	/**
	 * Seeds a room with a fixed place, code, manager "2", phone and size, so only the name varies.
	 * The returned record carries the keyId that links meetings and equipment to the room.
	 */
	private static Map<String, Object> room(String name) {
		return Backend.add("meetingRoom", Map.of("roomName", name, "roomPlace", "A座", "roomCode", "R1",
				"roomManager", "2", "managerTel", "110", "roomSize", "10"));
	}

	/**
	 * Seeds a meeting in the given room that starts and ends at the same moment. Members "2,3"
	 * attend and member "1" chairs and records. Status "0" is the state before completion, which
	 * later sets it to "1".
	 */
	private static Map<String, Object> meeting(String name, Map<String, Object> room, String start) {
		return Backend.add("meetingManage", Map.of("meetingName", name, "meetingRoomId", room.get("keyId"),
				"meetingType", "1", "meetingStartTime", start, "meetingEndTime", start, "meetingMembers", "2,3",
				"meetingMainMember", "1", "meetingRecoder", "1", "status", "0", "applyStatus", "1"));
	}

	/** Picks row {@code position} of the common picker the screen opened, and hands its answer back. */
	private static void pickFrom(Activity screen, int position) {
		// The intent the screen just started must be the picker request. The same intent is handed
		// back to receiveResult so the screen can match the answer to its request.
		Intent asked = shadowOf(screen).getNextStartedActivity();
		MeetCommonListActivity picker = open(MeetCommonListActivity.class, asked);
		ListView list = picker.findViewById(R.id.listview);
		// Picker rows load asynchronously, and waiting for more than position rows keeps clickRow
		// in range.
		waitFor("picker rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		clickRow(list, position);
		// Robolectric does not carry a result from one activity to another by itself, so the
		// picker's result intent is delivered to the calling screen as RESULT_OK.
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	/**
	 * The form rows are TitleEditAlignLeftView widgets, so their text is set and read through the
	 * widget directly.
	 */
	private static TitleEditAlignLeftView field(Activity screen, int id) {
		return screen.findViewById(id);
	}

	@Test
	public void managerBrowsesMeetingsWithAdminMenu() {
		Map<String, Object> room = room("一号会议室");
		// The two meetings fall on consecutive days, and the later one is expected in the first
		// row, so the list puts the newest start first.
		meeting("周例会", room, "2026-01-05 09:00");
		meeting("需求评审", room, "2026-01-06 14:00");

		MeetingMainListActivity screen = open(MeetingMainListActivity.class, new Intent());
		ListView list = ((com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView)
				screen.findViewById(R.id.listview_mettinglist)).getRefreshableView();
		waitFor("two meetings", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		// The position skips the pull-to-refresh header views, so it points at the first data row.
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("需求评审", ((TextView) first.findViewById(R.id.meeting_meeting_name)).getText().toString());
		// optionList is read by reflection. The member named in the meetingManager record gets
		// four menu entries.
		waitFor("the admin entries", () -> ((List<?>) ReflectionHelpers.getField(screen, "optionList")).size() == 4);

		// After the first meetingManager record is reassigned to member "4", a freshly opened list
		// offers two entries.
		Backend.records("meetingManager").get(0).put("memberId", "4");
		MeetingMainListActivity other = open(MeetingMainListActivity.class, new Intent());
		waitFor("the list", () -> ((List<?>) ReflectionHelpers.getField(other, "optionList")).size() == 2);
	}

	@Test
	public void detailShowsNamesAndOffersCompletionToTheRecorder() {
		Map<String, Object> meeting = meeting("周例会", room("一号会议室"), "2026-01-05 09:00");
		MeetingDetailActivity screen = open(MeetingDetailActivity.class,
				new Intent().putExtra("keyid", (String) meeting.get("keyId")).putExtra("title", "周例会"));
		TextView roomName = screen.findViewById(R.id.meetingRoomName);
		// Names are resolved from member ids: the chair comes from member "1", and attendees "2"
		// and "3" appear joined by a comma.
		waitFor("the meeting", () -> roomName.getText().toString().contains("一号会议室"));
		assertTrue(((TextView) screen.findViewById(R.id.meetingMainMemberName)).getText().toString().contains("张明"));
		assertTrue(((TextView) screen.findViewById(R.id.meetingJoins)).getText().toString().contains("李华,王芳"));
		// right_text is the completion action, and it is shown because the logged-in user is the
		// meeting's recorder.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.right_text).getVisibility());
	}

	@Test
	public void bookedMeetingOccupiesItsRoom() throws IOException {
		room("一号会议室");
		MeetAddActivity add = open(MeetAddActivity.class, new Intent());
		ListView rows = add.findViewById(R.id.ll);
		// Form rows are reached by adapter position: 0 holds the name, 1 and 5 open pickers, 2
		// opens the time dialog and 10 holds the attachment grid. Any change in row order breaks
		// these indexes.
		View name = rows.getAdapter().getView(0, null, rows);
		((TitleEditAlignLeftView) name.findViewById(R.id.text_edit)).getEditText().setText("季度总结会");
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.title).performClick();
		pickFrom(add, 0);
		rows.getAdapter().getView(2, null, rows).findViewById(R.id.title).performClick();
		// Confirming the time dialog without changes books today, which the start-time assertion
		// below relies on.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		rows.getAdapter().getView(5, null, rows).findViewById(R.id.title).performClick();
		pickFrom(add, 1);
		GridView files = rows.getAdapter().getView(10, null, rows).findViewById(R.id.gridview);
		// The add tile sits at grid position 0, and tapping it starts the file chooser that
		// next(add) returns.
		files.getAdapter().getView(0, null, files).findViewById(R.id.iv_file_add).performClick();
		File agenda = File.createTempFile("agenda", ".txt");
		Files.writeString(agenda.toPath(), "议程");
		// The chooser's answer carries the temp file's path in the data extra, and that starts the
		// upload. Once the upload finishes the grid holds two items.
		shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putExtra("data", agenda.getPath()));
		waitFor("the upload", () -> ((GridView) rows.getAdapter().getView(10, null, rows).findViewById(R.id.gridview)).getAdapter().getCount() == 2);
		add.findViewById(R.id.right_text).performClick();
		// Saving finishes the activity, so isFinishing marks the save as complete.
		waitFor("the saved meeting", add::isFinishing);

		Map<String, Object> saved = newest("meetingManage");
		assertEquals("季度总结会", saved.get("meetingName"));
		String today = LocalDate.now().toString();
		assertTrue(String.valueOf(saved.get("meetingStartTime")).startsWith(today));
		MeetingDetailActivity detail = open(MeetingDetailActivity.class, new Intent().putExtra("keyid", (String) saved.get("keyId")));
		GridView shown = detail.findViewById(R.id.gridview);
		waitFor("the attachment", () -> shown.getAdapter().getCount() == 1);
		String url = ((UploadFile) shown.getAdapter().getItem(0)).getFilePath();
		// The attachment URL is built from the host, the upload path and the stored fileIds.
		// Fetching it must return the uploaded text, so the file's bytes survive the upload.
		assertEquals(Backend.HOST + "/api/api/upload/img/" + saved.get("fileIds"), url);
		try (InputStream in = new URL(url).openStream()) {
			assertEquals("议程", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}

		// A meeting yesterday in the same room gives the usage search a booking that today's
		// search must leave out.
		meeting("昨天的会", record("meetingRoom", (String) saved.get("meetingRoomId")), LocalDate.now().minusDays(1) + " 09:00");
		MeetUsedSearchActivity search = open(MeetUsedSearchActivity.class, new Intent());
		ListView choices = search.findViewById(R.id.ll);
		choices.getAdapter().getView(0, null, choices).findViewById(R.id.title).performClick();
		pickFrom(search, 0);
		choices.getAdapter().getView(1, null, choices).findViewById(R.id.title).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		((android.view.ViewGroup) search.findViewById(R.id.bottom_framelayout)).getChildAt(0).performClick();
		MeetUsedDetailActivity used = follow(search, MeetUsedDetailActivity.class);
		ListView booked = used.findViewById(R.id.list);
		// Exactly one booking is listed for today, and it is the meeting just saved.
		waitFor("the booking", () -> booked.getAdapter() != null && booked.getAdapter().getCount() == 1);
		assertEquals("季度总结会", ((TextView) booked.getAdapter().getView(0, null, booked).findViewById(R.id.meetingName)).getText().toString());
	}

	@Test
	public void usedDialSweepsTheMeetingLength() {
		Map<String, Object> room = room("一号会议室");
		// The meeting runs from 09:50 to 11:10, which is 80 minutes. The dial must sweep 40
		// degrees for it, that is 0.5 degrees per minute.
		Backend.add("meetingManage", Map.of("meetingName", "评审", "meetingRoomId", room.get("keyId"),
				"meetingStartTime", "2026-01-05 09:50", "meetingEndTime", "2026-01-05 11:10"));
		MeetUsedDetailActivity used = open(MeetUsedDetailActivity.class, new Intent()
				.putExtra("meetingRoomId", (String) room.get("keyId")).putExtra("dateStr", "2026-01-05"));
		// The dial's arcs are read only after the list shows the one meeting.
		rows((ListView) used.findViewById(R.id.list), 1);
		List<?> arcs = ReflectionHelpers.getField(used.findViewById(R.id.watchBoard), "mAngles");
		assertEquals(40f, ReflectionHelpers.<Float>getField(arcs.get(0), "sweepAngle"), 0.01f);
	}

	@Test
	public void completingStoresTheMinutesAndNeedsABoard() {
		Map<String, Object> meeting = meeting("周例会", room("一号会议室"), "2026-01-05 09:00");
		Backend.add("board", Map.of("title", "产品研发", "memberIds", "1"));
		MeetingCompleteMeetingActivity screen = open(MeetingCompleteMeetingActivity.class,
				new Intent().putExtra("meetingId", (String) meeting.get("keyId")));
		screen.findViewById(R.id.right_text).performClick();
		// With no board picked, saving is refused with the choose-board toast.
		assertEquals("请选择工作板", ShadowToast.getTextOfLatestToast());

		Map<String, Object> board = Backend.records("board").get(0);
		// A list under the board gives the second picker a row to choose.
		Backend.add("list", Map.of("title", "待办", "boardId", board.get("keyId")));
		screen.findViewById(R.id.meeting_complete_meeting_board).performClick();
		pickFrom(screen, 0);
		screen.findViewById(R.id.meeting_complete_meeting_card_list).performClick();
		pickFrom(screen, 0);
		// The first summary group's title is set on the adapter rather than through its edit view.
		// It is saved as the summanyName of the first minutes entry.
		ReflectionHelpers.<com.cytalin.instantmessage.ui.meeting.adapter.MeetingSummaryListAdapter>getField(screen,
				"meetingSummaryListAdapter").getGroup(0).setTitle("确定发布日期");
		screen.findViewById(R.id.right_text).performClick();
		waitFor("the completed meeting", screen::isFinishing);
		Map<String, Object> done = record("meetingManage", (String) meeting.get("keyId"));
		assertEquals("确定发布日期", ((Map<?, ?>) ((List<?>) done.get("minutes")).get(0)).get("summanyName"));
		assertEquals(board.get("keyId"), done.get("boardId"));
		// Completion stores the minutes and boardId and moves status from "0" to "1".
		assertEquals("1", done.get("status"));
	}

	@Test
	public void anotherBoardAsksForItsListAgain() {
		Map<String, Object> meeting = meeting("周例会", room("一号会议室"), "2026-01-05 09:00");
		for (String title : new String[] {"产品研发", "市场推广"}) {
			Map<String, Object> board = Backend.add("board", Map.of("title", title, "memberIds", "1"));
			Backend.add("list", Map.of("title", "待办", "boardId", board.get("keyId")));
		}
		MeetingCompleteMeetingActivity screen = open(MeetingCompleteMeetingActivity.class,
				new Intent().putExtra("meetingId", (String) meeting.get("keyId")));
		screen.findViewById(R.id.meeting_complete_meeting_board).performClick();
		pickFrom(screen, 0);
		screen.findViewById(R.id.meeting_complete_meeting_card_list).performClick();
		pickFrom(screen, 0);
		// Picking a different board after a list has been chosen clears the list, so saving asks
		// for a list again.
		screen.findViewById(R.id.meeting_complete_meeting_board).performClick();
		pickFrom(screen, 1);
		screen.findViewById(R.id.right_text).performClick();
		assertEquals("请选择列表", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roomIsSavedReloadedAndDeleted() {
		MeetingAddMeetingRoomActivity add = open(MeetingAddMeetingRoomActivity.class, new Intent());
		// Saving the empty form is refused with the enter-room-name toast.
		add.findViewById(R.id.right_text).performClick();
		assertEquals("请输入会议室名称", ShadowToast.getTextOfLatestToast());
		field(add, R.id.meeting_add_meeting_room_name).setText("二号会议室");
		field(add, R.id.meeting_add_meeting_room_place).setText("B座");
		field(add, R.id.meeting_add_meeting_room_code).setText("R2");
		add.findViewById(R.id.meeting_add_meeting_room_fuzeren).performClick();
		// pick answers the manager picker for this request code with member "2", which is saved as
		// roomManager.
		pick(add, MeetingAddMeetingRoomActivity.meetRoomFuzenRen, "2");
		field(add, R.id.meeting_add_meeting_room_phone).setText("13800000001");
		field(add, R.id.meeting_add_meeting_room_size).setText("20");
		add.findViewById(R.id.right_text).performClick();
		waitFor("the saved room", add::isFinishing);
		Map<String, Object> saved = newest("meetingRoom");
		assertEquals("2", saved.get("roomManager"));

		// Passing meetRoomId opens the same screen in edit mode and loads the stored fields back
		// into it.
		MeetingAddMeetingRoomActivity edit = open(MeetingAddMeetingRoomActivity.class,
				new Intent().putExtra("meetRoomId", (String) saved.get("keyId")));
		waitFor("the room", () -> "B座".equals(field(edit, R.id.meeting_add_meeting_room_place).getText()));

		MeetingMeetRoomListActivity rooms = open(MeetingMeetRoomListActivity.class, new Intent());
		waitFor("the room row", () -> ReflectionHelpers.<android.widget.BaseAdapter>getField(rooms, "adapter").getCount() == 1);
		// menuItemClick is called by reflection with position 0 and menu index 0, and it deletes
		// the one listed room.
		ReflectionHelpers.callInstanceMethod(rooms, "menuItemClick", ReflectionHelpers.ClassParameter.from(int.class, 0),
				ReflectionHelpers.ClassParameter.from(int.class, 0));
		waitFor("the deletion", () -> Backend.records("meetingRoom").isEmpty());
	}

	@Test
	public void equipmentKeepsCodeAndModelApart() {
		Map<String, Object> room = room("一号会议室");
		MeetingAddEquipmentActivity add = open(MeetingAddEquipmentActivity.class, new Intent());
		add.findViewById(R.id.right_text).performClick();
		assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
		field(add, R.id.meeting_add_equipment_name).setText("投影机");
		// Code and model go into separate fields, and the reload checks that each keeps its own
		// value.
		field(add, R.id.meeting_add_equipment_code).setText("SB-01");
		field(add, R.id.meeting_add_equipment_model).setText("EB-X05");
		field(add, R.id.meeting_add_equipment_count).setText("1");
		field(add, R.id.meeting_add_equipment_phone).setText("110");
		add.findViewById(R.id.meeting_add_equipment_meetingroom).performClick();
		pickFrom(add, 0);
		add.findViewById(R.id.meeting_add_equipment_type).performClick();
		pickFrom(add, 0);
		add.findViewById(R.id.meeting_add_equipment_count_unit).performClick();
		pickFrom(add, 0);
		add.findViewById(R.id.meeting_add_equipment_fuzenren).performClick();
		// Member "3" is chosen as the equipment manager through its request code.
		pick(add, MeetingAddEquipmentActivity.meetEquipmentFuzenRen, "3");
		add.findViewById(R.id.meeting_add_equipment_position).performClick();
		pickFrom(add, 0);
		add.findViewById(R.id.right_text).performClick();
		waitFor("the saved equipment", add::isFinishing);
		Map<String, Object> saved = newest("meetingRoomEquipment");
		// The first row of the room picker is the seeded room, so its keyId is stored on the
		// equipment.
		assertEquals(room.get("keyId"), saved.get("meetingRoomId"));

		MeetingAddEquipmentActivity edit = open(MeetingAddEquipmentActivity.class,
				new Intent().putExtra("meetEquipmentId", (String) saved.get("keyId")));
		waitFor("the equipment", () -> "SB-01".equals(field(edit, R.id.meeting_add_equipment_code).getText()));
		assertEquals("EB-X05", field(edit, R.id.meeting_add_equipment_model).getText());
	}

	@Test
	public void equipmentNeedsAManagerPicked() {
		room("一号会议室");
		MeetingAddEquipmentActivity add = open(MeetingAddEquipmentActivity.class, new Intent());
		field(add, R.id.meeting_add_equipment_name).setText("投影机");
		field(add, R.id.meeting_add_equipment_code).setText("SB-01");
		field(add, R.id.meeting_add_equipment_model).setText("EB-X05");
		field(add, R.id.meeting_add_equipment_count).setText("1");
		for (int row : new int[] {R.id.meeting_add_equipment_meetingroom, R.id.meeting_add_equipment_type,
				R.id.meeting_add_equipment_count_unit}) {
			add.findViewById(row).performClick();
			pickFrom(add, 0);
		}
		add.findViewById(R.id.meeting_add_equipment_fuzenren).performClick();
		// The manager picker returns RESULT_OK with an empty intent, so no manager is set and
		// saving is refused with the choose-manager toast.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		add.findViewById(R.id.right_text).performClick();
		assertEquals("请选择负责人", ShadowToast.getTextOfLatestToast());
	}
}
