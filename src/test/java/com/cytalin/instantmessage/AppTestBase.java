package com.cytalin.instantmessage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.VolleyRequest;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.login.response.LoginXjzxResponse;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** Runs a test under Robolectric with the backend stand-in on 127.0.0.1:8811, reset to its seed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startBackend() {
		Backend.start();
		Backend.reset();
	}

	/** Drops the answers still on their way, so that none reaches the next test's screens. */
	@After
	public void cancelRequests() {
		RequestQueue queue = ReflectionHelpers.getStaticField(VolleyRequest.class, "mRequestQueue");
		if (queue != null) {
			queue.cancelAll(request -> true);
		}
	}

	/**
	 * Takes the test's windows down, so that work a screen left running (a thread that then posts to
	 * the main looper) can no longer lay out a view while the next test is being set up.
	 */
	@After
	public void closeWindows() {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			windows.removeView(windows.getRootView(name), true);
		}
	}

	/** Drags a wheel by the given number of rows (up for more), row by row as a finger does. */
	protected static void drag(View wheel, int rows) {
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, row = wheel.getHeight() / 3f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= Math.abs(rows); i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - Math.signum(rows) * i * row, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - rows * row, 0));
		idle();
	}

	/** Runs the main looper until every request sent so far has had its answer. */
	protected static void quiet() {
		RequestQueue queue = ReflectionHelpers.getStaticField(VolleyRequest.class, "mRequestQueue");
		Set<?> current = queue == null ? Collections.emptySet() : ReflectionHelpers.getField(queue, "mCurrentRequests");
		waitFor("the answers", () -> {
			synchronized (current) {
				return current.isEmpty();
			}
		});
	}

	/**
	 * Runs a step that asks the server and closes the screen before the answers come, then lets them
	 * come. The stand-in answers while holding its class's lock, so holding it keeps them back.
	 */
	protected static void closeBeforeTheAnswers(ActivityController<?> screen, Runnable step) {
		synchronized (Backend.class) {
			step.run();
			screen.pause().stop().destroy();
		}
		quiet();
	}

	/** An Easemob call that must succeed. */
	protected static final EMCallBack DONE = new EMCallBack() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
			throw new IllegalStateException(message);
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	};

	/**
	 * The device as the screens find it: on Wi-Fi (Robolectric's own network has no type name), and
	 * ShareInfo opened on this test's app, as the launcher leaves it (it keeps the first one opened).
	 */
	@Before
	public void device() throws ReflectiveOperationException {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		Field saved = ShareInfo.class.getDeclaredField("userInfo");
		saved.setAccessible(true);
		saved.set(null, null);
		ShareInfo.newInstance(app);
	}

	/**
	 * Saves the seeded member's login (13800000000 / 123456) as LoginActivity does: the hosts
	 * (xxzx_ip, rogan_ip), the member with a token the backend knows, the password, and the
	 * Easemob log-in.
	 */
	protected static void loggedIn() {
		Map<String, Object> member = null;
		for (Map<String, Object> m : Backend.records("members")) {
			if ("13800000000".equals(m.get("mobile"))) {
				member = m;
			}
		}
		member.put("token", UUID.randomUUID().toString().replace("-", ""));
		Map<String, Object> answer = new HashMap<>();
		answer.put("vaild", true);
		answer.put("token", member.get("token"));
		answer.put("zxzzResponseInfo", member);
		Gson gson = new Gson();
		LoginXjzxResponse login = gson.fromJson(gson.toJson(answer), LoginXjzxResponse.class);
		ShareInfo info = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
		info.put("xxzx_ip", Backend.HOST);
		info.put("rogan_ip", Backend.HOST);
		HttpConfig.ORGAN_IP = Backend.HOST;
		HttpConfig.initOrgan();
		InstantMessageApplication app = InstantMessageApplication.getInstance();
		app.saveUserInfo(login);
		info.put("loginPwd", StringUtils.encryption("123456"));
		String huanxinId = login.getZxzzResponseInfo().getHuanxinId();
		String huanxinPassword = login.getZxzzResponseInfo().getHuanxinPassword();
		EMChatManager.getInstance().login(huanxinId, huanxinPassword, DONE);
		app.setUserName(huanxinId);
		app.setPassword(huanxinPassword);
	}

	/** Fails if a request served since the reset named one of the parameters in its address. */
	protected static void assertNotInAddresses(String... names) {
		for (String address : Backend.addresses()) {
			for (String name : names) {
				assertFalse(address, address.matches(".*[?&]" + name + "=.*"));
			}
		}
	}

	/** The screen an activity opens next, once it opens one. */
	protected static Intent next(Activity screen) {
		waitFor("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Runs what the main looper holds now. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper, where Volley delivers the server's answers, with its clock following
	 * the real one, until the condition holds.
	 */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				fail("interrupted waiting for " + what);
			}
		}
	}
}
