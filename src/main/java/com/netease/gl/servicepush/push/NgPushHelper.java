/*
 * Wraps the PushManager client behind INgPushHelper as one lazily created instance. init hands
 * PushManager a callback. On success the callback creates the notification channels, sets the push
 * mode, starts the service, hooks the application lifecycle when given an Activity, turns on sound
 * and vibration, tells the caller and records the init state as true; on failure it records false.
 * The state is published through a LiveData that only posts when the value changes. The device id
 * and token getters read PushManager directly and log what they get.
 */
package com.netease.gl.servicepush.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.util.RomUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.pushclient.PushManager;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

public class NgPushHelper implements INgPushHelper {
    /**
     * The tag is the string from StringDecrept.de followed by the simple class name.
     */
    private static final String TAG = StringDecrept.de("") + NgPushHelper.class.getSimpleName();

    private static NgPushHelper sInstance;
    /**
     * Holds the last init result; it stays null until the PushManager callback has run once.
     */
    private final MutableLiveData<Boolean> sPushInitLd = new MutableLiveData<>();
    private NgPushHelper(){}

    public static NgPushHelper getInstance() {

        // Checked once without the lock for speed and again inside it, so two threads that both
        // saw null do not each build an instance.
        if (sInstance == null) {
            synchronized (NgPushHelper.class) {
                if (sInstance == null) {
                    sInstance = new NgPushHelper();
                }
            }
        }

        return sInstance;
    }

    @Override
    public String getPushDeviceId() {
        // Read on each call rather than cached, so it reflects whatever PushManager holds at that
        // moment, including before init has succeeded.
        String pushDeviceId = PushManager.getDevId();
        LogUtil.d(TAG, Util.d("") + pushDeviceId);
        return pushDeviceId;
    }

    @Override
    public LiveData<Boolean> getPushInitLd() {
        // The same LiveData instance is returned on every call, so observers attached before init
        // still receive the result when it is posted.
        return sPushInitLd;
    }

    @Override
    public String getPushToken() {
        String pushToken = PushManager.getToken();

        LogUtil.d(TAG, Util.d("") + pushToken);
        return pushToken;
    }

    @Override
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PushManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void init(Context context, final GlPushCallback glPushCallback) {
        // 初始化推送
        PushManager.init(context,new PushManager.PushManagerCallback() {
            @Override
            public void onInitSuccess() {
                // Channels are created before the service starts and before the caller is told, so
                // they exist by the time notifications can arrive.
                initChannel(context);
                LogUtil.d(TAG, Util.d(""));
                // 设置pushMode
                PushManager.setNiepushMode(1);
                // A failing startService is caught and printed, so the rest of the setup, the
                // caller's callback and the true state still go ahead.
                try {
                    PushManager.startService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Lifecycle listening needs the Application, which is reached here only through an
                // Activity; any other Context skips this step.
                if (context instanceof Activity) {
                    PushManager.applicationLifeListen(((Activity) context).getApplication());
                }

                PushManager.enableSound(true);
                PushManager.enableVibrate(true);
                String devId = PushManager.getDevId();
                LogUtil.d(TAG, Util.d("") + devId);
                // The caller is told only on success; onInitFailed reports through the LiveData
                // alone.
                if (glPushCallback != null) {
                    glPushCallback.onInitSuccess();
                }
                updateInitState(true);
            }

            @Override
            public void onInitFailed(String reason) {
                Log.e(TAG, Util.d("") + reason);
                updateInitState(false);
            }
        });
    }

    private void initChannel(Context context) {
        // The default channel is always attempted, and a second channel is added only when
        // RomUtil.isOppo() is true.
        createChannel(context);
        // oppo 需要额外创建channel
        if (RomUtil.isOppo()) {
            createImChannel(context);
        }
    }

    private void createChannel(Context context) {
        String channelId = Util.d("");
        try {
            // Notification channels exist only from API 26, so on older devices this does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Util.d(""));
                // Creation happens only when no channel with this id exists, so calling init again
                // leaves an existing channel as it is.
                if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                    // The same id string also serves as the channel's visible name and its
                    // description.
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(channelId);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{});
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createImChannel(Context context) {
        try {
            // Below API 26 there is no channel API, so the method returns before touching
            // NotificationManager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String channelId = Util.d("");
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Util.d(""));
            if (null != mNotificationManager) {
                if (mNotificationManager.getNotificationChannel(channelId) == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    // Unlike createChannel, this channel's visible name comes from its own Util.d
                    // string, and no description is set.
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, Util.d(""), importance);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{});
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateInitState(boolean init) {
        Boolean curValue = sPushInitLd.getValue();
        // Posting is skipped when the value is unchanged, so repeated results with the same
        // outcome do not re-notify observers.
        if (curValue != null && curValue == init) {
            return;
        }
        // postValue can be called from any thread and is applied on the main thread later, so
        // getValue may still show the older value just after this call.
        sPushInitLd.postValue(init);
    }
}
