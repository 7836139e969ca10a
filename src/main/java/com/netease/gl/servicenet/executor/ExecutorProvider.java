package com.netease.gl.servicenet.executor;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;

/** The app's background executors as the repositories ask for them: its network IO pool. */
public class ExecutorProvider {

    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    public static Executor getExecutor() {
        return DefaultExecutors.getInstance().networkIO();
    }

    public Scheduler io() {
        return DefaultExecutors.getInstance().networkIOScheduler();
    }

    public Scheduler scheduler() {
        return io();
    }

    public Scheduler getScheduler() {
        return io();
    }
}
