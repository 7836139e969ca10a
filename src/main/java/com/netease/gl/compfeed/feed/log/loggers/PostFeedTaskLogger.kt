/*
 * Reports feed-publishing failures and progress to the service log SDK's event tracker, and can
 * also print local debug lines. logPostFeedProtoFailProto turns a failed GLResult into a reason
 * string using buildProtoFailMessage, falls back to code/message, and forwards the result to
 * post_feed_fail. The four tracking methods skip null or empty input and catch exceptions, so a
 * reporting problem does not reach the publishing code.
 */
package com.netease.gl.compfeed.feed.log.loggers

import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

object PostFeedTaskLogger {
    /**
     * 发布请求协议失败的log
     */
    @JvmStatic
    fun logPostFeedProtoFailProto(result: GLResult<FeedEntity>?) {
        // A null result is ignored and nothing is reported.
        if (result == null) {
            return
        }
        try {
            // Only a present and unsuccessful inner result is reported. A successful or null inner
            // result sends nothing.
            if (result.result != null && !result.result.isSuccess) {
                //网络请求错误
                var failProto = result.result.buildProtoFailMessage()
                if (TextUtils.isEmpty(failProto)) {
                    val code = result.result.code.toString()
                    val message = if (TextUtils.isEmpty(result.result.message)) "" else result.result.message
                    // For example, code 500 with a null message gives "500/".
                    failProto = "$code/$message"
                }
                // failProto always contains at least "/", so the string is never empty and
                // post_feed_fail does not drop it.
                post_feed_fail(Util.d("") + failProto)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The order of preference is the commError throwable, then its reason, then its toString. Code
     * and message are used only when there is no commError.
     */
    private fun GLProtoResult?.buildProtoFailMessage(): String {
        if (this == null) {
            return ""
        }
        try {
            if (this.isSuccess) {
                return ""
            } else if (this.commError != null) {
                val commError = this.commError
                if (commError.throwable != null) {
                    return commError.throwable.toString()
                } else if (commError.reason != null) {
                    return Util.d("") + commError.reason
                } else {
                    return commError.toString()
                }
            } else {
                val code = this.code
                val message = if (TextUtils.isEmpty(this.message)) "" else this.message
                return Util.d("") + "$code/$message"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This line is reached only after an exception has been caught above.
        return ""
    }


    /**
     * 上传失败的log
     */
    @JvmStatic
    fun post_feed_fail(reason: String?) {
        try {
            // A null or empty reason returns without tracking anything.
            if (reason == null || reason.isEmpty()) {
                return
            }
            // The reason is sent as the only attribute value.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), reason)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies the same guard as post_feed_fail and sends the reason as the only attribute value.
     */
    @JvmStatic
    fun post_feed_pre_error(reason: String?) {
        try {
            if (reason == null || reason.isEmpty()) {
                return
            }
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), reason)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies the same guard and single-attribute shape to an informational message.
     */
    @JvmStatic
    fun post_feed_pre_info(msg: String?) {
        try {
            if (msg == null || msg.isEmpty()) {
                return
            }
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 上报、发送服务日志
     */
    @JvmStatic
    fun post_feed_service_event(step: String?) {
        // Applies the same guard and single-attribute shape to a step name.
        try {
            if (step == null || step.isEmpty()) {
                return
            }
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), step)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 本地打印日志
     */
    @JvmStatic
    fun print(msg: String?) {
        // Unlike the tracking methods, print has no try/catch around its LogUtil call.
        if (msg == null || msg.isEmpty()) {
            return
        }
        LogUtil.d(Util.d(""), msg)
    }
}
