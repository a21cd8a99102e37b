/*
 * Sends the unread count as a broadcast that names this package and its launcher activity class.
 */
package com.cytalin.instantmessage.tools.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread count on the launcher icon through the badge broadcast launchers listen to.
 */
public class BadgeUtil {

	public static void setBadgeCount(Context context, int count) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ComponentName launcher = launch == null ? null : launch.getComponent();
		// Without a launchable activity there is no class to name, so nothing is sent.
		if (launcher == null) {
			return;
		}
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		// Negative counts are sent as 0.
		intent.putExtra("badge_count", Math.max(count, 0));
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", launcher.getClassName());
		context.sendBroadcast(intent);
	}
}
