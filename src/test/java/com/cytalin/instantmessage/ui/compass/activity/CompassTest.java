/*
 * Covers the compass work plan screens: creating a plan with a board, one of that board's labels
 * and a repeat rule, the repeat title of a monthly rule, a plan's detail, and deleting a board
 * label. Each picker screen is opened with the Intent the form started. Its result is then handed
 * back with answer(), which copies the picker's result code and Intent into the form as an
 * activity result. After saving, the stored guide record is read back from Backend and its fields
 * are checked one by one.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.compass.entity.CompassProgrammeRepeatEntity;
import com.cytalin.instantmessage.ui.crm.view.NewTitleLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditExtraAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.Backend;

public class CompassTest extends OfficeTestBase {

	/**
	 * Hands the started screen's result back to the screen that asked, as if it had returned from
	 * startActivityForResult, so the picker must have set its result first.
	 */
	private static void answer(Activity screen, Intent asked, Activity started) {
		shadowOf(screen).receiveResult(asked, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
	}

	@Test
	public void planIsCreatedWithBoardLabelsAndRepeat() {
		// A board with user 1 as member and not archived, and one label tied to it through the
		// board's keyId.
		Map<String, Object> board = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1", "createUserId", "1", "archives", "0"));
		Backend.add("boardLabel", Map.of("boardId", board.get("keyId"), "labelTitle", "重要", "labelAttr", "1"));
		// The guideType extra 2 is what the saved plan must carry as its guideType.
		CompassWorkProgrammeCreateActivity create = open(CompassWorkProgrammeCreateActivity.class, new Intent().putExtra("guideType", "2"));
		// Labels belong to a board, so asking for them before one is chosen only shows a toast.
		create.findViewById(R.id.linear_programme_addlabel).performClick();
		assertEquals("请先选择工作板", ShadowToast.getTextOfLatestToast());
		((TitleEditAlignLeftView) create.findViewById(R.id.titleeditview_programme_name)).setText("第二季度规划");
		((TitleEditExtraAlignLeftView) create.findViewById(R.id.titleeditview_programme_content)).setText("完成两个版本");

		create.findViewById(R.id.titleview_programme_addboard).performClick();
		Intent asked = next(create);
		CompassBoardListActivity boards = open(CompassBoardListActivity.class, asked);
		ListView boardRows = boards.findViewById(R.id.listview);
		rows(boardRows, 1);
		// The only board row is picked, which sets the result handed back next.
		clickRow(boardRows, 0);
		answer(create, asked, boards);

		create.findViewById(R.id.linear_programme_addlabel).performClick();
		asked = next(create);
		CompassProgrammeBoardLabelManagerActivity labels = open(CompassProgrammeBoardLabelManagerActivity.class, asked);
		ListView labelRows = labels.findViewById(R.id.listview_labels);
		rows(labelRows, 1);
		// The row's own view, taken from the adapter held in the field boardLabelListAdapter, is
		// clicked to select the single label.
		ReflectionHelpers.<android.widget.BaseAdapter>getField(labels, "boardLabelListAdapter").getView(0, null, labelRows).performClick();
		// Leaving through the back icon sets the chosen labels as the result.
		labels.findViewById(R.id.left_icon).performClick();
		answer(create, asked, labels);
		HorizontalListView shown = create.findViewById(R.id.listview_programme_addlabel);
		// One chosen label shows in the form's horizontal list.
		assertEquals(1, shown.getAdapter().getCount());

		create.findViewById(R.id.titleview_programme_addrepeat).performClick();
		asked = next(create);
		CompassProgrammeRepeatSetActivity repeat = open(CompassProgrammeRepeatSetActivity.class, asked);
		// The first repeat row is saved with its wheel as it opens, giving repeat type 1 and the
		// 每日 label checked below.
		repeat.findViewById(R.id.titleview_programme_repeat_1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		repeat.findViewById(R.id.titleview_programme_repeat_3).performClick();
		// Entry 1 of the end type wheel is chosen before the count of 5 is typed into row 5.
		android.app.Dialog endType = ShadowDialog.getLatestDialog();
		((android.widget.AdapterView<?>) endType.findViewById(R.id.wheelview_data)).setSelection(1);
		endType.findViewById(R.id.save).performClick();
		((TitleEditAlignLeftView) repeat.findViewById(R.id.titleeditview_programme_repeat_5)).setText("5");
		// Confirming sets the repeat entity as the result.
		repeat.findViewById(R.id.right_text).performClick();
		answer(create, asked, repeat);
		assertTrue(((NewTitleLeftView) create.findViewById(R.id.titleview_programme_addrepeat)).getSelectType().getLabelName().contains("每日"));

		create.findViewById(R.id.right_text).performClick();
		// Saving ends with the form finishing, so the test waits for that before reading the
		// record.
		waitFor("the saved plan", create::isFinishing);
		// The first guide record is taken as the new plan.
		Map<String, Object> plan = Backend.records("guide").get(0);
		assertEquals("第二季度规划", plan.get("guideTitle"));
		assertEquals(board.get("keyId"), plan.get("boardId"));
		assertEquals("2", plan.get("guideType"));
		assertEquals("1", plan.get("repeatType"));
		assertEquals("5", plan.get("repeatCount"));
		// Chosen labels are stored as a list of maps inside the plan.
		assertEquals("重要", ((Map<?, ?>) ((List<?>) plan.get("guideLabelList")).get(0)).get("labelTitle"));
	}

	@Test
	public void monthlyRepeatNamesItsDayAndEndDate() {
		CompassProgrammeRepeatSetActivity repeat = open(CompassProgrammeRepeatSetActivity.class, new Intent());
		// Entry 2 of the first row gives the monthly rule, and wheel entries count from zero, so
		// entry 14 of the second row is the 15th day.
		choose(repeat, R.id.titleview_programme_repeat_1, 2);
		choose(repeat, R.id.titleview_programme_repeat_2, 14);
		choose(repeat, R.id.titleview_programme_repeat_3, 2);
		repeat.findViewById(R.id.titleview_programme_repeat_4).performClick();
		// The date dialog is accepted as it opens, so the end date depends on today, and the
		// expected title reads it back from the entity.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		repeat.findViewById(R.id.right_text).performClick();
		// The result Intent carries the chosen rule as a Serializable under repeatEntity.
		CompassProgrammeRepeatEntity chosen = (CompassProgrammeRepeatEntity) shadowOf(repeat).getResultIntent().getSerializableExtra("repeatEntity");
		assertEquals("每月15号重复，" + chosen.getRepeatEndTime() + "不再重复此规划", chosen.getRepeatTitle());
	}

	/** Opens the row's wheel, turns it to the given entry and saves. */
	private static void choose(Activity screen, int row, int entry) {
		screen.findViewById(row).performClick();
		android.app.Dialog wheel = ShadowDialog.getLatestDialog();
		((android.widget.AdapterView<?>) wheel.findViewById(R.id.wheelview_data)).setSelection(entry);
		wheel.findViewById(R.id.save).performClick();
	}

	@Test
	public void planDetailShowsItsTitleAuthorAndMembers() {
		// A second plan by the same author, so a title match shows the detail loaded the record
		// named by mobileId and not simply the first one.
		Backend.add("guide", Map.of("guideTitle", "周计划", "guideContent", "写周报", "guideType", "2", "createUserId", "1", "createUserName", "张明"));
		Map<String, Object> plan = Backend.add("guide", Map.of("guideTitle", "月计划", "guideContent", "发版本", "guideType", "3", "createUserId", "1", "createUserName", "张明",
				"guideUserList", List.of(Map.of("memberId", "2"), Map.of("memberId", "3"))));
		// The detail takes the plan id from the mobileId extra.
		CompassWorkProgrammeDetailActivity detail = open(CompassWorkProgrammeDetailActivity.class,
				new Intent().putExtra("mobileId", (String) plan.get("keyId")));
		TextView title = detail.findViewById(R.id.tv_compass_programme_name);
		waitFor("the plan", () -> "月计划".equals(title.getText().toString()));
		assertTrue(((TextView) detail.findViewById(R.id.tv_compass_programme_created)).getText().toString().contains("张明"));
		// Member rows follow the order of guideUserList, so the names for users 2 and 3 come first
		// and second.
		HorizontalListView members = detail.findViewById(R.id.listview_member);
		assertEquals("李华", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.board_member_name)).getText().toString());
		assertEquals("王芳", ((TextView) members.getAdapter().getView(1, null, members).findViewById(R.id.board_member_name)).getText().toString());
	}

	@Test
	public void boardLabelIsDeleted() {
		// The screen is opened for board 7, so only that label lists, and the label of board 8
		// remains after the deletion.
		Backend.add("boardLabel", Map.of("boardId", "7", "labelTitle", "紧急", "labelAttr", "1"));
		Backend.add("boardLabel", Map.of("boardId", "8", "labelTitle", "其他", "labelAttr", "2"));
		CompassProgrammeBoardLabelManagerActivity labels = open(CompassProgrammeBoardLabelManagerActivity.class, new Intent().putExtra("boardId", "7"));
		ListView labelRows = labels.findViewById(R.id.listview_labels);
		rows(labelRows, 1);
		com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView swipe =
				labels.findViewById(R.id.listview_labels);
		// The swipe menu's click listener is read from its field and called for position 0 and
		// menu index 0, the delete action, with no swipe gesture.
		ReflectionHelpers.<com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView.OnMenuItemClickListener>getField(swipe, "mOnMenuItemClickListener")
				.onMenuItemClick(0, null, 0);
		waitFor("the deletion", () -> Backend.records("boardLabel").size() == 1);
	}
}
