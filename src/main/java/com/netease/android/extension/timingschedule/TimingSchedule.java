package com.netease.android.extension.timingschedule;

/**
 * 定时调度：trigger 在 delay 后交给绑定的 worker
 */
public interface TimingSchedule {

    void bindScheduleWorker(ScheduleWorker scheduleWorker);

    boolean isRunning();

    void trigger(long delay);

    void onStart();

    void onCancel();

    void onTriggerEnd();
}
