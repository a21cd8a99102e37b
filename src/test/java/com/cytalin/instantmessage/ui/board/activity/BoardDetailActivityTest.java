package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** A board opened: a column per list with its cards, new lists and cards. */
public class BoardDetailActivityTest extends BoardTestBase {

	private Map<String, Object> board;
	private Map<String, Object> todo;

	private BoardDetailActivity openBoard() {
		board = board("产品发布");
		todo = list(board.get("keyId"), "待办");
		card(todo, "写新闻稿");
		card(todo, "订会场");
		card(list(board.get("keyId"), "进行中"), "设计海报");
		BoardDetailActivity screen = open(BoardDetailActivity.class,
				new Intent().putExtra("boardId", (String) board.get("keyId")).putExtra("boardName", "产品发布"));
		waitFor("the lists", () -> listNames(screen).size() == 2);
		return screen;
	}

	@Test
	public void showsAColumnPerListAndOpensACard() {
		BoardDetailActivity screen = openBoard();
		assertEquals(2, listNames(screen).size());
		ListView cards = column(screen, "待办").findViewById(R.id.listview_card);
		assertEquals(2, cards.getAdapter().getCount());

		cards.performItemClick(cards, 0, 0);
		Intent next = next(screen);
		assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(((Card) cards.getAdapter().getItem(0)).getKeyId(),
				next.getStringExtra("cardId"));
	}

	@Test
	public void addsACardOnceItHasAName() {
		BoardDetailActivity screen = openBoard();
		column(screen, "待办").findViewById(R.id.linear_add_card1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView type = dialog.findViewById(R.id.tv_type);
		waitFor("the card type", () -> type.getText().length() > 0);
		dialog.findViewById(R.id.tv_create_card).performClick();
		toast("请输入任务名称");
		int before = Backend.records("card").size();

		((EditText) dialog.findViewById(R.id.edit_create_card_name)).setText("联系媒体");
		dialog.findViewById(R.id.tv_create_card).performClick();
		waitFor("the new card in its column", () -> column(screen, "待办") != null
				&& ((ListView) column(screen, "待办").findViewById(R.id.listview_card)).getAdapter().getCount() == 3);
		Map<String, Object> card = newest("card");
		assertEquals(before + 1, Backend.records("card").size());
		assertEquals("联系媒体", card.get("cardName"));
		assertEquals(todo.get("keyId"), card.get("listId"));
	}

	@Test
	public void addsAList() {
		BoardDetailActivity screen = openBoard();
		screen.findViewById(R.id.linear_create_list).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_create_card_name)).setText("已完成");
		dialog.findViewById(R.id.tv_create_card).performClick();
		waitFor("the third column", () -> listNames(screen).size() == 3);
		assertEquals(board.get("keyId"), newest("list").get("boardId"));
	}

	private static List<String> listNames(BoardDetailActivity screen) {
		List<String> names = new ArrayList<>();
		for (View v : views(screen.getWindow().getDecorView(), R.id.tv_list_name)) {
			if (v.isShown() || ((View) v.getParent()).getVisibility() == View.VISIBLE) {
				names.add(((TextView) v).getText().toString());
			}
		}
		names.removeIf(String::isEmpty);
		return names;
	}

	private static View column(BoardDetailActivity screen, String name) {
		for (View v : views(screen.getWindow().getDecorView(), R.id.tv_list_name)) {
			if (name.contentEquals(((TextView) v).getText())) {
				View root = v;
				while (root.getParent() instanceof View && root.findViewById(R.id.linear_add_card1) == null) {
					root = (View) root.getParent();
				}
				return root;
			}
		}
		return null;
	}

	private static List<View> views(View root, int id) {
		List<View> found = new ArrayList<>();
		if (root.getId() == id) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}
}
