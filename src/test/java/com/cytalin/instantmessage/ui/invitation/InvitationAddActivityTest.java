/*
 * Covers the join-a-company screen. Typing into the query field drives a company search, and the
 * result count is awaited for a broad term, a term that matches nothing and a narrow term.
 * Applying to the single hit must store one memberApply record for organ "105" and member "1".
 * That application must then show in the applied list with its pending-review label.
 */
package com.cytalin.instantmessage.ui.invitation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class InvitationAddActivityTest extends AppTestBase {

	/**
	 * Inflates a fresh view for the row and reads one label from it, so the id must belong to a
	 * TextView in that row's layout.
	 */
	private static String text(ListView list, int row, int id) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void applyingToAFoundCompanyListsTheApplication() {
		loggedIn();
		InvitationAddActivity join = Robolectric.buildActivity(InvitationAddActivity.class).setup().get();
		EditText name = join.findViewById(R.id.query);
		ListView found = join.findViewById(R.id.search_ListView);
		name.setText("示例");
		// Each setText starts a new search, and waiting on the count between edits keeps a stale
		// result from passing the next check.
		waitFor("three companies", () -> found.getAdapter().getCount() == 3);
		name.setText("示例不存在");
		waitFor("no company", () -> found.getAdapter().getCount() == 0);
		name.setText("物流");
		waitFor("the company", () -> found.getAdapter().getCount() == 1);
		assertEquals("示例物流有限公司", text(found, 0, R.id.text_name));

		// The agree control on the found row sends the application.
		found.getAdapter().getView(0, null, found).findViewById(R.id.text_agree).performClick();
		waitFor("the application", () -> Backend.records("memberApply").size() == 1);
		Map<String, Object> apply = Backend.records("memberApply").get(0);
		assertEquals("105", apply.get("organId"));
		assertEquals("1", apply.get("memberId"));
		ListView applied = join.findViewById(R.id.ListView);
		waitFor("the applied list", () -> applied.getAdapter().getCount() == 1);
		assertEquals("示例物流有限公司", text(applied, 0, R.id.text_name));
		// The applied row shows the pending-review label in text_join.
		assertEquals("待审核", text(applied, 0, R.id.text_join));
	}
}
