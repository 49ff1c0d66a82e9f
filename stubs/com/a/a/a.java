/*
 * calls only grows, so tests clear it before the steps they check.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside analytics SDK that MainActivity calls: c and d on create, a on pause,
 * b on resume. It logs and records each call and sends nothing anywhere.
 */
public final class a {
    /** The calls so far, as "name:Context class", oldest first. */
    public static final List<String> calls = new ArrayList<String>();

    private static void record(String name, Context context) {
        calls.add(name + ":" + context.getClass().getSimpleName());
        Log.i("analytics-stand-in", name + " " + context.getClass().getName());
    }

    public static void a(Context context) { record("a", context); }

    public static void b(Context context) { record("b", context); }

    public static void c(Context context) { record("c", context); }

    public static void d(Context context) { record("d", context); }
}
