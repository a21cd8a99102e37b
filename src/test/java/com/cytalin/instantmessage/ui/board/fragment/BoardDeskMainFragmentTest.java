package com.cytalin.instantmessage.ui.board.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.board.activity.BoardMainActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

import java.util.Map;

/** The boards as desks: a tab per desk, a tile per board, new desks. */
public class BoardDeskMainFragmentTest extends BoardTestBase {

	private BoardMainActivity desks() {
		BoardMainActivity main = open(BoardMainActivity.class, new Intent());
		main.findViewById(R.id.iv_change_view).performClick();
		waitFor("the desk tabs", () -> main.findViewById(R.id.rg_nav_content) != null
				&& ((LinearLayout) main.findViewById(R.id.rg_nav_content)).getChildCount() > 0);
		return main;
	}

	@Test
	public void showsEachDeskWithItsBoardsAndOpensOne() {
		Map<String, Object> launch = board("产品发布");
		launch.put("deskId", "941");
		board("市场活动").put("deskId", "941");
		BoardMainActivity main = desks();
		LinearLayout tabs = main.findViewById(R.id.rg_nav_content);
		assertEquals("我的桌面", ((TextView) ((LinearLayout) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
		waitFor("two tiles", () -> main.findViewById(R.id.gridview) != null);
		GridView tiles = main.findViewById(R.id.gridview);
		assertEquals(2, tiles.getAdapter().getCount());

		tiles.performItemClick(tiles, 0, 0);
		Intent next = next(main);
		assertEquals(BoardDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(launch.get("keyId"), next.getStringExtra("boardId"));
	}

	@Test
	public void addsADesk() {
		BoardMainActivity main = desks();
		main.findViewById(R.id.rel_board_desk_add).performClick();
		LinearLayout tabs = main.findViewById(R.id.rg_nav_content);
		waitFor("the second desk", () -> tabs.getChildCount() == 2);
		assertEquals("新桌面", newest("desk").get("deskName"));
		assertEquals("1", newest("desk").get("memberId"));
	}
}
