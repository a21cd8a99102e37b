/*
 * Robolectric test for ShowVideoActivity, which downloads a remote video into the temp folder and
 * plays the local copy. A 5000-byte file is first uploaded through UploadUtil to Backend's report
 * video endpoint, whose JSON answer gives the url. The player is opened on that url, and the test
 * checks the downloaded size and that the VideoView plays the local path.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.FileUtils;
import com.cytalin.unificationmanagement.library.utils.UploadUtil;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import backend.Backend;

public class ShowVideoActivityTest extends AppTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aReportVideoIsDownloadedAndPlayed() throws IOException {
		File video = folder.newFile("clip.mp4");
		Files.write(video.toPath(), new byte[5000]);
		// Uploading first puts the video on the server, so the player has a real url to download.
		String answer = new UploadUtil(Backend.HOST + "/api/reportVideoUpload.json").uploadFile(new HashMap<>(), "filename", "file", video.getPath());
		String url = JsonParser.parseString(answer).getAsJsonObject().get("url").getAsString();

		Intent open = new Intent().putExtra("remotepath", Backend.HOST + url);
		ShowVideoActivity player = Robolectric.buildActivity(ShowVideoActivity.class, open).setup().get();
		// The local name is the url's last segment plus "_.mp4". A url ending in "/abc" gives
		// abc_.mp4 in FileUtils.SDPATH_TEMP.
		File local = new File(FileUtils.SDPATH_TEMP, url.substring(url.lastIndexOf('/') + 1) + "_.mp4");
		VideoView view = player.findViewById(R.id.videoView);
		// The video URI is set only after the download. Once it is set, the file must be complete
		// at 5000 bytes.
		waitFor("the video", () -> shadowOf(view).getVideoURIString() != null);
		assertEquals(5000, local.length());
		assertEquals(local.getPath(), android.net.Uri.parse(shadowOf(view).getVideoURIString()).getPath());
	}
}
