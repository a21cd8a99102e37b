package com.cytalin.instantmessage.ui.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import de.greenrobot.event.EventBus;

/** A live card: what it shows and what changes on it are saved. */
public class CardDetailActivityTest extends BoardTestBase {

	private Map<String, Object> card;

	private CardDetailActivity openCard() {
		Map<String, Object> board = board("产品发布");
		card = card(list(board.get("keyId"), "待办"), "写新闻稿");
		card(list(board.get("keyId"), "进行中"), "订会场");
		Backend.add("cardComm", fields("cardId", card.get("keyId"), "memberId", "2", "memberName", "李华", "commentContent", "初稿已发"));
		CardDetailActivity screen = open(CardDetailActivity.class,
				new Intent().putExtra("cardId", (String) card.get("keyId")).putExtra("showMore", true));
		waitFor("the card", () -> "写新闻稿".contentEquals(((TextView) screen.findViewById(R.id.title)).getText()));
		return screen;
	}

	@Test
	public void showsTheCardAndSavesAComment() {
		CardDetailActivity screen = openCard();
		ListView comments = screen.findViewById(R.id.listview_card_comment_list);
		assertEquals(1, comments.getAdapter().getCount());

		screen.findViewById(R.id.btn_send).performClick();
		toast("请输入评论内容");
		((EditText) screen.findViewById(R.id.edit_comment)).setText("已联系三家媒体");
		screen.findViewById(R.id.btn_send).performClick();
		waitFor("the new comment", () -> comments.getAdapter().getCount() == 2);
		Map<String, Object> comment = newest("cardComm");
		assertEquals(card.get("keyId"), comment.get("cardId"));
		assertEquals("已联系三家媒体", comment.get("commentContent"));
		assertEquals("1", comment.get("memberId"));
	}

	@Test
	public void savesTheTitleWhenTheFieldIsLeft() {
		CardDetailActivity screen = openCard();
		EditText title = screen.findViewById(R.id.tv_card_title);
		title.requestFocus();
		title.setText("写发布会新闻稿");
		screen.findViewById(R.id.edit_comment).requestFocus();
		waitFor("the new title", () -> "写发布会新闻稿".equals(card.get("cardName")));
	}

	@Test
	public void addsAChecklistFromTheAddMenu() {
		CardDetailActivity screen = openCard();
		screen.findViewById(R.id.rel_add_option).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.linear_add_inventory).performClick();
		LinearLayout checklists = screen.findViewById(R.id.linear_inventory_list);
		waitFor("the checklist", () -> checklists.getChildCount() == 1);
		Map<String, Object> inventory = newest("inventory");
		assertEquals(card.get("keyId"), inventory.get("cardId"));
		assertEquals("新清单", inventory.get("title"));
	}

	@Test
	public void reloadsOnUpdateAndClosesOnFinish() {
		CardDetailActivity screen = openCard();
		card.put("cardName", "写新闻通稿");
		EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
		waitFor("the reloaded card", () -> "写新闻通稿".contentEquals(((TextView) screen.findViewById(R.id.title)).getText()));
		EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
		assertTrue(screen.isFinishing());
	}
}
