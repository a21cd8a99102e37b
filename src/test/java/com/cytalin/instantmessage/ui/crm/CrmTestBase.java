package com.cytalin.instantmessage.ui.crm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.config.HttpConfig;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** Logged in, with the CRM module's host pointing at the backend stand-in as the app list sets it. */
public abstract class CrmTestBase extends AppTestBase {

	@Before
	public void crmHost() {
		loggedIn();
		HttpConfig.CRM_IP = Backend.HOST;
		HttpConfig.initCrmHttp();
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** The rows a list shows, once it shows the given number. */
	protected static ListView rows(Activity screen, int id, int count) {
		waitFor(count + " rows", () -> {
			ListView list = screen.findViewById(id);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
		});
		return screen.findViewById(id);
	}

	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	protected static Map<String, Object> record(String collection, String keyId) {
		List<Map<String, Object>> records = Backend.records(collection);
		for (Map<String, Object> r : records) {
			if (keyId.equals(r.get("keyId"))) {
				return r;
			}
		}
		return null;
	}

	protected static Map<String, Object> newest(String collection) {
		List<Map<String, Object>> records = Backend.records(collection);
		return records.get(records.size() - 1);
	}
}
