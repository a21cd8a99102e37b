/*
 * Tests of the detail screens behind the home cards: the brief, CrmJianBaoDetailActivity;
 * performance, CrmSaleYeJiDetailActivity; and the sales funnel, CrmSaleFunnelActivity. Each test
 * adds records to Backend with a creator name, and with amounts or a stage where needed. It then
 * reads the total row's text fields, or reads the funnel view's dataModels field through
 * ReflectionHelpers. Lists are expected to hold one total row plus one row for each creator.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.home.activity.CrmJianBaoDetailActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleFunnelActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleYeJiDetailActivity;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmYejiSelectDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmFunnelCustDataModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmSaleFunnelView;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The details behind the CRM home cards, counted from the records of the period: a heading row, then one row per person. */
public class CrmReportTest extends CrmTestBase {

	@Test
	public void briefCountsTodaysRecordsPerPerson() {
		Backend.add("crmOrganCustomer", Map.of("customerName", "青松软件科技有限公司", "createUserName", "张明"));
		Backend.add("crmOrganCustomer", Map.of("customerName", "白鹭湾酒店管理公司", "createUserName", "李华"));
		Backend.add("followup", Map.of("customerId", "801", "title", "电话沟通", "createUserName", "张明"));
		CrmJianBaoDetailActivity screen = open(CrmJianBaoDetailActivity.class, new Intent());
		// There are two creators, so the list holds 3 rows. Two customers and one follow-up added
		// today give totals of "2" and "1" on the total row.
		rows(screen, R.id.list, 3);
		assertEquals("合计", ((TextView) screen.findViewById(R.id.realName)).getText().toString());
		assertEquals("2", ((TextView) screen.findViewById(R.id.tableCustomerNum)).getText().toString());
		assertEquals("1", ((TextView) screen.findViewById(R.id.tableFollowNum)).getText().toString());
	}

	@Test
	public void performanceAddsUpTheMonthsContractAndReturnedAmounts() {
		Backend.add("crmOrganCustomer", Map.of("customerName", "青松软件科技有限公司", "createUserName", "张明",
				"priceMap", Map.of("contractPrice", "20", "contractReturnPrice", "5")));
		Backend.add("crmOrganCustomer", Map.of("customerName", "白鹭湾酒店管理公司", "createUserName", "李华",
				"priceMap", Map.of("contractPrice", "2.5", "contractReturnPrice", "2")));
		CrmSaleYeJiDetailActivity screen = open(CrmSaleYeJiDetailActivity.class, new Intent());
		rows(screen, R.id.list, 3);
		// The amounts are decimal strings that are summed: contract 20 + 2.5 = 22.5 and returned 5
		// + 2 = 7. The total is shown as "7", with no decimal part.
		assertEquals("22.5", ((TextView) screen.findViewById(R.id.hetong_total)).getText().toString());
		assertEquals("7", ((TextView) screen.findViewById(R.id.yingdan_total)).getText().toString());
	}

	@Test
	public void performanceOfAMonthWithoutRecordsShowsNoRowsOfTheMonthBefore() {
		Backend.add("crmOrganCustomer", Map.of("customerName", "青松软件科技有限公司", "createUserName", "张明",
				"priceMap", Map.of("contractPrice", "20", "contractReturnPrice", "5")));
		CrmSaleYeJiDetailActivity screen = open(CrmSaleYeJiDetailActivity.class, new Intent());
		// There is one creator, so the list holds the total row plus one person's row.
		rows(screen, R.id.list, 2);
		click(screen, R.id.date);
		idle();
		CrmYejiSelectDialog months = (CrmYejiSelectDialog) ShadowDialog.getLatestDialog();
		// Dragging the middle wheel back one step picks an earlier period. The wait then expects a
		// contract total of "0", and a single row means only the total row is left, with no
		// person's row carried over from the period shown before.
		drag(months.findViewById(R.id.middle), -1);
		months.findViewById(R.id.tv_select_time_ok).performClick();
		waitFor("last year's totals", () -> "0".equals(((TextView) screen.findViewById(R.id.hetong_total)).getText().toString()));
		rows(screen, R.id.list, 1);
	}

	@Test
	public void funnelShowsOneLayerPerStage() {
		for (String stage : new String[] {"初步接洽", "初步接洽", "需求确认"}) {
			// Three records fall into two stages, so the funnel should hold two layers, with
			// counts 2 and 1.
			Backend.add("crmBusiness", Map.of("saleStage", stage));
		}
		CrmSaleFunnelActivity screen = open(CrmSaleFunnelActivity.class, new Intent());
		CrmSaleFunnelView funnel = screen.findViewById(R.id.saleFunnel);
		// dataModels is read by reflection; the wait is on its size because the funnel fills it
		// after an asynchronous answer.
		waitFor("the stages", () -> ((List<?>) ReflectionHelpers.getField(funnel, "dataModels")).size() == 2);
		Map<String, Integer> counts = new HashMap<>();
		for (CrmFunnelCustDataModel stage : ReflectionHelpers.<List<CrmFunnelCustDataModel>>getField(funnel, "dataModels")) {
			counts.put(stage.name, stage.count);
		}
		assertEquals(Map.of("初步接洽", 2, "需求确认", 1), counts);
	}
}
