/*
 * Manages the logged-in member's contact sections: creating them through a name dialog, renaming
 * one by tapping its row, dragging a row to a new place and saving the order. The screen is then
 * reopened to see the saved order. `name` performs whichever tap opens the dialog, fills the name
 * field and confirms. `names` reads tv_name from each laid-out child, so it reflects what is on
 * screen rather than what the adapter holds.
 */
package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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

	/** Names the section in the dialog that the tap opens and saves it. */
	private static void name(Runnable tap, String name) {
		tap.run();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_create_section_name)).setText(name);
		dialog.findViewById(R.id.tv_create_section_ok).performClick();
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
		}
		return names.toString();
	}

	@Test
	public void createsRenamesAndReordersSectionsButNotWithoutAName() {
		loggedIn();
		SectionalizationActivity sections = Robolectric.buildActivity(SectionalizationActivity.class).setup().get();
		View add = sections.findViewById(R.id.linear_add_section);
		// Confirming with an empty name is refused with a toast, and no section is created.
		name(add::performClick, "");
		assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
		name(add::performClick, "同事");
		ListView list = sections.findViewById(R.id.drag_list);
		// New sections go to the top, above the built-in 我的好友 row, which stays last.
		waitFor("the new section", () -> "同事 我的好友 ".equals(names(list)));
		name(add::performClick, "朋友");
		waitFor("the second section", () -> "朋友 同事 我的好友 ".equals(names(list)));
		// The stored section belongs to the logged-in member 1.
		assertEquals("1", Backend.records("contactGroups").get(0).get("ownerId"));

		// Tapping row 1, 同事, opens the same dialog, this time to rename that section.
		name(() -> list.performItemClick(list.getChildAt(1), 1, 1), "老同事");
		waitFor("the new name", () -> "朋友 老同事 我的好友 ".equals(names(list)));

		// A long press on row 1 starts dragging 老同事; moving to one pixel below the top of row 0
		// and releasing there drops it above 朋友.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		long now = SystemClock.uptimeMillis();
		float y = list.getChildAt(0).getTop() + 1;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, y, 0));
		// Idling lets the list lay out its children again before they are read.
		idle();
		assertEquals("老同事 朋友 我的好友 ", names(list));
		// right_text saves the order and finishes the screen; a new instance must then load the
		// same order from the backend.
		sections.findViewById(R.id.right_text).performClick();
		waitFor("the order saved", sections::isFinishing);
		ListView again = Robolectric.buildActivity(SectionalizationActivity.class).setup().get().findViewById(R.id.drag_list);
		waitFor("the sections in their new order", () -> "老同事 朋友 我的好友 ".equals(names(again)));
	}
}
