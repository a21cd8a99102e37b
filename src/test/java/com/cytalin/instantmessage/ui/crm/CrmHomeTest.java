package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.activity.DanWeiCusListActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmMainActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

/** The CRM home (the first tab the app tile opens): the brief card and the tiles that open the lists. */
public class CrmHomeTest extends CrmTestBase {

	@Test
	public void showsTheBriefAndOpensCustomersFromTheirTile() {
		CrmMainActivity home = open(CrmMainActivity.class, new Intent());
		waitFor("the brief card", () -> {
			TextView customers = home.findViewById(R.id.add_customer);
			return customers != null && "2".equals(customers.getText().toString());
		});

		GridView tiles = home.findViewById(R.id.xsgl).findViewById(R.id.gridview);
		assertEquals("客户", ((TextView) row(tiles, 0).findViewById(R.id.title)).getText().toString());
		row(tiles, 0).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(DanWeiCusListActivity.class.getName(), next.getComponent().getClassName());
	}
}
