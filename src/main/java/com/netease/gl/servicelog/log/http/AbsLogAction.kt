/*
 * Base for log actions: holds both proxies and lazily builds tag from Util.d("") followed by the
 * subclass's key().
 */
package com.netease.gl.servicelog.log.http

import com.netease.gl.servicelog.http.callback.LogActionProxy
import com.netease.gl.servicelog.http.callback.LogExecutorProxy
import com.netease.xcrash.Util

abstract class AbsLogAction internal constructor(val actionProxy: LogActionProxy, val executorProxy: LogExecutorProxy) {

    val tag: String by lazy {
        Util.d("") + key()
    }

    abstract fun key(): String
}
