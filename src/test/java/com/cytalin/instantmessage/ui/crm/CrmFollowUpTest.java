/*
 * Exercises the customer follow-up screens: the create form with its photo and file uploads, a
 * record's detail with likes and comments, the follow-up tab of the customer and contact details,
 * and the filtered follow-up search. Results are read back from the Backend's followup,
 * followupComment and files records. The seed has visit 841 (初次拜访) for customer 801.
 * searchWithACall adds a phone call beside that visit, so each filter has two records to narrow
 * down.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.activity.CreateCrmCusGenjinActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinFilterListActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmGenjinSendCommentActivity;
import com.cytalin.instantmessage.ui.crm.adapter.LinXinRenManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Follow-up records of a customer: writing one, filtering them, reading one, liking and commenting on it. */
public class CrmFollowUpTest extends CrmTestBase {

	@Test
	public void writesAFollowUpForTheCustomer() {
		// forRecord builds the customer item from its id and name, and the saved follow-up takes
		// its customerId from it.
		CreateCrmCusGenjinActivity form = open(CreateCrmCusGenjinActivity.class,
				new Intent().putExtra("item", DanweiItemModel.forRecord("801", "华夏贸易有限公司")));
		((EditText) form.findViewById(R.id.edit_genjin_title)).setText("二次拜访");
		((EditText) form.findViewById(R.id.edit_genjin_content)).setText("确认采购需求");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);

		Map<String, Object> saved = newest("followup");
		assertEquals("801", saved.get("customerId"));
		assertEquals("二次拜访", saved.get("title"));
		assertEquals("确认采购需求", saved.get("content"));
	}

	@Test
	public void uploadsAPhotoAndAFileForTheFollowUp() throws Exception {
		CreateCrmCusGenjinActivity form = open(CreateCrmCusGenjinActivity.class,
				new Intent().putExtra("item", DanweiItemModel.forRecord("801", "华夏贸易有限公司")));
		GridView photos = form.findViewById(R.id.gridview);
		ListView files = form.findViewById(R.id.listview);
		// A real 8x8 JPEG is written so that the photo path answers the picker with a decodable
		// image.
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		click(form, R.id.iv_genjin_img);
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		// The photo picker answers with a string list of paths under "data". The file picker below
		// answers with a single path.
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", new ArrayList<>(List.of(photo.getPath()))));
		click(form, R.id.iv_genjin_file);
		asked = shadowOf(form).getNextStartedActivityForResult().intent;
		File notes = File.createTempFile("notes", ".txt");
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", notes.getPath()));
		// One photo leads to two grid entries and one file to one list row. Both uploads must
		// finish before the save.
		waitFor("the uploads", () -> photos.getAdapter().getCount() == 2 && files.getAdapter().getCount() == 1);

		((EditText) form.findViewById(R.id.edit_genjin_title)).setText("现场照片");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		Map<String, Object> saved = newest("followup");
		// The stored uploads keep the names of the temp files.
		assertEquals(photo.getName(), uploaded(saved, "imgList").get("fileName"));
		assertEquals(notes.getName(), uploaded(saved, "fileList").get("fileName"));
	}

	@Test
	public void aDeletedFileLeavesTheList() throws Exception {
		CreateCrmCusGenjinActivity form = open(CreateCrmCusGenjinActivity.class,
				new Intent().putExtra("item", DanweiItemModel.forRecord("801", "华夏贸易有限公司")));
		ListView files = form.findViewById(R.id.listview);
		click(form, R.id.iv_genjin_file);
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", File.createTempFile("notes", ".txt").getPath()));
		// Waits for the laid-out row too, because the delete button is read from that child view.
		waitFor("the upload", () -> files.getCount() == 1 && files.getChildCount() == 1);

		files.getChildAt(0).findViewById(R.id.text_del).performClick();
		// idle lets the list redraw. The check then covers both the adapter count and the drawn
		// children.
		idle();
		assertEquals(0, files.getCount());
		assertEquals(0, files.getChildCount());
	}

	/** The stored upload that the first entry of the saved follow-up's list names (the uploads run side by side, in either order). */
	private static Map<String, Object> uploaded(Map<String, Object> saved, String list) {
		// Reads the fileId of the list's first entry and looks it up among the stored files.
		return record("files", (String) ((List<Map<String, Object>>) saved.get(list)).get(0).get("fileId"));
	}

	@Test
	public void showsAFollowUpAndTakesLikesAndComments() {
		CrmCusGenjinDetailActivity detail = open(CrmCusGenjinDetailActivity.class,
				new Intent().putExtra("followupId", "841"));
		TextView title = detail.findViewById(R.id.tv_genjin_name);
		TextView comments = detail.findViewById(R.id.text1);
		waitFor("the record", () -> "初次拜访".equals(title.getText().toString()));
		assertEquals("介绍产品方案", ((TextView) detail.findViewById(R.id.tv_genjin_content)).getText().toString());
		// The seeded record has no comments, so the counter starts at 评论 0.
		assertEquals("评论 0", comments.getText().toString());

		click(detail, R.id.linear_zan);
		// A like puts "1" into thumbUserIds. A second tap empties it to the empty string instead
		// of removing the key.
		waitFor("the like", () -> "1".equals(record("followup", "841").get("thumbUserIds")));
		click(detail, R.id.linear_zan);
		waitFor("the unlike", () -> "".equals(record("followup", "841").get("thumbUserIds")));

		CrmGenjinSendCommentActivity send = open(CrmGenjinSendCommentActivity.class,
				new Intent().putExtra("followupId", "841"));
		((EditText) send.findViewById(R.id.edit_text)).setText("方案已收到");
		click(send, R.id.text_send);
		// The comment is sent from its own screen while the detail stays open.
		waitFor("the comment screen to close", send::isFinishing);
		assertEquals("方案已收到", newest("followupComment").get("content"));
		// The detail still open behind refreshes the same counter view to 评论 1.
		waitFor("the detail to count it", () -> "评论 1".equals(comments.getText().toString()));
	}

	/** The first record opened since the start is gone: a tap on like finds nothing to like and leaves the screen as it is. */
	@Test
	public void aLikeBeforeAnyRecordHasLoadedDoesNothing() {
		// Clears the response held on the activity class itself, so the new screen starts with no
		// record held over from earlier.
		CrmCusGenjinDetailActivity.setResponse(null);
		CrmCusGenjinDetailActivity detail = open(CrmCusGenjinDetailActivity.class, new Intent().putExtra("followupId", "849"));
		quiet();
		click(detail, R.id.linear_zan);
		// The title stays empty after the tap: no record was shown and none was made up.
		assertEquals("", ((TextView) detail.findViewById(R.id.tv_genjin_name)).getText().toString());
	}

	@Test
	public void aTapOnTheHeaderOfTheFollowUpTabsOpensNoRecord() {
		// The customer detail and the contact detail (contact 812) both use this pager. Tab 1 of
		// each holds the follow-up list.
		for (Activity detail : List.of(open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801")),
				open(CrmCusLianXiRenDetailActivity.class, new Intent().putExtra("contactId", "812")))) {
			ViewPager tabs = detail.findViewById(R.id.id_stickynavlayout_viewpager);
			tabs.setCurrentItem(1);
			idle();
			ListView list = ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(1).getView().findViewById(R.id.listview_genjin);
			// Position 0 is the list header, and tapping it must not start any activity.
			list.performItemClick(row(list, 0), 0, 0);
			assertNull(shadowOf(detail).getNextStartedActivity());
		}
	}

	@Test
	public void aTypeChoiceKeepsTheRecordsOfThatType() {
		CrmCusGenjinFilterListActivity filter = searchWithACall();
		ListView rows = filter.findViewById(R.id.listview_genjin_filter);
		// Choice 0 is the call type. It keeps only the added record with followupType "1".
		choose(filter, R.id.xiala_cus_type, 0);
		waitFor("the calls alone", () -> rows.getAdapter().getCount() == 1);
	}

	@Test
	public void aCustomTimeRangeKeepsTheRecordsMadeInIt() {
		CrmCusGenjinFilterListActivity filter = searchWithACall();
		ListView rows = filter.findViewById(R.id.listview_genjin_filter);
		// Time choice 2 opens a custom range. The start year moves back one, and the end keeps the
		// dialog's default.
		PopupWindow times = choose(filter, R.id.xiala_cus_genjin_time, 2);
		times.getContentView().findViewById(R.id.tv_starttime).performClick();
		Dialog start = ShadowDialog.getLatestDialog();
		drag(start.findViewById(R.id.year), -1);
		start.findViewById(R.id.tv_select_time_ok).performClick();
		times.getContentView().findViewById(R.id.tv_endtime).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		// Only one of the two records falls inside that range.
		waitFor("the record of the range alone", () -> rows.getAdapter().getCount() == 1);
		// The popup closes once the range is complete.
		assertFalse(times.isShowing());
	}

	/** The follow-up search of the seeded customer, with a call made now beside its older visit, once it lists both. */
	private static CrmCusGenjinFilterListActivity searchWithACall() {
		// The call is added with no date, so its time comes from when it is stored. That makes it
		// newer than the seeded visit.
		Backend.add("followup", Map.of("customerId", "801", "title", "电话回访", "followupType", "1"));
		CrmCusGenjinFilterListActivity filter = open(CrmCusGenjinFilterListActivity.class, new Intent().putExtra("customerId", "801"));
		// Waits until both records are listed.
		rows(filter, R.id.listview_genjin_filter, 2);
		// Lets any remaining load finish before a filter is used, so a late first load cannot
		// overwrite the filtered rows.
		quiet();
		return filter;
	}

	/** Opens one of the search's filters and taps a choice in it; returns the filter's popup. */
	private static PopupWindow choose(Activity filter, int button, int choice) {
		click(filter, button);
		// Popups are tracked on the application's shadow, so the latest one is the popup the
		// button just opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView choices = popup.getContentView().findViewById(R.id.listview_filter);
		// The choice is tapped through the row view's own click instead of performItemClick on the
		// list.
		row(choices, choice).performClick();
		return popup;
	}
}
