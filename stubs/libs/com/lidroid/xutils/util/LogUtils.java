/*
 * Stand-in for lidroid xUtils' LogUtils (the library is not served by any registry):
 * the three static loggers the app calls, written to android.util.Log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    /**
     * Fixed tag; xUtils LogUtils instead tags each line with its caller.
     */
    private static final String TAG = "xUtils";

    public static void v(String msg) { Log.v(TAG, String.valueOf(msg)); }

    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
}
