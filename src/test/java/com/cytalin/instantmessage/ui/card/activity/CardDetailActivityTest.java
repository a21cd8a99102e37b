/*
 * Exercises the card detail screen and the activities it starts, checking what the screen shows
 * and what each edit writes to the backend records. openCard() seeds a board with two lists, a
 * card created by user "2" and one comment, keeps the card map in the card field, and calls
 * show(). show() opens CardDetailActivity and waits for the title. Later tests call it again to
 * reopen the same card after an action has closed or changed the screen. Small helpers open the
 * add and more menus, find detail rows by text, save fields by moving focus away, and fill report
 * forms.
 */
package com.cytalin.instantmessage.ui.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.addressbook.AddressBookActivity;
import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.board.activity.BoardMemberListActivity;
import com.cytalin.instantmessage.ui.card.entity.LabelHistory;
import com.cytalin.instantmessage.ui.card.entity.Member;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import de.greenrobot.event.EventBus;

/** A live card: what it shows, and what changes on it (details, labels, members, files, comments, reports) are saved. */
public class CardDetailActivityTest extends BoardTestBase {

	/**
	 * The card under test, set by openCard() or directly. show() and the helpers read its keyId
	 * and boardId, and assertions read the fields the screen saves into it.
	 */
	private Map<String, Object> card;

	private CardDetailActivity openCard() {
		Map<String, Object> board = board("产品发布");
		card = card(list(board.get("keyId"), "待办"), "写新闻稿");
		// createUserId "2" belongs to 李华, so the creator line must read 创建者:李华. The second card
		// sits in another list of the same board.
		card.put("createUserId", "2");
		card(list(board.get("keyId"), "进行中"), "订会场");
		Backend.add("cardComm", fields("cardId", card.get("keyId"), "memberId", "2", "memberName", "李华", "commentContent", "初稿已发"));
		return show();
	}

	private CardDetailActivity show() {
		// showMore is passed as true on every open. Waiting for the title keeps actions from
		// running before the card has loaded.
		CardDetailActivity screen = open(CardDetailActivity.class,
				new Intent().putExtra("cardId", (String) card.get("keyId")).putExtra("showMore", true));
		waitFor("the card", () -> "写新闻稿".contentEquals(((TextView) screen.findViewById(R.id.title)).getText()));
		return screen;
	}

	@Test
	public void showsTheCardAndSavesAComment() {
		CardDetailActivity screen = openCard();
		assertEquals("创建者:李华", ((TextView) screen.findViewById(R.id.tv_card_create_by)).getText().toString());
		assertEquals("工作板:产品发布", ((TextView) screen.findViewById(R.id.tv_card_board_name)).getText().toString());
		assertEquals("列表:待办", ((TextView) screen.findViewById(R.id.tv_card_board_list)).getText().toString());
		ListView comments = screen.findViewById(R.id.listview_card_comment_list);
		assertEquals(1, comments.getAdapter().getCount());

		// Sending with an empty box only shows the toast 请输入评论内容. The second send saves a comment
		// under the signed-in member "1".
		screen.findViewById(R.id.btn_send).performClick();
		toast("请输入评论内容");
		((EditText) screen.findViewById(R.id.edit_comment)).setText("已联系三家媒体");
		screen.findViewById(R.id.btn_send).performClick();
		waitFor("the new comment", () -> comments.getAdapter().getCount() == 2);
		Map<String, Object> comment = newest("cardComm");
		assertEquals(card.get("keyId"), comment.get("cardId"));
		assertEquals("已联系三家媒体", comment.get("commentContent"));
		assertEquals("1", comment.get("memberId"));
	}

	@Test
	public void savesTheTitleWhenTheFieldIsLeft() {
		CardDetailActivity screen = openCard();
		EditText title = screen.findViewById(R.id.tv_card_title);
		// The title is saved only when its field loses focus, so focus moves to the comment box
		// after typing.
		title.requestFocus();
		title.setText("写发布会新闻稿");
		screen.findViewById(R.id.edit_comment).requestFocus();
		waitFor("the new title", () -> "写发布会新闻稿".equals(card.get("cardName")));
	}

	@Test
	public void addsAChecklistFromTheAddMenu() {
		CardDetailActivity screen = openCard();
		screen.findViewById(R.id.rel_add_option).performClick();
		// The add menu's checklist item must create a checklist titled 新清单 tied to this card.
		ShadowDialog.getLatestDialog().findViewById(R.id.linear_add_inventory).performClick();
		LinearLayout checklists = screen.findViewById(R.id.linear_inventory_list);
		waitFor("the checklist", () -> checklists.getChildCount() == 1);
		Map<String, Object> inventory = newest("inventory");
		assertEquals(card.get("keyId"), inventory.get("cardId"));
		assertEquals("新清单", inventory.get("title"));
	}

	@Test
	public void moreMenuFollowsCopiesHidesArchivesAndDeletes() {
		option(openCard(), R.id.linear_focus);
		waitFor("the card followed", () -> "1".equals(card.get("isFollow")));

		CardDetailActivity screen = show();
		option(screen, R.id.linear_copycard);
		// Copying makes a second card with the same name and closes the screen, so each later
		// option reopens the card with show().
		waitFor("the copy", () -> Backend.records("card").stream().filter(c -> "写新闻稿".equals(c.get("cardName"))).count() == 2);
		waitFor("the card closed", screen::isFinishing);

		option(show(), R.id.linear_invisible);
		waitFor("the card hidden", () -> "1".equals(card.get("isHide")));
		option(show(), R.id.linear_archive);
		waitFor("the card archived", () -> "1".equals(card.get("archivesFlag")));
		option(show(), R.id.tv_deletecard);
		waitFor("the card deleted", () -> record("card", card.get("keyId")) == null);
	}

	@Test
	public void movesTheCardToAListOfAnotherBoard() {
		CardDetailActivity screen = openCard();
		Map<String, Object> other = board("市场活动");
		Map<String, Object> ideas = list(other.get("keyId"), "创意");
		// The move goes through two pickers, first the board and then its list. Picking the list
		// saves listId and boardId and logs an activity on the target board.
		option(screen, R.id.linear_move);
		MoveCardSlectBoardListActivity boards = open(MoveCardSlectBoardListActivity.class, next(screen));
		pick(boards.findViewById(R.id.listview_select_board), "市场活动");
		MoveCardSelectListActivity lists = open(MoveCardSelectListActivity.class, next(boards));
		pick(lists.findViewById(R.id.listview_select_list), "创意");
		waitFor("the card moved", () -> ideas.get("keyId").equals(card.get("listId")));
		assertEquals(other.get("keyId"), card.get("boardId"));
		Map<String, Object> activity = newest("boardActivity");
		assertEquals(other.get("keyId"), activity.get("boardId"));
		assertEquals("张明 移动了卡片 写新闻稿（创意）", activity.get("content"));
	}

	@Test
	public void editsAChecklistAndItsItems() {
		CardDetailActivity screen = openCard();
		Map<String, Object> inventory = Backend.add("inventory", fields("cardId", card.get("keyId"), "title", "新清单"));
		// The checklist is added straight to the backend, so update_cardinfo is posted to make the
		// screen reload and show it.
		EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
		LinearLayout checklists = screen.findViewById(R.id.linear_inventory_list);
		waitFor("the checklist", () -> checklists.getChildCount() == 1);
		// Typing into the checklist's empty item field and leaving it creates the item. A fresh
		// empty field then appears, giving two title fields.
		leave(screen, (EditText) views(checklists, R.id.tv_program_title).get(0), "租音响");
		waitFor("the item shown", () -> views(checklists, R.id.tv_program_title).size() == 2);
		Map<String, Object> item = newest("inventoryProgram");
		assertEquals("租音响", item.get("programName"));
		assertEquals(inventory.get("keyId"), item.get("inventoryId"));

		// The status icon toggles: the first click sets programStatus to "1", the second sets it
		// back to "0".
		views(checklists, R.id.iv_program_status).get(0).performClick();
		waitFor("the item ticked", () -> "1".equals(item.get("programStatus")));
		views(checklists, R.id.iv_program_status).get(0).performClick();
		waitFor("the item unticked", () -> "0".equals(item.get("programStatus")));
		leave(screen, (EditText) views(checklists, R.id.tv_program_title).get(0), "租音响和话筒");
		waitFor("the item renamed", () -> "租音响和话筒".equals(item.get("programName")));
		// Each delete button is clicked while its field holds focus, as after a tap on that row.
		views(checklists, R.id.tv_program_title).get(0).requestFocus();
		views(checklists, R.id.iv_program_del).get(0).performClick();
		waitFor("the item deleted", () -> record("inventoryProgram", item.get("keyId")) == null);

		leave(screen, (EditText) views(checklists, R.id.tv_inventory_title_edit).get(0), "场地清单");
		waitFor("the checklist renamed", () -> "场地清单".equals(inventory.get("title")));
		views(checklists, R.id.tv_inventory_title_edit).get(0).requestFocus();
		views(checklists, R.id.iv_card_inventory_del).get(0).performClick();
		// Deleting the only checklist must hide the whole checklist section as well as remove the
		// record.
		waitFor("the checklists hidden", () -> screen.findViewById(R.id.linear_inventory).getVisibility() == View.GONE);
		assertNull(record("inventory", inventory.get("keyId")));
	}

	@Test
	public void evaluatesAndApprovesTheCard() {
		CardDetailActivity screen = openCard();
		screen.findViewById(R.id.tv_card_comment_evaluate).performClick();
		EvaluateCreateActivity evaluate = open(EvaluateCreateActivity.class, next(screen));
		// The first submit, with no content, only shows the toast 请填写评价内容 and saves nothing.
		evaluate.findViewById(R.id.btn_card_evaluate_create).performClick();
		toast("请填写评价内容");
		((EditText) evaluate.findViewById(R.id.edit_comment)).setText("稿子写得很好");
		evaluate.findViewById(R.id.btn_card_evaluate_create).performClick();
		waitFor("the evaluation", () -> newest("cardEvaluate") != null && evaluate.isFinishing());
		assertEquals(card.get("keyId"), newest("cardEvaluate").get("cardId"));
		assertEquals("稿子写得很好", newest("cardEvaluate").get("commentContent"));

		screen.findViewById(R.id.tv_card_status).performClick();
		ApprovalActivity approval = open(ApprovalActivity.class, next(screen));
		((EditText) approval.findViewById(R.id.edittext)).setText("同意发布");
		// Passing with a note saves an approval with status "1001" and the note, linked to the
		// card through cardHeaderId.
		approval.findViewById(R.id.pass_text).performClick();
		waitFor("the approval", () -> newest("cardApproval") != null && approval.isFinishing());
		Map<String, Object> approved = newest("cardApproval");
		assertEquals("1001", approved.get("status"));
		assertEquals("同意发布", approved.get("content"));
		assertEquals(card.get("keyId"), approved.get("cardHeaderId"));
	}

	/** The sign-in is gone when the evaluation is sent: the server turns it down, and the form stays open and says why. */
	@Test
	public void aRefusedEvaluationKeepsTheFormOpenAndSaysWhy() {
		CardDetailActivity screen = openCard();
		screen.findViewById(R.id.tv_card_comment_evaluate).performClick();
		EvaluateCreateActivity evaluate = open(EvaluateCreateActivity.class, next(screen));
		((EditText) evaluate.findViewById(R.id.edit_comment)).setText("稿子写得很好");
		ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("token", "");
		ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("userId", "");
		evaluate.findViewById(R.id.btn_card_evaluate_create).performClick();
		toast("请先登录");
		assertNull(newest("cardEvaluate"));
		assertFalse(evaluate.isFinishing());
	}

	@Test
	public void changesTheDatesAndTheWorkingHours() {
		openCard();
		// An end time and 4 planned hours are seeded before reopening, so the detail rows read
		// 截止时间 and 4小时.
		card.putAll(fields("planEnd", "2026-01-20 18:00:00", "planUsed", "4"));
		CardDetailActivity screen = show();
		row(screen, "截止时间").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		// Confirming the time dialog with its default pick must change planEnd away from the
		// seeded value.
		waitFor("the new end", () -> !"2026-01-20 18:00:00".equals(card.get("planEnd")));
		// The card has no planBegin yet, so the start is added through the add menu rather than a
		// detail row.
		add(screen, R.id.linear_add_plan_begin_time);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		waitFor("the start", () -> card.get("planBegin") != null);

		row(screen, "4小时").performClick();
		SetCardWorkingHourActivity hours = open(SetCardWorkingHourActivity.class, next(screen));
		EditText field = hours.findViewById(R.id.edit_txt);
		// The hours editor opens showing the current "4". Saving "6" must write planUsed and close
		// the editor.
		assertEquals("4", field.getText().toString());
		field.setText("6");
		hours.findViewById(R.id.right_text).performClick();
		waitFor("the hours", () -> "6".equals(card.get("planUsed")) && hours.isFinishing());
	}

	@Test
	public void marksAndUnmarksALabelOfTheBoard() {
		CardDetailActivity screen = openCard();
		Map<String, Object> urgent = Backend.add("boardLabel", fields("boardId", card.get("boardId"), "labelTitle", "紧急", "labelAttr", "1"));
		// A label stored under board "0" is seeded beside this board's own 紧急. The list is then
		// read as holding one row, the board's own label.
		Backend.add("boardLabel", fields("boardId", "0", "labelTitle", "别的看板的", "labelAttr", "2"));
		add(screen, R.id.linear_add_label);
		Intent labelsOfCard = next(screen);
		ListView labels = rows(open(AddLabelActivity.class, labelsOfCard), R.id.listview_labels, 1);
		// The first tap puts the label's keyId into labelIds. Reopened, the row reports useFlag
		// "1", and a second tap empties labelIds.
		labels.performItemClick(null, 0, 0);
		waitFor("the label on the card", () -> urgent.get("keyId").equals(card.get("labelIds")));

		labels = rows(open(AddLabelActivity.class, labelsOfCard), R.id.listview_labels, 1);
		assertEquals("1", ((LabelHistory) labels.getAdapter().getItem(0)).getUseFlag());
		labels.performItemClick(null, 0, 0);
		waitFor("the label off the card", () -> "".equals(card.get("labelIds")));
	}

	@Test
	public void addsAndRemovesMembersInTheAddressBookAndFromTheBoardsMembers() {
		CardDetailActivity screen = openCard();
		add(screen, R.id.linear_add_member);
		AddressBookActivity book = open(AddressBookActivity.class, next(screen));
		ListView contacts = ((PullToRefreshListView) book.findViewById(R.id.listview)).getRefreshableView();
		waitFor("王芳 in the address book", () -> contact(contacts, "王芳") != null);
		// Adding 王芳 from the address book stores her id "3"; removing her leaves memberIds empty.
		contact(contacts, "王芳").findViewById(R.id.tv_card_member_status_add).performClick();
		waitFor("王芳 on the card", () -> "3".equals(card.get("memberIds")));
		contact(contacts, "王芳").findViewById(R.id.tv_card_member_status_del).performClick();
		waitFor("王芳 off the card", () -> "".equals(card.get("memberIds")));

		// Giving the board members "1,2" makes the board member list show two rows. Row 1 is 李华,
		// id "2".
		record("board", card.get("boardId")).put("memberIds", "1,2");
		book.findViewById(R.id.team_item).performClick();
		ListView boardMembers = rows(open(BoardMemberListActivity.class, next(book)), R.id.member_listview, 2);
		boardMembers.getAdapter().getView(1, null, boardMembers).findViewById(R.id.tv_card_member_status_add).performClick();
		waitFor("李华 from the board's members on the card", () -> "2".equals(card.get("memberIds")));
	}

	@Test
	public void aLongPressOnAMemberSetsTheirIdentity() {
		openCard();
		card.put("memberIds", "2");
		CardDetailActivity screen = show();
		waitFor("the member", () -> screen.findViewById(R.id.listview_member) != null);
		AdapterView<?> members = screen.findViewById(R.id.listview_member);
		// Long-pressing the first member and choosing applicant must set memberType "4" and put id
		// "2" into applyerIds.
		members.getAdapter().getView(0, null, members).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_mem_identity_applyer).performClick();
		waitFor("李华 made applicant", () -> "4".equals(((Member) members.getAdapter().getItem(0)).getMemberType()));
		assertEquals("2", card.get("applyerIds"));
	}

	@Test
	public void addsAndDeletesAnAttachmentAndPhotos() throws IOException {
		CardDetailActivity screen = openCard();
		File poster = File.createTempFile("poster", ".png");
		Files.write(poster.toPath(), new byte[] {1, 2, 3});
		add(screen, R.id.linear_add_pic);
		// The image picker's reply is a one-path list under "data", and the saved photo keeps the
		// file's name.
		shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("data", new ArrayList<>(List.of(poster.getPath()))));
		AdapterView<?> photos = screen.findViewById(R.id.listview_attachment_photo);
		waitFor("the photo", () -> photos.getAdapter().getCount() == 1);
		assertEquals(poster.getName(), newest("cardPhoto").get("photoName"));

		add(screen, R.id.linear_add_attachment);
		// The file picker's reply is a single path under "data", not a list.
		shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent().putExtra("data", poster.getPath()));
		ListView files = screen.findViewById(R.id.listview_attachment_file);
		waitFor("the attachment", () -> files.getAdapter().getCount() == 1);
		assertEquals(card.get("keyId"), newest("cardFile").get("cardId"));
		// An attachment is deleted through a popup opened from the row's pointer icon, not through
		// a dialog.
		files.getAdapter().getView(0, null, files).findViewById(R.id.iv_pointer_del).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.tv_attachment_del).performClick();
		waitFor("the attachment deleted", () -> files.getAdapter().getCount() == 0);
		assertTrue(Backend.records("cardFile").isEmpty());

		add(screen, R.id.linear_add_camera);
		Intent camera = next(screen);
		// The camera intent carries an output Uri. Bytes are written to that path before RESULT_OK
		// is delivered with no data, as a camera app saves to the file it was given.
		Files.write(Path.of(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), new byte[] {4, 5});
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor("the photo taken", () -> photos.getAdapter().getCount() == 2);
		// Tapping photo 0 opens a viewer whose delete button is visible for this user. Deleting
		// asks for confirmation and must leave one photo, both on screen and in the backend.
		photos.performItemClick(null, 0, 0);
		View delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_img_del);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("a photo deleted", () -> photos.getAdapter().getCount() == 1 && Backend.records("cardPhoto").size() == 1);
	}

	@Test
	public void subscribesAndUnsubscribes() {
		openCard().findViewById(R.id.tv_card_subscribe).performClick();
		// The same button subscribes and, after reopening, unsubscribes, setting subscribe to "1"
		// and then "0".
		waitFor("the card subscribed", () -> "1".equals(card.get("subscribe")));
		show().findViewById(R.id.tv_card_subscribe).performClick();
		waitFor("the card unsubscribed", () -> "0".equals(card.get("subscribe")));
	}

	@Test
	public void deletesOwnCommentEvaluationAndApproval() {
		Map<String, Object> board = board("产品发布");
		card = card(list(board.get("keyId"), "待办"), "写新闻稿");
		// All three items are owned by member "1", the signed-in user, so each list row offers its
		// delete button.
		Map<String, Object> comment = Backend.add("cardComm", fields("cardId", card.get("keyId"), "memberId", "1", "commentContent", "初稿已发"));
		Map<String, Object> evaluation = Backend.add("cardEvaluate", fields("cardId", card.get("keyId"), "memberId", "1", "commentContent", "很好", "score", "5"));
		Map<String, Object> approval = Backend.add("cardApproval", fields("cardId", card.get("keyId"), "memberId", "1", "content", "同意", "status", "1001"));
		CardDetailActivity screen = show();
		delete(screen, R.id.listview_card_comment_list, R.id.linear_card_comment_del);
		delete(screen, R.id.listview_card_evaluate_list, R.id.linear_card_evaluate_del);
		delete(screen, R.id.listview_card_approval_list, R.id.linear_card_approval_del);
		waitFor("all three deleted", () -> record("cardComm", comment.get("keyId")) == null
				&& record("cardEvaluate", evaluation.get("keyId")) == null && record("cardApproval", approval.get("keyId")) == null);
	}

	@Test
	public void commentMentionsTheMemberPickedAfterAnAt() {
		CardDetailActivity screen = openCard();
		EditText comment = startMention(screen);
		ListView members = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Position 2 is the third board member, 王芳, with id "3". The pick completes the text to "请
		// @王芳 ", and sending records ",3" in atIds.
		members.performItemClick(null, 2, 0);
		assertEquals("请 @王芳 ", comment.getText().toString());
		comment.getText().append("看下");
		screen.findViewById(R.id.btn_send).performClick();
		waitFor("the comment", () -> "请 @王芳 看下".equals(newest("cardComm").get("commentContent")));
		assertEquals(",3", card.get("atIds"));
	}

	@Test
	public void aMemberPickedAfterTheCommentWasClearedIsStillWritten() {
		CardDetailActivity screen = openCard();
		EditText comment = startMention(screen);
		comment.setText("");
		// With the box cleared before the pick, the chosen name is still written, only without the
		// @ that was cleared.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 0);
		assertEquals("王芳 ", comment.getText().toString());
	}

	@Test
	public void writesEditsAndDeletesAReport() {
		CardDetailActivity screen = openCard();
		ReportActivity report = startReport(screen);
		LinearLayout form = report.findViewById(R.id.parent);
		waitFor("the report's field", () -> views(form, R.id.tv_value).size() == 1);
		// Saving with the 完成情况 field empty shows the toast 请输入完成情况 and keeps the form open.
		report.findViewById(R.id.right_text).performClick();
		toast("请输入完成情况");
		views(form, R.id.tv_value).get(0).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_text)).setText("按时完成");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_ok).performClick();
		report.findViewById(R.id.right_text).performClick();
		waitFor("the report", () -> newest("cardReport") != null && report.isFinishing());
		Map<String, Object> saved = newest("cardReport");
		// The saved report must hold the content and hours typed by startReport, plus the field
		// value inside reportItem.
		assertEquals("新闻稿已完成", saved.get("commentContent"));
		assertEquals("3", saved.get("usedHour"));
		assertTrue(String.valueOf(saved.get("reportItem")).contains("按时完成"));

		ListView reports = screen.findViewById(R.id.listview_card_report_list);
		waitFor("the report shown", () -> reports.getAdapter().getCount() == 1);
		// The row's update button opens UpdateReportActivity, which loads the saved content before
		// it is edited.
		reports.getAdapter().getView(0, null, reports).findViewById(R.id.linear_card_report_update).performClick();
		UpdateReportActivity update = open(UpdateReportActivity.class, next(screen));
		EditText content = update.findViewById(R.id.edittext_baogao);
		waitFor("the report to edit", () -> "新闻稿已完成".contentEquals(content.getText()));
		content.setText("新闻稿已发出");
		update.findViewById(R.id.right_text).performClick();
		waitFor("the report edited", () -> "新闻稿已发出".equals(saved.get("commentContent")));

		delete(screen, R.id.listview_card_report_list, R.id.linear_card_report_del);
		waitFor("the report deleted", () -> Backend.records("cardReport").isEmpty());
	}

	@Test
	public void showsNewReportFieldsBlankAndSavesTheFieldsAfterAnAddressField() {
		// Four more report fields are seeded for card type "1", none of them required, and each
		// must start blank on a new report.
		Backend.add("reportAttr", fields("cardType", "1", "itemLabel", "地点", "dataType", "7", "isRequired", "0"));
		Backend.add("reportAttr", fields("cardType", "1", "itemLabel", "备注", "dataType", "1", "isRequired", "0"));
		Backend.add("reportAttr", fields("cardType", "1", "itemLabel", "页数", "dataType", "2", "isRequired", "0"));
		Backend.add("reportAttr", fields("cardType", "1", "itemLabel", "进度", "dataType", "9", "isRequired", "0"));
		CardDetailActivity screen = openCard();
		ReportActivity report = startReport(screen);
		LinearLayout form = report.findViewById(R.id.parent);
		waitFor("the report's fields", () -> views(form, R.id.tv_value).size() == 4);
		for (View value : views(form, R.id.tv_value)) {
			assertEquals("", ((TextView) value).getText().toString());
		}
		fill(form, "完成情况", "按时完成");
		fill(form, "备注", "已发三家媒体");
		report.findViewById(R.id.right_text).performClick();
		waitFor("the report", () -> newest("cardReport") != null && report.isFinishing());
		Map<String, Object> saved = newest("cardReport");
		assertEquals("按时完成", item(saved, "完成情况"));
		assertEquals("已发三家媒体", item(saved, "备注"));

		ListView reports = screen.findViewById(R.id.listview_card_report_list);
		waitFor("the report shown", () -> reports.getAdapter().getCount() == 1);
		reports.getAdapter().getView(0, null, reports).findViewById(R.id.linear_card_report_update).performClick();
		UpdateReportActivity update = open(UpdateReportActivity.class, next(screen));
		LinearLayout fields = update.findViewById(R.id.parent);
		waitFor("the report's fields to edit", () -> views(fields, R.id.tv_value).size() == 4);
		// Only 备注 is changed in the editor, yet 完成情况 must keep its earlier value after saving.
		fill(fields, "备注", "已发五家媒体");
		update.findViewById(R.id.right_text).performClick();
		waitFor("the report edited", () -> "已发五家媒体".equals(item(saved, "备注")));
		assertEquals("按时完成", item(saved, "完成情况"));
	}

	/** Types "请 @" into the comment box of a card whose board has three members, and waits for them to be offered. */
	private EditText startMention(CardDetailActivity screen) {
		// Three board members give the mention list three rows. The @ is appended as a separate
		// edit after "请 ".
		record("board", card.get("boardId")).put("memberIds", "1,2,3");
		EditText comment = screen.findViewById(R.id.edit_comment);
		comment.getText().append("请 ");
		comment.getText().append("@");
		waitFor("the members to mention", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount() == 3);
		return comment;
	}

	/** Opens the report form of the card's working tap, with content, hours and a begin date filled in. */
	private static ReportActivity startReport(CardDetailActivity screen) {
		// tv_card_working opens the report form. The begin-date wheel is turned back one step
		// before the date is confirmed.
		screen.findViewById(R.id.tv_card_working).performClick();
		ReportActivity report = open(ReportActivity.class, next(screen));
		((EditText) report.findViewById(R.id.edittext_baogao)).setText("新闻稿已完成");
		((EditText) report.findViewById(R.id.edit_hour)).setText("3");
		report.findViewById(R.id.relat_begin).performClick();
		Dialog begin = ShadowDialog.getLatestDialog();
		turnBack(begin.findViewById(R.id.year));
		begin.findViewById(R.id.tv_select_time_ok).performClick();
		return report;
	}

	/** Types a value into the text field of a report's form so labelled. */
	private static void fill(LinearLayout form, String label, String text) {
		// A field is matched on its whole label text, and the tv_value clicked is the one in the
		// label's parent. If no label matches, nothing is clicked, and the text goes into
		// whichever dialog was shown last.
		for (View field : views(form, R.id.tv_label)) {
			if (label.contentEquals(((TextView) field).getText())) {
				((View) field.getParent()).findViewById(R.id.tv_value).performClick();
			}
		}
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_text)).setText(text);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_ok).performClick();
	}

	/** The value a saved report holds for the form field so named. */
	private static Object item(Map<String, Object> report, String name) {
		// reportItem is read as a list of maps with attrName and attrValueTitle. null is returned
		// when no item has the name.
		for (Object item : (List<?>) report.get("reportItem")) {
			if (name.equals(((Map<?, ?>) item).get("attrName"))) {
				return ((Map<?, ?>) item).get("attrValueTitle");
			}
		}
		return null;
	}

	/** Turns a date wheel one row back, as a finger drags it down (the report's default start, 08:00 today, may lie ahead). */
	private static void turnBack(View wheel) {
		// Idling first lets the wheel be laid out, so its width and height are not zero.
		idle();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The finger moves down by a third of the wheel's height, for example 100 pixels on a
		// 300-pixel wheel, and lifts 500 ms after touching down.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + wheel.getHeight() / 3f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + wheel.getHeight() / 3f, 0));
		idle();
	}

	/** Confirms the delete button of the first row of one of the card's lists. */
	private static void delete(CardDetailActivity screen, int list, int button) {
		ListView rows = screen.findViewById(list);
		// Waits until the list has a row, then deletes row 0 and confirms the dialog.
		waitFor("a row to delete", () -> rows.getAdapter().getCount() > 0);
		rows.getAdapter().getView(0, null, rows).findViewById(button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
	}

	/** The row of the card's other details whose text starts so. */
	private static View row(CardDetailActivity screen, String text) {
		LinearLayout details = screen.findViewById(R.id.card_other_info_view).findViewById(R.id.linear_parent);
		// Waits until a matching row appears, then searches again to return it.
		waitFor(text, () -> find(details, text) != null);
		return find(details, text);
	}

	private static View find(LinearLayout details, String text) {
		for (int i = 0; i < details.getChildCount(); i++) {
			// Returns the direct child of the details layout whose subtree shows the text, not the
			// inner TextView.
			if (shows(details.getChildAt(i), text)) {
				return details.getChildAt(i);
			}
		}
		return null;
	}

	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			// A TextView, EditText included, matches by prefix, so "4小时" finds a row whose text
			// begins with it.
			return ((TextView) view).getText().toString().startsWith(text);
		}
		// The instanceof test sits in the loop condition, so a view that is neither a TextView nor
		// a ViewGroup gives false.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static void add(CardDetailActivity screen, int item) {
		screen.findViewById(R.id.rel_add_option).performClick();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
	}

	/** Types into a field and leaves it, as the card's fields save on losing focus. */
	private static void leave(CardDetailActivity screen, EditText field, String text) {
		// Focus is taken before typing so that the later move to the comment box is a loss of
		// focus for this field.
		field.requestFocus();
		field.setText(text);
		screen.findViewById(R.id.edit_comment).requestFocus();
	}

	private static void option(CardDetailActivity screen, int item) {
		// right_icon opens the more-menu dialog, whose item is then clicked.
		screen.findViewById(R.id.right_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
	}

	@Test
	public void reloadsOnUpdateAndClosesOnFinish() {
		CardDetailActivity screen = openCard();
		card.put("cardName", "写新闻通稿");
		// Changing the map and posting update_cardinfo makes the screen reload and show the new
		// name. finish_carddetail_view is expected to close the screen straight away, with no
		// wait.
		EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
		waitFor("the reloaded card", () -> "写新闻通稿".contentEquals(((TextView) screen.findViewById(R.id.title)).getText()));
		EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
		assertTrue(screen.isFinishing());
	}
}
