package com.cytalin.instantmessage.ui.board;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * Logged in as the seeded member 1, with boards, lists and cards stored as the app creates them; the
 * app-wide loading dialog of an earlier test's screen forgotten.
 */
public abstract class BoardTestBase extends AppTestBase {

	@Before
	public void login() throws ReflectiveOperationException {
		loggedIn();
		Field loading = UIHelper.class.getDeclaredField("loadingDialog");
		loading.setAccessible(true);
		loading.set(null, null);
	}

	protected static Map<String, Object> board(String title) {
		return Backend.add("board", fields("title", title, "createUserId", "1", "createUserName", "张明", "memberIds", "1",
				"archives", "0", "induce", "0", "collectFlag", "0", "followFlag", "0", "memberType", "1", "boardType", "1"));
	}

	protected static Map<String, Object> list(Object boardId, String title) {
		return Backend.add("list", fields("boardId", boardId, "title", title, "listType", "1001", "archives", "0"));
	}

	protected static Map<String, Object> card(Map<String, Object> list, String name) {
		return Backend.add("card", fields("boardId", list.get("boardId"), "listId", list.get("keyId"), "cardName", name,
				"archivesFlag", "0", "isHide", "0", "cardType", "1"));
	}

	protected static Map<String, Object> fields(Object... pairs) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** The list's adapter once it holds the given number of rows. */
	protected static ListView rows(Activity screen, int id, int count) {
		ListView list = screen.findViewById(id);
		waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	protected static void toast(String text) {
		waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static Map<String, Object> record(String collection, Object keyId) {
		for (Map<String, Object> r : Backend.records(collection)) {
			if (String.valueOf(keyId).equals(r.get("keyId"))) {
				return r;
			}
		}
		return null;
	}

	protected static Map<String, Object> newest(String collection) {
		List<Map<String, Object>> records = Backend.records(collection);
		return records.isEmpty() ? null : records.get(records.size() - 1);
	}
}
