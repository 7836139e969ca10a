/*
 * Implements ILogger by passing each call straight to android.util.Log at the matching level,
 * using the caller's tag unchanged, so the messages show in Logcat under that tag.
 */
package com.netease.cc.svgaplayer.utils.log

import android.util.Log

class DefaultLogCat : ILogger {

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun error(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }

    /**
     * Passes an empty message to Log.e, so only the tag and the stack trace of the throwable
     * appear.
     */
    override fun error(tag: String, error: Throwable) {
        Log.e(tag, "", error)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

}
