/*
 * Exercises two-step registration against the test backend. verify() drives RegistNextActivity: it
 * requests a code, waits until the backend has recorded one, types it and presses next. The intent
 * that screen starts feeds RegistConfirmActivity, where a name and two matching passwords create
 * the member. member() scans the backend's member records so the tests can check the result. The
 * cases are the full path, a refused code, and a password mismatch that creates no member.
 */
package com.cytalin.instantmessage.ui.registrat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.organ.neworgan.NoOraganActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

public class RegistNextActivityTest extends AppTestBase {

	/**
	 * Replaces the whole text of the view with the given id; the cast throws if that id names a
	 * view that is not an EditText.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Asks for a code for the phone and types the given one, or the one the server sent. */
	private static RegistNextActivity verify(String mobile, String code) {
		RegistNextActivity next = Robolectric.buildActivity(RegistNextActivity.class).setup().get();
		type(next, R.id.et_name_login, mobile);
		next.findViewById(R.id.tv_sendcode).performClick();
		// The code request is asynchronous, so the wait ensures Backend.code returns non-null
		// before the next line reads it.
		waitFor("the code", () -> Backend.code(mobile) != null);
		// A null argument means the server's own code is typed, so a fixed value such as "000000"
		// tests the wrong-code path.
		type(next, R.id.et_pwd_login, code != null ? code : Backend.code(mobile));
		next.findViewById(R.id.btn_next).performClick();
		return next;
	}

	/**
	 * Linear search by mobile number that returns the first matching record, or null when none
	 * matches; mismatchedPasswordsAreNotSent relies on that null.
	 */
	private static Map<String, Object> member(String mobile) {
		for (Map<String, Object> m : Backend.records("members")) {
			if (mobile.equals(m.get("mobile"))) {
				return m;
			}
		}
		return null;
	}

	@Test
	public void registerWithTheServersCodeCreatesTheMemberAndLogsIn() {
		Intent confirm = next(verify("13900000000", null));
		RegistConfirmActivity form = Robolectric.buildActivity(RegistConfirmActivity.class, confirm).setup().get();
		type(form, R.id.et_name_login, "陈静");
		type(form, R.id.et_pwd_login1, "abc123");
		type(form, R.id.et_pwd_login2, "abc123");
		form.findViewById(R.id.btn_lg_login).performClick();

		assertEquals(NoOraganActivity.class.getName(), next(form).getComponent().getClassName());
		Map<String, Object> member = member("13900000000");
		assertEquals("陈静", member.get("realName"));
		// The member record holds the StringUtils.encryption output, not the typed "abc123".
		assertEquals(StringUtils.encryption("abc123"), member.get("loginPass"));
		assertNotInAddresses("vercode", "loginPass", "reLoginPass");
	}

	@Test
	public void wrongCodeIsRefused() {
		RegistNextActivity next = verify("13900000000", "000000");

		waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(next).getNextStartedActivity());
	}

	@Test
	public void mismatchedPasswordsAreNotSent() {
		// The confirm screen is given a phone number and code extra built by hand, so no code
		// request is needed.
		Intent confirm = new Intent().putExtra("phonenub", "13900000000").putExtra("vercode", "1234");
		RegistConfirmActivity form = Robolectric.buildActivity(RegistConfirmActivity.class, confirm).setup().get();
		type(form, R.id.et_name_login, "陈静");
		type(form, R.id.et_pwd_login1, "abc123");
		type(form, R.id.et_pwd_login2, "abc124");
		form.findViewById(R.id.btn_lg_login).performClick();

		// Both checks run without waiting, so the mismatch toast must already be shown after the
		// click, and the null member shows that no record was created.
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		assertNull(member("13900000000"));
	}
}
