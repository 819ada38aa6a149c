// Stand-in for the Crashlytics crash-reporting service, which can't be reached here.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {
	public static void start(Context context) {
		Log.i("Crashlytics", "Crash reporting started for " + context.getPackageName());
	}
}
