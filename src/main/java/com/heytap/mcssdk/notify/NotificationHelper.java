/*
 * Static notification helpers: build a group summary notification, get the NotificationManager,
 * and check whether a notification id is currently shown. buildGroupNotification marks a new
 * builder as the summary of the given group and puts it on ChannelManager's channel on API 26 and
 * later. It builds only if applySmallIcon finds an icon in the PushNotification builder.
 * hasNotification gets the active list through getActiveNotifications and matches it by id.
 */
package com.heytap.mcssdk.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.heytap.mcssdk.channel.ChannelManager;
import com.heytap.msp.push.notification.PushNotification;

/*
 * 通知栏
 */
public class NotificationHelper {

    /*
     * 根据 PushNotification 构造出 GroupNotification，Android 8 及以上设置 channelId；
     * 未能设置小图标时返回 null
     */
    public static Notification buildGroupNotification(Context context, String group, PushNotification.Builder builder) {
        Notification.Builder recoverBuilder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            recoverBuilder.setChannelId(ChannelManager.CHANNEL_ID);
        }
        recoverBuilder.setGroup(group);
        recoverBuilder.setGroupSummary(true);
        if (applySmallIcon(recoverBuilder, builder)) {
            return recoverBuilder.build();
        }
        return null;
    }

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = null;
        // Any Throwable from getSystemService is swallowed, so callers get null both for a null
        // context and for a failed lookup.
        try {
            if (context != null) {
                notificationManager = (NotificationManager) context.getSystemService("notification");
            }
        } catch (Throwable th) {
        }
        return notificationManager;
    }

    /*
     * 根据 PushNotification 设置小图标，没有可用图标时返回 false
     */
    private static boolean applySmallIcon(Notification.Builder builder, PushNotification.Builder pushBuilder) {
        boolean applied = false;
        int smallIconRes = pushBuilder.getIconRes();
        int smallIconLevel = pushBuilder.getIconLevel();
        Icon smallIcon = pushBuilder.getIcon();
        // Priority order: an Icon object wins, then a resource id with a nonzero level, then the
        // bare resource id. Example: icon null, iconRes nonzero, level 0 gives
        // setSmallIcon(iconRes). A zero resource id with no Icon leaves the builder unchanged and
        // returns false.
        if (smallIcon != null) {
            builder.setSmallIcon(smallIcon);
            applied = true;
        } else if (smallIconRes != 0 && smallIconLevel != 0) {
            builder.setSmallIcon(smallIconRes, smallIconLevel);
            applied = true;
        } else if (smallIconRes != 0) {
            builder.setSmallIcon(smallIconRes);
            applied = true;
        }
        return applied;
    }

    /*
     * 当前活动通知中是否存在指定 id 的通知
     */
    public static boolean hasNotification(NotificationManager notificationManager, String tag, int id) {
        StatusBarNotification[] activeNotifications = getActiveNotifications(notificationManager, tag);
        if (activeNotifications == null || activeNotifications.length == 0) {
            return false;
        }
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            // Only the id is compared, so a notification with this id under any tag counts as a
            // match.
            if (statusBarNotification.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public static StatusBarNotification[] getActiveNotifications(NotificationManager notificationManager, String str) {
        // Returns the platform's list of active notifications for this app.
        return notificationManager.getActiveNotifications();
    }

}
