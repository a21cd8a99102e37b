/*
 * Walks from AddNewAttendanceActivity into the department picker and back again. The picker's tree
 * rows show each department with its headcount. The picker's finishing result code is fed back to
 * the attendance screen by hand through receiveResult, together with the original intent. The
 * three taps select row 1, then select and deselect row 2, so one department remains and the group
 * screen reports 1个部门.
 */
package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.attendance.activity.AddNewAttendanceActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AttOrganListActivityTest extends AppTestBase {

	@Test
	public void picksTheDepartmentsOfAnAttendanceGroupWithTheirHeadcounts() {
		loggedIn();
		AddNewAttendanceActivity group = Robolectric.buildActivity(AddNewAttendanceActivity.class).setup().get();
		group.findViewById(R.id.linear_attend_add_organ).performClick();
		Intent pick = next(group);
		AttOrganListActivity organs = Robolectric.buildActivity(AttOrganListActivity.class, pick).setup().get();
		ListView tree = organs.findViewById(R.id.ListView);
		// The test waits for exactly three rows; row 1 is 研发部, with its two members counted in
		// brackets.
		waitFor("the organs", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3);
		assertEquals("研发部(2)", ((TextView) tree.getAdapter().getView(1, null, tree).findViewById(R.id.id_treenode_label)).getText().toString());

		// Each getView call with a null convertView builds a fresh row, so these clicks go through
		// the listeners the adapter attaches rather than through on-screen views.
		tree.getAdapter().getView(1, null, tree).findViewById(R.id.iv_select).performClick();
		tree.getAdapter().getView(2, null, tree).findViewById(R.id.iv_select).performClick();
		tree.getAdapter().getView(2, null, tree).findViewById(R.id.iv_select).performClick();
		organs.findViewById(R.id.right_text).performClick();
		// The picker's result code is handed to the group screen by hand, with null data, so the
		// chosen departments reach the group screen by some route other than this intent.
		shadowOf(group).receiveResult(pick, shadowOf(organs).getResultCode(), null);
		assertEquals("1个部门", ((TextView) group.findViewById(R.id.organ_count)).getText().toString());
	}
}
