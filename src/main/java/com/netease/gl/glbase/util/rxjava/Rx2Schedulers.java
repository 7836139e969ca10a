package com.netease.gl.glbase.util.rxjava;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

/** Transformers that run the upstream on a background scheduler and deliver on the main thread. */
public final class Rx2Schedulers {

    private Rx2Schedulers() {
    }

    private static <T> ObservableTransformer<T, T> observableToMain(final Scheduler scheduler) {
        return upstream -> upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> FlowableTransformer<T, T> flowableToMain(final Scheduler scheduler) {
        return upstream -> upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observableIoToMain() {
        return observableToMain(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> observableNewThreadToMain() {
        return observableToMain(Schedulers.newThread());
    }

    public static <T> ObservableTransformer<T, T> observableComputationToMain() {
        return observableToMain(Schedulers.computation());
    }

    public static <T> ObservableTransformer<T, T> observableSingleToMain() {
        return observableToMain(Schedulers.single());
    }

    /** io -> main for any of Observable, Flowable, Single and Maybe (callers compose it on each). */
    public static <T> ToMainTransformer<T> flowableIoToMain() {
        return new ToMainTransformer<>(Schedulers.io());
    }

    public static <T> FlowableTransformer<T, T> flowableNewThreadToMain() {
        return flowableToMain(Schedulers.newThread());
    }

    public static <T> FlowableTransformer<T, T> flowableComputationToMain() {
        return flowableToMain(Schedulers.computation());
    }

    /** Subscribes the upstream on the given scheduler and delivers on the main thread, whatever its kind. */
    public static final class ToMainTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T> {

        private final Scheduler scheduler;

        ToMainTransformer(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
