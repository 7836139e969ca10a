@file:JvmName("LifeNotificationKt")

package com.netease.gl.business.fenlaren

import android.annotation.SuppressLint
import be.m_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ee.a_2
import ee.f_2

fun <R> m_2<R>.compose(notification: LifeNotification): m_2<R> {
    val redirect = PatchProxy.proxy(
        arrayOf(
            this,
            notification
        ), null,
        changeQuickRedirect,
        true, 11827, arrayOf<Class<*>>(m_2::class.java, LifeNotification::class.java)
    , m_2::class.java
    )
    return if (redirect.isSupported) {
        redirect.result as m_2<R>
    } else this.v(notification.bindToEnd())
}

@SuppressLint("CheckResult")
fun <R> m_2<R>.subscribe(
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
            m_2::class.java,
            LifeNotification::class.java,
            Function1::class.java
        )
    , Void.TYPE
    )
    if (redirect.isSupported) {
        return
    }
    subscribe(notification, onNext, { it.printStackTrace() }, {})
}

@SuppressLint("CheckResult")
fun <R> m_2<R>.subscribe(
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
            m_2::class.java,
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
    v(notification.bindToEnd()).W0(f_2 { r -> onNext(r) }, f_2 { t -> onError(t) }, a_2 { onComplete() })
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
