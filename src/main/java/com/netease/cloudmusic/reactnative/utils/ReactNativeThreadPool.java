/*
 * Holds the one background executor and the main-thread Handler that this package shares. The
 * executor comes from RNEnvService when the class loads. Tasks go out fire-and-forget through
 * execute, as Futures through submit, or as blocking batches through invokeAll. UI work is posted
 * to sMainHandler.
 */
package com.netease.cloudmusic.reactnative.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.netease.cloudmusic.reactnative.MusicRNKt;
import com.netease.cloudmusic.reactnative.service.RNEnvService;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ReactNativeThreadPool {
    public static final ExecutorService FULL_TASK_EXECUTOR = MusicRNKt.getService(RNEnvService.class).getThreadPool();
    public static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void executeTask(Runnable task) {
        // With execute(), an exception thrown by the task is not caught into any Future.
        FULL_TASK_EXECUTOR.execute(task);
    }

    @NonNull
    public static Handler getMainLooperHandler() {
        return sMainHandler;
    }

    public static void postOnUIDelayed(Runnable task, long delay) {
        sMainHandler.postDelayed(task, delay);
    }

    public static void postonUI(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    @Deprecated
    @CheckResult(suggest = "调用submitTask方法时，产生的异常并不会主动抛出，请勿忽略返回的Future")
    public static Future submitTask(Runnable task) {
        // With submit(), an exception is held in the returned Future and appears only when get()
        // is called.
        return FULL_TASK_EXECUTOR.submit(task);
    }

    @CheckResult(suggest = "调用submitTask方法时，产生的异常并不会主动抛出，请勿忽略返回的Future")
    public static <T> Future<T> submitTask(Callable<T> task) {
        return FULL_TASK_EXECUTOR.submit(task);
    }

    public static <T> List<Future<T>> submitTasks(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        // Blocks until every task has finished and returns the Futures in the same order as the
        // input.
        return FULL_TASK_EXECUTOR.invokeAll(tasks);
    }

    public static <T> List<Future<T>> submitTasks(Collection<? extends Callable<T>> tasks, long timeOutInMills) throws InterruptedException {
        // Tasks that are still unfinished when the timeout runs out are cancelled, and their
        // Futures report cancellation.
        return FULL_TASK_EXECUTOR.invokeAll(tasks, timeOutInMills, TimeUnit.MILLISECONDS);
    }
}
