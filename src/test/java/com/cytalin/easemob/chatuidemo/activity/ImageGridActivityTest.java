/*
 * Checks ImageGridActivity as a video picker: PhoneRows answers the media store query with two
 * rows, the grid names them, and a tap finishes the activity with the chosen video's path and
 * length.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImageGridActivityTest extends AppTestBase {

	@Test
	public void returnsThePathAndLengthOfTheVideoPicked() {
		// Each row is path, file name and duration in milliseconds, laid out in the columns the
		// activity's query asks for, so their order must match that projection.
		PhoneRows.serve(MediaStore.AUTHORITY, new Object[] { "/sdcard/DCIM/site.mp4", "site.mp4", 15000 },
				new Object[] { "/sdcard/DCIM/meeting.mp4", "meeting.mp4", 62000 });
		ImageGridActivity videos = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
		GridView grid = videos.findViewById(R.id.gridview);
		assertEquals("meeting.mp4", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
		grid.performItemClick(null, 1, 1);

		Intent picked = shadowOf(videos).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(videos).getResultCode());
		assertEquals("/sdcard/DCIM/meeting.mp4", picked.getStringExtra("path"));
		// The duration goes back under "dur" unchanged: 62000 for the second row.
		assertEquals(62000, picked.getIntExtra("dur", 0));
	}
}
