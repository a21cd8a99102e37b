/*
 * Exercises the login screen end to end. A helper fills in the phone and password fields and taps
 * login. Each test then checks where the app goes next, what it stored in ShareInfo, which chat
 * user was signed in, and the toasts and loading dialog left behind. The cases cover a good login,
 * a wrong password, an unknown phone, a chat refusal that still lets home open, a member with no
 * organisation, and empty inputs.
 */
package com.cytalin.instantmessage.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.organ.neworgan.NoOraganActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class LoginActivityTest extends AppTestBase {

	/**
	 * Builds a new LoginActivity on each call, so several logins in one test share no screen
	 * state. The click is issued before returning, and the caller awaits its outcome.
	 */
	private static LoginActivity type(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_name_login)).setText(mobile);
		((EditText) login.findViewById(R.id.et_pwd_login)).setText(password);
		login.findViewById(R.id.btn_lg_login).performClick();
		return login;
	}

	@Test
	public void loginSavesTheMemberAndOpensHome() {
		LoginActivity login = type("13800000000", "123456");

		assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
		ShareInfo info = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
		// The saved token must equal the one the backend holds for its first members record.
		assertEquals(Backend.records("members").get(0).get("token"), info.getString("token"));
		// The stored server address must be the backend's own HOST.
		assertEquals(Backend.HOST, info.getString("xxzx_ip"));
		assertEquals("13800000000", info.getString("user_mobile"));
		// Both the chat manager and the application must report the same chat user name after
		// login.
		assertEquals("zhangming", EMChatManager.getInstance().getCurrentUser());
		assertEquals("zhangming", InstantMessageApplication.getInstance().getUserName());
		assertNotInAddresses("loginPass");
	}

	@Test
	public void wrongPasswordAndUnknownPhoneAreRefused() {
		LoginActivity wrong = type("13800000000", "654321");
		waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login starts no other activity.
		assertNull(shadowOf(wrong).getNextStartedActivity());

		LoginActivity unknown = type("13900000009", "123456");
		waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(unknown).getNextStartedActivity());
		// After both refusals no token has been stored.
		assertTrue(ShareInfo.newInstance(RuntimeEnvironment.getApplication()).getString("token").isEmpty());
	}

	@Test
	public void aRefusedChatLoginIsToldBeforeHomeOpens() {
		// The preceding chat login with a different password, followed by logout, makes the app's
		// own chat login fail. Home must still open, and the chat refusal must reach the user as a
		// toast.
		EMChatManager.getInstance().login("zhangming", "another", DONE);
		EMChatManager.getInstance().logout();
		LoginActivity login = type("13800000000", "123456");
		assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("wrong password"));
	}

	@Test
	public void aMemberOfNoOrganisationIsSentOnWithoutTheLoadingDialogLeftUp() {
		// An empty corId marks the member as belonging to no organisation, which sends login on to
		// NoOraganActivity instead of home.
		Backend.records("members").get(0).put("corId", "");
		LoginActivity login = type("13800000000", "123456");
		assertEquals(NoOraganActivity.class.getName(), next(login).getComponent().getClassName());
		// The loading dialog shown during login must also be dismissed on this branch.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyPhoneOrPasswordIsCheckedWithoutLeavingTheLoadingDialogUp() {
		type("", "123456");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type("13800000000", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		// Validation fails before any request, so either no dialog was ever created or the latest
		// one is not showing.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}
}
