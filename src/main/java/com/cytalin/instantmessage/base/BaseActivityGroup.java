/*
 * ActivityGroup subclass whose onCreate only delegates to the superclass and adds no behaviour of
 * its own.
 */
package com.cytalin.instantmessage.base;

import android.app.ActivityGroup;
import android.os.Bundle;

public class BaseActivityGroup extends ActivityGroup{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
