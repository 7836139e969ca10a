/*
 * Wraps android.util.Log so info and error messages are written only while the static debug switch
 * is on, and tags get a fixed prefix. Debug is off until setDebug(true) is called.
 */
package com.netease.godlikeshare;

import android.text.TextUtils;
import android.util.Log;

public class GLLogUtil {
    /**
     * One static switch shared by all callers, so a single setDebug call affects every log line.
     */
    private static boolean debug = false;

    private static final String LOG_PREFIX = "GL_SDK_LOG_";

    public static void i(String tag, String msg) {
        try {

            if (debug) {
                Log.i(addPrefixForTag(tag), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private overload that also passes the throwable to the log.
     */
    static void i(String tag, String msg, Throwable tr) {
        try {
            if (debug) {
                Log.i(addPrefixForTag(tag), msg, tr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void e(String tag, String msg) {
        try {
            if (debug) {
                Log.e(addPrefixForTag(tag), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String addPrefixForTag(String tag) {
        try {

            // Null or empty tags pass through with no prefix, while "Share" becomes
            // "GL_SDK_LOG_Share".
            if (!TextUtils.isEmpty(tag)) {
                tag = LOG_PREFIX + tag;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        GLLogUtil.debug = debug;
    }
    
}
