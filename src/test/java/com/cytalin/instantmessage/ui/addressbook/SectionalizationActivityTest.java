package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class SectionalizationActivityTest extends AppTestBase {

	@Test
	public void createsASectionWithAName() {
		loggedIn();
		SectionalizationActivity sections = Robolectric.buildActivity(SectionalizationActivity.class).setup().get();
		sections.findViewById(R.id.linear_add_section).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_create_section_ok).performClick();
		assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.edit_create_section_name)).setText("同事");
		dialog.findViewById(R.id.tv_create_section_ok).performClick();

		ListView list = sections.findViewById(R.id.drag_list);
		waitFor("the new section", () -> list.findViewById(R.id.tv_name) != null);
		assertEquals("同事", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("1", Backend.records("contactGroups").get(0).get("ownerId"));
	}
}
