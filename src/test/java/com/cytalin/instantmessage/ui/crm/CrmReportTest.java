package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.home.activity.CrmJianBaoDetailActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleFunnelActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleYeJiDetailActivity;
import com.cytalin.instantmessage.ui.crm.home.model.CrmFunnelCustDataModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmSaleFunnelView;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

	@Test
	public void funnelShowsOneLayerPerStage() {
		CrmSaleFunnelActivity screen = open(CrmSaleFunnelActivity.class, new Intent());
		CrmSaleFunnelView funnel = screen.findViewById(R.id.saleFunnel);
		waitFor("the stages", () -> ((List<?>) ReflectionHelpers.getField(funnel, "dataModels")).size() == 3);
		Map<String, Integer> counts = new HashMap<>();
		for (CrmFunnelCustDataModel stage : ReflectionHelpers.<List<CrmFunnelCustDataModel>>getField(funnel, "dataModels")) {
			counts.put(stage.name, stage.count);
		}
		assertEquals(Map.of("初步接洽", 3, "需求确认", 2, "赢单", 1), counts);
	}
}
