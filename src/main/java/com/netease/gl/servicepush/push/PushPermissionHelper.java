package com.netease.gl.servicepush.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Reads the app's notification switch and opens its notification settings.
 */
public class PushPermissionHelper implements IPushPermissionHelper {

    private static volatile PushPermissionHelper sInstance;

    private PushPermissionHelper() {}

    public static PushPermissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (PushPermissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushPermissionHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings, or its details page where the system has none.
     */
    @Override
    public void startAppSettingPage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
