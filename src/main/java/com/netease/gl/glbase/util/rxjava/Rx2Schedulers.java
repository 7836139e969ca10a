package com.netease.gl.glbase.util.rxjava;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

    public static <T> FlowableTransformer<T, T> flowableIoToMain() {
        return flowableToMain(Schedulers.io());
    }

    public static <T> FlowableTransformer<T, T> flowableNewThreadToMain() {
        return flowableToMain(Schedulers.newThread());
    }

    public static <T> FlowableTransformer<T, T> flowableComputationToMain() {
        return flowableToMain(Schedulers.computation());
    }
}
