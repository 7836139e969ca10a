/*
 * Answers a web page's bridge request for comic watch info. The handler parses the JSON payload
 * and cleans the requested ids, then runs ComicWatchInfoCallable on the database IO scheduler. The
 * outcome is delivered on the main thread through ComicWatchInfoObserver, which holds the activity
 * and the callback. Bad input gets an immediate 400 failure, and an empty id list gets an empty
 * success.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetComicWatchInfo
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetComicWatchInfo
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import de.MainThreadPoster

/**
 * 获取漫画观看信息
 */
class GetComicWatchInfoHandler : GlBridgeHandlerWrapper(Util.d("")) {

    /**
     * The body is a with expression, so each return@with leaves the block and handle returns Unit
     * without reaching the query.
     */
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) = with(X5WebUtils.string2Request<Any>(data, RequestGetComicWatchInfo.REQUEST_TYPE_TOKEN)) {
        val request = this?.data as RequestGetComicWatchInfo?

        val ids = request?.ids
        // 错误情况的判定规则：
        // 1.request为null
        // 2.request的data为空
        // 3.data中的ids是null
        if (this == null || request == null || ids == null) {
            WebHandlerRegister.callbackFailure(function, 400, Util.d(""))
            return@with
        }

        // 合法情况：返回空列表
        if (ids.isEmpty()) {
            WebHandlerRegister.callbackSuccess(function, ResultGetComicWatchInfo(emptyList()))
            return@with
        }

        // 过滤：1.空和空白 2.超过256
        val set = linkedSetOf<String>()
        // Ids are trimmed before the length check and before insertion, so the linked set drops
        // duplicates that differ only in surrounding spaces and keeps first-seen order; for
        // example [" a", "a", "  "] becomes {"a"}.
        ids.forEach { if (!it.isNullOrBlank() && it.trim().length <= 256) { set.add(it.trim()) } }
        // 过滤后为空：参数错误
        if (set.isEmpty()) {
            WebHandlerRegister.callbackFailure(function, 400, Util.d(""))
            return@with
        }

        // 数量过多时记录日志
        if (set.size > 100) {
            // Large sets are only logged, not cut down, so every id still goes to the query.
            LogUtil.i(Util.d(""), Util.d("") + set.size)
        }

        // The read runs off the main thread, and the observer is switched back to the main thread
        // before it answers the page.
        Rx2Creator.createObservable(
            ComicWatchInfoCallable(set)
        ).subscribeOn(DefaultExecutors.getInstance().databaseIOScheduler())
            .observeOn(MainThreadPoster.mainThread())
            .subscribe(ComicWatchInfoObserver(context, function))
    }
}
