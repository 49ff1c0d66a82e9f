/*
 * The mode argument only appears in the log line.
 */
package com.feedback;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside feedback SDK's reply check. The real one asks its server for replies
 * and announces them the way a_2 says; this one only logs the request and sends nothing anywhere.
 */
public final class b_2 {
    public static void a(Context context, a_2 mode) {
        Log.i("feedback-stand-in", "reply notices by " + mode + " for " + context.getPackageName());
    }
}
