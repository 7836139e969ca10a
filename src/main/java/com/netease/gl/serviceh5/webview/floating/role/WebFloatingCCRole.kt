/*
 * Turns a remote config into a table keyed by host, and then decides whether a visited page's URL
 * matches one of that host's URL rules. loadData clears the shared map and host set, fetches the
 * config entity and parses the visible items, then emits this role's type with the host set.
 * handleWebPageData first rejects unknown hosts on the calling thread. It then runs the
 * daily-block check and the URL matching on the IO scheduler. Nothing can match until a loadData
 * emission has filled ccSourceData and floatingRoleHostSet.
 */
package com.netease.gl.serviceh5.webview.floating.role

import android.net.Uri
import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingCCData
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingWrapperData
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * CC解析
 */
class WebFloatingCCRole : WebFloatingRole(FloatingType.CC_ROLE) {

    /**
     * Maps a host to its parsed CC config. It is a concurrent map because runFloatingCCRuleWork
     * reads it on the IO scheduler while loadData may be refilling it.
     */
    private val ccSourceData = ConcurrentHashMap<String, WebFloatingCCData>()

    @WorkerThread
    private fun checkShowFrequencyBlock(): Boolean {
        val savedTime: String? = RepoHelper.getHomeRepo()?.querySettingBlock(
            Util.d("")
        )
        // True (shown) unless the stored value equals today's date string. A missing repo or no
        // saved value gives null, which never equals a date, so display stays allowed.
        val hasBlock: Boolean = savedTime == TimeUtil.getDateString(System.currentTimeMillis())
        return !hasBlock
    }

    /**
     * This is only a membership test against hosts registered by processCCData; null or blank
     * hosts are rejected without looking at the set.
     */
    private fun judgeHostSimply(host: String?): Boolean {
        if (!host.isNullOrBlank()) {
            return floatingRoleHostSet.contains(host)
        }
        return false
    }

    /**
     * Skips hidden items and items with a blank extString. Entity fields overwrite whatever the
     * JSON supplied, and a later item with the same host replaces an earlier one in the map.
     */
    private fun processCCData(ccConfigEntity: AppConfigEntity) {
        val list = ccConfigEntity.itemList
        if (!list.isNullOrEmpty()) {
            list.forEach { entity ->
                if (!entity.hidden) {
                    val ext = entity.extString
                    if (!ext.isNullOrBlank()) {
                        val data = JsonUtil.fromJson(entity.extString, WebFloatingCCData::class.java)
                        data?.apply {
                            host = entity.name ?: ""
                            startTime = entity.startTime
                            endTime = entity.endTime
                            appKey = entity.value ?: ""
                            iconUrl = entity.icon ?: ""
                            // Only valid data registers its host, so judgeHostSimply stays false
                            // for hosts whose config failed validation.
                            if (!isInvalidData()) {
                                floatingRoleHostSet.add(host)
                                ccSourceData[host] = data
                            }
                        }
                    }
                }
            }
        }
    }

    @WorkerThread
    private fun runFloatingCCRuleWork(
        originUrl: String,
        scheme: String,
        host: String,
        path: String
    ): WebFloatingWrapperData? {
        //检查展示频次
        if (!checkShowFrequencyBlock()) return null
        // Null either when the host has no config or when loadData cleared the map after the host
        // check passed.
        val data = ccSourceData[host] ?: return null
        val exactUrlList = data.exactUrl
        val likeUrlList = data.likeUrl
        if (exactUrlList.isEmpty() && likeUrlList.isEmpty()) return null
        // The query and fragment are dropped, so URLs that differ only in their query string
        // resolve to the same originPath.
        val originPath = scheme + Util.d("") + host + path
        var wrapper: WebFloatingWrapperData? = null
        // An exact entry must equal originPath in full, while a like entry matches as a substring.
        // For example, a like entry equal to the host alone matches every path on that host. Exact
        // entries are tried first, but both branches produce the same wrapper.
        if (exactUrlList.find { originPath == it } != null) {
            wrapper = WebFloatingWrapperData(originUrl, data)
        } else if (likeUrlList.find { originPath.contains(it) } != null) {
            wrapper = WebFloatingWrapperData(originUrl, data)
        }
        return wrapper
    }

    override fun handleWebPageData(
        originUrl: String,
        uri: Uri
    ): Observable<WebFloatingWrapperData>? {
        val host = uri.host ?: ""
        if (!judgeHostSimply(host)) return null
        val path = uri.path ?: ""
        val scheme = uri.scheme ?: ""
        return Rx2Creator.createObservable<WebFloatingWrapperData> {
            runFloatingCCRuleWork(
                originUrl,
                scheme,
                host,
                path,
            )
        }.subscribeOn(Schedulers.io())
    }

    override fun loadData(): Observable<Pair<FloatingType, Set<String>>> {
        // Both clears run immediately when loadData is called, not when it is subscribed. Until
        // the fetch emits, every page fails the host check.
        ccSourceData.clear()
        floatingRoleHostSet.clear()
        val observable = Rx2Creator.createObservable {
            Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(ContextProvider.globalContext, 146) ?: AppConfigEntity()
        }
        return observable.map { entity ->
            processCCData(entity)
            // Emits the live host set rather than a snapshot, so later reloads change what a
            // holder of this pair sees.
            type to floatingRoleHostSet
        }
    }
}
