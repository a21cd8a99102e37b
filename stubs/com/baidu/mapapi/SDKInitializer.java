// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context for BMapManager.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
		BMapManager.context = context.getApplicationContext();
	}
}
