/*
 * Filters a square's top tabs using a per-user server answer that lists which tab ids may show.
 * buildRedBookCircleTabWithDarwin runs on the IO dispatcher. In cache mode it first tries a stored
 * answer; otherwise it requests a new one and saves it both in an in-memory map and in a persisted
 * setting block. The uid and time held in memory decide the flag passed with the next request.
 * Tabs that do not opt in are always kept.
 */
package com.netease.gl.compfeed.circle2025.utils

import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  小红书圈子顶部 tab 的 Darwin 配置工具
 */
object CircleTopTabDarwinUtils {

    /**
     * Keyed by square id, each entry holds the uid, time and raw response of the last request made
     * for that square.
     */
    private val sRedBookTabDarwinReqMap = ConcurrentHashMap<String, Triple<String?/*uid*/, Long/*请求时间戳*/, String?/*上一次请求成功*/>>()
    /**
     * Ten minutes in milliseconds: 1000 × 60 × 10 = 600000.
     */
    private const val TEN_MINUTE_IN_MIL = (1000 * 60 * 10).toLong()

    /**
     * Checks memory first, then the persisted block; null means there is no usable cache, so the
     * caller makes a request.
     */
    @WorkerThread
    private fun loadSquareDarwinCache(currentUid: String?, id: String?): List<String>? {
        // A missing uid yields an empty but non-null list, so no request is made and every
        // opted-in tab is dropped.
        if (currentUid.isNullOrEmpty()) return emptyList()
        val previousLoadingUid = sRedBookTabDarwinReqMap[id.orEmpty()]?.first
        val previousLoadingInfo = sRedBookTabDarwinReqMap[id.orEmpty()]?.third
        if (currentUid == previousLoadingUid && !previousLoadingInfo.isNullOrEmpty()) {
            return previousLoadingInfo.split(Util.d(""))
        } else {
            val darwinCache = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("")).orEmpty()
            val itemList = darwinCache.split(Util.d(""))
            // The persisted entry holds square id, uid and result; fewer than three parts is
            // treated as no cache.
            if (itemList.size >= 3) {
                val previousSquareId = itemList[0]
                val previousRequestingUid = itemList[1]
                val previousRequestResult = itemList[2]
                if (currentUid == previousRequestingUid && previousSquareId == id) {
                    return previousRequestResult.split(Util.d(""))
                }
            }
        }
        return null
    }

    /**
     * Writes to one fixed setting key, so only the most recently requested square is kept on disk.
     */
    @WorkerThread
    private fun saveSquareDarwinCache(squareId: String?, currentUid: String?, darwinData: String?) {
        val cache = buildString {
            append(squareId)
            append("")
            append(currentUid)
            append("")
            append(darwinData)
        }
        RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), cache)
    }

    /**
     * 按 Darwin 下发结果过滤开启了 darwinEnable 的顶部 tab，cacheMode 时优先使用缓存结果
     */
    suspend fun buildRedBookCircleTabWithDarwin(
        squareId: String?, tabList: List<AppConfigEntity>, cacheMode: Boolean
    ): List<AppConfigEntity> {

        if (tabList.isEmpty()) {
            return tabList
        }
        return withContext(Dispatchers.IO) {
            val sdk = Sdks.serviceConfigSdk.configManager()
            // If no tab opts into Darwin filtering, the list is returned unchanged without reading
            // the uid or sending a request.
            tabList.firstOrNull {
                sdk.configType(it) !in listOf(131, 132)
                        && (it.ext?.darwinEnable == true)
            } ?: return@withContext tabList

            var darwinList =
                runCatching {
                    val currentUid = RepoHelper.getUid()
                    val darwinInfo =
                        if (cacheMode) {
                            loadSquareDarwinCache(currentUid, squareId)
                        } else {
                            null
                        } ?: kotlin.run {
                            val currentTimeMillis = System.currentTimeMillis()

                            // 发起请求
                            val previousLoadingTimeMil = sRedBookTabDarwinReqMap[squareId]
                            val previousLoadingUid = previousLoadingTimeMil?.first
                            // True when an earlier request exists and either the uid changed or
                            // more than ten minutes passed, e.g. 600001 ms later.
                            val legacyRequest = previousLoadingTimeMil != null && (previousLoadingUid != currentUid || currentTimeMillis - previousLoadingTimeMil.second > TEN_MINUTE_IN_MIL)
                            val responseData =
                                    Sdks.serviceConfigSdk.abtestV2().getSquareRedbookTopTabs(squareId.orEmpty(), legacyRequest).blockingFirst("")
                            val list = responseData.split(Util.d(""))
                            sRedBookTabDarwinReqMap[squareId.orEmpty()] = Triple(first = currentUid, third = responseData, second = currentTimeMillis)
                            saveSquareDarwinCache(squareId, currentUid, responseData)
                            list
                        }

                    darwinInfo
                }.getOrNull()

            // Any failure above leaves the list null; treating it as empty hides every opted-in
            // tab.
            darwinList = darwinList.orEmpty()
            // A tab stays if its type is 131 or 132, if it does not opt in, or if the answer lists
            // its id.
            tabList.filter { config ->
                (sdk.configType(config) in listOf(131, 132)
                        || config.ext?.darwinEnable != true) || darwinList.contains(config.id)
            }
        }
    }
}
