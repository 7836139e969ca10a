@file:JvmName("GlReporterKt")

package com.netease.hotfix.robust.trace

import android.annotation.SuppressLint
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import le.a_2
import java.util.concurrent.Callable

// Runs the block asynchronously; results are ignored and errors are only printed.
@SuppressLint("CheckResult")
inline fun GlReporter.execute(crossinline block: GlReporter.() -> Unit) {
    // Callable defers block until subscription. It then runs on the scheduler from a_2.e() rather
    // than the caller's thread.
    Rx2Creator.createObservable(Callable { block() })
        .subscribeOn(a_2.e())
        .observeOn(a_2.e())
        .subscribe({

        }, { e ->
            e.printStackTrace()
        })
}
