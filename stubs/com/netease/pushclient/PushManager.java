// Stand-in for the NetEase NGPush client SDK (com.netease.pushclient.PushManager). The real SDK registers
// the device with the maker's push service, which can't be had here: init() reports that the service is
// unavailable through the callback, no device id or token is ever issued, and the rest do nothing.
package com.netease.pushclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    public interface PushManagerCallback {
        void onInitSuccess();

        void onInitFailed(String reason);
    }

    private PushManager() {
    }

    public static void init(Context context, PushManagerCallback callback) {
        if (callback != null) {
            callback.onInitFailed("push service unavailable");
        }
    }

    /** The device id the push service gave this device; empty, as none is ever registered. */
    public static String getDevId() {
        return "";
    }

    public static String getToken() {
        return "";
    }

    public static void setNiepushMode(int mode) {
    }

    public static void startService() {
    }

    public static void applicationLifeListen(Application application) {
    }

    public static void enableSound(boolean enable) {
    }

    public static void enableVibrate(boolean enable) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void autoClickReport(Activity activity, Intent intent) {
    }
}
