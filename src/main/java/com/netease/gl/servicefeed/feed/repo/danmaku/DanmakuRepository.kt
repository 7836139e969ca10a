/*
 * Fetches the danmaku strategy through the proto executor and wraps the response's result and
 * strategy in an ApiResult; the request is subscribed on the provider's scheduler and results are
 * delivered on the Android main thread.
 */
package com.netease.gl.servicefeed.feed.repo.danmaku

import io.reactivex.Observable
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuStrategyProto
import com.netease.gl.servicenet.executor.ExecutorProvider
import com.netease.gl.servicenet.proto.GLProtoExecutor
import api.ApiResult
import danmaku.DanmakuStrategy

class DanmakuRepository constructor(
        private val executor: GLProtoExecutor,
        private val executors: ExecutorProvider,
) {
    /**
     * Because observeOn comes after map, toResult runs on the provider's scheduler; only
     * subscribers run on the main thread.
     */
    fun fetchDanmakus(): Observable<ApiResult<DanmakuStrategy>> = executor.rxExecute(DanmakuStrategyProto())
            .map { toResult(it) }
            .subscribeOn(executors.scheduler())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    private fun toResult(proto: DanmakuStrategyProto): ApiResult<DanmakuStrategy> {
        return ApiResult(proto.result, proto.strategy)
    }
}
