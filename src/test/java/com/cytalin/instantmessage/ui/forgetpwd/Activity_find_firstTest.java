/*
 * Runs the three password-reset screens in order, building each one from the intent the screen
 * before it started. The user enters a phone number, then the verification code the Backend holds
 * for it, then the new password twice. The test checks that the third and first screens close and
 * that the member record stores the password as StringUtils.encryption renders it.
 */
package com.cytalin.instantmessage.ui.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class Activity_find_firstTest extends AppTestBase {

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void resetWithTheServersCodeStoresTheNewPassword() {
		Activity_find_first first = Robolectric.buildActivity(Activity_find_first.class).setup().get();
		type(first, R.id.et_name_login, "13800000000");
		first.findViewById(R.id.btn_next).performClick();

		Activity_find_second second = Robolectric.buildActivity(Activity_find_second.class,
				next(first)).setup().get();
		// The code is read from the Backend for the number typed on the first screen, so this step
		// passes only with the server's own code.
		type(second, R.id.et_pwd_login, Backend.code("13800000000"));
		second.findViewById(R.id.btn_next).performClick();

		Activity_find_third third = Robolectric.buildActivity(Activity_find_third.class,
				next(second)).setup().get();
		type(third, R.id.et_pwd_login1, "654321");
		type(third, R.id.et_pwd_login2, "654321");
		third.findViewById(R.id.btn_lg_login).performClick();

		// The reset must close the first screen as well as the third.
		waitFor("the screens to close", () -> third.isFinishing() && first.isFinishing());
		assertEquals(StringUtils.encryption("654321"), Backend.records("members").get(0).get("loginPass"));
		assertNotInAddresses("vercode", "loginPass", "reLoginPass");
	}
}
