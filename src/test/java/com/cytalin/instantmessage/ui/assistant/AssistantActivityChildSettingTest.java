/*
 * Robolectric test for AssistantActivityChildSetting, checking that a board's two assistant
 * switches are stored for the member who sets them. open builds the screen for a board and waits
 * for the board intro, the sign that loading is done. on reads a switch's state. The test flips
 * both switches, reopens, flips one back, and finally acts as a second member whose switches must
 * still be off.
 */
package com.cytalin.instantmessage.ui.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessagetest.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

public class AssistantActivityChildSettingTest extends AppTestBase {

	/** The board's assistant settings, once the board and the caller's switches have come. */
	private static AssistantActivityChildSetting open(Map<String, Object> board) {
		Intent open = new Intent().putExtra("boardId", (String) board.get("keyId")).putExtra("boardName", "产品研发");
		AssistantActivityChildSetting setting = Robolectric.buildActivity(AssistantActivityChildSetting.class, open).setup().get();
		TextView intro = setting.findViewById(R.id.boardintro);
		// The intro comes from the board record, so its arrival shows the screen has finished
		// loading before switch states are read.
		waitFor("the board", () -> "研发部的工作板".equals(intro.getText().toString()));
		return setting;
	}

	private static boolean on(AssistantActivityChildSetting setting, int id) {
		return ((EaseSwitchButton) setting.findViewById(id)).isSwitchOpen();
	}

	@Test
	public void theSwitchesAreKeptForTheMemberWhoSetsThem() {
		loggedIn();
		Map<String, Object> fields = new HashMap<>();
		fields.put("title", "产品研发");
		fields.put("intro", "研发部的工作板");
		fields.put("createUserName", "张明");
		fields.put("memberIds", "1,2");
		Map<String, Object> board = Backend.add("board", fields);
		AssistantActivityChildSetting setting = open(board);
		assertEquals("张明", ((TextView) setting.findViewById(R.id.boardcreat)).getText().toString());
		// A fresh board has both switches off for its creator.
		assertFalse(on(setting, R.id.switch_speaker1) || on(setting, R.id.switch_speaker2));

		setting.findViewById(R.id.rl_switch_speaker1).performClick();
		setting.findViewById(R.id.rl_switch_speaker2).performClick();
		// The state is only read after quiet() returns, so a reopen that shows both switches on
		// reflects what was stored, not clicks still in progress.
		quiet();
		AssistantActivityChildSetting again = open(board);
		assertTrue(on(again, R.id.switch_speaker1) && on(again, R.id.switch_speaker2));
		again.findViewById(R.id.rl_switch_speaker2).performClick();
		// Turning the second switch off is stored as topFlag "0" on the member's boardUser record.
		// The board itself never gets an assistantFlag.
		waitFor("the top flag", () -> "0".equals(Backend.records("boardUser").get(0).get("topFlag")));
		assertNull(board.get("assistantFlag"));

		// Member index 1 gets a token on the server, and the same token is put in the local
		// ShareInfo. The next open is then requested as that member, whose switches must still be
		// off.
		Backend.records("members").get(1).put("token", "lihua-token");
		ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("token", "lihua-token");
		AssistantActivityChildSetting his = open(board);
		assertFalse(on(his, R.id.switch_speaker1) || on(his, R.id.switch_speaker2));
	}
}
