/*
 * Robolectric test for FilePickActivity, which browses the file system folder by folder and
 * returns the chosen file's path. open clicks the list row whose File has the given name and fails
 * the test if there is none. The test walks from the root to a temporary folder, goes up one
 * level, comes back, and picks a file.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class FilePickActivityTest extends AppTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void open(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof File && ((File) item).getName().equals(name)) {
				shadowOf(list).performItemClick(i);
				return;
			}
		}
		fail("no " + name + " in the list");
	}

	@Test
	public void browsingDownToAFileGivesBackItsPath() throws IOException {
		File report = folder.newFile("report.txt");
		FilePickActivity pick = Robolectric.buildActivity(FilePickActivity.class).setup().get();
		ListView list = pick.findViewById(R.id.listView_attachment);
		// The leading "/" is dropped before splitting, so "/tmp/x" gives "tmp" and "x", each
		// opened from the root down.
		for (String part : folder.getRoot().getPath().substring(1).split("/")) {
			open(list, part);
		}
		// Row 0 leads up one level: after it, currentPath is the temporary folder's parent.
		shadowOf(list).performItemClick(0);
		assertEquals(folder.getRoot().getParent(), pick.currentPath);
		open(list, folder.getRoot().getName());
		open(list, "report.txt");

		// The chosen file comes back as a path in the "data" extra. The asset editor tests feed
		// that same extra back.
		assertEquals(report.getPath(), shadowOf(pick).getResultIntent().getStringExtra("data"));
	}
}
