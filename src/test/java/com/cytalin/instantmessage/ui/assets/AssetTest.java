/*
 * Robolectric tests for the asset screens, each driving real activities against the in-memory
 * Backend and then checking the records it stores. The create test fills every field of
 * AssetCreateActivity, saves, and reopens the new asset in AssetsLedgerDeatailActivity. The edit
 * tests change one field and check that the fields they did not touch survive, including the
 * attached files. The form tests submit tasks through AssetsCreateFormActivity and check how each
 * form field reaches the task record. Each test depends only on the seeded records (ZC001, ZC002,
 * form 1004) and on counts taken just before the save.
 */
package com.cytalin.instantmessage.ui.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.assets.activity.AssetAddPuchActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetCreateActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetManagementActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsCreateFormActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity;
import com.cytalin.instantmessage.ui.assets.entity.AssetMsgEntity;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class AssetTest extends OfficeTestBase {

	/**
	 * Saving with no name must be refused with the name toast before any input is made. The later
	 * wait on the ledger size counts from the size taken here, so it does not depend on how many
	 * assets were seeded.
	 */
	@Test
	public void registersAnAssetAndShowsItsDetail() throws Exception {
		AssetCreateActivity create = open(AssetCreateActivity.class, new Intent());
		// Saving is only meaningful once the activity has loaded its dictionaries into the
		// assettype field, so the test waits for that field to be non-null.
		waitFor("the dictionaries", () -> ReflectionHelpers.getField(create, "assettype") != null);
		int before = Backend.records("assetLedger").size();
		create.findViewById(R.id.right_text).performClick();
		assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());

		((TitleEditAlignLeftView) create.findViewById(R.id.asset_name)).setText("扫描仪");
		create.findViewById(R.id.asset_type).performClick();
		// The type picker is opened by hand with the intent the editor started, and its result is
		// fed back through receiveResult, because Robolectric does not return results between
		// activities by itself.
		Intent toTypes = next(create);
		AssetAddPuchActivity types = open(AssetAddPuchActivity.class, toTypes);
		ListView list = types.findViewById(R.id.listview);
		rows(list, 3);
		// The row is found by the key shown to the user, yet the assertion below expects "02" to
		// be stored, so the picker returns a code that differs from the visible key.
		clickRow(list, find(list, item -> "电子设备".equals(((com.cytalin.instantmessage.ui.assets.entity.AssetTypeList) item).getKey())));
		shadowOf(create).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		create.findViewById(R.id.tv_save).performClick();
		((TitleEditAlignLeftView) create.findViewById(R.id.asset_sum)).setText("1500");
		create.findViewById(R.id.asset_by_time).performClick();
		// The date dialog is confirmed with whatever it preselects, so the assertion on buyTime
		// only checks the yyyy-MM-dd shape and not a particular day.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		create.findViewById(R.id.asset_department).performClick();
		pick(create, AssetCreateActivity.assetUser, "2");
		GridView files = create.findViewById(R.id.gridview);
		// With no files attached, cell 0 of the grid is the add tile. After one file arrives the
		// grid holds two cells.
		files.getAdapter().getView(0, null, files).findViewById(R.id.iv_file_add).performClick();
		File invoice = File.createTempFile("invoice", ".txt");
		// The file picker's answer is simulated in the same form FilePickActivity returns it:
		// RESULT_OK with the chosen path in the "data" extra.
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", invoice.getPath()));
		rows(files, 2);
		((EditText) create.findViewById(R.id.edit_note)).setText("前台使用");
		create.findViewById(R.id.right_text).performClick();
		waitFor("the asset", () -> Backend.records("assetLedger").size() == before + 1);
		Map<String, Object> asset = newest("assetLedger");
		assertEquals("扫描仪", asset.get("name"));
		assertEquals("02", asset.get("assetType"));
		assertEquals(1500.0, ((Number) asset.get("amount")).doubleValue(), 0);
		assertEquals("2", asset.get("assetUser"));
		assertTrue(((String) asset.get("buyTime")).matches("\\d{4}-\\d{2}-\\d{2}.*"));
		// Only the file name is compared, because the stored item is built from the uploaded file
		// and not from the local path.
		assertEquals(invoice.getName(), ((Map<?, ?>) ((List<?>) asset.get("fileItems")).get(0)).get("fileName"));

		AssetsLedgerDeatailActivity detail = open(AssetsLedgerDeatailActivity.class, new Intent().putExtra("assetId", (String) asset.get("keyId")));
		TextView name = detail.findViewById(R.id.tv_asset_name);
		waitFor("the header", () -> "扫描仪".equals(name.getText().toString()));
		TitleAlignLeftView user = detail.findViewById(R.id.assetUserName);
		// The user's display name comes from a second load after the header, so it has its own
		// wait. Member "2" picked above must show as that name.
		waitFor("the base information", () -> texts(user).contains("李华"));
		assertTrue(texts(detail.findViewById(R.id.amount)).contains("1500.0"));
		assertTrue(texts(detail.findViewById(R.id.fileList)).contains(invoice.getName()));
		assertTrue(texts(detail.findViewById(R.id.beizhu)).contains("前台使用"));
	}

	/**
	 * An edit must update ZC001 in place. The remark, type and status it never showed for change
	 * must keep their seeded values, and the ledger must still hold 3 records.
	 */
	@Test
	public void editsAnAssetFromItsDetailKeepingItsRemark() {
		AssetsLedgerDeatailActivity detail = open(AssetsLedgerDeatailActivity.class, new Intent().putExtra("assetId", "ZC001"));
		// The second tab loads the change history asynchronously. Its section is only checked once
		// data_repair exists and is visible.
		detail.findViewById(R.id.text2).performClick();
		idle();
		waitFor("the change history", () -> detail.findViewById(R.id.data_repair) != null && detail.findViewById(R.id.data_repair).getVisibility() == View.VISIBLE);
		assertTrue(texts(detail.findViewById(R.id.main_reson)).contains("屏幕闪烁"));
		assertTrue(texts(detail.findViewById(R.id.finish_time)).contains("2023-08-05"));
		assertTrue(texts(detail.findViewById(R.id.lend_time)).contains("2023-03-02"));
		assertTrue(texts(detail.findViewById(R.id.return_time)).contains("2023-06-30"));
		detail.findViewById(R.id.right_text).performClick();
		// right_text on the detail screen starts the editor, which follow picks up as a new
		// AssetCreateActivity.
		AssetCreateActivity edit = follow(detail, AssetCreateActivity.class);
		TitleEditAlignLeftView model = edit.findViewById(R.id.asset_model);
		waitFor("the asset", () -> "ThinkPad X1".equals(model.getText()));
		model.setText("ThinkPad X1 Carbon");
		edit.findViewById(R.id.right_text).performClick();
		waitFor("the change", () -> "ThinkPad X1 Carbon".equals(record("assetLedger", "ZC001").get("model")));
		assertEquals("研发用", record("assetLedger", "ZC001").get("remark"));
		assertEquals("02", record("assetLedger", "ZC001").get("assetType"));
		assertEquals("02", record("assetLedger", "ZC001").get("status"));
		assertEquals(3, Backend.records("assetLedger").size());
	}

	@Test
	public void anEditThatAddsAFileKeepsTheFilesTheAssetHad() throws Exception {
		// ZC002 is given one existing file before the editor opens. The test then checks that
		// adding a second file keeps that one first in fileItems.
		record("assetLedger", "ZC002").put("fileItems", List.of(Map.of("fileId", "F1", "fileName", "说明书.pdf")));
		AssetCreateActivity edit = open(AssetCreateActivity.class, new Intent().putExtra("type", "updata").putExtra("assetsid", "ZC002"));
		waitFor("the asset", () -> "EB-X05".equals(((TitleEditAlignLeftView) edit.findViewById(R.id.asset_model)).getText()));
		GridView files = edit.findViewById(R.id.gridview);
		// When files already exist, the add tile is the last grid cell, which is getCount() - 1,
		// not cell 0.
		files.getAdapter().getView(files.getAdapter().getCount() - 1, null, files).findViewById(R.id.iv_file_add).performClick();
		File photo = File.createTempFile("photo", ".txt");
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo.getPath()));
		// Saving before the upload lands would drop the new file. The test therefore waits until
		// an UploadFile with the photo's name appears in the grid.
		waitFor("the upload", () -> find(files, item -> item != null && photo.getName().equals(((UploadFile) item).getFileName())) >= 0);
		edit.findViewById(R.id.right_text).performClick();
		waitFor("the change", () -> record("assetLedger", "ZC002").get("fileItems").toString().contains(photo.getName()));
		assertEquals("说明书.pdf", ((Map<?, ?>) ((List<?>) record("assetLedger", "ZC002").get("fileItems")).get(0)).get("fileName"));
	}

	/**
	 * The two asset ids travel as one comma-separated string and must be stored unchanged as
	 * assetIds.
	 */
	@Test
	public void raisesARepairTaskForTwoAssets() {
		AssetsCreateFormActivity form = open(AssetsCreateFormActivity.class, new Intent()
				.putExtra("assetsid", "ZC001,ZC002").putExtra("taskType", "1003").putExtra("optionTitle", "资产维修"));
		ViewGroup fields = form.findViewById(R.id.linear_form);
		waitFor("the form", () -> fields.getChildCount() > 0);
		((TitleEditAlignLeftView) form.findViewById(R.id.tev_allocation_title)).setText("两台设备送修");
		// The form is built from the task type's field definitions. The first two EditTexts are
		// taken as the reason and the second text field, in the order they were added to
		// linear_form.
		List<EditText> edits = views(fields, EditText.class);
		edits.get(0).setText("无法开机");
		edits.get(1).setText("600");
		fields.findViewById(R.id.tv_value).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		((WheelView) options.findViewById(R.id.wheelview_data)).setSelection(1);
		options.findViewById(R.id.save).performClick();
		// Turning the switch on is what makes isRelaCard "1". The next test leaves it off and gets
		// "0".
		form.findViewById(R.id.toggle_switch).performClick();
		int before = Backend.records("assetTask").size();
		form.findViewById(R.id.tv_save).performClick();
		waitFor("the task", () -> Backend.records("assetTask").size() == before + 1);
		Map<String, Object> task = newest("assetTask");
		assertEquals("1003", task.get("taskType"));
		assertEquals("两台设备送修", task.get("taskTitle"));
		assertEquals("ZC001,ZC002", task.get("assetIds"));
		assertEquals("1", task.get("isRelaCard"));
		Map<?, ?> reason = (Map<?, ?>) ((List<?>) task.get("formItem")).get(0);
		assertEquals("维修原因", reason.get("attrName"));
		assertEquals("无法开机", reason.get("attrValue"));
		Map<?, ?> way = (Map<?, ?>) ((List<?>) task.get("formItem")).get(2);
		assertEquals("2", way.get("attrValue"));
		assertEquals("上门", way.get("attrValueTitle"));

		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		// After submission, the task must also show in the management screen's task tab with its
		// type icon visible.
		ListView messages = AssetManagementTest.tab(assets, R.id.tab_asset_task);
		waitFor("the task", () -> find(messages, item -> item instanceof AssetMsgEntity && "两台设备送修".equals(((AssetMsgEntity) item).getTaskName())) >= 0);
		int row = find(messages, item -> item instanceof AssetMsgEntity && "两台设备送修".equals(((AssetMsgEntity) item).getTaskName()));
		assertEquals(View.VISIBLE, messages.getAdapter().getView(row, null, messages).findViewById(R.id.iv_task_type).getVisibility());
	}

	@Test
	public void aFieldTheFormDoesNotShowLeavesTheOthersUnderTheirOwnLabels() {
		// Form 1004 is replaced by two fields: F11 with dataType "10", which the form does not
		// render as an input, and F5 with dataType "1". The only EditText is then F5's.
		record("assetTaskForm", "1004").put("items", List.of(Map.of("keyId", "F11", "itemLabel", "现场照片", "dataType", "10"),
				Map.of("keyId", "F5", "itemLabel", "调入部门", "dataType", "1")));
		AssetsCreateFormActivity form = open(AssetsCreateFormActivity.class, new Intent()
				.putExtra("assetsid", "ZC002").putExtra("taskType", "1004").putExtra("optionTitle", "资产调配"));
		ViewGroup fields = form.findViewById(R.id.linear_form);
		waitFor("the form", () -> fields.getChildCount() > 0);
		((TitleEditAlignLeftView) form.findViewById(R.id.tev_allocation_title)).setText("投影仪调往销售部");
		views(fields, EditText.class).get(0).setText("销售部");
		int before = Backend.records("assetTask").size();
		form.findViewById(R.id.tv_save).performClick();
		waitFor("the task", () -> Backend.records("assetTask").size() == before + 1);
		assertEquals("0", newest("assetTask").get("isRelaCard"));
		List<?> items = (List<?>) newest("assetTask").get("formItem");
		// Only the rendered field is submitted. The single formItem must keep F5's own id and
		// label, not shift onto F11's.
		assertEquals(1, items.size());
		Map<?, ?> department = (Map<?, ?>) items.get(0);
		assertEquals("F5", department.get("formItemId"));
		assertEquals("调入部门", department.get("attrName"));
		assertEquals("销售部", department.get("attrValue"));
	}
}
