/*
 * Handles push-client callbacks for incoming and clicked push messages. On receipt, the payload
 * from getMessageData is converted by GLNotificationConvert into a SystemNotificationEntity; its
 * brief and title overwrite the message text, and it updates badges. For one service type the
 * receiver then draws its own notification. Every received message is afterwards reported to the
 * event tracker and, for voice-room jumps, to VoiceRoomLogHelper. Clicks on channel notifications
 * and the notifications built here both lead to NgPushReceiverActivity. The static random
 * generator is shared state, used only to invent notification ids.
 */
package com.netease.gl.servicepush.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.push.NgPushReceiverActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.VoiceRoomLogHelper;
import com.netease.gl.service.base.nim.GLNotificationConvert;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicepush.Sdks;
import com.netease.inner.pushclient.PushManager;
import com.netease.ngpushlib.R;
import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NgPushClientReceiver extends PushClientReceiver {
    private static final String TAG = StringDecrept.de("") + NgPushClientReceiver.class.getSimpleName();
    /**
     * Seeded with the current time; drawn from only when a message carries no positive notify id.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AbsNimLog.i(Util.d(""), getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onGetNewDevId(Context context, String devId) {
        // Only logs the device id; unlike the token callback, the superclass method is not called.
        LogUtil.d(TAG, Util.d("") + devId);
    }

    @Override
    public void onGetNewToken(Context context, String token) {
        super.onGetNewToken(context, token);
        LogUtil.d(TAG, Util.d("") + token);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onChannelNotiClickMessage(Context context, NotifyMessage notifyMessage) {
        // The superclass runs first; routing below happens only when the push service type equals
        // one fixed value.
        super.onChannelNotiClickMessage(context, notifyMessage);
        try {
            if (Util.d("").equals(PushManager.getInstance().getServiceType(context))) {
                // A payload that fails to parse gives null or throws; either way no activity
                // starts.
                Map<String, Object> data = JsonUtil.fromJson(getMessageData(notifyMessage), Map.class);
                if (data != null) {
                    if (data.get(Util.d("")) != null) {
                        NgPushReceiverActivity.start(context, String.valueOf(data.get(Util.d(""))));
                    } else if (data.get(Util.d("")) != null) {
                        data = JsonUtil.fromJson(String.valueOf(data.get(Util.d(""))), Map.class);
                        if (data != null && data.get(Util.d("")) != null) {
                            NgPushReceiverActivity.start(context, String.valueOf(data.get(Util.d(""))));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while routing the click is printed and swallowed, so the callback never
            // throws.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        LogUtil.d(TAG, Util.d("") + notifyMessage);
        // A null message is logged and otherwise ignored.
        if (notifyMessage != null) {
            // Converting first lets both the drawn notification and the tracked event use the
            // server-supplied brief and title instead of the raw push text.
            SystemNotificationEntity systemNotificationEntity = GLNotificationConvert.convertMsg(getMessageData(notifyMessage));
            if (systemNotificationEntity != null) {
                if (!TextUtils.isEmpty(systemNotificationEntity.brief))
                    notifyMessage.setMsg(systemNotificationEntity.brief);
                if (!TextUtils.isEmpty(systemNotificationEntity.title))
                    notifyMessage.setTitle(systemNotificationEntity.title);
                Sdks.serviceIMSdk.badgeSessionHelper().onPushMessageReceived(systemNotificationEntity);
            }
            // Messages of other service types are not drawn here.
            if (Util.d("").equals(notifyMessage.getServiceType())) {
                showNotification(context, notifyMessage, systemNotificationEntity);
            }

            // Both logs run even when conversion returned null; the tracker then gets only message
            // text and user fields.
            logReceivePush(notifyMessage, systemNotificationEntity);
            logReceiveVoicePush(systemNotificationEntity);
        }
    }

    private void logReceivePush(NotifyMessage notifyMessage, SystemNotificationEntity systemNotificationEntity) {
        try {
            IEventTracker.MapBuilder data = new IEventTracker.MapBuilder();
            data.putWithoutEmpty(Util.d(""), notifyMessage.getMsg());
            data.putWithoutEmpty(Util.d(""), notifyMessage.getTitle());
            data.put(Util.d(""), RepoHelper.getUid());//当前登录的用户Id
            data.put(Util.d(""), RepoHelper.getAccount());//当前登录的用户

            if (systemNotificationEntity != null) {
                data.putWithoutEmpty(Util.d(""), systemNotificationEntity.msgType);
                data.putWithoutEmpty(Util.d(""), systemNotificationEntity.push_id);
                // A jump type of 4 that points at a CC live URL is logged as type 11, with the
                // parsed CC id wrapped in a JSON object. An empty id is replaced by a fixed value.
                // For example, jumpType 4 with such a URL records "11" plus {id-entry: ccId}.
                final int jumpType = systemNotificationEntity.jumpType;
                if (4 == jumpType && Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(systemNotificationEntity.url)) {
                    data.putWithoutEmpty(Util.d(""), String.valueOf(11));
                    String ccId = Sdks.serviceCCSdk.businessTransfer().parseCCIdFromUrl(systemNotificationEntity.url);
                    Map<String, String> param = new HashMap<>();
                    param.put(Util.d(""), TextUtils.isEmpty(ccId) ? Util.d("") : ccId);
                    data.putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(param));
                } else {
                    // Other jump types are logged unchanged; type 11 additionally records the URL
                    // under its own entry.
                    data.putWithoutEmpty(Util.d(""), String.valueOf(systemNotificationEntity.jumpType));
                    if (11 == systemNotificationEntity.jumpType)//记录url的值
                        data.putWithoutEmpty(Util.d(""), systemNotificationEntity.url);
                }
                // The URL is recorded for every jump type, independent of the branches above.
                data.putWithoutEmpty(Util.d(""), systemNotificationEntity.url);
                data.putWithoutEmpty(Util.d(""), systemNotificationEntity.push_task_id);
                data.putWithoutEmpty(Util.d(""), systemNotificationEntity.notifyBizType);
                data.putWithoutEmpty(Util.d(""), systemNotificationEntity.id);
            }

            // The same fixed value is stored under two entries.
            String value = Util.d("");
            data.put(Util.d(""), value);
            data.put(Util.d(""), value);


            // Any exception while building or sending the event is printed and dropped, so the
            // receive flow continues.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logReceiveVoicePush(SystemNotificationEntity systemNotificationEntity) {
        // Only jump type 17 with a non-null URL counts as a voice-room push.
        if (systemNotificationEntity != null && systemNotificationEntity.jumpType == 17 && null != systemNotificationEntity.url)
            VoiceRoomLogHelper.INSTANCE.getVoicePush(systemNotificationEntity);
    }

    private void showNotification(Context context, NotifyMessage notifyMessage, SystemNotificationEntity systemNotificationEntity) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Util.d(""));
        // Without the notification service, nothing is shown and the method returns quietly.
        if (null == notificationManager) return;
        Intent intent;
        if(systemNotificationEntity != null) {
            intent = new Intent(context, NgPushReceiverActivity.class);
            // NEW_TASK is needed because the activity is started from a receiver context rather
            // than from an activity; the raw payload travels as an extra for the activity to
            // route.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Util.d(""), getMessageData(notifyMessage));
        }else {
            // Without a converted entity, a tap just opens the app's launch activity.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        int notifyId = notifyMessage.getNotifyid();
        // A non-positive id is replaced by a random int, which itself may be negative. The id
        // doubles as the PendingIntent request code, so distinct ids keep FLAG_UPDATE_CURRENT from
        // overwriting another notification's extras. A repeated positive id replaces the earlier
        // notification.
        if (notifyId <= 0) {
            notifyId = random.nextInt();
        }
        PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);//跳转的Activity
        NotificationCompat.Builder notificationBuilder = createBuilder(context, notificationManager);
        // The small icon depends on NotificationUtil's device check; the launcher icon is the
        // fallback.
        notificationBuilder.setSmallIcon(NotificationUtil.getInstance().isDeviceSmallIconTransprent() ? R.drawable.ic_push_small : R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setColor(Color.TRANSPARENT);
        notificationBuilder.setContentTitle(notifyMessage.getTitle());
        notificationBuilder.setContentText(notifyMessage.getMsg());
        // Sound and vibration defaults apply only before API 26; from then on, the channel created
        // in createBuilder governs them.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setTicker(notifyMessage.getMsg());
        // Big-text style lets long messages expand past one line.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notifyMessage.getMsg()));
        notificationBuilder.setContentIntent(pi);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notifyId, notification);

    }

    private NotificationCompat.Builder createBuilder(Context context, NotificationManager notificationManager) {
        NotificationCompat.Builder builder;
        // From API 26, notifications need a channel. It is created only when absent, so later
        // calls reuse it, and changing its importance or vibration here has no effect on devices
        // where it already exists.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = Util.d("");
            if (notificationManager.getNotificationChannel(channelId) == null) {
                String channelName = Util.d("");
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(channelName);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{});
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            // Older APIs use the channel-less builder.
            builder = new NotificationCompat.Builder(context);
        }
        return builder;
    }

    /**
     * Returns the pass-through JSON string. Only native messages with an empty pass string fall
     * back to the ext field; non-native messages return the pass string even when empty or null.
     * The click, receive and display paths share it, so they all read the same payload.
     */
    public String getMessageData(NotifyMessage notifyMessage) {
        String msg = notifyMessage.getPassJsonString();
        if (notifyMessage.getNative() && TextUtils.isEmpty(msg)) {
            msg = notifyMessage.getExt();
        }
        return msg;
    }
}
