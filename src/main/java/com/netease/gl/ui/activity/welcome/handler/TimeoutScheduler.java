/*
 * Subscribes to an Observable with a timeout and runs one Runnable, delivered on observeScheduler,
 * for each emitted item and once on any error, including the timeout's TimeoutException. An
 * observable that completes without emitting never runs it.
 */
package com.netease.gl.ui.activity.welcome.handler;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 超时调度：成功、出错或超时后都会执行给定的 Runnable
 */
final class TimeoutScheduler {

    interface ErrorHandler {
        void onError(Throwable throwable);
    }

        private TimeoutScheduler() {
        // 工具类，阻止实例化
    }

    static Disposable scheduleWithTimeout(Observable observable,
                                         Scheduler subscribeScheduler,
                                         Scheduler observeScheduler,
                                         long timeoutTimeInSec,
                                         ErrorHandler errorHandler,
                                         Runnable untilTimeout) {
        return observable
                .subscribeOn(subscribeScheduler)
                .timeout(timeoutTimeInSec, TimeUnit.SECONDS, subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        s -> runOnSuccess(untilTimeout, (String) s),
                        throwable -> handleErrorThenRun(errorHandler, untilTimeout, (Throwable) throwable)
                );
    }

    private static void runOnSuccess(Runnable untilTimeout, String s) {
        untilTimeout.run();
    }

    /**
     * finally makes untilTimeout run even when errorHandler throws; the handler's exception still
     * leaves the consumer afterwards.
     */
    private static void handleErrorThenRun(ErrorHandler errorHandler,
                                           Runnable untilTimeout,
                                           Throwable throwable) {
        try {
            errorHandler.onError(throwable);
        } finally {
            untilTimeout.run();
        }
    }
}
