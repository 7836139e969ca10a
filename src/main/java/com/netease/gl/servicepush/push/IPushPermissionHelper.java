package com.netease.gl.servicepush.push;

import android.content.Context;

/**
 * Whether the user lets the app post notifications, and the way to the settings page that switches them on.
 */
public interface IPushPermissionHelper {
    boolean isNotificationEnabled(Context context);

    void startAppSettingPage(Context context);
}
