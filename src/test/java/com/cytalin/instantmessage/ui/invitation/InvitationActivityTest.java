/*
 * Drives the invitation list screen against the in-process backend and checks both the shown rows
 * and the stored companyInvite records. A shared helper logs in, opens the screen, waits for three
 * rows and checks which rows offer an answer. Each test then accepts or declines the first row.
 * The helper also sets the invitations field that the tests' later wait conditions read, so it
 * must run before them.
 */
package com.cytalin.instantmessage.ui.invitation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class InvitationActivityTest extends AppTestBase {

	private ListView invitations;

	/** Row of the pending invitation (from 示例物流有限公司) once the list shows. */
	private View pending() {
		loggedIn();
		InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class).setup().get();
		invitations = screen.findViewById(R.id.ListView);
		// Adapter rows arrive asynchronously, so the count is polled before any row view is
		// inflated.
		waitFor("the invitations", () -> invitations.getAdapter().getCount() == 3);
		View row = invitations.getAdapter().getView(0, null, invitations);
		assertEquals("示例物流有限公司", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.text_agree).getVisibility());
		// The third row shows no agree control, unlike the first, so the two rows are in different
		// states.
		assertEquals(View.GONE, invitations.getAdapter().getView(2, null, invitations).findViewById(R.id.text_agree).getVisibility());
		return row;
	}

	@Test
	public void anAcceptedInvitationJoinsTheCompany() {
		pending().findViewById(R.id.text_agree).performClick();
		// Accepting keeps the row and swaps its answer controls for the joined label.
		waitFor("the answer", () -> invitations.getAdapter().getView(0, null, invitations).findViewById(R.id.text_join).getVisibility() == View.VISIBLE);
		// The accepted invitation is the third stored companyInvite record, and answering it sets
		// its status to "2".
		Map<String, Object> invitation = Backend.records("companyInvite").get(2);
		assertEquals("105", invitation.get("organId"));
		assertEquals("2", invitation.get("status"));
	}

	@Test
	public void aDeclinedInvitationIsGone() {
		pending().findViewById(R.id.text_agree_no).performClick();
		// Declining removes the row, so the count drops from three to two, and no stored
		// invitation for organ "105" is left.
		waitFor("the answer", () -> invitations.getAdapter().getCount() == 2);
		for (Map<String, Object> invitation : Backend.records("companyInvite")) {
			assertEquals(false, "105".equals(invitation.get("organId")));
		}
	}
}
