/*
 * Checks that pictures handed to the image strip are uploaded to the in-process backend and then
 * listed with the backend's file id and full URL. A copy of the app logo is placed in a temporary
 * file and fed to `selectImageCallBack` as if the image list had returned it. A plain `Activity`
 * only hosts the view. The upload finishes asynchronously, so the test polls `getAllData()` before
 * comparing the shown entry with the stored "files" record.
 */
package com.cytalin.instantmessage.ui.attachment.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import backend.Backend;

public class NewAddImgShowViewTest extends AppTestBase {

	/**
	 * `TemporaryFolder` creates a fresh directory before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void pickedPicturesAreUploadedAndShown() throws IOException {
		loggedIn();
		File picture = folder.newFile("plan.png");
		// Real PNG bytes are copied so the upload carries an actual image file, not an empty one.
		Files.write(picture.toPath(), Files.readAllBytes(Paths.get("src/main/res/drawable/logo.png")));
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		NewAddImgShowView images = new NewAddImgShowView(screen);
		images.setBaseUrl(Backend.HOST);

		Intent picked = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(picture.getPath())));
		// Calling the callback directly with the image-list request code stands in for the
		// picker's result, using the same "data" key the camera screen returns.
		images.selectImageCallBack(NewAddImgShowView.REQUESTCODE_FROM_IMAGE_LIST, picked);

		// The upload is asynchronous, so the check polls until exactly one entry is listed.
		waitFor("the upload", () -> images.getAllData().size() == 1);
		Map<String, Object> stored = Backend.records("files").get(0);
		UploadFile shown = images.getAllData().get(0);
		assertEquals(stored.get("fileId"), shown.getFileId());
		// The shown path is the base URL set above followed by the stored relative URL.
		assertEquals(Backend.HOST + stored.get("url"), shown.getFilePath());
	}
}
