package com.cytalin.instantmessage.ui.attendance;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Logged in as the seeded member 1 with the attendance module's server set, as the app tile leaves it. */
public abstract class KaoQinTestBase extends AppTestBase {
	static final double OFFICE_LAT = 39.9087, OFFICE_LON = 116.3975;

	@Before
	public void openAttendance() {
		loggedIn();
		HttpConfig.ATTENDANCE_IP = Backend.HOST;
		HttpConfig.initkaoqin();
	}

	@After
	public void forgetLocation() {
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
	}

	/** Where the device's location service puts the phone. */
	static void at(double lat, double lon) {
		System.setProperty("baidu.location.latitude", String.valueOf(lat));
		System.setProperty("baidu.location.longitude", String.valueOf(lon));
	}

	/** A photo as the camera screen hands it back ("data": the taken files). */
	static Intent photoTaken() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream file = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
		ArrayList<String> taken = new ArrayList<>();
		taken.add(photo.getPath());
		return new Intent().putStringArrayListExtra("data", taken);
	}

	/** Lets the answer to an upload the server just stored reach the screen. */
	static void uploadAnswered() {
		long answered = System.currentTimeMillis() + 500;
		waitFor("the upload's answer", () -> System.currentTimeMillis() > answered);
	}

	/** A seeded member as the contact pickers hand them back. */
	static Node person(String id, String name) {
		return new Node("", "", name, "", "", id, "", 0, "", "", 0, 0, "");
	}

	/** Signs the app in as another seeded member (an approver, say). */
	static void actAs(String memberId) {
		ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("token", "");
		ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("userId", memberId);
	}

	/** What member 1 sends the server outside the screen under test (setting up what a test needs). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> call(String path, String... keyValues) throws Exception {
		StringBuilder body = new StringBuilder("userId=1");
		for (int i = 0; i < keyValues.length; i += 2) {
			body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.HOST + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
	}

	/**
	 * A shift from start to end worked every day (listed Monday first, as the app sends them), and a group of member 1 and the 研发部 (members 1
	 * and 2) on it with the office
	 * (200 m) as its place, the given Wi-Fi MAC if any, and out-of-office punches allowed or not.
	 * Returns the shift's id.
	 */
	static String group(String start, String end, String wifiMac, boolean outwork) throws Exception {
		call("/api/attendgroup/createWorkrank.json", "workrankInfo", "{\"workrankName\":\"白班\",\"workCount\":\"1\",\"workrankTimeList\":"
				+ "[{\"timeType\":\"1\",\"strTimeStart\":\"" + start + "\",\"strTimeEnd\":\"" + end + "\",\"orderNo\":\"1\"}]}");
		String shift = String.valueOf(Backend.records("workrank").get(0).get("keyId"));
		StringBuilder week = new StringBuilder();
		for (int d = 1; d <= 7; d++) {
			week.append(d == 1 ? "" : ",").append("{\"weekday\":\"").append(d % 7).append("\",\"workrankId\":\"").append(shift).append("\",\"workdayFlag\":\"1\"}");
		}
		call("/api/attendgroup/createAttendgroup.json", "attendgroupInfo", "{\"attendgroupName\":\"研发考勤\",\"attendType\":\"1\",\"userList\":[{\"memberId\":\"1\"}],\"organList\":[{\"organId\":\"102\"}],"
				+ "\"locationList\":[{\"locationName\":\"公司\",\"locationLat\":\"" + OFFICE_LAT + "\",\"locationLon\":\"" + OFFICE_LON + "\",\"locationRank\":\"200\"}],"
				+ "\"wifiList\":[" + (wifiMac == null ? "" : "{\"wifiName\":\"office\",\"wifiMac\":\"" + wifiMac + "\"}") + "],"
				+ "\"outworkCheckFlag\":\"" + (outwork ? "1" : "0") + "\",\"weekdayList\":[" + week + "]}");
		return shift;
	}
}
