package com.cytalin.instantmessage.ui.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class AssistantActivityChildSettingTest extends AppTestBase {

	@Test
	public void theSwitchesAreSavedForTheBoard() {
		loggedIn();
		Map<String, Object> fields = new HashMap<>();
		fields.put("title", "产品研发");
		fields.put("intro", "研发部的工作板");
		fields.put("createUserName", "张明");
		fields.put("topFlag", "1");
		Map<String, Object> board = Backend.add("board", fields);
		Intent open = new Intent().putExtra("boardId", (String) board.get("keyId")).putExtra("boardName", "产品研发");
		AssistantActivityChildSetting setting = Robolectric.buildActivity(AssistantActivityChildSetting.class, open).setup().get();
		TextView intro = setting.findViewById(R.id.boardintro);
		waitFor("the board", () -> "研发部的工作板".equals(intro.getText().toString()));
		assertEquals("张明", ((TextView) setting.findViewById(R.id.boardcreat)).getText().toString());
		assertTrue(((EaseSwitchButton) setting.findViewById(R.id.switch_speaker2)).isSwitchOpen());

		setting.findViewById(R.id.rl_switch_speaker1).performClick();
		waitFor("the follow flag", () -> "1".equals(board.get("assistantFlag")));
		setting.findViewById(R.id.rl_switch_speaker2).performClick();
		waitFor("the top flag", () -> "0".equals(board.get("topFlag")));
	}
}
