/*
 * Drives the watermark camera screen through a shot and checks that the chosen photo comes back as
 * a written file. A Robolectric shadow replaces `Camera.takePicture`, so the JPEG callback
 * receives the bytes of a real picture from `ImagePickerActivityTest.photo()` instead of a device
 * capture. The test opens the screen with time and location extras and checks the user name it
 * shows. It then taps the shoot label twice: the first tap takes the shot and relabels the button,
 * and the second hands back the result intent.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The shadow listed here replaces `Camera` for every test in this class.
 */
@Config(shadows = WaterCameraActivityTest.DeviceCamera.class)
public class WaterCameraActivityTest extends AppTestBase {

	/** The device's camera: a shot hands over the bytes of a real picture. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		@Implementation
		@Override
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			try {
				// Only the JPEG callback is invoked, with a null `Camera` argument; the shutter
				// and raw callbacks are never called.
				jpeg.onPictureTaken(ImagePickerActivityTest.photo(), null);
			} catch (IOException e) {
				// The overridden signature cannot throw the checked `IOException`, so a failure to
				// read the photo surfaces as an unchecked exception inside the click that took the
				// shot.
				throw new IllegalStateException(e);
			}
		}
	}

	@Test
	public void theUsedPhotoComesBackWithItsStamp() {
		loggedIn();
		// The camera feature and a camera with id 0 are registered before the activity is built,
		// because `setup()` runs its creation and resume right away.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		Intent open = new Intent().putExtra("systemTime", "2024-05-06 09:30:00").putExtra("systemHHMM", "09:30")
				.putExtra("location", "研发楼").putExtra("locationType", "1");
		WaterCameraActivity camera = Robolectric.buildActivity(WaterCameraActivity.class, open).setup().get();
		assertEquals("张明", ((TextView) camera.findViewById(R.id.tv_user_name)).getText().toString());

		TextView shoot = camera.findViewById(R.id.tv_take_picture);
		// The first tap goes through the shadow's `takePicture`, and after it the same label reads
		// "使用照片".
		shoot.performClick();
		assertEquals("使用照片", shoot.getText().toString());
		shoot.performClick();

		// The result's "data" string list carries file paths; a non-zero length on the first path
		// shows the JPEG bytes were written to disk.
		String path = shadowOf(camera).getResultIntent().getStringArrayListExtra("data").get(0);
		assertTrue(new File(path).length() > 0);
	}
}
