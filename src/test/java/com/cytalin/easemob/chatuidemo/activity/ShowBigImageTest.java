package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowBigImageTest extends AppTestBase {

	@Test
	public void showsThePictureAndClosesOnATap() throws Exception {
		// A real 64×48 PNG is written, so the decoded bitmap has known sizes to check.
		File picture = File.createTempFile("notice", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ShowBigImage big = Robolectric.buildActivity(ShowBigImage.class,
				new Intent().putExtra("remotepath", "file://" + picture.getPath())).setup().get();
		ImageView image = big.findViewById(R.id.image);
		// The picture loads asynchronously, so the looper runs until a bitmap 64 pixels wide is
		// shown.
		waitFor("the picture", () -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
		assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
		image.performClick();
		// A tap on the picture finishes the activity.
		assertTrue(big.isFinishing());
	}
}
