package com.netease.android.extension.timingschedule;

/**
 * 定时调度触发的工作方
 */
public interface ScheduleWorker {

    /** 在调度线程中执行 */
    void onTriggerInThread();
}
