/*
 * Runs the worker on a daemon Timer thread: onStart creates the timer and schedules the first run
 * after delay, and each onTriggerEnd schedules the next after period, so runs never overlap and
 * repeat only while the worker reports completion. onCancel cancels the timer and clears the
 * running flag; the next onStart builds a fresh timer.
 */
package com.netease.android.extension.timingschedule.timer;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.timingschedule.AbstractTimingSchedule;
import com.netease.android.extension.usage.NLazy;
import com.netease.android.extension.util.ELog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * TimerTimingSchedule
 * <p/>
 * 基于 Timer 的调度器，在 Timer 的后台线程中触发。
 *
 */
public class TimerTimingSchedule extends AbstractTimingSchedule {

  private static final String TAG = "TimerTimingSchedule";

  private NLazy<SimpleDateFormat> dateFormat = new NLazy<>(false, new NFunc0R<SimpleDateFormat>() {
    @Override
    public SimpleDateFormat call() {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    }
  });
  private TimerTask timerTask;
  private Timer timer;
  private long delay, period;

  /**
   * 构造方法
   *
   * @param delay 首次启动时，经过该时间后发起一次触发
   * @param period 之后每次触发之后，经过该时间后发起一次触发
   */
  public TimerTimingSchedule(long delay, long period) {
    this.delay = delay;
    this.period = period;
  }

  private void setTimer(long delay) {
    // This goes through trigger, so the running check and the zero-or-negative rule apply; the log
    // line shows the intended time, for example now plus 60,000 ms.
    trigger(delay);
    if (ELog.showLog()) {
      ELog.i("[" + TAG + "]setTimer: " + dateFormat.get().format(new Date(System.currentTimeMillis() + delay)));
    }
  }

  /**
   * 取消计时器并停止运行
   */
  @Override
  public void onCancel() {
    if (timer != null) {
      timer.cancel();
      timerTask = null;
    }
    isRunning = false;
  }

  /**
   * 创建计时器并按首次延时启动调度
   */
  @Override
  public void onStart() {
    if (!isRunning) {
      // A new timer is created on each start, because a cancelled Timer accepts no further tasks.
      timer = new Timer("Thread_TimerTimingSchedule", true);
      isRunning = true;
      setTimer(delay);
    }
  }

  @Override
  public void onTriggerEnd() {
    setTimer(period);
  }

  @Override
  protected void triggerDelay(long delay) {
    // An earlier task that has not yet run is cancelled, so only the latest request fires.
    if (timerTask != null) {
      timerTask.cancel();
    }
    timerTask = new UploaderTimerTask();
    try {
      // schedule throws for a cancelled timer; the error is logged instead of reaching the caller.
      timer.schedule(timerTask, delay);
    } catch (Throwable t) {
      ELog.e("[" + TAG + "]" + "triggerDelay, timer.schedule error: ", t);
    }
  }

  @Override
  protected void triggerDirectly() {
    triggerDelay(0);
  }

  public class UploaderTimerTask extends TimerTask {
    UploaderTimerTask() {
    }

    @Override
    public void run() {
      if (scheduleWorker != null) {
        scheduleWorker.onTriggerInThread();
      }
    }
  }
}
