package com.cytalin.instantmessage.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.Backend;

/**
 * Logged in, with the asset, approval, contract, document and meeting hosts set from the backend
 * stand-in as the app list's answer sets them.
 */
public abstract class OfficeTestBase extends AppTestBase {

	@Before
	public void officeHosts() {
		loggedIn();
		HttpConfig.ASSET_IP = HttpConfig.APPROVAL_IP = HttpConfig.APP_IP12 = HttpConfig.APP_IP15 = HttpConfig.MEETING_IP = Backend.HOST;
		HttpConfig.initzichan();
		HttpConfig.initshenpi();
		HttpConfig.inithetong();
		HttpConfig.initDocument();
		MeetingHttpConfig.initMeetHttp();
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen the given one starts next. */
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return open(screen, next(from));
	}

	/** Waits until a list holds the given number of rows. */
	protected static void rows(AdapterView<?> list, int count) {
		waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	/** Lets the answers still on their way arrive. */
	protected static void settle() {
		long settled = System.currentTimeMillis() + 1000;
		waitFor("the loads", () -> System.currentTimeMillis() > settled);
	}

	/** The position of the first row whose item the test accepts. */
	protected static int find(AdapterView<?> list, Predicate<Object> item) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (item.test(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	protected static void clickRow(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** The views of a type inside a view, in layout order. */
	protected static <V extends View> List<V> views(View view, Class<V> type) {
		List<V> found = new ArrayList<>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	/** All the text a view shows. */
	protected static String texts(View view) {
		StringBuilder all = new StringBuilder();
		for (TextView t : views(view, TextView.class)) {
			all.append(t.getText());
		}
		return all.toString();
	}

	/** A member as the organisation picker hands it back: put in the screen's map, then RESULT_OK. */
	protected static void pick(Activity screen, Map<String, Node> picked, String memberId) {
		Node node = new Node();
		node.setMemberId(memberId);
		picked.put(memberId, node);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
	}

	protected static Map<String, Object> record(String collection, String keyId) {
		for (Map<String, Object> r : Backend.records(collection)) {
			if (keyId.equals(r.get("keyId"))) {
				return r;
			}
		}
		return null;
	}

	protected static Map<String, Object> newest(String collection) {
		return Backend.records(collection).get(Backend.records(collection).size() - 1);
	}
}
