/*
 * Decides whether the discovery page shows the plaza tab, the comic tab and the hot card. The
 * comic tab depends only on minor mode, while the plaza tab and hot card are shown only to a
 * logged-in user whose AB test result allows it. Those two results are kept in nullable in-memory
 * flags, loaded lazily from settings stored per uid through the home repo. isGlobalTabEnabled
 * fetches both AB values in parallel, writes usable ones to memory and settings, then reports and
 * tracks the final switches. An auth event clears the flags, so the next read reloads them for the
 * new uid.
 */
package com.netease.gl.compfeed.discovery.helper

import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * 发现页全局开关辅助类
 * 按用户缓存广场tab和热点卡片的ab实验结果，并上报实验打点。
 */
object DiscoveryGlobalSwitchHelper {
    private const val TAG = "DiscoveryGlobalSwitchHelper"
    private const val PLAZA_TAB_KEY = "key_global_plaza_tab_enabled_%s"
    private const val HOT_CARD_KEY = "key_global_plaza_hot_card_enabled_%s"
    private const val RESULT_ON = ""
    private const val RESULT_OFF = "off"
    private const val RESULT_DEF = ""

    /**
     * Null means not yet loaded for the current user; a non-null value stays until reset or a
     * fresh AB result overwrites it.
     */
    private var cachedPlazaTab: Boolean? = null
    private var cachedHotCard: Boolean? = null

    /**
     * 是否显示广场tab，登录后读取缓存的ab实验结果，未登录时不显示
     */
    fun getCanShowPlazaTab(): Boolean {
        return if (RepoHelper.isLogined()) {
            // Loads the flag from stored settings on first use after login or reset; later calls
            // reuse the in-memory value.
            checkPlazaTabCache()
            cachedPlazaTab ?: false
        } else {
            false
        }
    }

    /**
     * 是否显示热点卡片，登录后读取缓存的ab实验结果，未登录时不显示
     */
    fun getCanShowHotCard(): Boolean {
        return if (RepoHelper.isLogined()) {
            checkHotCardCache()
            cachedHotCard ?: false
        } else {
            false
        }
    }

    /**
     * 是否显示comic tab，未成年模式下不显示
     */
    fun getCanShowComicTab(): Boolean {
        return !MinorHelper.isMinorMode()
    }

    /**
     * isLogin is ignored: both login and logout clear the flags, so values from one user are never
     * reused for the next uid.
     */
    fun onAuthEvent(isLogin: Boolean) {
        reset()
    }

    private fun reset() {
        cachedPlazaTab = null
        cachedHotCard = null
    }

    private fun checkPlazaTabCache() {
        // Loads only while the flag is null. A missing home repo or missing setting falls back to
        // RESULT_DEF. Any stored value other than the compared one yields false, not null, so
        // there is no retry until reset.
        if (RepoHelper.isLogined() && cachedPlazaTab == null) {
            val enabledBlock =
                RepoHelper.getHomeRepo()?.querySettingBlock(getPlazaTabKey()) ?: RESULT_DEF
            cachedPlazaTab = TextUtils.equals(enabledBlock, Util.d(""))
        }
    }

    private fun checkHotCardCache() {
        if (RepoHelper.isLogined() && cachedHotCard == null) {
            val enabledBlock =
                RepoHelper.getHomeRepo()?.querySettingBlock(getHotCardKey()) ?: RESULT_DEF
            cachedHotCard = TextUtils.equals(enabledBlock, Util.d(""))
        }
    }

    fun isGlobalTabEnabled(): Observable<GlobalSwitchResult> {
        return if (RepoHelper.isLogined()) {
            // onErrorReturn turns a failed request into a fallback string, so zip still emits one
            // combined result instead of failing both switches.
            val plazaSwitchObs = Sdks.serviceConfigSdk.abtestV2().isGlobalPlazaEnabled()
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    LogUtil.e(Util.d(""), Util.d(""), it)
                    Util.d("")
                }

            val hotCardSwitchObs =
                Sdks.serviceConfigSdk.abtestV2().isGlobalPlazaHotCardEnabled()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn {
                        LogUtil.e(Util.d(""), Util.d(""), it)
                        Util.d("")
                    }

            // zip waits for one value from each source and runs the BiFunction on the io thread of
            // whichever emits last.
            Observable.zip(plazaSwitchObs, hotCardSwitchObs,
                BiFunction { fr: String, sr: String ->
                    LogUtil.d(Util.d(""), Util.d("") + fr + Util.d("") + sr)
                    //如果fr或者sr是无效值，就不缓存了，但是实验还是要打的
                    if (!TextUtils.equals(fr, Util.d(""))) {
                        // Writes both the memory flag and the persisted per-uid setting, so a
                        // later cold start reads the same decision.
                        updatePlazaTabCache(TextUtils.equals(fr, Util.d("")))
                    }
                    if (!TextUtils.equals(sr, Util.d(""))) {
                        updateHotCardCache(TextUtils.equals(sr, Util.d("")))
                    }
                    // The getters are used rather than fr and sr directly. A skipped value
                    // therefore falls back to the cached or stored result, and logout in the
                    // meantime still yields false.
                    val result = GlobalSwitchResult(
                        getCanShowPlazaTab(),
                        getCanShowComicTab(),
                        getCanShowHotCard()
                    )
                    trackPlazaABTestResult(
                        fr,
                        Util.d(""),
                        sr,
                        result.canShowPlazaTab,
                        result.canShowComicTab,
                        result.canShowHotCard
                    )
                    result
                })
        } else {
            // Logged out: no AB requests are made, and a single result is emitted at once.
            Observable.just(
                GlobalSwitchResult(
                    canShowPlazaTab = false,//未登录时，默认隐藏
                    canShowComicTab = !MinorHelper.isMinorMode(),//未成年模式下隐藏
                    canShowHotCard = false //未登录时，默认隐藏
                )
            )
        }
    }

    /**
     * The raw AB strings and the final switches are sent together, and each boolean is put as
     * "true" or "false".
     */
    private fun trackPlazaABTestResult(
        plazaEnabled: String,
        comicEnabled: String,
        hotCardEnabled: String,
        localCanShowPlazaTab: Boolean,
        localCanShowComicTab: Boolean,
        localCanShowHotCard: Boolean
    ) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), plazaEnabled)
        builder.put(Util.d(""), comicEnabled)
        builder.put(Util.d(""), hotCardEnabled)
        builder.put(Util.d(""), "$localCanShowPlazaTab")
        builder.put(Util.d(""), "$localCanShowComicTab")
        builder.put(Util.d(""), "$localCanShowHotCard")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    private fun updatePlazaTabCache(enabled: Boolean) {
        // The lock covers the memory write and the settings write together, so two updates on
        // different threads cannot interleave between them.
        synchronized(this) {
            cachedPlazaTab = enabled
            RepoHelper.getHomeRepo()?.updateSetting(
                getPlazaTabKey(),
                if (enabled) Util.d("") else Util.d("")
            )
        }
    }

    private fun updateHotCardCache(enabled: Boolean) {
        synchronized(this) {
            cachedHotCard = enabled
            RepoHelper.getHomeRepo()?.updateSetting(
                getHotCardKey(),
                if (enabled) Util.d("") else Util.d("")
            )
        }
    }

    /**
     * The uid is formatted into the key, so each account keeps its own stored result.
     */
    private fun getPlazaTabKey(): String = String.format(Util.d(""), RepoHelper.getUid())

    private fun getHotCardKey(): String = String.format(Util.d(""), RepoHelper.getUid())

    private fun setCanShowPlazaTab(can: Boolean) {
        cachedPlazaTab = can
    }

    private fun setCanShowHotCard(can: Boolean) {
        cachedHotCard = can
    }
}
