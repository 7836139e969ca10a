// Stand-in for the NetEase NGPush client SDK's local alarms (com.netease.pushclient.NativePushManager).
// The real SDK's push service shows them, which can't be had here (see PushManager): an alarm is never
// made, and each call reports that it failed.
package com.netease.pushclient;

public final class NativePushManager {
    private NativePushManager() {
    }

    public static boolean newAlarm(String alarmId, String title, String content, String ext) {
        return false;
    }

    public static boolean setOnceLater(String alarmId, int seconds) {
        return false;
    }

    public static boolean startAlarm(String alarmId) {
        return false;
    }
}
