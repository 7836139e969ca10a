/*
 * Wraps the system AlarmManager and leaves three PendingIntents (main, inexact and scheduler) to
 * subclasses, each built from one Intent. Outside MIUI v5, setExact hands the main PendingIntent
 * to AlarmManager.setExact. On MIUI v5, a wakeup alarm gets a scheduler alarm five minutes early
 * plus the real one. When the scheduler fires, onMIUIAlarmSchedule adds a non-wakeup copy through
 * the inexact intent and sets the real one again. cancel(Intent) clears all three, so no copy
 * survives.
 */
package com.netease.ps.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public abstract class AlarmManagerWrapper {

    private static final long MIUI_WAKEUP_ALARM_ALIGN_INTERVAL = 5 * 60 * 1000; // 5 minutes

    /**
     * Both keys are prefixed with the class name so they don't clash with extras the caller
     * already put on the Intent.
     */
    private static final String INTENT_EXTRA_ORIGINAL_TRIGGER_TIME_MILLIS
        = AlarmManagerWrapper.class.getName() + ".INTENT_EXTRA_ORIGINAL_TRIGGER_TIME_MILLIS";
    private static final String INTENT_EXTRA_ORIGINAL_TYPE
        = AlarmManagerWrapper.class.getName() + ".INTENT_EXTRA_ORIGINAL_TYPE";

    private AlarmManager mAlarmManager;
    protected Context mContext;

    public AlarmManagerWrapper(Context context) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mContext = context;
    }

    private void scheduleMIUIAlarmInDeadZone(int type, long triggerAtMillis, Intent intent) {
        // RTC_WAKEUP maps to RTC and every other type to ELAPSED_REALTIME, so the extra alarm
        // keeps the same clock as the original but does not wake the device.
        int fallbackType = (type == AlarmManager.RTC_WAKEUP) ? AlarmManager.RTC : AlarmManager.ELAPSED_REALTIME;
        mAlarmManager.set(fallbackType, triggerAtMillis, getPendingInexactIntent(intent));
        // Setting the original type again with the same main PendingIntent replaces any earlier
        // alarm for it, so the real alarm stays at triggerAtMillis.
        mAlarmManager.set(type, triggerAtMillis, getPendingIntent(intent));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setExactKitkat(int type, long triggerAtMillis, PendingIntent intent) {
        mAlarmManager.setExact(type, triggerAtMillis, intent);
    }

    private void setExactMIUIv5(int type, long triggerAtMillis, Intent intent) {
        if (type == AlarmManager.RTC_WAKEUP || type == AlarmManager.ELAPSED_REALTIME_WAKEUP) {
            // Example: triggerAtMillis 1,000,000 for ELAPSED_REALTIME_WAKEUP gives a scheduler
            // time of 700,000. If elapsedRealtime() is already 800,000, that time is in the past,
            // so the dead-zone path runs at once.
            long schedulerTriggerMillis = triggerAtMillis - MIUI_WAKEUP_ALARM_ALIGN_INTERVAL;
            if ((type == AlarmManager.RTC_WAKEUP && schedulerTriggerMillis < System.currentTimeMillis())
                    || (type == AlarmManager.ELAPSED_REALTIME_WAKEUP && schedulerTriggerMillis < SystemClock.elapsedRealtime())) {
                // The scheduler time has already passed, so schedule the alarms directly
                scheduleMIUIAlarmInDeadZone(type, triggerAtMillis, intent);
            } else {
                // Set two alarms: one for scheduler, one for the real one
                intent.putExtra(INTENT_EXTRA_ORIGINAL_TRIGGER_TIME_MILLIS, triggerAtMillis);
                intent.putExtra(INTENT_EXTRA_ORIGINAL_TYPE, type);
                mAlarmManager.set(type, schedulerTriggerMillis, getPendingSchedulerIntent(intent));
                mAlarmManager.set(type, triggerAtMillis, getPendingIntent(intent));
            }
        } else {
            // Non-wakeup types get a plain set with no early scheduler alarm.
            mAlarmManager.set(type, triggerAtMillis, getPendingIntent(intent));
        }
    }

    public void cancel(PendingIntent intent) {
        mAlarmManager.cancel(intent);
    }

    public void cancel(Intent intent) {
        // Cancels the main, the inexact and the scheduler alarm, since any may still be pending.
        mAlarmManager.cancel(getPendingIntent(intent));
        mAlarmManager.cancel(getPendingInexactIntent(intent));
        mAlarmManager.cancel(getPendingSchedulerIntent(intent));
    }

    protected abstract PendingIntent getPendingInexactIntent(Intent intent);

    protected abstract PendingIntent getPendingIntent(Intent intent);

    protected abstract PendingIntent getPendingSchedulerIntent(Intent intent);

    public void onMIUIAlarmSchedule(Intent intent) {
        long triggerAtMillis = intent.getLongExtra(INTENT_EXTRA_ORIGINAL_TRIGGER_TIME_MILLIS, 0);
        int type = intent.getIntExtra(INTENT_EXTRA_ORIGINAL_TYPE, -1);
        // Zero and -1 are the defaults returned when the extras are absent, so an intent that did
        // not come through setExactMIUIv5 schedules nothing.
        if (triggerAtMillis == 0 || type == -1) {
            return;
        }
        scheduleMIUIAlarmInDeadZone(type, triggerAtMillis, intent);
    }

    public void set(int type, long triggerAtMillis, PendingIntent intent) {
        mAlarmManager.set(type, triggerAtMillis, intent);
    }

    public void setExact(int type, long triggerAtMillis, Intent intent) {
        // The MIUI branch takes the raw Intent because it must add extras before the
        // PendingIntents are built.
        if (SystemPropertyReader.isMIUIv5()) {
            setExactMIUIv5(type, triggerAtMillis, intent);
        } else {
            setExactKitkat(type, triggerAtMillis, getPendingIntent(intent));
        }
    }

}
