/*
 * Gives every schedule a shared running flag and worker reference, and routes each trigger through
 * one gate that sends it to triggerDelay or triggerDirectly.
 */
package com.netease.android.extension.timingschedule;

import com.netease.android.extension.util.ELog;

/**
 * AbstractTimingSchedule
 *
 * 抽象 TimingSchedule 实现，提供一个基础的调度状态机制。
 *
 */
public abstract class AbstractTimingSchedule implements TimingSchedule {

  /**
   * 调度器是否已经处于运行状态。未运行时的触发会被忽略。
   */
  protected boolean isRunning = false;

  /**
   * 调度器绑定的 ScheduleWorker。
   */
  protected ScheduleWorker scheduleWorker;

  @Override
  public void bindScheduleWorker(ScheduleWorker scheduleWorker) {
    this.scheduleWorker = scheduleWorker;
  }

  @Override
  public boolean isRunning() {
    return isRunning;
  }

  @Override
  public final void trigger(long delay) {
    // Only the subclasses' start and cancel hooks change isRunning, so a trigger before onStart or
    // after onCancel stops here with a warning.
    if (!isRunning) {
      if (ELog.showLog()) {
        ELog.w("TimingSchedule[" + getClass().getSimpleName() + "] is not running. Ignored.");
      }
      return;
    }

    // Zero and negative delays both count as immediate: trigger(0) or trigger(-5) calls
    // triggerDirectly.
    if (delay > 0) {
      triggerDelay(delay);
    } else {
      triggerDirectly();
    }
  }

  /**
   * 延后指定时间后触发一次
   * @param delay 触发时距离“现在”的延时时长。单位毫秒。
   */
  protected abstract void triggerDelay(long delay);

  /**
   * 立刻触发一次
   */
  protected abstract void triggerDirectly();
}
