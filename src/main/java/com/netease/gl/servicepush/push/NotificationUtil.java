/*
 * Lazily created single instance that answers one notification question: whether the small icon
 * should be treated as transparent, decided by whether Build.MODEL exactly equals one string from
 * Util.d.
 */
package com.netease.gl.servicepush.push;

import android.os.Build;

import com.netease.xcrash.Util;

/**
 * 集中管理通知栏相关的适配
 */
public class NotificationUtil implements INotificationUtil {

    private static NotificationUtil sInstance;

    private NotificationUtil() {}

    public static NotificationUtil getInstance() {

        if (sInstance == null) {
            synchronized (NotificationUtil.class) {
                if (sInstance == null) {
                    sInstance = new NotificationUtil();
                }
            }
        }

        return sInstance;
    }

    /**
     * 当前设备上的小图标是否透明
     */
    @Override
    public boolean isDeviceSmallIconTransprent() {
        boolean flag = false;
        // The match is exact and case-sensitive, so any other model name, even a close variant,
        // returns false.
        if (Build.MODEL.equals(Util.d(""))) {
            flag = true;
        }
        return flag;
    }
}
