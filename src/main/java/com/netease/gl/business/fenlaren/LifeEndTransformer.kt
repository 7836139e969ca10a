/*
 * Stops RxJava 2 streams of all five kinds once a Boolean lifecycle signal emits true. bindToEnd
 * filters the lifecycle subject down to its true items and keeps the result as mObservable. Each
 * apply overload then ties its upstream to mObservable, converting it to a Flowable or a
 * first-element Maybe where the operator needs one. Every method, including the CANCEL_COMPLETABLE
 * getter, first passes its arguments to PatchProxy.proxy with changeQuickRedirect. When that
 * result reports isSupported, its result is returned and the method's own body is skipped.
 */
package com.netease.gl.business.fenlaren

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import io.reactivex.BackpressureStrategy
import java.util.concurrent.CancellationException

/**
 * 绑定某个生命周期的rxjava2变换器
 *
 */
class LifeEndTransformer<T> internal constructor(private val mObservable: Observable<Boolean>) :
    ALLTransformers<T> {
    /**
     * takeUntil completes the output and disposes upstream on the first item of mObservable, so
     * the subscriber sees onComplete rather than an error.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11807,
            arrayOf<Class<*>>(Observable::class.java),
            ObservableSource::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as ObservableSource<T>
        } else upstream.takeUntil(mObservable)
    }

    /**
     * Single.takeUntil takes a Publisher here, hence toFlowable. When the end signal arrives
     * first, the Single fails with CancellationException, because a Single cannot finish without a
     * value.
     */
    override fun apply(upstream: Single<T>): io.reactivex.SingleSource<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11806,
            arrayOf<Class<*>>(Single::class.java),
            io.reactivex.SingleSource::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as io.reactivex.SingleSource<T>
        } else upstream.takeUntil(mObservable.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * ambArray races upstream against the end signal: whichever terminates first wins and the
     * other is disposed. The first true is mapped through CANCEL_COMPLETABLE, so a lifecycle end
     * arrives downstream as a CancellationException error. An upstream that finishes first
     * completes normally.
     */
    override fun apply(upstream: Completable): CompletableSource {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11805,
            arrayOf<Class<*>>(Completable::class.java),
            CompletableSource::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as CompletableSource
        } else Completable.ambArray(
            upstream,
            mObservable.flatMapCompletable(CANCEL_COMPLETABLE)
        )
    }

    /**
     * The lifecycle Observable is converted because Flowable.takeUntil takes a Publisher, and the
     * output completes on the first true.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11808,
            arrayOf<Class<*>>(Flowable::class.java),
            Publisher::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as Publisher<T>
        } else upstream.takeUntil(
            mObservable.toFlowable(BackpressureStrategy.LATEST)
        )
    }

    /**
     * firstElement turns the end signal into a Maybe that succeeds with its first true. The output
     * then completes without a value if that happens before upstream succeeds.
     */
    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(upstream),
            this,
            changeQuickRedirect,
            false,
            11809,
            arrayOf<Class<*>>(Maybe::class.java),
            MaybeSource::class.java
        )
        return if (redirect.isSupported) {
            redirect.result as MaybeSource<T>
        } else upstream.takeUntil(
            mObservable.firstElement()
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Ignores its input and returns a Completable that fails with a fresh
         * CancellationException on each apply. The getter below lets PatchProxy replace the whole
         * Function.
         */
        val CANCEL_COMPLETABLE: Function<Any, Completable> = Function {
            Completable.error(
                CancellationException()
            )
        }
            get() {
                val redirect = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    11812,
                    arrayOf<Class<*>>(),
                    Function::class.java
                )
                return if (redirect.isSupported) redirect.result as Function<Any, Completable> else field
            }
        /**
         * Passes only true, so a false item such as a subject's starting value never counts as the
         * end.
         */
        private val LIFE_END_PREDICATE = io.reactivex.functions.Predicate<Boolean> { restartCycle: Boolean -> restartCycle }
        private fun takeUntilEnd(lifecycle: Observable<Boolean>): Observable<Boolean> {
            val redirect = PatchProxy.proxy(
                arrayOf<Any?>(lifecycle),
                this,
                changeQuickRedirect,
                false,
                11811,
                arrayOf<Class<*>>(Observable::class.java),
                Observable::class.java
            )
            return if (redirect.isSupported) {
                redirect.result as Observable<Boolean>
            } else lifecycle.filter(
                LIFE_END_PREDICATE
            )
        }

        /**
         * Example: a subject that holds false and then receives true gives mObservable a single
         * true. Streams composed with the returned transformer keep running through the false and
         * stop at the true.
         */
        fun <T> bindToEnd(lifecycle: io.reactivex.subjects.BehaviorSubject<Boolean>): LifeEndTransformer<T> {
            val redirect = PatchProxy.proxy(
                arrayOf<Any?>(lifecycle),
                this,
                changeQuickRedirect,
                false,
                11810,
                arrayOf<Class<*>>(io.reactivex.subjects.BehaviorSubject::class.java),
                LifeEndTransformer::class.java
            )
            return if (redirect.isSupported) (redirect.result as LifeEndTransformer<*>) as LifeEndTransformer<T> else LifeEndTransformer(
                takeUntilEnd(lifecycle)
            )
        }
    }
}
