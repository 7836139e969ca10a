/*
 * Builds an in-memory index of ads keyed by host plus URL path from the ad repository, then for
 * each web page with an indexed host finds the closest ad by trimming the page path upward, and
 * wraps the result for the floating window. loadData fills floatingRoleHostSet and
 * floatingAdDataMap in its map step. handleWebPageData reads them on the computation scheduler
 * while holding a lock on this role. A set of folded floating ids is loaded from shared
 * preferences when the floating action starts and written back when it ends; addOrRemoveFoldState
 * changes it in between.
 */
package com.netease.gl.serviceh5.webview.floating.role

import android.net.Uri
import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.utils.AppConfigSharePreferenceHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceh5.webview.floating.WebFloatingHelper
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingAdData
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingWrapperData
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

/**
 * 展示/响应 页内广告悬浮窗控制逻辑
 */
class WebFloatingAdRole : WebFloatingRole(FloatingType.AD_ROLE) {

    companion object {

        /**
         * Returns the role registered for AD_ROLE in WebFloatingHelper, or null when none is
         * registered or it is another type.
         */
        fun instance(): WebFloatingAdRole? {
            val role = WebFloatingHelper.getRole(FloatingType.AD_ROLE)
            return if (role is WebFloatingAdRole) role else null
        }

        private const val SP_KEY_FLOATING_AD_FOLD_STATE = ""

    }

    /**
     * Ids of folded floating windows, kept in memory between onStartFloatingAction and
     * onEndFloatingAction.
     */
    private val floatingFoldStateSet = hashSetOf<String>()
    /**
     * Maps host plus path, such as "a.com/x", to the ad with the highest finalScore for that key.
     */
    private val floatingAdDataMap: MutableMap<String, AdData> = hashMapOf()

    private fun getAdDataByHostPath(hostPath: String): AdData? = floatingAdDataMap[hostPath]

    private fun initFloatingFoldState() {
        floatingFoldStateSet.clear()
        // Replaces the in-memory set with the stored one, so a missing or empty stored set leaves
        // it empty.
        AppConfigSharePreferenceHelper(AppProfile.getContext()).getStringSet(Util.d(SP_KEY_FLOATING_AD_FOLD_STATE))?.let {
            if (it.isNotEmpty()) {
                floatingFoldStateSet.addAll(it)
            }
        }
    }

    /**
     * Host-only pre-check, so pages on unindexed hosts never start the background lookup.
     */
    private fun judgeHostSimply(host: String?): Boolean =
        if (!host.isNullOrBlank()) floatingRoleHostSet.contains(host) else false

    @WorkerThread
    private fun processAdDataList(adDataList: List<AdData>?): Boolean {
        // A null list keeps the previous index, while an empty list clears it and still returns
        // true.
        adDataList ?: return false
        floatingRoleHostSet.clear()
        floatingAdDataMap.clear()
        if (adDataList.isEmpty()) {
            // 返回空广告数据列表
            return true
        }
        val currentTime = System.currentTimeMillis()
        // 缓存匹配规则及悬浮窗Data
        for (adData in adDataList) {
            if (adData.appearLocation.isNullOrEmpty()) {
                continue
            }
            // A location is skipped when it is blank, has no host, or the ad is outside its
            // startTime to endTime window at processing time; both bounds are inclusive.
            adData.appearLocation.forEach { location ->
                if (location.isNullOrBlank() || currentTime < adData.startTime || currentTime > adData.endTime) {
                    return@forEach
                }
                val path = Uri.parse(location)
                val host = path.host ?: ""
                if (host.isBlank()) {
                    return@forEach
                }
                val urlPath = path.path ?: ""
                floatingRoleHostSet.add(host)
                val hostPath = "$host$urlPath"
                val cacheAdData = floatingAdDataMap[hostPath]
                // Example: ads for "a.com/x" scoring 3 and 5 keep the 5 in either order, and equal
                // scores keep the earlier ad.
                if (cacheAdData == null || cacheAdData.finalScore < adData.finalScore) {
                    // Host+UrlPath 相同时，保留 finalScore 更高的广告
                    floatingAdDataMap[hostPath] = adData
                }
            }
        }
        return true
    }

    @WorkerThread
    private fun runFloatingAdRuleWork(sourceUrl: String, hostPath: String): WebFloatingWrapperData {
        // Serialises concurrent lookups on this role.
        synchronized(this) {
            var loopHostPath = hostPath
            var adData: AdData? = null
            // Example for "a.com/x/y/": tries "a.com/x/y/" and "a.com/x/y", cuts at the trailing
            // slash, then tries "a.com/x" and "a.com", and stops once no slash is left, so the
            // deepest matching prefix wins.
            while (true) {
                adData = getAdDataByHostPath(loopHostPath)
                if (adData == null) {
                    // 删除路径path的最后一个斜杠，进行二次匹配。
                    val secondHostPath = if (loopHostPath.last() == '/') {
                        loopHostPath.substring(0, loopHostPath.length - 1)
                    } else "$loopHostPath"
                    WebFloatingHelper.log("${Util.d("")}${secondHostPath}")
                    adData = getAdDataByHostPath(secondHostPath)
                }
                if (adData != null) {
                    WebFloatingHelper.log("${Util.d("")}${loopHostPath}")
                    break
                } else {
                    // 逐级去掉最后一段路径，向上层路径匹配
                    val lastSlashIndex = loopHostPath.lastIndexOf('/')
                    if (lastSlashIndex == -1) {
                        break
                    }
                    loopHostPath = loopHostPath.substring(0, lastSlashIndex)
                }
            }
            val adFloatingData: WebFloatingAdData? = if (adData != null) {
                // 封装成WebFloatingAdData
                val adFloatingData = WebFloatingAdData()
                adFloatingData.initData(adData, sourceUrl)
                // An ad whose wrapper reports invalid data still emits a wrapper, only without ad
                // data.
                if (adFloatingData.isInvalidData()) {
                    null
                } else {
                    adFloatingData
                }
            } else {
                null
            }
            return WebFloatingWrapperData(sourceUrl, adFloatingData)
        }
    }

    private fun saveFloatingFoldStateIfNeed() {
        AppConfigSharePreferenceHelper(AppProfile.getContext()).putStringSet(Util.d(SP_KEY_FLOATING_AD_FOLD_STATE), floatingFoldStateSet)
    }

    /**
     * Changes only memory, and blank ids are ignored; the change reaches preferences at
     * onEndFloatingAction.
     */
    fun addOrRemoveFoldState(floatingId: String?, isAddOp: Boolean = true) {
        if (floatingId.isNullOrBlank()) {
            return
        }
        if (isAddOp) {
            floatingFoldStateSet.add(floatingId)
        } else {
            floatingFoldStateSet.remove(floatingId)
        }
    }

    /**
     * Returns null for a missing or unindexed host; otherwise returns a deferred lookup that runs
     * on the computation scheduler.
     */
    override fun handleWebPageData(webUrl: String, uri: Uri): Observable<WebFloatingWrapperData>? {
        val host = uri.host ?: ""
        if (!judgeHostSimply(host)) {
            return null
        }
        val urlPath = uri.path ?: ""
        return Rx2Creator.createObservable {
            runFloatingAdRuleWork(webUrl, "${host}${urlPath}")
        }.subscribeOn(Schedulers.computation())
    }

    fun isFloatingFoldState(floatingId: String?): Boolean =
        if (!floatingId.isNullOrBlank()) floatingFoldStateSet.contains(floatingId) else false

    override fun loadData(): Observable<Pair<FloatingType, Set<String>>> {
        val adRepo = RepoHelper.getAdRepo()
        if (adRepo == null) {
            return defaultDataObservable
        }
        // processAdDataList runs inside map on the emitting thread, so the index is rebuilt before
        // the pair is emitted; the pair holds the live host set itself.
        return adRepo.loadAdDataRx(arrayListOf(Util.d("")))
                .map { adDataList -> // map 中同线程运行 processAdDataList(adDataList)
                    processAdDataList(adDataList)
                    type to floatingRoleHostSet
                }
    }

    override fun onStartFloatingAction() {
        super.onStartFloatingAction()
        // Reloads fold state from preferences on every start, dropping any in-memory changes that
        // were not saved.
        initFloatingFoldState()
    }

    override fun onEndFloatingAction() {
        super.onEndFloatingAction()
        // Writes the whole fold set back, so ids removed since start are removed from storage too.
        saveFloatingFoldStateIfNeed()
    }

}
