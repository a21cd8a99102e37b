/*
 * File helpers that check whether external storage is mounted and name a timestamped JPEG inside
 * the folder that FileUtils.createSDDir returns.
 */
package com.cytalin.instantmessage.tools;

import android.os.Environment;

import com.cytalin.unificationmanagement.library.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LDFileAccessor {

	public static boolean isExistExternalStore() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * A new picture file in the app's temporary folder, named by the current time.
	 */
	public static File getCurrentTimeFilePath() {
		// Names have second precision, so two calls within the same second give the same name.
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
		try {
			// Only the File object is built and no file is created here; an IOException from the
			// folder step yields null.
			return new File(FileUtils.createSDDir(), name);
		} catch (IOException e) {
			return null;
		}
	}
}
