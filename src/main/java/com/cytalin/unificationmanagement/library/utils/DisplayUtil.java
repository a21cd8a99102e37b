/*
 * Pixel conversions from the context's display metrics, plus a cached copy of the screen size and
 * density.
 */
package com.cytalin.unificationmanagement.library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * Zero until getScreenSize runs. They keep their old values after a configuration change until
     * it runs again.
     */
    public static int widthPixels;
    public static int heightPixels;
    public static float screenDenstity;

    public static void getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        screenDenstity = dm.density;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 5 px,
        // not 4.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int getDimen(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier yields 0 when no such resource exists, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
