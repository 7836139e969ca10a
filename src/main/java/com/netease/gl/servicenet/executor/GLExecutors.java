package com.netease.gl.servicenet.executor;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public interface GLExecutors {
    Executor databaseIO();

    Scheduler databaseIOScheduler();

    Executor diskIO();

    Scheduler diskIOScheduler();

    Executor mainThread();

    Executor networkIO();

    Scheduler networkIOScheduler();

    ThreadPoolExecutor threadPoolIO();

    /** For work off the main thread that is neither database nor network: the disk executor. */
    default Executor backgroundExecutor() {
        return diskIO();
    }
}
