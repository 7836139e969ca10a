package com.netease.epay.sdk.base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks that wait for the SDK's init: SentryUploadUtil queues uploads made before it is set up and
 * runs them once init is done.
 */
public class InitDelayedTaskQueue {

    private static final InitDelayedTaskQueue INSTANCE = new InitDelayedTaskQueue();

    private final List<Runnable> tasks = new ArrayList<>();

    public static InitDelayedTaskQueue get() {
        return INSTANCE;
    }

    public synchronized void addTask(Runnable task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    public void runTasks() {
        List<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            task.run();
        }
    }
}
