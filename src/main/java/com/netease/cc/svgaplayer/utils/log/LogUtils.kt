/*
 * Routes library logging through SVGALogger: each call does nothing unless SVGALogger.isLogEnabled
 * is true, then forwards to whatever getSVGALogger returns, and is skipped silently when that is
 * null. Callers that leave out the tag log under SVGALog.
 */
package com.netease.cc.svgaplayer.utils.log

object LogUtils {

    private const val TAG = "SVGALog"

    fun debug(tag: String = TAG, msg: String) {
        // The message string is still built by the caller even when logging is off; only the
        // forwarding is skipped.
        if (SVGALogger.isLogEnabled) {
            SVGALogger.getSVGALogger()?.debug(tag, msg)
        }
    }

    fun error(tag: String = TAG, msg: String) {
        if (SVGALogger.isLogEnabled) {
            SVGALogger.getSVGALogger()?.error(tag, msg)
        }
    }

    fun error(tag: String = TAG, msg: String, error: Throwable) {
        if (SVGALogger.isLogEnabled) {
            SVGALogger.getSVGALogger()?.error(tag, msg, error)
        }
    }

    /**
     * This overload has no default tag, so callers must always pass one.
     */
    fun error(tag: String, error: Throwable) {
        if (SVGALogger.isLogEnabled) {
            SVGALogger.getSVGALogger()?.error(tag, error)
        }

    }

    fun info(tag: String = TAG, msg: String) {
        if (SVGALogger.isLogEnabled) {
            SVGALogger.getSVGALogger()?.info(tag, msg)
        }
    }

    fun verbose(tag: String = TAG, msg: String) {
        if (SVGALogger.isLogEnabled) {
            SVGALogger.getSVGALogger()?.verbose(tag, msg)
        }
    }

    fun warn(tag: String = TAG, msg: String) {
        if (SVGALogger.isLogEnabled) {
            SVGALogger.getSVGALogger()?.warn(tag, msg)
        }
    }


}
