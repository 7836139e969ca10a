/*
 * LiveData combinators: a mediator that drops the replay of a source's existing value, a fallback
 * chain that observes per-input LiveData sources in order until one emits non-null, and a value
 * computed once on an executor when first observed. Every result is delivered with postValue, so
 * observers receive it on the main thread after the call returns.
 */
package com.netease.gl.glbase.util;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;

public final class LiveDatas {
    /**
     * Sources are only observed while this mediator is active; the first onChanged after that
     * replays the source's current value.
     */
    public static final class InitAwareLiveData<T> extends MediatorLiveData<T> {
        private boolean INIT;
        private final boolean NOT_SET;

        public InitAwareLiveData(final LiveData<T> from) {
            super();
            // Snapshot taken once: if the source already held a value, that first replay is
            // swallowed and only later changes are forwarded; if it was empty, every change is
            // forwarded.
            NOT_SET = (from.getValue() == null);
            addSource(from, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    // skip the first dispatch when the source already held a value
                    if (NOT_SET || INIT) {
                        postValue(t);
                    } else {
                        INIT = true;
                    }
                }
            });
        }
    }
    public static final class Chain<I, O> {
        private final Function<I, LiveData<O>>[] functions;
        Chain(Function<I, LiveData<O>>[] functions) {
            this.functions = functions;
        }
        // tries each function in turn until one yields a non-null value
        private void chain(final I input, final MediatorLiveData<O> output, final int index) {
            final Function<I, LiveData<O>> function =
                    index >= 0 && index < functions.length ? functions[index] : null;
            final LiveData<O> dependency = function != null ? function.apply(input) : null;
            if (dependency == null) {
                output.postValue(null);
            } else {
                final LiveData<O> source = dependency;
                output.addSource(dependency, new Observer<O>() {
                    @Override
                    public void onChanged(@Nullable O o) {
                        // Detaching first means only the first emission of each source counts, and
                        // no source stays attached when the chain moves on.
                        output.removeSource(source);
                        if (o != null) {
                            output.postValue(o);
                        } else {
                            chain(input, output, index + 1);
                        }
                    }
                });
            }
        }

        /**
         * Each call builds a separate mediator; its sources are observed only while that output
         * has active observers.
         */
        public final LiveData<O> getLiveData(final I input) {
            final MediatorLiveData<O> output = new MediatorLiveData<>();
            chain(input, output, 0);
            return output;
        }

    }
    public static <T> LiveData<T> initAware(final LiveData<T> from) {
        return new InitAwareLiveData<>(from);
    }
    public static  <I, O> Chain<I, O> chain(final Function<I, LiveData<O>>... sources) {
        return new Chain<>(sources);
    }
    public static <I, O> LiveData<O> chain(final I i, final Function<I, LiveData<O>>... sources) {
        return chain(sources).getLiveData(i);
    }

    /**
     * The computed flag makes the function run at most once, on the executor, the first time the
     * LiveData becomes active; later activations reuse the posted value.
     */
    public static <I, O> LiveData<O> compute(final I i, final Function<I, O> function, final Executor executor) {
        return new LiveData<O>() {
            boolean computed;

            @Override
            public void onActive() {
                if (!computed) {
                    computed = true;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            final O o = function.apply(i);
                            postValue(o);
                        }
                    });
                }
            }
        };
    }
}
