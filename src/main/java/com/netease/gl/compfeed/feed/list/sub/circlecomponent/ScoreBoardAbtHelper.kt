/*
 * Gives the score ranking card's A/B group and its dark-card choice. loadAbtAsync wraps the SDK's
 * isScoreRankingCardV4 stream and stores each result in a volatile field. If the stream fails, it
 * emits a fallback value instead of the error. isRankingCardV4Enabled asks the SDK cache directly,
 * so it can differ from the stored field. clearCache empties the field. isDarkMode is a pure
 * mapping from scene.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import io.reactivex.Observable
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

/**
 * ABTest 帮助类
 * 提供评分排行榜卡片 ABTest 分组判断能力
 */
object ScoreBoardAbtHelper {

    private const val TAG = "ScoreBoardAbtHelper"

    // 缓存的 ABTest 结果
    @Volatile
    private var cachedAbtResult: Boolean? = null

    /**
     * 异步加载 ABTest 结果
     *
     * @param needAddDefault 透传给 isScoreRankingCardV4
     * @return 包含 ABTest 结果的数据流
     */
    @JvmStatic
    fun loadAbtAsync(needAddDefault: Boolean = false): Observable<Boolean> {
        val observable = Sdks.serviceConfigSdk
            .abtestV2()
            .isScoreRankingCardV4(needAddDefault)

        // doOnError runs before onErrorReturnItem replaces the error. Subscribers therefore get
        // one item and completion, not the error.
        return observable
            .doOnNext(Consumer { result ->
                // 缓存结果
                cachedAbtResult = result
                LogUtil.d(Util.d(""), Util.d("") + result + Util.d(""))
            })
            .doOnError(Consumer { throwable ->
                LogUtil.e(Util.d(""), Util.d("") + throwable.message)
                // 异常且尚无缓存时记为 false
                if (cachedAbtResult == null) {
                    cachedAbtResult = false
                }
            })
            .onErrorReturnItem(cachedAbtResult ?: false)
    }

    /**
     * 判断是否应该使用深色卡片
     *
     * @param componentScene 组件场景
     * @return true 使用深色卡片，false 使用浅色卡片
     */
    @JvmStatic
    fun isDarkMode(@CircleComponentScene componentScene: Int): Boolean {
        return when (componentScene) {
            // For example, scene 3 gives true and scene 2 gives false.
            1, 3, 5 -> true
            else -> false
        }
    }

    /**
     * 同步从缓存判断是否命中评分排行榜卡片 V4 分组
     *
     * @return true 命中评分排行榜卡片 V4 分组
     */
    @JvmStatic
    fun isRankingCardV4Enabled(): Boolean {
        // This reads the SDK's cache synchronously and ignores cachedAbtResult.
        return Sdks.serviceConfigSdk
            .abtestV2()
            .isMatchByCache(
                true,
                null,
                ABTestType.SCENE_SCORE_RANKING_CARD, //ABTest类型，定义在ABTestType中
                Util.d(""),
                Util.d("")
            )
    }

    /**
     * 清除缓存的 ABTest 结果
     */
    @JvmStatic
    fun clearCache() {
        // After this, the next failed load falls back to false.
        cachedAbtResult = null
        LogUtil.d(Util.d(""), Util.d(""))
    }
}
