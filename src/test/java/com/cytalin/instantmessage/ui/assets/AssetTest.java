package com.cytalin.instantmessage.ui.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.assets.activity.AssetAddPuchActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetCreateActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsCreateFormActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.Backend;

public class AssetTest extends OfficeTestBase {

	@Test
	public void registersAnAssetAndShowsItsDetail() {
		AssetCreateActivity create = open(AssetCreateActivity.class, new Intent());
		waitFor("the dictionaries", () -> ReflectionHelpers.getField(create, "assettype") != null);
		int before = Backend.records("assetLedger").size();
		create.findViewById(R.id.right_text).performClick();
		assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());

		((TitleEditAlignLeftView) create.findViewById(R.id.asset_name)).setText("扫描仪");
		create.findViewById(R.id.asset_type).performClick();
		Intent toTypes = next(create);
		AssetAddPuchActivity types = open(AssetAddPuchActivity.class, toTypes);
		ListView list = types.findViewById(R.id.listview);
		rows(list, 3);
		clickRow(list, find(list, item -> "电子设备".equals(((com.cytalin.instantmessage.ui.assets.entity.AssetTypeList) item).getKey())));
		shadowOf(create).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		create.findViewById(R.id.tv_save).performClick();
		((TitleEditAlignLeftView) create.findViewById(R.id.asset_sum)).setText("1500");
		create.findViewById(R.id.asset_department).performClick();
		pick(create, AssetCreateActivity.assetUser, "2");
		create.findViewById(R.id.right_text).performClick();
		waitFor("the asset", () -> Backend.records("assetLedger").size() == before + 1);
		Map<String, Object> asset = newest("assetLedger");
		assertEquals("扫描仪", asset.get("name"));
		assertEquals("02", asset.get("assetType"));
		assertEquals(1500.0, ((Number) asset.get("amount")).doubleValue(), 0);
		assertEquals("2", asset.get("assetUser"));

		AssetsLedgerDeatailActivity detail = open(AssetsLedgerDeatailActivity.class, new Intent().putExtra("assetId", (String) asset.get("keyId")));
		TextView name = detail.findViewById(R.id.tv_asset_name);
		waitFor("the header", () -> "扫描仪".equals(name.getText().toString()));
		TitleAlignLeftView user = detail.findViewById(R.id.assetUserName);
		waitFor("the base information", () -> texts(user).contains("李华"));
		assertTrue(texts(detail.findViewById(R.id.amount)).contains("1500.0"));
	}

	@Test
	public void editsAnAssetFromItsDetailKeepingItsRemark() {
		AssetsLedgerDeatailActivity detail = open(AssetsLedgerDeatailActivity.class, new Intent().putExtra("assetId", "ZC001"));
		detail.findViewById(R.id.text2).performClick();
		idle();
		waitFor("the change history", () -> detail.findViewById(R.id.data_repair) != null && detail.findViewById(R.id.data_repair).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.right_text).performClick();
		AssetCreateActivity edit = follow(detail, AssetCreateActivity.class);
		TitleEditAlignLeftView model = edit.findViewById(R.id.asset_model);
		waitFor("the asset", () -> "ThinkPad X1".equals(model.getText()));
		model.setText("ThinkPad X1 Carbon");
		edit.findViewById(R.id.right_text).performClick();
		waitFor("the change", () -> "ThinkPad X1 Carbon".equals(record("assetLedger", "ZC001").get("model")));
		assertEquals("研发用", record("assetLedger", "ZC001").get("remark"));
		assertEquals(3, Backend.records("assetLedger").size());
	}

	@Test
	public void raisesARepairTaskForTwoAssets() {
		AssetsCreateFormActivity form = open(AssetsCreateFormActivity.class, new Intent()
				.putExtra("assetsid", "ZC001,ZC002").putExtra("taskType", "1003").putExtra("optionTitle", "资产维修"));
		ViewGroup fields = form.findViewById(R.id.linear_form);
		waitFor("the form", () -> fields.getChildCount() > 0);
		((TitleEditAlignLeftView) form.findViewById(R.id.tev_allocation_title)).setText("两台设备送修");
		List<EditText> edits = views(fields, EditText.class);
		edits.get(0).setText("无法开机");
		edits.get(1).setText("600");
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
	}
}
