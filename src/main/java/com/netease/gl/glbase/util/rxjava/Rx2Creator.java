package com.netease.gl.glbase.util.rxjava;

import com.netease.gl.glbase.util.log.LogUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Observables and flowables made from a callable: a null result completes without an item; a task runs
 * the callable once on a scheduler and drops its result.
 */
public final class Rx2Creator {

    private static final String TAG = "Rx2Creator";
    private static final Consumer<Object> EMPTY_CONSUMER = o -> { };
    private static final Consumer<Throwable> EMPTY_THROWABLE = t -> LogUtil.w(TAG, t);

    private Rx2Creator() {
    }

    public static <T> Observable<T> createObservable(final Callable<T> callable) {
        return Observable.create(emitter -> {
            T value = callable.call();
            if (!emitter.isDisposed()) {
                if (value != null) {
                    emitter.onNext(value);
                }
                emitter.onComplete();
            }
        });
    }

    public static <T> Observable<T> createObservableDelayed(final Callable<T> callable, long delayMillis) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .flatMap(ignored -> createObservable(callable));
    }

    public static <T> Flowable<T> createFlowable(final Callable<T> callable) {
        return Flowable.create(emitter -> {
            T value = callable.call();
            if (!emitter.isCancelled()) {
                if (value != null) {
                    emitter.onNext(value);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static <T> Disposable createObservableTask(final Callable<T> callable, Scheduler scheduler) {
        return Completable.fromCallable(callable)
                .subscribeOn(scheduler == null ? Schedulers.io() : scheduler)
                .subscribe(() -> { }, EMPTY_THROWABLE);
    }

    public static <T> Disposable createObservableTask(final Callable<T> callable) {
        return createObservableTask(callable, Schedulers.io());
    }

    public static <T> Disposable createFlowableTask(final Callable<T> callable, Scheduler scheduler) {
        return createObservableTask(callable, scheduler);
    }

    public static <T> Disposable createFlowableTask(final Callable<T> callable) {
        return createObservableTask(callable, Schedulers.io());
    }

    @SuppressWarnings("unchecked")
    public static <T> Consumer<T> emptyConsumer() {
        return (Consumer<T>) EMPTY_CONSUMER;
    }

    public static Consumer<Throwable> emptyThrowable() {
        return EMPTY_THROWABLE;
    }
}
