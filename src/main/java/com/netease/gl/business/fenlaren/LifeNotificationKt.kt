/*
 * Kotlin extensions that bind an Observable to a LifeNotification. compose applies its
 * transformer, and the subscribe overloads apply it and then subscribe with Kotlin lambdas. As
 * top-level functions they are static members of LifeNotificationKt, so their PatchProxy calls
 * pass null as the instance, true as the static flag and the top-level changeQuickRedirect.
 */
@file:JvmName("LifeNotificationKt")

package com.netease.gl.business.fenlaren

import android.annotation.SuppressLint
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

fun <R> Observable<R>.compose(notification: LifeNotification): Observable<R> {
    val redirect = PatchProxy.proxy(
        arrayOf(
            this,
            notification
        ), null,
        changeQuickRedirect,
        true, 11827, arrayOf<Class<*>>(Observable::class.java, LifeNotification::class.java)
    , Observable::class.java
    )
    // The argument is a transformer, not a LifeNotification, so this call goes to Observable's own
    // compose rather than back into this function.
    return if (redirect.isSupported) {
        redirect.result as Observable<R>
    } else this.compose(notification.bindToEnd())
}

@SuppressLint("CheckResult")
fun <R> Observable<R>.subscribe(
    notification: LifeNotification,
    onNext: Function1<R, Unit>
) {
    val redirect = PatchProxy.proxy(
        arrayOf(
            this,
            notification,
            onNext
        ), null,
        changeQuickRedirect,
        true, 11824, arrayOf<Class<*>>(
            Observable::class.java,
            LifeNotification::class.java,
            Function1::class.java
        )
    , Void.TYPE
    )
    if (redirect.isSupported) {
        return
    }
    // Delegates to the full overload, printing errors as stack traces and ignoring completion. A
    // call with only notification and onNext lands here because Kotlin prefers the overload that
    // needs no default arguments.
    subscribe(notification, onNext, { it.printStackTrace() }, {})
}

@SuppressLint("CheckResult")
fun <R> Observable<R>.subscribe(
    notification: LifeNotification,
    onNext: Function1<R, Unit>,
    onError: Function1<Throwable, Unit> = { it.printStackTrace() },
    onComplete: () -> Unit = { }
) {
    val redirect = PatchProxy.proxy(
        arrayOf(
            this,
            notification,
            onNext,
            onError,
            onComplete
        ), null,
        changeQuickRedirect,
        true, 11825, arrayOf<Class<*>>(
            Observable::class.java,
            LifeNotification::class.java,
            Function1::class.java,
            Function1::class.java,
            Function0::class.java
        )
    , Void.TYPE
    )
    if (redirect.isSupported) {
        return
    }
    // The returned Disposable is dropped, so the subscription ends only through the lifecycle
    // transformer or the source's own termination. Each Kotlin lambda is wrapped in the matching
    // RxJava functional interface.
    compose(notification.bindToEnd<R>()).subscribe(Consumer { r -> onNext(r) }, Consumer { t -> onError(t) }, Action { onComplete() })
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
