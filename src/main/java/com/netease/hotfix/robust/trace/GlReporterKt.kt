@file:JvmName("GlReporterKt")

package com.netease.hotfix.robust.trace

import android.annotation.SuppressLint
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

// Runs the block asynchronously; results are ignored and errors are only printed.
@SuppressLint("CheckResult")
inline fun GlReporter.execute(crossinline block: GlReporter.() -> Unit) {
    // Callable defers block until subscription. It then runs on the scheduler from Schedulers.single() rather
    // than the caller's thread.
    Rx2Creator.createObservable(Callable { block() })
        .subscribeOn(Schedulers.single())
        .observeOn(Schedulers.single())
        .subscribe({

        }, { e ->
            e.printStackTrace()
        })
}
