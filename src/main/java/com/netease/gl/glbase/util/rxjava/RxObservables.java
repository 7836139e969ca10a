package com.netease.gl.glbase.util.rxjava;

import com.netease.gl.glbase.util.log.LogUtil;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Observables from callables (run when subscribed; a null result completes empty) and ready-made consumers. */
public final class RxObservables {

    private static final String TAG = "RxObservables";

    private RxObservables() {
    }

    public static <T> Observable<T> fromCallable(Callable<T> callable) {
        return Rx2Creator.createObservable(callable);
    }

    public static <T> Observable<T> createObservable(Callable<T> callable) {
        return Rx2Creator.createObservable(callable);
    }

    public static <T> Observable<T> defer(Callable<T> callable) {
        return Rx2Creator.createObservable(callable);
    }

    /** Runs the action once on the scheduler; errors are logged. */
    public static Disposable executeOn(Action action, Scheduler scheduler) {
        return Completable.fromAction(action).subscribeOn(scheduler == null ? Schedulers.io() : scheduler)
                .subscribe(() -> { }, errorLogger());
    }

    public static Disposable runOn(Action action, Scheduler scheduler) {
        return executeOn(action, scheduler);
    }

    public static Disposable run(Action action) {
        return executeOn(action, Schedulers.io());
    }

    public static <T> Consumer<T> emptyConsumer() {
        return t -> { };
    }

    public static <T> Consumer<T> successConsumer() {
        return t -> { };
    }

    public static <T> Consumer<T> ignoreNext() {
        return t -> { };
    }

    public static Consumer<Throwable> ignoreError() {
        return t -> { };
    }

    public static Consumer<Throwable> errorConsumer() {
        return errorLogger();
    }

    public static Consumer<Throwable> errorLogger() {
        return t -> LogUtil.w(TAG, t);
    }
}
