/*
 * Robolectric tests for ImagePickerActivity, which shows the media store's pictures in a grid
 * after a camera tile and returns the checked paths. gallery serves fake media store rows through
 * PhoneRows. takePhoto plays the camera by writing bytes to the requested output. picture creates
 * real PNG files in a temporary folder. grid waits for the expected cell count. The tests cover
 * checking pictures, taking a photo, an empty gallery and switching folders.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.PhoneRows;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.my.entity.Image;
import com.cytalin.instantmessagetest.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class ImagePickerActivityTest extends AppTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The device's picture gallery: the media store lists these files, newest first. */
	private static void gallery(File... pictures) {
		// The rows use the same column order as this array: path, folder name, id, then bucket id.
		PhoneRows.columns = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID };
		Object[][] rows = new Object[pictures.length][];
		for (int i = 0; i < pictures.length; i++) {
			// The bucket id is the parent path's hashCode, so pictures in the same folder share a
			// bucket and pictures in different folders do not. The row index serves as the id.
			rows[i] = new Object[] { pictures[i].getPath(), pictures[i].getParentFile().getName(), i, pictures[i].getParent().hashCode() };
		}
		PhoneRows.serve(MediaStore.AUTHORITY, rows);
	}

	/** The device's camera: it writes the photo where the capture intent asks and answers OK. */
	static void takePhoto(Activity screen, Intent capture) throws IOException {
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The result intent is null, as with a camera that writes only to EXTRA_OUTPUT. The picker
		// must therefore find the photo by the path it requested.
		Files.write(Paths.get(output.getPath()), photo());
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
	}

	static byte[] photo() throws IOException {
		// The path is relative, so the tests must run from the module directory, where the app's
		// logo PNG is found.
		return Files.readAllBytes(Paths.get("src/main/res/drawable/logo.png"));
	}

	private File picture(String name) throws IOException {
		File file = folder.newFile(name);
		Files.write(file.toPath(), photo());
		return file;
	}

	@Before
	public void device() {
		// External storage is marked as mounted before each test, for a picker that needs storage
		// to read and write pictures.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The cell count includes the camera tile at index 0, so two pictures give 3 cells and an
	 * empty gallery gives 1.
	 */
	private GridView grid(ImagePickerActivity picker, int cells) {
		GridView grid = picker.findViewById(R.id.gridview);
		waitFor("the gallery", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == cells);
		return grid;
	}

	@Test
	public void theCheckedPicturesComeBackAsPaths() throws IOException {
		File sea = picture("sea.png"), hill = picture("hill.png");
		gallery(sea, hill);
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
		GridView grid = grid(picker, 3);

		// Cell 2 is checked, cell 1 is checked, and cell 2 is unchecked and checked again. That
		// leaves 2 checked pictures, sea and hill.
		shadowOf(grid).performItemClick(2);
		shadowOf(grid).performItemClick(1);
		shadowOf(grid).performItemClick(2);
		shadowOf(grid).performItemClick(2);
		assertEquals("已选2", ((TextView) picker.findViewById(R.id.indextv)).getText().toString());
		picker.findViewById(R.id.right_text).performClick();

		assertTrue(picker.isFinishing());
		assertEquals(Arrays.asList(sea.getPath(), hill.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("data"));
	}

	@Test
	public void theCameraTileGivesBackTheTakenPhoto() throws IOException {
		gallery(picture("sea.png"));
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
		shadowOf(grid(picker, 2)).performItemClick(0);
		Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		takePhoto(picker, capture);

		String path = shadowOf(picker).getResultIntent().getStringArrayListExtra("data").get(0);
		assertEquals(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), path);
		// The returned path must hold the full photo written by takePhoto, so its length equals
		// that of photo().
		assertEquals(photo().length, new File(path).length());
	}

	@Test
	public void anEmptyGalleryStillOffersTheCamera() {
		gallery();
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
		shadowOf(grid(picker, 1)).performItemClick(0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void everyFolderCanBeChosen() throws IOException {
		// hill lies in a subfolder, so the two pictures fall into two buckets and the folder list
		// has an entry for each.
		File sea = picture("sea.png"), hill = new File(folder.newFolder("trips"), "hill.png");
		Files.write(hill.toPath(), photo());
		gallery(sea, hill);
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
		grid(picker, 3);
		ListView folders = picker.findViewById(R.id.listview);
		Set<String> shown = new HashSet<>();
		// Rows from 1 on are each clicked. The grid then holds the camera plus that folder's
		// single picture, and the picture's getDate is collected. The set must equal the two
		// paths.
		for (int i = 1; i < folders.getAdapter().getCount(); i++) {
			shadowOf(folders).performItemClick(i);
			shown.add(((Image) grid(picker, 2).getAdapter().getItem(1)).getDate());
		}
		assertEquals(new HashSet<>(Arrays.asList(sea.getPath(), hill.getPath())), shown);
	}
}
