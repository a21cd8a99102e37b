/*
 * Resolves a colour resource id to its colour value through the context's resources.
 */
package com.cytalin.unificationmanagement.library.utils;

import android.content.Context;

public class ColorUtil {

    public static int getColorById(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }
}
