/*
 * Static holder; getApplication returns null until setApplication is called, and ScreenUtils and
 * DeviceIDHelper depend on that order.
 */
package com.garrofen.utils;

import android.app.Application;

/** Hands the running application to code that has no context of its own. */
public class ContextFinder {

	private static Application sApplication;

	public static void setApplication(Application application) {
		sApplication = application;
	}

	public static Application getApplication() {
		return sApplication;
	}
}
