/*
 * Runs the worker only when trigger is called from outside: onTriggerEnd does nothing, so no run
 * schedules another. Each trigger cancels the previous pending task and queues a new one on a
 * daemon Timer, which onCancel discards and onStart recreates.
 */
package com.netease.android.extension.timingschedule.never;

import com.netease.android.extension.timingschedule.AbstractTimingSchedule;

import java.util.Timer;
import java.util.TimerTask;

/**
 * NeverTimingSchedule
 * <p/>
 * 该调度器永不调度，仅当手动调用 trigger 方法时才会被调度执行。
 *
 */
public class NeverTimingSchedule extends AbstractTimingSchedule {

  private TimerTask uploaderTimerTask;
  private Timer uploaderTimer = new Timer("Thread_NeverTimingSchedule", true);

  /**
   * 取消计时器并停止运行
   */
  @Override
  public void onCancel() {
    if (uploaderTimer != null) {
      uploaderTimer.cancel();
      uploaderTimer = null;
      uploaderTimerTask = null;
    }
    isRunning = false;
  }

  /**
   * 标记为运行状态
   */
  @Override
  public void onStart() {
    if (!isRunning) {
      isRunning = true;
    }
    if (uploaderTimer == null) {
      uploaderTimer = new Timer("Thread_NeverTimingSchedule", true);
    }
  }

  @Override
  public void onTriggerEnd() {
  }

  @Override
  protected void triggerDelay(long delay) {
    // An earlier task that has not yet run is cancelled, so the latest request replaces it.
    if (uploaderTimerTask != null) {
      uploaderTimerTask.cancel();
    }
    uploaderTimerTask = new UploaderTimerTask();
    uploaderTimer.schedule(uploaderTimerTask, delay);
  }

  @Override
  protected void triggerDirectly() {
    // A zero delay queues the task to run as soon as the timer thread is free.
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
