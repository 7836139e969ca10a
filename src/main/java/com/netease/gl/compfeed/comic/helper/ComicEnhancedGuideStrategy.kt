/*
 * Holds two process-wide flags for the comic enhanced guide and binge-watch features. Both flags
 * start off. init() checks the login state and, when there is a non-empty uid, fetches the
 * COMIC_BINGE_WATCH A/B target, whose value sets the two flags; a failed fetch turns both off. The
 * object registers itself on the event bus when it is first used, so login events reset the flags
 * and start a new fetch when the account changes. Callers read the last applied values through the
 * two static getters.
 */
package com.netease.gl.compfeed.comic.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.serviceaccount.event.AuthEvent

/**
 * 漫剧增强引导策略管理
 * 控制增强引导和追剧功能是否开启
 *  */
object ComicEnhancedGuideStrategy {

    private const val TAG = "ComicEnhancedGuideStrategy"

    /**
     * 默认关闭
     */
    private const val DEFAULT_ENABLED = false

    /**
     * 追剧策略是否可用
     */
    private var bingeWatchEnabled = false

    /**
     * 增强组件是否可用
     */
    private var enhancedGuideEnabled = false

    /**
     * 最近一次登录事件时的账号。
     */
    private var lastUid: String? = null

    private var disposable: Disposable? = null

    init {
        EventBusHelper.register(this)
    }

    private fun fetchStrategy() {
        // Disposes any request still in flight, so a late response for an earlier account cannot
        // overwrite the flags set for the current one.
        disposable?.dispose()
        disposable = Sdks.serviceConfigSdk.abtestV2().getABTestTarget(false, ABTestType.COMIC_BINGE_WATCH)
            .compose(
                RxSchedulers.applySchedulers()
            )
            .subscribe(
                { applyStrategyVersion(it) },
                { onFetchFailed(it) }
            )
    }

    private fun applyStrategyVersion(target: String?) {
        // Example: target "v2" turns on only binge-watch, and "v3" turns on both flags.
        when (target) {
            "v1" -> {
                enhancedGuideEnabled = true
                bingeWatchEnabled = false
            }
            "v2" -> {
                enhancedGuideEnabled = false
                bingeWatchEnabled = true
            }
            "v3" -> {
                enhancedGuideEnabled = true
                bingeWatchEnabled = true
            }
            else -> {
                // target 为 null 或未知值，默认关闭
                enhancedGuideEnabled = false
                bingeWatchEnabled = false
            }
        }
        Logger.c(TAG, "fetchBingeWatchStrategyEnabled: target=$target")
    }

    private fun onFetchFailed(e: Throwable) {
        enhancedGuideEnabled = false
        bingeWatchEnabled = false
        Logger.g(TAG, "fetchBingeWatchStrategyEnabled failed: ${e.message}", e)
    }

    @JvmStatic
    fun isBingeWatchEnabled() = bingeWatchEnabled

    @JvmStatic
    fun isEnhancedGuideEnabled() = enhancedGuideEnabled

    /**
     * 在启动时初始化。
     * 未登录或账号信息未就绪时先使用默认关闭态，等待登录事件后再拉取。
     */
    fun init() {
        Logger.c(TAG, "init: start")
        val uid = if (RepoHelper.isLogined()) RepoHelper.getUid() else null
        if (uid.isNullOrEmpty()) {
            enhancedGuideEnabled = DEFAULT_ENABLED
            bingeWatchEnabled = DEFAULT_ENABLED
            return
        }
        fetchStrategy()
    }

    /**
     * 监听登录态变化，登出或账号切换时重置，登录完成时重新拉取。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        val uid = RepoHelper.getUid()
        // Resets when the user is logged out or the uid differs from the one seen at the previous
        // event. lastUid starts as null, so the first logged-in event with a uid always resets the
        // flags and refetches.
        if (!event.isLoggedIn() || lastUid != uid) {
            disposable?.dispose()
            enhancedGuideEnabled = DEFAULT_ENABLED
            bingeWatchEnabled = DEFAULT_ENABLED
        }
        // init() fetches only when the uid is non-empty, so a login event whose uid is still empty
        // leaves both flags off until a later event.
        if (event.isLoggedIn() && lastUid != uid) {
            init()
        }
        // Recorded after both checks, so a repeated event for the same logged-in uid causes
        // neither a reset nor a refetch.
        lastUid = uid
    }
}
