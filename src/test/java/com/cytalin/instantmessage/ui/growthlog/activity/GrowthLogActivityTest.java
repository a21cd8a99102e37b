/*
 * Checks the growth log as member 1. It covers the card list for a day, a week, a month and the
 * previous month, and the evaluation of a day from its header row, both new and edited. openLog
 * seeds two of today's cards and waits for both. names and mark read the list through its adapter,
 * so rows need not be laid out. Cards and evaluations are seeded into and read back from the
 * Backend.
 */
package com.cytalin.instantmessage.ui.growthlog.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.growthlog.adapter.RecyclerViewCalendarAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.GrowthCard;
import com.cytalin.instantmessagetest.R;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GrowthLogActivityTest extends AppTestBase {

	/**
	 * Text in yyyy-MM-dd form, used as the prefix of createTime values and compared with the time
	 * extra and evaluateDate.
	 */
	private static final String TODAY = LocalDate.now().toString();
	/**
	 * Set either by openLog or by the test itself, and read by the helpers below.
	 */
	private GrowthLogActivity log;
	private ListView cards;

	/** Stores a card that member 1 made at the time given. */
	private static void card(String name, String made) {
		Backend.add("card", Map.of("cardName", name, "createUserId", "1", "createTime", made));
	}

	private void openLog() {
		loggedIn();
		card("整理需求文档", TODAY + " 09:30:00");
		card("评审接口设计", TODAY + " 14:00:00");
		log = Robolectric.buildActivity(GrowthLogActivity.class).setup().get();
		cards = log.findViewById(R.id.listview_growth);
		waitFor("the cards", () -> cards.getAdapter().getCount() == 2);
	}

	/** The names of the cards listed. */
	private Set<String> names() {
		// A set, so row order is ignored and duplicate names collapse.
		Set<String> names = new HashSet<>();
		for (int i = 0; i < cards.getAdapter().getCount(); i++) {
			names.add(((GrowthCard) cards.getAdapter().getItem(i)).getCardName());
		}
		return names;
	}

	/** The mark on the day header of row i: 已评 or 未评. */
	private String mark(int i) {
		// Builds a fresh row view from the adapter rather than reading a child of the list.
		return ((TextView) cards.getAdapter().getView(i, null, cards).findViewById(R.id.text_evaluate)).getText().toString();
	}

	@Test
	public void eachPeriodListsMyCardsMadeInIt() {
		loggedIn();
		// getValue runs from 1 for Monday to 7 for Sunday, so value % 7 steps back to the Sunday
		// that starts the week, or 0 days when day is a Sunday. For example, a Wednesday 15th
		// gives 3 and Sunday the 12th. Using the 15th keeps that week inside the month.
		LocalDate day = LocalDate.now().withDayOfMonth(15), sunday = day.minusDays(day.getDayOfWeek().getValue() % 7);
		card("当天的卡片", day + " 10:00:00");
		// When day is itself the Sunday, Monday the 16th is used instead so that the week card
		// differs from the day card.
		card("同周的卡片", (sunday.equals(day) ? day.plusDays(1) : sunday) + " 10:00:00");
		card("本月的卡片", day.withDayOfMonth(1) + " 10:00:00");
		// The 15th of the month before, which should appear only after iv_previous.
		card("上月的卡片", day.minusMonths(1) + " 10:00:00");
		// Another member's card on the same day, which no period may list.
		Backend.add("card", Map.of("cardName", "别人的卡片", "createUserId", "2", "createTime", day + " 11:00:00"));
		log = Robolectric.buildActivity(GrowthLogActivity.class).setup().get();
		cards = log.findViewById(R.id.listview_growth);
		RecyclerView days = log.findViewById(R.id.recyclerView);
		waitFor("the calendar", () -> days.getAdapter().getItemCount() > 0);
		quiet();
		RecyclerViewCalendarAdapter calendar = (RecyclerViewCalendarAdapter) days.getAdapter();
		int at = 0;
		// Finds the calendar cell for day by its date text; the loop has no bound, so getItem is
		// reached past the last cell if the day is missing.
		while (!day.toString().equals(calendar.getItem(at).getDay())) {
			at++;
		}
		// Scrolling and idling let the cell's view holder exist before it is clicked.
		days.scrollToPosition(at);
		idle();
		days.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.rel_root).performClick();
		waitFor("the day's card", () -> names().equals(Set.of("当天的卡片")));
		log.findViewById(R.id.linear_week).performClick();
		waitFor("the week's cards", () -> names().equals(Set.of("当天的卡片", "同周的卡片")));
		log.findViewById(R.id.linear_month).performClick();
		waitFor("the month's cards", () -> names().equals(Set.of("当天的卡片", "同周的卡片", "本月的卡片")));
		log.findViewById(R.id.iv_previous).performClick();
		waitFor("the previous month's card", () -> names().equals(Set.of("上月的卡片")));
	}

	@Test
	public void evaluatingADayStoresItAndMarksTheDay() {
		openLog();
		// Row 0's header is unmarked before today is evaluated.
		assertEquals("未评", mark(0));

		cards.getAdapter().getView(0, null, cards).findViewById(R.id.text_evaluate).performClick();
		Intent create = next(log);
		assertEquals(TODAY, create.getStringExtra("time"));
		GrowthEvaluateActivity evaluate = Robolectric.buildActivity(GrowthEvaluateActivity.class, create).setup().get();
		EditText comment = evaluate.findViewById(R.id.edit_comment);
		// 141 copies of one character; setting the text alone must raise the toast.
		comment.setText(new String(new char[141]).replace('\0', '长'));
		assertEquals("内容超出", ShadowToast.getTextOfLatestToast());
		comment.setText("完成了接口评审");
		((RatingBar) evaluate.findViewById(R.id.rb_evaluate)).setRating(3);
		evaluate.findViewById(R.id.btn_card_evaluate_create).performClick();

		// Waits for a second evaluation record and reads the one at index 1 as the new one.
		waitFor("the evaluation", () -> Backend.records("personalEval").size() == 2);
		Map<String, Object> stored = Backend.records("personalEval").get(1);
		assertEquals("1", stored.get("memberId"));
		assertEquals(TODAY, stored.get("evaluateDate"));
		// The rating of 3 is stored as text.
		assertEquals("3", stored.get("score"));
		assertEquals("完成了接口评审", stored.get("evaluateContent"));
		waitFor("the day marked", () -> "已评".equals(mark(0)));
	}

	@Test
	public void anEvaluatedDayShowsItsEvaluationAndEditsIt() {
		Backend.add("personalEval", Map.of("memberId", "1", "evaluateDate", TODAY, "evaluateContent", "按时发布了测试版本", "score", "4"));
		openLog();
		cards.getAdapter().getView(0, null, cards).findViewById(R.id.text_evaluate).performClick();
		updateGrowthEvaluateActivity shown = Robolectric.buildActivity(updateGrowthEvaluateActivity.class, next(log)).setup().get();
		assertEquals("按时发布了测试版本", ((TextView) shown.findViewById(R.id.text_content)).getText().toString());
		assertEquals("4分", ((TextView) shown.findViewById(R.id.tv_evaluate)).getText().toString());

		shown.findViewById(R.id.linear_edit_evaluate).performClick();
		GrowthEvaluateActivity edit = Robolectric.buildActivity(GrowthEvaluateActivity.class, next(shown)).setup().get();
		((EditText) edit.findViewById(R.id.edit_comment)).setText("版本按时发布，文档待补");
		edit.findViewById(R.id.btn_card_evaluate_create).performClick();

		// Editing changes the record at index 1 in place, so the count stays at two and the date
		// is kept.
		waitFor("the update", () -> "版本按时发布，文档待补".equals(Backend.records("personalEval").get(1).get("evaluateContent")));
		assertEquals(2, Backend.records("personalEval").size());
		assertEquals(TODAY, Backend.records("personalEval").get(1).get("evaluateDate"));
	}
}
