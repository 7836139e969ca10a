package com.netease.gl.glbase.util.rxjava

import com.netease.gl.glbase.util.log.Logger
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

/**
 * Installs the app's RxJava error handler: an error that no subscriber can take any more (it has
 * been disposed) is logged instead of ending the process.
 */
object GodlikeRxPlugins {
    private const val TAG = "GodlikeRxPlugins"

    @JvmStatic
    fun init() {
        RxJavaPlugins.setErrorHandler { error ->
            val cause = if (error is UndeliverableException && error.cause != null) error.cause else error
            Logger.w(TAG, "undeliverable rx error", cause)
        }
    }
}
