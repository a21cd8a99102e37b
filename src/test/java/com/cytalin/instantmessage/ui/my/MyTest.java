/*
 * Robolectric tests for the member's own screens: the signature editor, the photo album, avatar
 * clipping, and the menu's links to the album and feedback. Each test drives an activity through
 * its views. When the activity starts another screen for a result, the test feeds that screen's
 * answer back to it. It then checks what the backend stored for member "1" or what the next screen
 * shows.
 */
package com.cytalin.instantmessage.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.my.feedback.FeedbackActivity;
import com.cytalin.instantmessage.ui.my.feedback.FeedbackListActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class MyTest extends OfficeTestBase {

	@Test
	public void signatureIsSavedAndMayNotBeEmpty() {
		MySignatureActivity screen = open(MySignatureActivity.class, new Intent());
		// Saving before anything is typed must only raise the empty-content toast.
		screen.findViewById(R.id.right_text).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.et_signature)).setText("认真做事");
		screen.findViewById(R.id.right_text).performClick();
		// The save reaches the backend asynchronously, so the test waits until member "1"'s record
		// holds the new text instead of reading it at once.
		waitFor("the signature", () -> "认真做事".equals(record("members", "1").get("signature")));
	}

	@Test
	public void postedPhotoShowsInTheAlbum() throws IOException {
		// An 8x8 PNG written to a temp file gives the upload step a real image file to send.
		File png = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MyPhotoAddActivity add = open(MyPhotoAddActivity.class, new Intent());
		android.widget.GridView grid = add.findViewById(R.id.gridview);
		// The first grid cell's add button starts the image picker; the next line answers that
		// request with the temp file's path under the "data" extra.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.im_add).performClick();
		ArrayList<String> picked = new ArrayList<>(List.of(png.getPath()));
		shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
		// The activity's private photopath field is read reflectively; it is filled once the
		// upload answers, and saving earlier would have no uploaded path to store.
		waitFor("the upload", () -> org.robolectric.util.ReflectionHelpers.getField(add, "photopath") != null);
		((EditText) add.findViewById(R.id.edittext)).setText("团建合影");
		add.findViewById(R.id.right_text).performClick();
		waitFor("the saved photo", add::isFinishing);
		Map<String, Object> photo = Backend.records("photo").get(0);
		assertEquals("1", photo.get("memberId"));
		// The stored path must be on the backend's image upload route, so the uploaded copy was
		// saved rather than the local file path.
		assertTrue(String.valueOf(photo.get("photolPath")).contains("/api/upload/img/"));

		MyPhotoActiviy album = open(MyPhotoActiviy.class, new Intent().putExtra("memberid", "1"));
		TextView name = album.findViewById(R.id.tv_message);
		// The header showing the member's name marks the album load as finished, so the photo list
		// is only counted after that.
		waitFor("the album", () -> "张明".equals(name.getText().toString()));
		ListView photos = album.findViewById(R.id.listview);
		assertTrue(photos.getAdapter().getCount() > 0);
	}

	@Test
	public void clippedAvatarBecomesTheMembersPhoto() {
		MyMenuActivity menu = open(MyMenuActivity.class, new Intent());
		menu.findViewById(R.id.left_riv_tou).performClick();
		// The avatar tap starts the clipping screen for a result; the same intent opens
		// ClippingActivity, and its result is then routed back to the menu's pending request.
		Intent asked = next(menu);
		ClippingActivity clip = open(ClippingActivity.class, asked);
		clip.findViewById(R.id.right_text).performClick();
		shadowOf(menu).receiveResult(asked, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
		// The new photo path must point at the upload route, which shows the clipped image was
		// uploaded and stored on member "1".
		waitFor("the new avatar", () -> String.valueOf(record("members", "1").get("photoPath")).contains("/api/upload/img/"));
	}

	@Test
	public void menuReachesTheAlbumAndFeedbackWithItsHistory() {
		MyMenuActivity menu = open(MyMenuActivity.class, new Intent());
		menu.findViewById(R.id.tv_myphoto).performClick();
		// The album link is only checked for its target class; the feedback link is followed
		// through to its history list.
		assertEquals(MyPhotoActiviy.class.getName(), next(menu).getComponent().getClassName());
		menu.findViewById(R.id.tv_feedback).performClick();
		FeedbackActivity feedback = follow(menu, FeedbackActivity.class);
		feedback.findViewById(R.id.text_view).performClick();
		FeedbackListActivity history = follow(feedback, FeedbackListActivity.class);
		// The feedback history list is expected to hold five rows.
		assertEquals(5, ((ListView) history.findViewById(R.id.listview)).getAdapter().getCount());
	}
}
