package com.cytalin.unificationmanagement.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

    /**
     * Folder for pictures and downloads the app makes; the application points it at its private
     * storage when no external storage is mounted.
     */
    public static String SDPATH_TEMP = Environment.getExternalStorageDirectory().getPath() + "/cytalin_temp";

    public static File createSDDir() throws IOException {
        File dir = new File(SDPATH_TEMP);
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /**
     * Writes the bitmap to dir/name (PNG for a .png name, else JPEG) and returns its path, or null.
     */
    public static String savephoto(String dir, String name, Bitmap bitmap) {
        Bitmap.CompressFormat format = name.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return write(new File(dir, name), bitmap, format, 100);
    }

    /**
     * Writes the bitmap as a JPEG of the given quality into SDPATH_TEMP, named by the time when no
     * name is given, and returns its path, or null.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name, int quality) {
        if (StringUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        return write(new File(SDPATH_TEMP, name), bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    private static String write(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /**
     * A byte count for people: "512 B", "1.5 KB", "2.0 MB", "1.1 GB".
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.US, "%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.US, "%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.US, "%.1f KB", (float) size / kb);
        }
        return size + " B";
    }
}
