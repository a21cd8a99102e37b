/*
 * Checks that personal-info edits on MySettingActivity are reflected in the member data. Each test
 * first waits for the screen to show the logged-in member's name. One picks a sex in the dialog
 * and waits for the first member record to change. The other renames with the backend stopped and
 * checks that the locally saved name is unchanged.
 */
package com.cytalin.instantmessage.ui.setting;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class MySettingActivityTest extends AppTestBase {

	@Test
	public void changedSexIsSavedOnTheServer() {
		loggedIn();
		MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		TextView name = setting.findViewById(R.id.tv_name);
		waitFor("my info", () -> "张明".equals(name.getText().toString()));

		setting.findViewById(R.id.relat_sex).performClick();
		Dialog sex = ShadowDialog.getLatestDialog();
		sex.findViewById(R.id.boy).performClick();

		// Choosing the boy option is expected to store "2" on the first member record; the label
		// check follows once that write is seen.
		waitFor("the update", () -> "2".equals(Backend.records("members").get(0).get("sex")));
		assertEquals("男", ((TextView) setting.findViewById(R.id.tv_sex)).getText().toString());
	}

	@Test
	public void renameTheServerNeverGotKeepsTheSavedName() {
		loggedIn();
		MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		TextView name = setting.findViewById(R.id.tv_name);
		waitFor("my info", () -> "张明".equals(name.getText().toString()));

		Backend.stop();
		setting.findViewById(R.id.relat_name).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.et_text)).setText("张小明");
		input.findViewById(R.id.tv_input_ok).performClick();
		// The backend is restarted only after quiet() returns, so the rename request is made while
		// the server is stopped.
		quiet();
		Backend.start();
		assertEquals("张明", ShareInfo.newInstance(setting).getString("realName"));
	}
}
