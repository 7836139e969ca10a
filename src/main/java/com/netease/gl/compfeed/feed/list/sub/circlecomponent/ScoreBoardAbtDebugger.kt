/*
 * Logs the A/B test state of the score ranking card scene for the current user, for debugging
 * only; nothing is returned and every outcome goes to the log. debugCurrentUserABTest reads the
 * uid and the SDK, logs the scene's config, then the cached target and cached match. It then
 * subscribes to isScoreRankingCardV4 and re-reads the cached target once that emits.
 * debugUserABTest runs the full dump only when the given uid equals the logged-in one.
 * resetABTestCache calls the SDK's reset.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

/**
 * ScoreBoardAbtDebugger - 评分排行榜卡片 ABTest 调试工具
 *
 * 用于在日志中打印当前用户的 ABTest 分组信息，方便开发和测试排查问题。
 *
 * 使用方法：
 * 1. 在代码中调用 `ScoreBoardAbtDebugger.debugCurrentUserABTest()` 方法
 * 2. 查看控制台日志
 */
object ScoreBoardAbtDebugger {

    private const val TAG = "ScoreBoardAbtDebug"

    /**
     * 打印当前用户的 ABTest 分组信息
     *
     * 包括：
     * 1. 当前用户 UID
     * 2. ABTest 类型信息（场景sn、key、默认值）
     * 3. getTargetByCache 返回的分组值
     * 4. isMatchByCache 返回的是否匹配
     * 5. isScoreRankingCardV4 的异步结果
     */
    @JvmStatic
    fun debugCurrentUserABTest() {
        // This catch covers only the synchronous steps; a failure inside the async call below goes
        // to the second Consumer instead.
        try {
            // 1. 获取当前用户 UID
            val uid = RepoHelper.getUid()
            LogUtil.d(Util.d(""), Util.d(""))
            LogUtil.d(Util.d(""), Util.d("") + uid)

            // 2. 获取 ABTestV2Sdk 实例
            val abtestSdk = Sdks.serviceConfigSdk.abtestV2()
            val abTestType = ABTestType.SCENE_SCORE_RANKING_CARD

            // 3. 打印 ABTest 配置信息
            LogUtil.d(Util.d(""), Util.d(""))
            LogUtil.d(Util.d(""), Util.d("") + abTestType.sceneSn)
            LogUtil.d(Util.d(""), Util.d("") + abTestType.key)
            LogUtil.d(Util.d(""), Util.d("") + abTestType.default)

            // 4. 同步获取分组值（从缓存读取）
            val targetByCache = abtestSdk.getTargetByCache(
                true,
                null,
                abTestType,
                Util.d("")
            )
            // This value is read before the async call below, so it can be compared with the one
            // logged after it completes.
            LogUtil.d(Util.d(""), Util.d("") + targetByCache)

            // 5. 判断是否匹配目标分组（从缓存读取）
            val isMatchByCache = abtestSdk.isMatchByCache(
                true,
                null,
                abTestType,
                Util.d(""),
                Util.d("")
            )
            LogUtil.d(Util.d(""), Util.d("") + isMatchByCache)
            // Both values go on one line so the target and the match result can be compared in a
            // single log entry.
            LogUtil.d(Util.d(""), Util.d("") + targetByCache + Util.d("") + isMatchByCache)

            // 6. 获取 isScoreRankingCardV4 异步结果
            LogUtil.d(Util.d(""), Util.d(""))
            // The result arrives in a callback, which may run after this method has returned. The
            // Disposable from subscribe is not kept.
            abtestSdk.isScoreRankingCardV4(true).subscribe(
                Consumer { result ->
                    LogUtil.d(Util.d(""), Util.d("") + result)
                    // 再次获取分组值
                    val updatedTarget = abtestSdk.getTargetByCache(
                        true, null, abTestType, Util.d("")
                    )
                    LogUtil.d(Util.d(""), Util.d("") + updatedTarget)
                    LogUtil.d(Util.d(""), Util.d(""))
                },
                Consumer { throwable ->
                    LogUtil.e(Util.d(""), Util.d("") + throwable.message, throwable)
                    LogUtil.d(Util.d(""), Util.d(""))
                }
            )

        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message, e)
        }
    }

    /**
     * 打印指定用户的 ABTest 分组信息
     *
     * @param targetUid 目标用户的 UID
     */
    @JvmStatic
    fun debugUserABTest(targetUid: String) {
        val currentUid = RepoHelper.getUid()
        LogUtil.d(Util.d(""), Util.d(""))
        LogUtil.d(Util.d(""), Util.d("") + targetUid)
        LogUtil.d(Util.d(""), Util.d("") + currentUid)

        // Kotlin's != compares the strings by content. When they differ, only warnings are logged
        // and no SDK call is made.
        if (currentUid != targetUid) {
            LogUtil.w(Util.d(""), Util.d(""))
            LogUtil.w(Util.d(""), Util.d(""))
        } else {
            LogUtil.d(Util.d(""), Util.d(""))
            debugCurrentUserABTest()
        }
    }

    /**
     * 重置 ABTest 缓存（用于测试场景）
     */
    @JvmStatic
    fun resetABTestCache() {
        try {
            val abtestSdk = Sdks.serviceConfigSdk.abtestV2()
            // After reset, later cached reads in debugCurrentUserABTest return whatever the SDK
            // now holds. Any exception is logged rather than thrown.
            abtestSdk.reset()
            LogUtil.d(Util.d(""), Util.d(""))
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message, e)
        }
    }
}
