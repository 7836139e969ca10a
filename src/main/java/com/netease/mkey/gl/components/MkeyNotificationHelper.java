/*
 * Keeps an ongoing notification that shows a six-digit one-time password and a countdown bar, run
 * as a singleton through start(). Each onStartCommand pass recomputes the digits in updateOtp,
 * restarts a background ticker that redraws roughly every 100 ms, and reschedules itself on the
 * main looper for the next 30 second slice. The static digit lists are shared: updateOtp fills
 * waitToUpdateOtp, and updateProgress, throttled to one redraw per second, copies it into the
 * views. An OtpRefreshEvent refreshes digits between passes, and a deactivated key makes stop()
 * tear everything down.
 */
package com.netease.mkey.gl.components;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.Krypto;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.core.OtpRefreshEvent;
import com.netease.mkey.util.VivoOSUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MkeyNotificationHelper {

    /**
     * Text view ids for the six digit slots, left to right; updateProgress fills them from the end
     * because the digit list is stored least significant first.
     */
    public static final int[] OTP_VIEW_IDS = {R.id.tv_otp_0, R.id.tv_otp_1,
            R.id.tv_otp_2, R.id.tv_otp_3, R.id.tv_otp_4, R.id.tv_otp_5};
    private static final String TAG = "MkeyNotificationHelper";
    private static final int NOTIFICATION_ID = 10002;
    /**
     * Fallback delay in milliseconds before the next onStartCommand pass when updateOtp gives no
     * next refresh time, for example when no seed is stored.
     */
    private static final long DEFAULT_UPDATE_INTERVAL = 10000;
    /**
     * Minimum gap in milliseconds between two redraws in updateProgress; ticks that arrive sooner
     * return without touching the views.
     */
    private static final int MAX_PROGRESS_ACTION = 1000;
    private static boolean isServiceAlive = false;
    private static boolean isNotificationEnable = false;
    /**
     * Digits last copied into the views; cleared whenever new digits are computed.
     */
    private static CopyOnWriteArrayList<String> currentNotificationOtp = new CopyOnWriteArrayList<>();
    /**
     * Digits produced by updateOtp, least significant first; null means no password is available,
     * and the digit row is then hidden.
     */
    private static CopyOnWriteArrayList<String> waitToUpdateOtp = new CopyOnWriteArrayList<>();
    private static volatile MkeyNotificationHelper sInstance;
    /**
     * Wall-clock time of the last redraw, read by the throttle.
     */
    private static long preUpdateProgressTime;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger remoteActionCount = new AtomicInteger();
    private final Context context;
    NotificationManagerCompat notificationManager;
    private Notification mNotification;
    private HandlerThread mThread;
    private Handler mThreadHandler;
    private static boolean mIsProgressing;
    private Runnable mProgressing;
    /**
     * Wall-clock minus uptime, captured when progressing starts; it converts wall-clock targets
     * for Handler.postAtTime, which expects uptime.
     */
    private long mUptimeOffset;

    /**
     * Stores the application context rather than the caller's, so the singleton never keeps an
     * activity alive. Construction runs onCreate at once, which registers for events and builds
     * the notification.
     */
    private MkeyNotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        onCreate();
    }

    /**
     * Builds the notification only once, guarded by the null check. On Android O and later the
     * silent channel is created first; a failure there is logged, and the builder still targets
     * that channel id.
     */
    private void buildNotification() {
        if (mNotification == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationChannel channel = new
                            NotificationChannel("com.netease.gl_channel_mkey",
                            "com.netease.gl_channel_mkey",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setVibrationPattern(null);
                    channel.setSound(null, null);
                    NotificationManager notificationManager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "when createNotificationChannel get a error : " + e.getMessage());
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.netease.gl_channel_mkey");
            int notifyIcon = R.mipmap.ic_launcher;
            builder.setSmallIcon(notifyIcon)
                    .setContent(generateRemoteViews())
                    .setWhen(System.currentTimeMillis())
                    .setSound(null).setVibrate(null)
                    .setOngoing(true);
            mNotification = builder.build();
            mNotification.icon = notifyIcon;
            // FLAG_NO_CLEAR together with setOngoing keeps the entry from being swiped or cleared
            // away.
            mNotification.flags |= Notification.FLAG_NO_CLEAR;
        }
    }

    /**
     * Queries the permission only until it is first seen enabled. The static flag then stays true,
     * so the tracking event fires at most once per process.
     */
    private void checkNotificationVisibility() {
        synchronized (this) {
            if (!isNotificationEnable) {
                isNotificationEnable = isNotificationsEnabled(context, notificationManager);
                if (isNotificationEnable) {
                    Sdks.serviceLogSdk.eventTracker().trackEvent("open_mkey_bulletinboard");          // 统计特殊notify打开情况
                }
            }
        }
    }

    /**
     * Builds a fresh view tree on every call. A tap on the scan icon and a tap on the digit row
     * open ComponentsLaunchActivity with different actions and request codes, so the two
     * PendingIntents stay distinct; FLAG_UPDATE_CURRENT replaces the extras of an existing one.
     */
    private RemoteViews generateRemoteViews() {
        Intent scanIntent = new Intent(context, ComponentsLaunchActivity.class);
        scanIntent.setAction(ComponentsLaunchActivity.ACTION_SCAN);
        PendingIntent scanPendingIntent = PendingIntent.getActivity(context, 0, scanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent mkeyIntent = new Intent(context, ComponentsLaunchActivity.class);
        mkeyIntent.setAction(ComponentsLaunchActivity.ACTION_MKEY);
        PendingIntent mkeyPendingIntent = PendingIntent.getActivity(context, 3, mkeyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews localScan;
        // An alternate layout is used when this OS-version check passes.
        if (VivoOSUtils.INSTANCE.isOriginOS6OrAbove()) {
            localScan = new RemoteViews(context.getPackageName(), R.layout.components_mkey_notification_compat_vivo);
        } else {
            localScan = new RemoteViews(context.getPackageName(), R.layout.components_mkey_notification);
        }
        localScan.setOnClickPendingIntent(R.id.iv_components_scan, scanPendingIntent);
        localScan.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);
        localScan.setOnClickPendingIntent(R.id.layout_otp, mkeyPendingIntent);
        return localScan;
    }

    /**
     * Double-checked locking on the volatile field. The first caller's context is the one kept,
     * and contexts passed later are ignored.
     */
    public static MkeyNotificationHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MkeyNotificationHelper.class) {
                if (sInstance == null) {
                    sInstance = new MkeyNotificationHelper(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns the stored server clock offset only when a serial and a seed exist and the password
     * is not disabled. Otherwise, or on any exception, it returns null, and the progress ticker
     * treats null as the signal to stop.
     */
    private Long getServerTimeOffset() {
        Long ret = null;
        try {
            Krypto.initialize(context);
            MyInfoStore.init(context);
            EkeyDb db = MkeyManager.instance().getEkeyDb();
            String sn = db.getEkeySn();
            String seedValue = db.getEkeySeed();
            boolean otpDisabled = db.isOtpDisabled();
            if (sn == null || seedValue == null || otpDisabled) {
                return ret;
            } else {
                ret = db.getServerTimeOffset();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "when getServerTimeOffset get a error : " + e.getMessage());
        }

        return ret;
    }

    /**
     * The order matters: the notification manager must be set before anything calls notify or
     * cancel, and isServiceAlive flips only after the notification is built.
     */
    private void init() {
        EventbusUtil.register(this);
        notificationManager = NotificationManagerCompat.from(AppProfile.getContext());
        initNotification();
        isServiceAlive = true;
    }

    private void initNotification() {
        buildNotification();
    }

    private boolean isNotificationsEnabled(Context context, NotificationManagerCompat notificationManagerCompat) {
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public static boolean isServiceAlive() {
        return isServiceAlive;
    }

    /**
     * Returns true exactly when the singleton field is set; release clears it, so ticks and events
     * that arrive after a stop return early.
     */
    private boolean isServiceRunning(Class<?> cls) {
        if (sInstance != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs one pass of the refresh loop. Without an activated key it stops and does not
     * reschedule. Otherwise it refreshes the digits and restarts the ticker, and the finally block
     * always posts the next pass, even after an exception.
     */
    private void onStartCommand() {
        LogUtil.d(TAG, "onStartCommand");

        if (!MkeyManager.instance().isKeyActivation()) {
            stop();
            return;
        }

        Long updateTime = null;
        try {
            initNotification();
            updateTime = updateOtp();
            startProgressing();
        } catch (Exception e) {
            LogUtil.e(TAG, "when onStartCommand get a error : " + e.getMessage());
        } finally {
            // updateTime is an uptime value; null (no seed, or a failure) falls back to 10 s from
            // now.
            if (updateTime == null) {
                updateTime = SystemClock.uptimeMillis() + DEFAULT_UPDATE_INTERVAL;
            }

            try {
                // Clearing every pending main-thread message first leaves exactly one scheduled
                // pass, so repeated start() calls do not stack loops.
                mMainHandler.removeCallbacksAndMessages(null);
                mMainHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        onStartCommand();
                    }
                }, updateTime);
            } catch (Throwable e) {
                LogUtil.e(TAG, "when set alarmManager get a error : " + e.getMessage());
            }
        }
    }

    /**
     * Undoes init and startProgressing: it unregisters from events, stops the ticker thread, drops
     * the pending pass, removes the notification and clears the singleton, so the next start()
     * builds a new instance.
     */
    private void release() {
        EventbusUtil.unregister(this);
        if (mThreadHandler != null) {
            mThreadHandler.removeCallbacks(mProgressing);
        }
        if (mThread != null) {
            mThread.quitSafely();
        }
        mMainHandler.removeCallbacksAndMessages(null);
        notificationManager.cancel(NOTIFICATION_ID);
        mIsProgressing = false;
        isServiceAlive = false;
        sInstance = null;
    }

    public static void start(Context context) {
        try {
            MkeyNotificationHelper.getInstance(context).onStartCommand();
        } catch (Exception e) {
            LogUtil.e(TAG, "when start NotificationComponentsService get a error : " + e.getMessage());
        }
    }

    /**
     * Creates the ticker thread, handler and runnable lazily and reuses them afterwards. Any
     * pending tick is removed before a new one is posted, so only one chain runs.
     */
    private void startProgressing() {
        if (mThread == null) {
            mThread = new HandlerThread(TAG);
        }
        if (!mThread.isAlive()) {
            mThread.start();
        }
        if (mThreadHandler == null) {
            mThreadHandler = new Handler(mThread.getLooper());
        }
        if (mProgressing == null) {
            // Each tick redraws and then reposts itself; the chain ends when the offset is
            // unavailable or an exception occurs.
            mProgressing = () -> {
                try {
                    Long timeOffset = getServerTimeOffset();
                    if (timeOffset == null) {
                        mIsProgressing = false;
                    } else {
                        long now = System.currentTimeMillis();
                        int currentProgress = (int) (OtpLib.getInstance()
                                .getCurrentProgress(timeOffset));
                        int maxProgressTime = (int) (OtpLib.getInstance()
                                .getMaxProgress(timeOffset));
                        // Progress is measured in milliseconds. The second counts are scaled by
                        // 1000 and the sub-second part of now is added, so a current of 12 s with
                        // now ending in 437 ms gives 12437 out of max*1000.
                        updateProgress(maxProgressTime * 1000, currentProgress * 1000 + (int) (now % 1000));

                        int delay = 100 + 25;
                        // The next tick lands 25 ms past the next 100 ms wall-clock boundary: now
                        // = 1000037 gives 1000125. Subtracting mUptimeOffset turns that value into
                        // uptime for postAtTime.
                        long afterMs = (now / 100) * 100 + delay;

                        mIsProgressing = true;
                        mThreadHandler.postAtTime(mProgressing, afterMs - mUptimeOffset);
                    }
                } catch (Exception e) {
                    mIsProgressing = false;
                    LogUtil.e(TAG, "when running progress get a error : " + e.getMessage());
                }
            };
        }
        if (mIsProgressing) {
            mThreadHandler.removeCallbacks(mProgressing);
        }
        // Recomputing mUptimeOffset on every pass picks up wall-clock changes. The first draw uses
        // whole seconds only, then the runnable is posted at once to continue at the finer
        // resolution.
        Long timeOffset = getServerTimeOffset();
        if (timeOffset == null) {
            mIsProgressing = false;
        } else {
            long nowAndUpTimeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
            mUptimeOffset = nowAndUpTimeOffset;
            int maxProgressTime = (int) (OtpLib.getInstance().getMaxProgress(timeOffset));
            int currentProgressTime = (int) (OtpLib.getInstance()
                    .getCurrentProgress(timeOffset)) * 1000;
            updateProgress(maxProgressTime * 1000, currentProgressTime);
            mThreadHandler.post(mProgressing);
        }
    }

    private void stop() {
        onDestroy();
    }

    /**
     * Computes the current password from the stored serial, seed and server offset and splits it
     * into digits. It returns the uptime at which the next 30 s slice begins, or null when no
     * password can be computed. Exceptions from the database or from parsing propagate to the
     * caller.
     */
    private Long updateOtp() {
        Integer otpResult = null;
        Long offsetTimeToCurrentTimeSlice = null;
        Krypto.initialize(context);
        MyInfoStore.init(context);
        EkeyDb db = MkeyManager.instance().getEkeyDb();
        String sn = db.getEkeySn();
        String seedValue = db.getEkeySeed();
        boolean otpDisabled = db.isOtpDisabled();
        if (sn != null && seedValue != null && !otpDisabled) {
            long timeOffset = db.getServerTimeOffset();
            otpResult = OtpLib.getInstance().getOtpValue(OtpLib.getInstance()
                    .getServerTime(timeOffset), Long
                    .parseLong(sn), Utils.unhexlify(seedValue));
            // confirm next update time (start of the next 30 s slice, on the uptime clock used by the handler)
            long nowServerMs = OtpLib.getInstance().getServerTimeMS(System.currentTimeMillis(), timeOffset);
            // Rounds up to the next slice boundary: nowServerMs 95000 gives 120000, which is 25000
            // ms away, and exactly 90000 also gives 120000, a full slice later.
            long nextRefreshTime = ((nowServerMs + 30000L) / 30000L) * 30000L;
            offsetTimeToCurrentTimeSlice = nextRefreshTime - nowServerMs + SystemClock.uptimeMillis();
        }
        LogUtil.d(TAG, "updateOtp");

        synchronized (this) {
        if (otpResult == null) {
            waitToUpdateOtp = null;
            LogUtil.d(TAG, "updateOtp null");
        } else {
            if (waitToUpdateOtp == null) {
                waitToUpdateOtp = new CopyOnWriteArrayList<>();
            }

            int result = otpResult;
            waitToUpdateOtp.clear();
            // Always six digits, lowest first, with leading zeros kept: 12345 yields 5,4,3,2,1,0.
            for (int i = 0; i < 6; i++) {
                waitToUpdateOtp.add((result % 10) + "");
                LogUtil.d(TAG, "updateOtp add otp");
                result = result / 10;
            }
            currentNotificationOtp.clear();
        }
        }

        return offsetTimeToCurrentTimeSlice;
    }

    /**
     * Redraws at most once per MAX_PROGRESS_ACTION ms, holding the instance lock that updateOtp
     * also takes, so the digits are never read half-written. It builds new views, sets the bar,
     * then hides the digit row when no password exists or fills the six slots, and posts
     * mNotification; any exception is only logged.
     */
    private void updateProgress(int max, int curProgress) {
        synchronized (this) {
            try {
                if (!isServiceRunning(MkeyNotificationHelper.class)) {
                    LogUtil.d(TAG, "NotificationComponentsService is destroy when updateProgress");
                    return;
                }

                long timeStamp = TimeUtil.getNow_millisecond();
                if (timeStamp - preUpdateProgressTime >= MAX_PROGRESS_ACTION) {
                    preUpdateProgressTime = timeStamp;
                } else {
                    return;
                }

                RemoteViews views = generateRemoteViews();

                Notification.Builder.recoverBuilder(AppProfile.getContext(), mNotification)
                        .setCustomContentView(views);

                LogUtil.d(TAG, "update updateProgress");
                views.setProgressBar(R.id.components_otp_progress, max, curProgress, false);

                if (waitToUpdateOtp == null) {
                    views.setViewVisibility(R.id.layout_otp, View.GONE);
                } else {
                    if (CollectionUtil.isNoEmpty(waitToUpdateOtp)) {
                        views.setViewVisibility(R.id.layout_otp, View.VISIBLE);
                        currentNotificationOtp.clear();
                        currentNotificationOtp.addAll(waitToUpdateOtp);
                        for (int i = 0; i < currentNotificationOtp.size(); i++) {
                            // Index i holds the i-th digit from the right, so it goes to slot 5 -
                            // i. For 123456 the list is 6,5,4,3,2,1, and slot 0 receives 1.
                            views.setTextViewText(OTP_VIEW_IDS[OTP_VIEW_IDS.length - 1 - i],
                                    currentNotificationOtp.get(i));
                        }
                        LogUtil.d(TAG, "update otp");
                    }
                }
                notificationManager.notify(NOTIFICATION_ID, mNotification);
            } catch (Exception e) {
                LogUtil.e(TAG, "updateProgress get a error : " + e.getMessage());
            }
        }
    }

    public void onCreate() {
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onCreate()");
        init();
        checkNotificationVisibility();
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onCreated()");
    }

    public void onDestroy() {
        release();
        LogUtil.d(TAG, "onDestroy: ");
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onDestroy()");
    }

    /**
     * Delivered on the main thread. It stops everything if the key has been deactivated; otherwise
     * it only recomputes the digits, which the ticker shows on its next redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtpRefreshEvent event) {
        try {
            if (!isServiceRunning(MkeyNotificationHelper.class)) {
                return;
            } else {
                if (!MkeyManager.instance().isKeyActivation()) {
                    stop();
                } else {
                    updateOtp();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "when refresh Otp get a error : " + e.getMessage());
        }
    }
}
