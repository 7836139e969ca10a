package com.netease.gl.servicefeed.feed.repo.danmaku

import b00.m_2
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuPresetListProto
import com.netease.gl.servicenet.executor.ExecutorProvider
import com.netease.gl.servicenet.proto.ProtoExecutor
import d00.a_2
import result.ApiResult

class DanmakuPresetRepo(private val executor: ProtoExecutor, private val executors: ExecutorProvider) {

    fun fetchPreset(feedId: String): m_2<ApiResult<List<String?>>> {
        return m_2.O {
            // A blank feedId fails the stream with IllegalArgumentException and skips the network
            // call.
            if (feedId.isBlank()) {
                m_2.f0(IllegalArgumentException("Danmaku preset feedId is blank"))
            } else {
                executor.execute(DanmakuPresetListProto(feedId)).C0 { toFeed(it) }
            }
        }.j1(executors.io())
            .J0(a_2.a())
    }

    private fun toFeed(proto: DanmakuPresetListProto): ApiResult<List<String?>> {
        // Presets pass through as received, null entries included, alongside the raw result.
        return ApiResult(proto.result, proto.presets)
    }

}
