package com.netease.gl.compfeed.game

import android.util.Log
import com.netease.xcrash.Util
import yb.g_2

object HotEventErrorConsumer : g_2<Throwable> {
    override fun accept(it: Throwable) {
        Log.e(GameDetailActivityV2.TAG, Util.d(""), it)
    }
}
