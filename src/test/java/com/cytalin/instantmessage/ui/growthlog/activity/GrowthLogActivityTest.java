package com.cytalin.instantmessage.ui.growthlog.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GrowthLogActivityTest extends AppTestBase {

	private GrowthLogActivity log;
	private ListView cards;

	private void openLog() {
		loggedIn();
		log = Robolectric.buildActivity(GrowthLogActivity.class).setup().get();
		cards = log.findViewById(R.id.listview_growth);
		waitFor("the cards", () -> cards.getAdapter().getCount() == 3);
	}

	/** The mark on the day header of row i: 已评 or 未评. */
	private String mark(int i) {
		return ((TextView) cards.getAdapter().getView(i, null, cards).findViewById(R.id.text_evaluate)).getText().toString();
	}

	@Test
	public void evaluatingADayStoresItAndMarksTheDay() {
		openLog();
		assertEquals("未评", mark(0));
		assertEquals("已评", mark(2));

		cards.getAdapter().getView(0, null, cards).findViewById(R.id.text_evaluate).performClick();
		Intent create = next(log);
		assertEquals("2024-05-06", create.getStringExtra("time"));
		GrowthEvaluateActivity evaluate = Robolectric.buildActivity(GrowthEvaluateActivity.class, create).setup().get();
		EditText comment = evaluate.findViewById(R.id.edit_comment);
		comment.setText(new String(new char[141]).replace('\0', '长'));
		assertEquals("内容超出", ShadowToast.getTextOfLatestToast());
		comment.setText("完成了接口评审");
		((RatingBar) evaluate.findViewById(R.id.rb_evaluate)).setRating(3);
		evaluate.findViewById(R.id.btn_card_evaluate_create).performClick();

		waitFor("the evaluation", () -> Backend.records("personalEval").size() == 2);
		Map<String, Object> stored = Backend.records("personalEval").get(1);
		assertEquals("1", stored.get("memberId"));
		assertEquals("2024-05-06", stored.get("evaluateDate"));
		assertEquals("3", stored.get("score"));
		assertEquals("完成了接口评审", stored.get("evaluateContent"));
		waitFor("the day marked", () -> "已评".equals(mark(0)));
	}

	@Test
	public void anEvaluatedDayShowsItsEvaluationAndEditsIt() {
		openLog();
		cards.getAdapter().getView(2, null, cards).findViewById(R.id.text_evaluate).performClick();
		updateGrowthEvaluateActivity shown = Robolectric.buildActivity(updateGrowthEvaluateActivity.class, next(log)).setup().get();
		assertEquals("按时发布了测试版本", ((TextView) shown.findViewById(R.id.text_content)).getText().toString());
		assertEquals("4分", ((TextView) shown.findViewById(R.id.tv_evaluate)).getText().toString());

		shown.findViewById(R.id.linear_edit_evaluate).performClick();
		GrowthEvaluateActivity edit = Robolectric.buildActivity(GrowthEvaluateActivity.class, next(shown)).setup().get();
		((EditText) edit.findViewById(R.id.edit_comment)).setText("版本按时发布，文档待补");
		edit.findViewById(R.id.btn_card_evaluate_create).performClick();

		waitFor("the update", () -> "版本按时发布，文档待补".equals(Backend.records("personalEval").get(0).get("evaluateContent")));
		assertEquals(1, Backend.records("personalEval").size());
		assertEquals("2024-05-07", Backend.records("personalEval").get(0).get("evaluateDate"));
	}
}
