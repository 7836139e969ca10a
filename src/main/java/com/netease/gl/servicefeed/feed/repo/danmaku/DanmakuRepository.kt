package com.netease.gl.servicefeed.feed.repo.danmaku

import b00.m_2
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuStrategyProto
import com.netease.gl.servicenet.executor.ExecutorProvider
import com.netease.gl.servicenet.proto.ProtoExecutor
import ms.ApiResult

class DanmakuRepository constructor(
        private val executor: ProtoExecutor,
        private val executors: ExecutorProvider,
) {
    /**
     * Each call builds a new DanmakuStrategyProto, so no request state carries over between
     * fetches.
     */
    fun fetchDanmakus(): m_2<ApiResult<*>> = executor.request(DanmakuStrategyProto())
            .C0 { toResult(it) }
            .j1(executors.scheduler())
            .J0(d00.a_2.a())

    private fun toResult(proto: DanmakuStrategyProto): ApiResult<*> {
        // The proto's result and strategy are passed straight through, unchanged.
        return ApiResult(proto.result, proto.strategy)
    }
}
