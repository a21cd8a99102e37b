/*
 * Checks member hour statistics. It seeds one board with members "1,2", two cards, and two time
 * reports for member "2", one dated today and one a month ago. The test reads the by-board
 * grouping, opens that member's card list from a child row, and switches to the by-unit tab. The
 * expected 3.5 hours come from today's report alone, and the unit tree node must show the same
 * hours with a card count of one.
 */
package com.cytalin.instantmessage.ui.membermanagement.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemManagementMem;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Predicate;

import backend.Backend;

public class MemberManagementTest extends OfficeTestBase {

	@Test
	public void hoursPerPersonByBoardOpenThatPersonsCards() {
		Map<String, Object> board = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1,2", "createUserId", "1"));
		Map<String, Object> card = Backend.add("card", Map.of("cardName", "发布版本", "boardId", board.get("keyId"), "cardStatus", "1002", "createUserId", "2"));
		Backend.add("card", Map.of("cardName", "写周报", "boardId", board.get("keyId"), "cardStatus", "1001", "createUserId", "1"));
		// Report dates are computed from now, so the split between this month and last month holds
		// whenever the test runs.
		String today = LocalDate.now().toString(), lastMonth = LocalDate.now().minusMonths(1).toString();
		// 3 hours and 30 minutes give 3.5. The 5-hour report from last month is left out of both
		// totals.
		Backend.add("cardReport", Map.of("cardId", card.get("keyId"), "memberId", "2", "usedHour", "3", "usedMinute", "30",
				"timeBegin", today + " 09:00", "timeEnd", today + " 12:30"));
		Backend.add("cardReport", Map.of("cardId", card.get("keyId"), "memberId", "2", "usedHour", "5", "usedMinute", "0",
				"timeBegin", lastMonth + " 09:00", "timeEnd", lastMonth + " 14:00"));

		MemberManagementActivity screen = open(MemberManagementActivity.class, new Intent());
		ExpandableListView byBoard = screen.findViewById(R.id.expandableListView_mem_by_board);
		waitFor("the board", () -> byBoard.getExpandableListAdapter() != null && byBoard.getExpandableListAdapter().getGroupCount() == 1);
		ExpandableListAdapter adapter = byBoard.getExpandableListAdapter();
		// Child index 1 of the only board group is member "2", whose reports were seeded.
		MemManagementMem li = (MemManagementMem) adapter.getChild(0, 1);
		assertEquals("李华", li.getMemberName());
		assertEquals("3.5", li.getUsedTime());

		byBoard.expandGroup(0);
		// Once the group is expanded, flat position 0 is the group row, 1 is child 0 and 2 is
		// child 1, so the click opens the same member.
		byBoard.performItemClick(adapter.getChildView(0, 1, true, null, byBoard), 2, 0);
		MemberCardListActivity cards = follow(screen, MemberCardListActivity.class);
		assertEquals("李华", ((TextView) cards.findViewById(R.id.tv_mem_name)).getText().toString());
		ListView list = cards.findViewById(R.id.listview_mem_card_list);
		// The member's card list shows one card.
		rows(list, 1);

		((RadioGroup) screen.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
		ListView byUnit = screen.findViewById(R.id.ListView);
		// The unit list mixes unit and member nodes, so the member is found by name rather than by
		// position.
		Predicate<Object> isLi = item -> "李华".equals(((Node) item).getName());
		waitFor("the units", () -> byUnit.getAdapter() != null && find(byUnit, isLi) >= 0);
		Node inUnit = (Node) byUnit.getAdapter().getItem(find(byUnit, isLi));
		assertEquals(1, inUnit.getCardCount());
		assertEquals(3.5f, inUnit.getUsedTime(), 0.01f);
	}
}
