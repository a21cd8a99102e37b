/*
 * Drives one board's label manager: a label is added through the add dialog, renamed through its
 * edit icon, and deleted from its item menu, with the stored label record checked after each step.
 */
package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A board's labels: created with a colour, renamed, deleted. */
public class BoardLabelManagerActivityTest extends BoardTestBase {

	@Test
	public void createsEditsAndDeletesALabel() {
		Map<String, Object> board = board("产品发布");
		BoardLabelManagerActivity screen = open(BoardLabelManagerActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId")));
		ListView labels = screen.findViewById(R.id.listview_labels);
		click(screen, R.id.right_icon);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_label_name)).setText("紧急");
		dialog.findViewById(R.id.tv_add_label_ok).performClick();
		// A name alone is refused until a colour is chosen.
		toast("请选择一种颜色");
		GridView colors = dialog.findViewById(R.id.gridview_colors);
		// The colour at grid position 1 is stored as attribute 2, as the assertion below shows.
		colors.performItemClick(null, 1, 1);
		dialog.findViewById(R.id.tv_add_label_ok).performClick();
		waitFor("the label", () -> labels.getAdapter().getCount() == 1);
		Map<String, Object> label = newest("boardLabel");
		assertEquals("紧急", label.get("labelTitle"));
		assertEquals("2", label.get("labelAttr"));
		assertEquals(board.get("keyId"), label.get("boardId"));

		labels.getAdapter().getView(0, null, labels).findViewById(R.id.iv_label_edit).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.edit_label_name)).setText("很紧急");
		edit.findViewById(R.id.tv_add_label_ok).performClick();
		waitFor("the new title", () -> "很紧急".equals(((BoardLabel) labels.getAdapter().getItem(0)).getLabelTitle()));
		// Editing rewrites the title in the same stored record and keeps its colour.
		assertEquals("很紧急", label.get("labelTitle"));
		assertEquals("2", label.get("labelAttr"));

		// Deleting through the row's menu removes the record from the backend.
		menu(labels, 0, "删除");
		waitFor("no label", () -> labels.getAdapter().getCount() == 0);
		assertNull(record("boardLabel", label.get("keyId")));
	}
}
