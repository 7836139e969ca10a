/*
 * Debug and error logging, gated by SdkPaths.debugEnabled. Each message is written as "[tag] text"
 * and suffixed with the caller's source location.
 */
package app.sdk.net;

import android.util.Log;

import java.util.Formatter;

public class SdkLog {

    public static void logDebug(String tag, String message) {
        if (SdkPaths.debugEnabled) {
            Log.d("LppSDK", formatMessage(tag, message));
        }
    }

    public static void logError(String tag, String message) {
        if (SdkPaths.debugEnabled) {
            Log.e("LppSDK", formatMessage(tag, message));
        }
    }

    /**
     * 在消息后附加调用处的 (类名.java:行号)
     */
    public static String formatMessage(String tag, String message_) {

        String fileLine = "";

        Exception e = null;
        Formatter f = new Formatter();
        try {
            // The fixed depth assumes the call came through logDebug or logError; any other depth
            // reports a different frame, and a stack that is too short throws, leaving fileLine
            // empty.
            StackTraceElement l = Thread.currentThread().getStackTrace()[4];
            String file = l.getClassName();
            String[] parts = file.split("\\.");
            if (parts.length > 0) {
                file = parts[parts.length - 1];
            }
            if (file.contains("$")) {
                file = file.split("\\$")[0];
            }
            fileLine = f.format("(%s.java:%d)", file, l.getLineNumber()).toString();
        } catch (Exception e2) {
            e = e2;
        } finally {
            f.close();
        }
        if (e != null) {
            e.printStackTrace();
        }
        String message = "[" + tag + "] " + message_;
        message += fileLine;
        return message;
    }
}
