/*
 * Sends a file in a one-to-one chat and opens it again. The chat's file button asks for a file,
 * and the path that comes back becomes a file message. Tapping that message opens
 * ShowNormalFileActivity, which hands the file on to a viewer with ACTION_VIEW.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowNormalFileActivityTest extends AppTestBase {

	@Test
	public void aFileSentInTheChatOpensFromItsMessage() throws Exception {
		File file = File.createTempFile("plan", ".txt");
		Files.write(file.toPath(), "下周计划".getBytes("UTF-8"));
		loggedIn();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("userId", "lihua")).setup().get();
		chat.findViewById(R.id.btn_file).performClick();
		// The picker's result carries the chosen path under "data".
		shadowOf(chat).receiveResult(next(chat), Activity.RESULT_OK, new Intent().putExtra("data", file.getPath()));
		ListView list = chat.findViewById(R.id.list);
		// The looper is run so the list lays out the new message row.
		idle();
		assertEquals("[文件] " + file.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_chatcontent)).getText().toString());

		// The sent file is the chat's only message, at position 0.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShowNormalFileActivity show = Robolectric.buildActivity(ShowNormalFileActivity.class, next(chat)).setup().get();
		Intent view = next(show);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(file.getPath(), view.getData().getPath());
		// The file's text is unchanged after being sent and opened.
		assertEquals("下周计划", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}
}
