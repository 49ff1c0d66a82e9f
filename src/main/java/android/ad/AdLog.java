/*
 * Sends the ad SDK's log lines to Android's log under one tag. The forms that take a class put its
 * simple name in front of the message. String.valueOf turns a null message into the text null, so
 * a null never reaches Log.
 */
package android.ad;

import android.util.Log;

/**
 * The ad SDK's log, under one tag.
 */
public final class AdLog {

	private static final String TAG = "Android.ad";

	public static void log(Class cls, String msg) {
		Log.d(TAG, cls.getSimpleName() + ": " + msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(Class cls, String msg) {
		Log.i(TAG, cls.getSimpleName() + ": " + msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
