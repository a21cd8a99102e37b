/*
 * Tests of CommonSelectActivity, which picks its list from the dataType extra and returns the
 * chosen SelectType under "selecttype" with RESULT_OK. One test picks row 1 of the dataType "2"
 * list. The other also passes a customerId and expects that category to be left out.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.crm.activity.CommonSelectActivity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

/** The one-choice picker the customer, contact and lead forms open for their coded fields. */
public class CrmPickerTest extends CrmTestBase {

	@Test
	public void picksAnIndustryAndHandsItBack() {
		CommonSelectActivity picker = open(CommonSelectActivity.class, new Intent().putExtra("dataType", "2"));
		// The test waits for the two industry rows; the row at position 1 is expected to return
		// the label value "1".
		ListView rows = rows(picker, R.id.listview, 2);
		rows.performItemClick(row(rows, 1), 1, 1);

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		SelectType chosen = (SelectType) shadowOf(picker).getResultIntent().getSerializableExtra("selecttype");
		assertEquals("互联网", chosen.getLabelName());
		assertEquals("1", chosen.getLabelValue());
	}

	@Test
	public void aCategoryPickerLeavesOutTheCategoryTheRecordsAreIn() {
		CommonSelectActivity picker = open(CommonSelectActivity.class,
				new Intent().putExtra("dataType", "22").putExtra("customerId", "851"));
		// With dataType "22" and customerId "851", a single row remains, so category 851 is
		// dropped from the choices.
		ListView rows = rows(picker, R.id.listview, 1);
		assertEquals("展会线索", ((SelectType) rows.getAdapter().getItem(0)).getLabelName());
	}
}
