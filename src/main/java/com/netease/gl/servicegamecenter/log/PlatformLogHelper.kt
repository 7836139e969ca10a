/*
 * Implements IPlatformLogHelper by sending each event through Sdks.serviceLogSdk's event tracker.
 * Every null argument is replaced with a Util.d default. Each call is wrapped in try/catch, so a
 * tracking exception is printed instead of reaching the caller. Three methods pass a flat argument
 * list to trackEventWithAttributes; the subscribe event builds a map with IEventTracker.MapBuilder
 * instead.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object PlatformLogHelper : IPlatformLogHelper {
    override fun clk_external_game_search(pageKey: String?, content: String?) {
        try {
            // Only pageKey and content come from the caller; the other arguments are fixed Util.d
            // values.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageKey ?: Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                content ?: Util.d("")
            )
        } catch (e: Exception) {
            // On failure the event is dropped after the stack trace is printed.
            e.printStackTrace()
        }

    }

    override fun clk_external_game_detail_video(pageKey: String?, pageParam: String?) {
        try {
            // Same argument layout as expo_external_game_detail_video: fixed values around pageKey
            // and pageParam.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageKey ?: Util.d(""),
                Util.d(""),
                pageParam ?: Util.d("")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /*
    * 游戏订阅
    */
    override fun clk_external_game_subscribe(pageKey: String?, pageParam: String?, platform: String?, type: String?, option: String?, game_name: String?){
        try {
            // Each of the six caller fields is defaulted separately, so the built map always
            // contains all six entries.
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                IEventTracker.MapBuilder()
                    .put(Util.d(""), pageKey ?: Util.d(""))
                    .put(Util.d(""), pageParam ?: Util.d(""))
                    .put(Util.d(""), platform ?: Util.d(""))
                    .put(Util.d(""), type ?: Util.d(""))
                    .put(Util.d(""), option ?: Util.d(""))
                    .put(Util.d(""), game_name ?: Util.d(""))
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 视频展示
     */
    override fun expo_external_game_detail_video(pageKey: String?, pageParam: String?) {
        try {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageKey ?: Util.d(""),
                Util.d(""),
                pageParam ?: Util.d("")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
