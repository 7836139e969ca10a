/*
 * Creates the default notification channel once on Android 8.0 and later by handing the work to
 * TaskExecutor.execute. The task checks a flag in ChannelStateStore, takes the channel name from a
 * string resource (falling back to a fixed name), calls createChannel, and stores whether creation
 * succeeded so later calls skip it. CHANNEL_ID is public so notifications can be posted to the
 * same channel.
 */
package com.heytap.mcssdk.channel;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.b0_2;

import com.heytap.mcssdk.R;
import com.heytap.mcssdk.utils.ChannelStateStore;
import com.heytap.mcssdk.utils.TaskExecutor;

/*
 * 渠道管理
 */
public class ChannelManager {

    /**
     * NotificationHelper also uses this id for group summary notifications on API 26 and later.
     */
    public static final String CHANNEL_ID = "Heytap PUSH";

    /*
     * 默认渠道的用户可见名称
     */
    private static final String DEFAULT_CHANNEL_NAME = "System Default Channel";

    /*
     * 默认渠道的重要性, 3:IMPORTANCE_DEFAULT
     */
    private static final int CHANNEL_IMPORTANCE = 3;


    @TargetApi(26)
    private boolean createChannel(Context context, String channelId, String channelName, int importance) {
        NotificationManager notificationManager;
        boolean created = false;
        if (context == null) {
            return false;
        }
        // If the notification service is unavailable, nothing is created and false is returned.
        // createDefaultChannel stores that false, so a later call tries again.
        if ((notificationManager = (NotificationManager) context.getSystemService("notification")) != null) {
            notificationManager.createNotificationChannel(
                    b0_2.a(channelId, channelName, importance)
            );
            created = true;
        }
        return created;
    }


    /*
     * 创建默认的通知渠道
     */
    public void createDefaultChannel(final Context context) {

        // Notification channels only exist from API 26, so nothing is scheduled on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!ChannelStateStore.getInstance().isDefaultChannelCreated()) {
                        String string = context.getString(R.string.system_default_channel);
                        if (TextUtils.isEmpty(string)) {
                            string = DEFAULT_CHANNEL_NAME;
                        }
                        boolean created = createChannel(context, CHANNEL_ID, string, CHANNEL_IMPORTANCE);
                        ChannelStateStore.getInstance().setDefaultChannelCreated(created);
                    }
                }
            });

        }
    }
}
