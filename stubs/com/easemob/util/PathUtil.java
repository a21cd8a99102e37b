// Stand-in for the Easemob IM SDK's PathUtil: the SDK's folders, under the app's files directory
// given at EMChat.init.
package com.easemob.util;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();
	private File imagePath;

	public static PathUtil getInstance() {
		return instance;
	}

	public void initDirs(File base) {
		imagePath = new File(base, "image");
	}

	public File getImagePath() {
		return imagePath;
	}
}
