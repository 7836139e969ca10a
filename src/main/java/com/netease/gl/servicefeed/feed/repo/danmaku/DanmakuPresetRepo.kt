/*
 * Loads the danmaku preset list for a feed. It runs DanmakuPresetListProto on the IO scheduler and
 * delivers an ApiResult holding the proto's result and presets on the Android main thread.
 */
package com.netease.gl.servicefeed.feed.repo.danmaku

import io.reactivex.Observable
import com.netease.gl.servicefeed.feed.proto.danmaku.DanmakuPresetListProto
import com.netease.gl.servicenet.executor.ExecutorProvider
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.android.schedulers.AndroidSchedulers
import api.ApiResult
import danmaku.DanmakuPreset

class DanmakuPresetRepo(private val executor: GLProtoExecutor, private val executors: ExecutorProvider) {

    fun fetchPreset(feedId: String): Observable<ApiResult<List<DanmakuPreset>>> {
        // defer checks feedId again on each subscription; a blank id ends the stream with
        // IllegalArgumentException instead of an ApiResult, and no request is made.
        return Observable.defer {
            if (feedId.isBlank()) {
                Observable.error(IllegalArgumentException("Danmaku preset feedId is blank"))
            } else {
                executor.rxExecute(DanmakuPresetListProto(feedId)).map { toFeed(it) }
            }
        }.subscribeOn(executors.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun toFeed(proto: DanmakuPresetListProto): ApiResult<List<DanmakuPreset>> {
        // Presets pass through as the proto parsed them, alongside the raw result.
        return ApiResult(proto.result, proto.getPresets())
    }

}
