/*
 * Logs each Throwable it receives at error level under GameDetailActivityV2.TAG, including the
 * stack trace.
 */
package com.netease.gl.compfeed.game

import android.util.Log
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

object HotEventErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Log.e(GameDetailActivityV2.TAG, Util.d(""), it)
    }
}
