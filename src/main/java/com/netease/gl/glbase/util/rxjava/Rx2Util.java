/*
 * Supplies RxJava 2 helpers: shared no-op consumers, an error consumer that logs instead of
 * rethrowing, and a factory that turns a synchronous Source into a one-item Flowable. Each
 * non-trivial method first passes its arguments and a numeric id to PatchProxy.proxy with the
 * class's changeQuickRedirect. When the returned result reports isSupported, that result is
 * returned or the body is skipped. EmptyThrowable backs both emptyThrowable variants, and its tag
 * feeds the log message through toString.
 */
package com.netease.gl.glbase.util.rxjava;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.BackpressureStrategy;

@Deprecated
public class Rx2Util {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Work that yields one value or throws; getFlowable turns a thrown Exception into onError.
     */
    public interface Source<T> {

        T call () throws Exception;
    }

    /**
     * Shared no-op consumer; emptyConsumer hands it out for any element type because accept
     * ignores its argument.
     */
    public static final Consumer<Object> EMPTY_CONSUMER = new Consumer<Object>() {

        @Override
        public void accept(Object o) {
        }

        @Override
        public String toString() {
            return Util.d("");
        }
    };

    public static final Consumer<Throwable> EMPTY_THROWABLE_CONSUMER = new EmptyThrowable(StringDecrept.de(""));

    public static <T> Consumer<T> emptyConsumer () {
        // The unchecked cast holds at runtime because generics are erased and accept never reads
        // o.
        return (Consumer<T>) EMPTY_CONSUMER;
    }

    public static Consumer<Throwable> emptyThrowable () {
        return EMPTY_THROWABLE_CONSUMER;
    }

    /**
     * Builds a new logging consumer tagged with the origin's simple name, a Util.d separator and
     * desc; a null origin throws NullPointerException at getSimpleName.
     */
    public static Consumer<Throwable> emptyThrowable (Class origin, String desc) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin, desc}, null, changeQuickRedirect, true, 75079, new Class[]{Class.class, String.class}, Consumer.class);
        if (result.isSupported) {
            return (Consumer) result.result;
        }
        return new EmptyThrowable(origin.getSimpleName() + Util.d("") + desc);
    }

    public static <T> Flowable<T> getFlowable(final Source<T> source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 75080, new Class[]{Source.class}, Flowable.class);
        // BUFFER holds the single item if the subscriber has not requested yet.
        return result.isSupported ? (Flowable) result.result : Flowable.create(new FlowableOnSubscribe<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                // subscribe runs for each subscriber, so source.call() executes once per
                // subscription, not once overall.
                if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 75081, new Class[]{FlowableEmitter.class}, Void.TYPE).isSupported) {
                    try {
                        // Both cancellation checks keep values and completion out of a cancelled
                        // emitter; an exception from call skips onComplete and is delivered
                        // through onError.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(source.call());
                        }
                        if (!emitter.isCancelled()) {
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Error consumer that logs rather than rethrowing, so an error routed here ends at the log.
     */
    public static class EmptyThrowable implements Consumer<Throwable> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tag;

        public EmptyThrowable(String tag) {
            this.tag = tag;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 75082, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                // A null throwable is replaced so Log.e still receives a Throwable to print.
                if (throwable == null) {
                    throwable = new NullPointerException(Util.d(""));
                }
                // Logged at error level under the tag "Rx2Util", with a Util.d prefix before
                // toString().
                Log.e(Rx2Util.class.getSimpleName(), Util.d("") + toString(), throwable);
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75083, new Class[0], String.class);
            // Unless patched, the result is the tag with a Util.d suffix appended.
            return result.isSupported ? (String) result.result : this.tag + Util.d("");
        }
    }
}
