/*
 * Schedules stored event reminders as exact wakeup alarms and turns them into notifications when
 * they fire. Callers start the service with intents from the static factories (init, set, remove),
 * and onHandleIntent dispatches each one by action on the IntentService worker thread. Scheduling
 * goes through EventAlarmManager, whose PendingIntents restart this same service with an alarm
 * action. On firing, the record is reread from EkeyDb, a notification is built and posted, and the
 * record is deleted. Each alarm id is identified by its own data URI, so set and cancel calls for
 * the same id refer to one PendingIntent.
 */
package com.netease.mkey.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.Html;
import android.util.LongSparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.entity.GameProduct;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.activity.GameAssistantAlarmActivity;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.gl.GlMkeyHelper;
import com.netease.ps.widget.AlarmManagerWrapper;
import com.netease.ps.widget.SystemPropertyReader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Intents are handled one at a time on a single worker thread, so the handlers below never run
 * concurrently within one instance.
 */
public class EventAlarmService extends IntentService {

    private static final int SERVICE_ID = 1;

    /**
     * Extra keys are only unique within one intent, so each action's argument class can reuse the
     * same short strings.
     */
    public static final class RemoveAlarmIntentArgs {
        public static final String ID = "1";
    }

    public static final class SetAlarmIntentArgs {
        public static final String ID = "1";
        public static final String TARGET_TIME = "2";
        public static final String MSG = "3";
    }

    public static final class AlarmIntentArgs {
        public static final String ID = "1";
        public static final String MSG = "2";
    }

    /**
     * ALARM and ALARM_RTC lead to the same handler. ALARM_COMPAT_SCHEDULER is handed back to the
     * wrapper instead of showing anything.
     */
    public static final class Action {

        public static final String INIT = "init";
        public static final String SET_ALARM = "set_alarm";
        public static final String REMOVE_ALARM = "remove_alarm";
        public static final String ALARM = "alarm";
        public static final String ALARM_RTC = "alarm_rtc";
        public static final String ALARM_COMPAT_SCHEDULER = "alarm_compat_scheduler";

    }

    /**
     * Supplies the wrapper with the PendingIntents for each scheduling path. Each one copies the
     * caller's intent and only replaces the action, so the per-id data URI and extras are kept.
     * Request code 0 is shared, so the data URI is what keeps different ids apart.
     * FLAG_UPDATE_CURRENT means re-setting an id replaces the stored message extra.
     */
    public final class EventAlarmManager extends AlarmManagerWrapper {

        public EventAlarmManager(Context context) {
            super(context);
        }

        @Override
        protected PendingIntent getPendingInexactIntent(Intent intent) {

            Intent i = new Intent(intent);
            i.setAction(Action.ALARM_RTC);
            return PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        @Override
        protected PendingIntent getPendingIntent(Intent intent) {

            Intent i = new Intent(intent);
            i.setAction(Action.ALARM);
            return PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        @Override
        protected PendingIntent getPendingSchedulerIntent(Intent intent) {

            Intent i = new Intent(intent);
            i.setAction(Action.ALARM_COMPAT_SCHEDULER);
            return PendingIntent.getService(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        }
    }

    /**
     * Maps alarm id to the elapsedRealtime at which it was last handled on the device-specific
     * branch in alarm(Intent). Being static, it outlives individual service instances within the
     * same process.
     */
    private static LongSparseArray<Long> sAlarmIdToTime = new LongSparseArray<>();

    private EventAlarmManager mEventAlarmManager;

    /**
     * The service context is not usable yet inside a constructor, so the worker thread name is
     * read through AppProfile's context.
     */
    public EventAlarmService() {
        super(AppProfile.getContext().getString(R.string.compmkey_event_alarm_service_alarm_call_service));
    }

    @Override
    public IBinder onBind(Intent intent) {

        AbsNimLog.i("service", this.getClass().getSimpleName() + " onBind()");
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        AbsNimLog.i("service", this.getClass().getSimpleName() + " onUnbind()");
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            AbsNimLog.i("service", this.getClass().getSimpleName() + " onStartCommand(), action = " + intent.getAction());
        }
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onCreate() {

        super.onCreate();
        // With redelivery off, an intent whose handling is cut short by the process being killed
        // is not delivered again.
        setIntentRedelivery(false);

        AbsNimLog.i("service", this.getClass().getSimpleName() + " onCreate()");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onDestroy()");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent can arrive on a service restart, and a missing action has no handler, so
        // both are ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();

        if (action.equals(Action.INIT)) {
            initAlarms();
        } else if (action.equals(Action.SET_ALARM)) {
            setAlarm(intent);
        } else if (action.equals(Action.REMOVE_ALARM)) {
            removeAlarm(intent);
        } else if (action.equals(Action.ALARM_COMPAT_SCHEDULER)) {
            alarmSchedule(intent);
        } else if (action.equals(Action.ALARM)) {
            alarm(intent);
        } else if (action.equals(Action.ALARM_RTC)) {
            alarm(intent);
        }
    }

    /**
     * Rebuilds every pending system alarm from the database. It is meant to be used after the
     * system timers have been lost.
     */
    private void initAlarms() {

        // 初始化所有本地通知，添加到系统定时器之中
        // 涉及两种类型的数据
        // 1、活动备注提醒本地通知
        // 2、游戏活动提醒本地通知，也类似备注提醒

        long now = System.currentTimeMillis();

        EkeyDb db = MkeyManager.instance().getEkeyDb();

        // for 1
        ArrayList<DataStructure.EventAlarm> alarms = db.getAlarms(null, null, now);

        // for 2
        ArrayList<String> products = db.getAlarmTypeActivityProducts();
        // Lead times are looked up once per product here, so the alarm loop below does not query
        // the database per alarm.
        HashMap<String, Long> aheadTimeMap = new HashMap<>();
        for (String product : products) {
            Long receiveBackTime = db.getAlarmAheadTime(product);
            aheadTimeMap.put(product, receiveBackTime);
        }

        // 统一处理
        for (DataStructure.EventAlarm alarm : alarms) {
            long notificationTime = alarm.notificationTime;
            // A zero notificationTime means no explicit time was stored. Only game_activity alarms
            // can then be derived from their start time; every other source is skipped.
            if (notificationTime == 0) {
                if (!alarm.source.equals("game_activity")) {
                    continue;
                }
                Long receiveBackTime = aheadTimeMap.get(alarm.product);
                // Example: with a startTime of 12:00 and a stored lead of 600000 ms, the alarm is
                // set for 11:50.
                if (receiveBackTime != null) {
                    // 需要增加提前量
                    notificationTime = (alarm.startTime - receiveBackTime);
                } else {
                    // 读取alarm内的时间姑且凑合一下
                    notificationTime = alarm.startTime;
                }
            }
            // Times already in the past are not scheduled but cancelled inside setAlarm.
            setAlarm(alarm.id, notificationTime, alarm.msg);
        }

    }

    /**
     * Created lazily because the wrapper needs the service as its context, which is only ready
     * after construction.
     */
    private EventAlarmManager getEventAlarmManager() {

        if (mEventAlarmManager == null) {
            mEventAlarmManager = new EventAlarmManager(this);
        }
        return mEventAlarmManager;
    }

    private void setAlarm(Intent intent) {

        // A missing id or time defaults to 0. A target time of 0 is always in the past, so
        // setAlarm then just cancels.
        long id = intent.getLongExtra(SetAlarmIntentArgs.ID, 0);
        long targetTime = intent.getLongExtra(SetAlarmIntentArgs.TARGET_TIME, 0);
        String msg = intent.getStringExtra(SetAlarmIntentArgs.MSG);
        setAlarm(id, targetTime, msg);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setAlarm(long id, long targetTime, String msg) {

        long now = System.currentTimeMillis();
        // A time in the past is treated as a request to drop any pending alarm for this id, not to
        // fire it immediately.
        if (targetTime < now) {
            removeAlarm(id);
        } else {

            Intent i = getAlarmIntent(this, id, msg);
            // RTC_WAKEUP uses wall-clock milliseconds and wakes the device. The wrapper decides
            // which of the three PendingIntent kinds to use.
            getEventAlarmManager().setExact(AlarmManager.RTC_WAKEUP, targetTime, i);
        }
    }

    private void removeAlarm(Intent intent) {

        long id = intent.getLongExtra(RemoveAlarmIntentArgs.ID, 0);
        removeAlarm(id);
    }

    public void removeAlarm(long id) {

        // The message is left null because PendingIntent matching ignores extras. Matching works
        // on the action, data URI and component, and the data URI comes from the id.
        Intent i = getAlarmIntent(this, id, null);
        getEventAlarmManager().cancel(i);
    }

    private void alarm(Intent intent) {

        // The database record is the source of truth. If it was deleted after scheduling, the
        // alarm fires silently.
        long id = intent.getLongExtra(AlarmIntentArgs.ID, 0);
        DataStructure.EventAlarm alarm = MkeyManager.instance().getEkeyDb().getAlarm(id);

        if (alarm == null) {
            return;
        }

        String title = AppProfile.getContext().getString(R.string.compmkey_event_alarm_service_activity_reminder);
        CharSequence content = intent.getStringExtra(AlarmIntentArgs.MSG);
        String sound = null;

        PendingIntent pendingIntent = null;

        if (alarm.source.equals("game_activity")) {
            GameProduct product = GlMkeyHelper.Companion.getSInstances().getGameProductById(alarm.product);
            if (product != null) {
                title = product.getName() + AppProfile.getContext().getString(R.string.compmkey_event_alarm_service_activity_reminder);
            }
            // The 30 s offset rounds to the nearest minute before integer division. Example: a
            // start 10 min ahead gives 630000 ms, which is 10 minutes. A start 20 s ahead gives
            // 50000 ms, which is 0 minutes, so the "start now" text is used.
            long ms = 30000 + alarm.startTime - System.currentTimeMillis();
            long mins = ms / 60000;
            if (mins <= 0) {
                content = Html.fromHtml("<b>" + content
                        + AppProfile.getContext().getString(R.string.compmkey_event_alarm_service___b__let_s_start_now_));
            } else {
                content = Html.fromHtml("<b>" + content
                        + AppProfile.getContext().getString(R.string.compmkey_event_alarm_service___b_at__b_i_) + mins
                        + AppProfile.getContext().getString(R.string.compmkey_event_alarm_service_start_in_minutes));
            }
            // The tap target is only customised when the extras JSON parses and yields a
            // compatible form. Otherwise pendingIntent stays null, and the plain launcher intent
            // is used later.
            String extras = alarm.extras;
            if (extras != null) {
                DataStructure.GameActivityAlarmExtra compatExtra = Utils.jsonLoads(extras, DataStructure.GameActivityAlarmExtra.class);
                if (compatExtra != null) {
                    DataStructure.GameActivityAlarmExtra extra = compatExtra.getCompat();
                    if (extra != null) {
                        // 构建Intent
                        Intent intentSingle = new Intent(this, GameAssistantAlarmActivity.class);
                        GameProduct pro = new GameProduct(alarm.product, "", "");
                        DataStructure.GameAssistFeature ft = new DataStructure.GameAssistFeature(extra.productId, AppProfile.getContext().getString(R.string.compmkey_event_alarm_service_game_alarm_clock), "http://service.example/static/gm_icon_clock.png", extra.title, false, 2);
                        intentSingle.putExtra("1", pro);
                        intentSingle.putExtra("3", ft);
                        // The back stack puts the app's launcher activity under the alarm
                        // activity, so pressing Back from it returns into the app.
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                        stackBuilder.addNextIntent(getPackageManager().getLaunchIntentForPackage(this.getPackageName()));
                        stackBuilder.addNextIntent(intentSingle);
                        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
            }
        }

        if (SystemPropertyReader.isMIUIv5()) {
            Long lastReceivePushTime = sAlarmIdToTime.get(id);
            if (lastReceivePushTime != null && lastReceivePushTime > SystemClock.elapsedRealtime() - 5 * 60 * 1000 &&
                    lastReceivePushTime < SystemClock.elapsedRealtime() - 5 * 60 * 1000) {
                return;
            }
            sAlarmIdToTime.put(id, SystemClock.elapsedRealtime());
        }

        // The long id is narrowed to int. That int is both the notification id and the key for the
        // database recheck.
        alarm((int) id, title, content, sound, pendingIntent);

        // Deletion uses eventId, not the alarm id, and happens after posting. A failure before
        // this line leaves the record in place.
        MkeyManager.instance().getEkeyDb().removeAlarm(alarm.eventId);
    }

    /**
     * The wrapper handles this action itself, using the original intent it scheduled.
     */
    private void alarmSchedule(Intent intent) {
        getEventAlarmManager().onMIUIAlarmSchedule(intent);
    }

    private void alarm(int id, CharSequence title, CharSequence content, String sound, PendingIntent pendingIntent) {
        // 提醒已不在数据库中则不显示
        EkeyDb db = MkeyManager.instance().getEkeyDb();
        // The record is checked again right before posting. A removal that lands between the two
        // reads then still suppresses the notification.
        DataStructure.EventAlarm alarm = db.getAlarm(id);

        if (alarm == null) {
            return;
        }

        NotificationCompat.Builder mBuilder = null;
        // From API 26 a notification needs a channel. The channel is created only if it is absent,
        // so its settings are fixed at first creation. On those versions the channel's settings
        // govern sound and vibration, not the builder's.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null && notificationManager.getNotificationChannel("com.netease.gl_channel_mkey") == null) {
                    NotificationChannel channel = new NotificationChannel("com.netease.gl_channel_mkey", "com.netease.gl_channel_mkey", NotificationManagerCompat.IMPORTANCE_HIGH);
                    channel.setDescription("com.netease.gl_channel_mkey");
                    channel.enableVibration(false);
                    channel.setSound((Uri)null, (AudioAttributes)null);
                    notificationManager.createNotificationChannel(channel);
                }
                mBuilder = new NotificationCompat.Builder(this, "com.netease.gl_channel_mkey");
            } catch (Exception e) {
                mBuilder = new NotificationCompat.Builder(this);
                e.printStackTrace();
            }
        } else {
            mBuilder = new NotificationCompat.Builder(this);
        }
        String ticker = AppProfile.getContext().getString(R.string.compmkey_event_alarm_service_pull_down_to_turn_off_alarm_clock);
        mBuilder.setSmallIcon(R.drawable.icon)
                // set notification content
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setTicker(ticker)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        // Creates an explicit intent for an Activity in your app

        Intent resultIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resultIntent.setAction(Intent.ACTION_MAIN);

        if (pendingIntent == null) {
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            getApplicationContext(),
                            0,
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
        } else {
            mBuilder.setContentIntent(pendingIntent);

        }
        // Sound is always passed as null by the only caller, so the bundled raw audio on the alarm
        // stream is used.
        if (sound != null) {
            mBuilder.setSound(Uri.parse(sound), AudioManager.STREAM_ALARM);
        } else {
            mBuilder.setSound(Uri.parse(getResUri(R.raw.audio_event_alarm)), AudioManager.STREAM_ALARM);
        }
        // The pattern alternates delay and vibrate durations: 300 ms off then 700 ms on, seven
        // times, about 7 seconds in total.
        long[] pattern = {300, 700, 300, 700, 300, 700, 300, 700, 300, 700, 300, 700, 300, 700};
        mBuilder.setVibrate(pattern);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The pair of tag "alarm" and id identifies the notification, so a later alarm with the
        // same id replaces it.
        mNotifyMgr.notify("alarm", id, mBuilder.build());

    }

    private String getResUri(int drawable) {
        return "android.resource://" + getPackageName() + "/" + drawable;
    }

    /**
     * This intent makes the service reschedule everything from the database.
     */
    public static final Intent getInitIntent(Context context) {

        Intent i = new Intent(context, EventAlarmService.class);
        i.setAction(Action.INIT);
        return i;
    }

    /**
     * targetTime is wall-clock milliseconds. A value earlier than the current time cancels the
     * alarm instead of scheduling it.
     */
    public static final Intent getSetAlarmIntent(Context context, long id, long targetTime, String msg) {

        Intent i = new Intent(context, EventAlarmService.class);
        i.setAction(Action.SET_ALARM);
        i.putExtra(SetAlarmIntentArgs.ID, id);
        i.putExtra(SetAlarmIntentArgs.TARGET_TIME, targetTime);
        i.putExtra(SetAlarmIntentArgs.MSG, msg);

        return i;
    }

    public static final Intent getRemoveAlarmIntent(Context context, long id) {

        Intent i = new Intent(context, EventAlarmService.class);
        i.setAction(Action.REMOVE_ALARM);
        i.putExtra(RemoveAlarmIntentArgs.ID, id);

        return i;
    }

    /**
     * The data URI makes each id's intent distinct for PendingIntent matching. Without it, all
     * alarms would collapse into one PendingIntent.
     */
    private static final Intent getAlarmIntent(Context context, long id, String msg) {

        Intent i = new Intent(context, EventAlarmService.class);
        i.setAction(Action.ALARM);
        i.setData(Uri.parse(getEventAlarmUri(id)));
        i.putExtra(AlarmIntentArgs.ID, id);
        i.putExtra(AlarmIntentArgs.MSG, msg);

        return i;
    }

    /**
     * This is the URI that gives each alarm id its own identity when scheduling and cancelling.
     */
    public static final String getEventAlarmUri(long id) {

        return "mkey://event-alarm/" + id;
    }

}
