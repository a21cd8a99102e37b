package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.home.activity.CrmJianBaoDetailActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleYeJiDetailActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

/** The details behind the CRM home cards: a heading row, then one row per person. */
public class CrmReportTest extends CrmTestBase {

	@Test
	public void briefShowsTotalsAndOneRowPerPerson() {
		CrmJianBaoDetailActivity screen = open(CrmJianBaoDetailActivity.class, new Intent());
		rows(screen, R.id.list, 3);
		assertEquals("合计", ((TextView) screen.findViewById(R.id.realName)).getText().toString());
		assertEquals("2", ((TextView) screen.findViewById(R.id.tableCustomerNum)).getText().toString());
		assertEquals("3", ((TextView) screen.findViewById(R.id.tableFollowNum)).getText().toString());
	}

	@Test
	public void performanceShowsContractAndReturnedAmounts() {
		CrmSaleYeJiDetailActivity screen = open(CrmSaleYeJiDetailActivity.class, new Intent());
		rows(screen, R.id.list, 3);
		assertEquals("12.5", ((TextView) screen.findViewById(R.id.hetong_total)).getText().toString());
		assertEquals("8", ((TextView) screen.findViewById(R.id.yingdan_total)).getText().toString());
	}
}
