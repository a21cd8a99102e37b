package com.cytalin.instantmessage.ui.board;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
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

	/** The rows of a list, headers and footers left out. */
	protected static int count(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps the row of the given title once the list shows it. */
	protected static void pick(ListView list, String title) {
		waitFor(title, () -> titleAt(list, title) >= 0);
		list.performItemClick(null, titleAt(list, title), 0);
	}

	private static int titleAt(ListView list, String title) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item != null && title.equals(ReflectionHelpers.callInstanceMethod(item, "getTitle"))) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the swiped-out menu item of the adapter's row at position (headers not counted). */
	protected static void menu(ListView list, int position, String item) {
		View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
		for (View v : views(row, View.NO_ID)) {
			if (v instanceof TextView && item.contentEquals(((TextView) v).getText())) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	/** The views under root with the given id. */
	protected static List<View> views(View root, int id) {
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

	/** The row of the address book's contact of that name, or null while it isn't listed. */
	protected static View contact(ListView contacts, String name) {
		for (int i = 0; contacts.getAdapter() != null && i < contacts.getAdapter().getCount(); i++) {
			if (contacts.getAdapter().getItem(i) instanceof ContactsList && name.equals(((ContactsList) contacts.getAdapter().getItem(i)).getRealName())) {
				return contacts.getAdapter().getView(i, null, contacts);
			}
		}
		return null;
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
