package com.netease.gl.servicefeed.user.query.query

import android.util.Log
import com.netease.xcrash.Util
import yb.g_2

val QueryLoopErrorLogger = g_2<Throwable> {
  Log.e(Util.d(""), Util.d(""), it)
}
