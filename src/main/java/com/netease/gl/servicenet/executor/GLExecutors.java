package com.netease.gl.servicenet.executor;

import scheduler.ScheduledWorker;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public interface GLExecutors {
    Executor databaseIO();

    ScheduledWorker databaseIOScheduler();

    Executor diskIO();

    ScheduledWorker diskIOScheduler();

    Executor mainThread();

    Executor networkIO();

    ScheduledWorker networkIOScheduler();

    ThreadPoolExecutor threadPoolIO();
}
