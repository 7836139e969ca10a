/*
 * Logs a received throwable at error level, stack trace included.
 */
package com.netease.gl.servicefeed.user.query.query

import android.util.Log
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

val QueryLoopErrorLogger = Consumer<Throwable> {
  Log.e(Util.d(""), Util.d(""), it)
}
