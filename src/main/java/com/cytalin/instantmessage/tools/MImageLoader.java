/*
 * Saving is asynchronous: the image loader fetches the bitmap and only its completion callback
 * writes the file, so the call returns before anything is saved.
 */
package com.cytalin.instantmessage.tools;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.cytalin.unificationmanagement.library.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Saves pictures shown in the viewers into the device's Pictures folder.
 */
public class MImageLoader {

	public static void mdownloadBitmap(String url) {
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
				// Files are named by the millisecond time of completion, so repeated saves of one
				// URL make separate files; a failed load never reaches this callback.
				FileUtils.savephoto(dir, System.currentTimeMillis() + ".jpg", loadedImage);
			}
		});
	}
}
