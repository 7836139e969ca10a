/*
 * Schedules repeated work with exact wake-up alarms: onStart registers a receiver for a
 * per-process action and arms the first alarm after delay, each alarm broadcast hands the worker
 * to a background thread, and onTriggerEnd arms the next alarm after period. Nothing repeats by
 * itself; the worker must call onTriggerEnd to continue. onCancel clears the running flag, drops
 * the receiver and cancels any pending alarm.
 */
package com.netease.android.extension.timingschedule.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.timingschedule.AbstractTimingSchedule;
import com.netease.android.extension.usage.NLazy;
import com.netease.android.extension.util.ELog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AlarmTimingSchedule
 * <p/>
 * 基于 AlarmManager.setExact 的调度器：通过广播接收闹钟，并在单独的线程中触发 ScheduleWorker。
 *
 */
public class AlarmTimingSchedule extends AbstractTimingSchedule {

  private static final String DEFAULT_ACTION_SUFFIX = "ACTION_ALARM_TIMING_SCHEDULE";
  private static final int REQUEST_CODE = 0;
  private static final String TAG = "AlarmTimingSchedule";

  private BroadcastReceiver broadcastReceiver;
  /**
   * Built lazily and read only when debug logging is on, so the formatter costs nothing otherwise.
   */
  private NLazy<SimpleDateFormat> dateFormat = new NLazy<>(false, new NFunc0R<SimpleDateFormat>() {
    @Override
    public SimpleDateFormat call() {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    }
  });
  private long delay, period;
  private Context applicationContext;
  private ExecutorService executorService;
  private AlarmManager alarmManager;
  private String action;

  /**
   * 构造方法
   *
   * @param applicationContext 应用上下文
   * @param delay 首次启动时，经过该时间后发起一次触发
   * @param period 之后每次触发时，经过该时间后发起一次触发
   */
  public AlarmTimingSchedule(Context applicationContext, long delay, long period) {
    this(applicationContext, delay, period, DEFAULT_ACTION_SUFFIX);
  }

  /**
   * 构造方法
   *
   * @param applicationContext 应用上下文
   * @param delay 首次启动时，经过该时间后发起一次触发
   * @param period 之后每次触发时，经过该时间后发起一次触发
   * @param actionSuffix 设置发送消息的 action 后缀。应用保证该后缀的唯一性。
   */
  public AlarmTimingSchedule(Context applicationContext, long delay, long period, String actionSuffix) {
    this.delay = delay;
    this.period = period;
    this.applicationContext = applicationContext.getApplicationContext();
    // The action joins package, suffix and process id; for example, package com.example.app with
    // the default suffix in pid 1234 gives com.example.app.ACTION_ALARM_TIMING_SCHEDULE-PID_1234,
    // so each process receives only its own alarms.
    action = this.applicationContext.getPackageName() + "." + actionSuffix + "-PID_" + Process.myPid();
    alarmManager = (AlarmManager) this.applicationContext.getSystemService(Context.ALARM_SERVICE);
    // One worker thread means triggers run one after another in submission order, never in
    // parallel.
    executorService = Executors.newSingleThreadExecutor();
  }

  private void cancelAlarm(PendingIntent pIntent) {
    try {
      alarmManager.cancel(pIntent);
    } catch (Throwable t) {
      ELog.e("[" + TAG + "]" + "cancelAlarm, error: ", t);
    }
  }

  private void executeTrigger() {
    // The receiver's onReceive runs on the main thread, so the worker's job is moved to the
    // executor.
    executorService.submit(new Runnable() {
      @Override
      public void run() {
        if (scheduleWorker != null) {
          scheduleWorker.onTriggerInThread();
        }
      }
    });
  }

  private PendingIntent getPendingIntent() {
    Intent intent = new Intent(action);
    // The action and request code are the same on each call, so every call addresses the same
    // alarm; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent, and FLAG_IMMUTABLE keeps the
    // intent unchangeable.
    return PendingIntent.getBroadcast(applicationContext, REQUEST_CODE, intent,
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  private void setAlarm(PendingIntent pIntent, long triggerAt) {
    if (ELog.showLog()) {
      ELog.i("setAlarm: " + dateFormat.get().format(new Date(triggerAt)));
    }
    // Clearing first leaves at most one alarm armed for this action.
    cancelAlarm(pIntent);
    try {
      // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device when it fires.
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pIntent);
    } catch (Throwable t) {
      ELog.e("[" + TAG + "]" + "setAlarm, error: ", t);
    }
  }

  @Override
  public void onCancel() {
    isRunning = false;
    if (broadcastReceiver != null) {
      // Only the receiver registered by onStart is unregistered, and the field is nulled so a
      // second onCancel skips it.
      applicationContext.unregisterReceiver(broadcastReceiver);
      broadcastReceiver = null;
    }
    cancelAlarm(getPendingIntent());
  }

  @Override
  public void onStart() {
    if (!isRunning) {
      isRunning = true;
      broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (TextUtils.equals(intent.getAction(), action)) {
            executeTrigger();
          }
        }
      };
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(action);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        applicationContext.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        applicationContext.registerReceiver(broadcastReceiver, intentFilter);
      }
      // This passes the running check set just above; a delay of zero or less runs the worker
      // right away on the executor.
      trigger(delay);
    }
  }

  @Override
  public void onTriggerEnd() {
    trigger(period);
  }

  @Override
  protected void triggerDelay(long delay) {
    PendingIntent pIntent = getPendingIntent();
    // For example, a current time of 1,000,000 and a delay of 5,000 arm the alarm for 1,005,000 ms
    // since the epoch.
    long triggerAt = System.currentTimeMillis() + delay;
    setAlarm(pIntent, triggerAt);
  }

  @Override
  protected void triggerDirectly() {
    PendingIntent pIntent = getPendingIntent();
    // Any pending alarm is cancelled so the immediate run is not followed by a stale one.
    cancelAlarm(pIntent);
    executeTrigger();
  }
}
