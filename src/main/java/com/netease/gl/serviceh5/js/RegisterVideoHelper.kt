/*
 * Builds the JavaScript bridge handlers for a transparent web view that sits over video content,
 * one factory per bridge call. Every factory returns an anonymous GlBridgeHandler that captures
 * the given web view. Its handle method parses the JSON payload into a typed request through
 * X5WebUtils.string2Request and forwards the request's data to the web view. Some handlers then
 * reply with an immediate empty success result. Others pass the bridge callback to the web view
 * and send no reply of their own.
 */
package com.netease.gl.serviceh5.js

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestActTaskList
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSignTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSleepTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoWaterTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetWelfareReward
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenActivityRecord
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowCommentForVideoWebview
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSwitchVideoStreamingSquare
import com.netease.gl.serviceh5.jssdk.bean.request.RequestTouchHitArea
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWebviewPageVisible
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVideoStreamingSupportSquareList
import com.netease.gl.serviceh5.webview.GLWebViewTransparent
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RegisterVideoHelper {

    /**
     * Forwards the touchable regions sent by the page so the web view can decide which touches it
     * handles; the reply is sent right after the regions are stored.
     */
    fun touchHitAreaHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                // If the data is missing or fails to parse, request is null and the web view
                // receives null locations.
                val requestTouchHitArea = X5WebUtils.string2Request(
                    data,
                    RequestTouchHitArea.REQUEST_TYPE_TOKEN
                )
                // toList() turns whatever collection areaList holds into a List; a null list stays
                // null through the safe calls.
                webView?.setHandleLocations(requestTouchHitArea?.data?.areaList?.toList())
                // Requires a non-null callback, because !! throws NullPointerException, and that
                // would happen after the web view has already been updated. A null web view still
                // gets this success reply.
                function!!.onCallBack(
                    X5WebUtils.result2String(
                        Result.SUCCESS(),
                        object : TypeToken<Result<String?>>() {}
                    )
                )
            }
        }
    }

    /**
     * The callback goes to the web view with the request, so any reply to the page comes from
     * onDoSleepTask, not from here.
     */
    fun doSleepTaskHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestDoSleepTask.REQUEST_TYPE_TOKEN
                )
                webView?.onDoSleepTask(request?.data, function)
            }
        }
    }

    /**
     * Same delegation as the sleep task: the web view gets the callback. A null web view means the
     * page is never answered.
     */
    fun doWaterTaskHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestDoWaterTask.REQUEST_TYPE_TOKEN
                )
                webView?.onDoWaterTask(request?.data, function)
            }
        }
    }

    /**
     * Acknowledges as soon as the call is forwarded, so success means only that the request was
     * handed over, not that the record opened.
     */
    fun openActivityRecordHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestOpenActivityRecord.REQUEST_TYPE_TOKEN
                )
                webView?.openActivityRecord(request?.data)
                function!!.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String?>>() {}))
            }
        }
    }

    /**
     * Delegates the reply to onDoSignTask by passing the callback along.
     */
    fun doSignTaskHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestDoSignTask.REQUEST_TYPE_TOKEN
                )
                webView?.onDoSignTask(request?.data, function)
            }
        }
    }

    /**
     * Hands the parsed comment request to the web view and acknowledges right away, so the page
     * cannot learn from this reply whether the comment view was shown.
     */
    fun showComposeCommentHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestShowCommentForVideoWebview.REQUEST_TYPE_TOKEN
                )
                webView?.showComment(request?.data)
                function!!.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String?>>() {}))
            }
        }
    }

    /**
     * Tells the web view whether the page is visible. The empty success reply carries no state
     * back.
     */
    fun getWebviewPageVisibleHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestWebviewPageVisible.REQUEST_TYPE_TOKEN
                )
                webView?.notifyWebviewPageVisible(request?.data)
                function!!.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String?>>() {}))
            }
        }
    }

    /**
     * Syncs the task list from the page into the web view. The payload goes in only, and the reply
     * carries no data.
     */
    fun getActTaskListHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestActTaskList.REQUEST_TYPE_TOKEN
                )
                webView?.syncActTaskList(request?.data)
                function!!.onCallBack(
                    X5WebUtils.result2String(
                        Result.SUCCESS(),
                        object : TypeToken<Result<String?>>() {}
                    )
                )
            }
        }
    }

    /**
     * Asks the web view to switch squares and replies success without waiting for any switch to
     * finish.
     */
    fun getSwitchVideoStreamingSquareHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestSwitchVideoStreamingSquare.REQUEST_TYPE_TOKEN
                )
                webView?.switchVideoStreamingSquare(request?.data)
                function!!.onCallBack(
                    X5WebUtils.result2String(
                        Result.SUCCESS(),
                        object : TypeToken<Result<String?>>() {}
                    )
                )
            }
        }
    }

    /**
     * Ignores the incoming data entirely. The web view gets the callback and is responsible for
     * answering with the current square.
     */
    fun getVideoStreamingCurrentSquareHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                webView?.getVideoStreamingCurrentSquare(function)
            }
        }
    }

    /**
     * Replies asynchronously with the list of supported squares, or with error code 40004 when no
     * list is available.
     */
    fun getVideoStreamingSupportSquareListHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                // Runs in a fresh scope on the Default dispatcher, which is not tied to the web
                // view's lifetime, so the callback fires on a background thread after handle has
                // already returned.
                CoroutineScope(Dispatchers.Default).launch {
                    val result = webView?.getVideoStreamingSupportSquareList()
                    // Null covers both cases: a null web view and a null list returned by the web
                    // view.
                    if (result == null) {
                        // Unlike the other acknowledging handlers, this one uses ?., so a null
                        // callback is skipped instead of throwing.
                        function?.onCallBack(
                            X5WebUtils.result2String(
                                Result.ERROR(40004, Util.d(""), ""),
                                object : TypeToken<Result<String?>>() {}
                            )
                        )
                    } else {
                        // Serialised with the list's own result type token, so the list is written
                        // as typed data rather than as a string result.
                        function?.onCallBack(
                            X5WebUtils.result2String(
                                Result.SUCCESS(result),
                                ResultVideoStreamingSupportSquareList.RESULT_TYPE_TOKEN
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Delegates the reward request and the reply to onGetWelfareReward.
     */
    fun getWelfareRewardHandler(webView: GLWebViewTransparent?): GlBridgeHandler {
        return object : GlBridgeHandler(webView, Util.d("")) {
            override fun handle(data: String?, function: CallBackFunction?) {
                val request = X5WebUtils.string2Request(
                    data,
                    RequestGetWelfareReward.REQUEST_TYPE_TOKEN
                )
                webView?.onGetWelfareReward(request?.data, function)
            }
        }
    }
}
