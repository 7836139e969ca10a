/*
 * Turns a network protocol result into a short failure text and sends a failure reason to the log
 * SDK's event tracker. buildProtoFailMessage returns an empty string for a null or successful
 * result, and post_video_fail drops empty reasons, so no event is sent in those cases.
 */
package com.netease.gl.servicecc.log

import android.text.TextUtils
import com.netease.gl.servicecc.Sdks
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

object UploadVideoLogger {
    @JvmStatic
    fun buildProtoFailMessage(result: GLProtoResult?): String {
        var s = ""
        if (result == null) {
            return s
        }
        try {
            if (result.isSuccess) {
                return s
            }
            // A transport-level error comes before the server code and message. Within that error,
            // the throwable comes before the reason.
            if (result.commError != null) {
                val commError = result.commError
                s += when {
                    commError.throwable != null -> {
                        commError.throwable.toString()
                    }
                    commError.reason != null -> {
                        Util.d("") + commError.reason
                    }
                    else -> {
                        commError.toString()
                    }
                }
            } else {
                val code = result.code
                val message = if (TextUtils.isEmpty(result.message)) {
                    ""
                } else {
                    result.message
                }
                s += Util.d("") + "$code/$message"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            s = ""
        }

        return s
    }

    fun post_video_fail(reason: String?) {
        try {
            // Null or empty reasons are not tracked.
            if (reason.isNullOrEmpty()) return
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), reason)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
