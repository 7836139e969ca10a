/*
 * Caches red-packet video activity configs loaded through the static config SDK. Configs are
 * stored by prefixed square key and by activity id, and activity info is stored by activity id.
 * queryRedPackVideoActConfig is the only code that fills the two config maps and globalActId. It
 * does so as a side effect when its returned Observable emits, so getActConfig and
 * getActConfigByActId return null until a subscribed query has emitted. removeActConfig clears one
 * square's entries from all three maps, which are plain HashMaps with no locking.
 */
package com.netease.gl.compfeed.discovery.springRedPacket.helper

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.discovery.springRedPacket.model.RedPackActInfoWrap
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.xcrash.Util
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

object RedPackVideoActCache {

    private const val SQUARE_MODULE_PREFIX = "FESTIVAL_RED_PACKET_ACT_SQUARE_"

    // squareKey + actConfig
    //一个圈子在同一时刻最多有一个正在进行的大奖活动
    private val squareConfigCache = HashMap<String, SpringVideoAct>()
    // actId + actConfig
    private val actIdConfigCache = HashMap<String, SpringVideoAct>()

    // actId + actInfo
    private val actInfoCache = HashMap<String, RedPackActInfoWrap>()

    /**
     * Set only while a query's results are processed and only if the global square's key was
     * requested; it becomes null when that key returns no config.
     */
    private var globalActId: String? = null

    /**
     * Both config maps and the request list use this prefixed key rather than the raw square id,
     * while the two actId lookups use the raw actId.
     */
    private fun getCacheKey(squareId: String?) = Util.d("") + squareId

    @JvmStatic
    fun globalSquareId() = Util.d("")

    @JvmStatic
    fun globalActId() = globalActId

    /**
     * 添加活动到缓存
     */
    fun addActInfoCache(actId: String, actInfoWrap: RedPackActInfoWrap) {
        actInfoCache[actId] = actInfoWrap
    }

    /**
     * 根据圈子ID获取当前活动
     */
    fun getActConfig(squareId: String?): SpringVideoAct? {
        // Null or empty ids return null instead of looking up the bare prefix key.
        return if (squareId.isNullOrEmpty()) {
            null
        } else {
            squareConfigCache[getCacheKey(squareId)]
        }
    }

    /**
     * 根据活动ID获取当前活动
     */
    fun getActConfigByActId(actId: String?): SpringVideoAct? {
        return if (actId.isNullOrEmpty()) {
            null
        } else {
            actIdConfigCache[actId]
        }
    }

    /**
     * 获取缓存到活动信息
     */
    fun getActInfoCache(actId: String?): RedPackActInfoWrap? {
        return if (actId.isNullOrEmpty()) {
            null
        } else {
            actInfoCache[actId]
        }
    }

    /**
     * 查询入参squareId对应的config
     */
    fun queryRedPackVideoActConfig(squareIdList: List<String>): Observable<List<SpringVideoAct>> {
        //1. 筛选出需要请求的config
        val filteredIdList = ArrayList(squareIdList.filter {
            // The open check sees the lowercased id, but the request key is built from the id in
            // its original case.
            DiscoverVideoConfigHelper.isRedPackActivityOpen(it.lowercase())
        })

        //2. 获取config
        //2-1. 把需要请求的圈子id放到前缀拼接
        val serviceSquareIdList = ArrayList(filteredIdList.map { getCacheKey(it) })

        //2-2. 如果圈子id为空，则直接返回
        if (serviceSquareIdList.isEmpty()) {
            // When nothing needs requesting, one empty list is emitted without calling the config
            // API or touching the caches.
            return Observable.just(emptyList())
        }

        val requestConfig =
            Sdks.serviceConfigSdk.configApi().loadStaticConfig(
                ArrayList(serviceSquareIdList)
            ).map {
                // After loading, each key is read back from the static config manager, giving one
                // pair per requested key in request order; a missing config gives a null second.
                val result = mutableListOf<Pair<String, SpringVideoAct?>>()
                for (squareId in serviceSquareIdList) {
                    result.add(
                        Pair(
                            squareId,
                            Sdks.serviceConfigSdk.staticConfigManager().getStaticConfig(
                                squareId,
                                object : TypeToken<SpringVideoAct>() {}
                            )
                        )
                    )
                }
                result
            }

        val dealResult = requestConfig.doOnNext {
            for (pair in it) {
                //只缓存globalSquareId对应的活动配置的活动ID
                if (pair.first == getCacheKey(globalSquareId())) {
                    globalActId = pair.second?.actId
                }
                // A null config leaves any earlier cached entry for that square in place.
                pair.second?.let {
                    //更新缓存信息
                    squareConfigCache[pair.first] = it
                    // Configs without an actId all share one fallback key, so a later one
                    // overwrites an earlier one.
                    actIdConfigCache[it.actId ?: ""] = it
                }
            }
        }

        //3. 返回非空的活动配置
        return dealResult.map {
            // Null configs are dropped, so the emitted list can be shorter than the requested
            // list.
            val result = mutableListOf<SpringVideoAct>()
            for (pair in it) {
                pair.second?.let {
                    result.add(it)
                }
            }
            result
        }
    }

    /**
     * 移除圈子对应的config缓存
     */
    fun removeActConfig(squareId: String?) {
        if (!squareId.isNullOrEmpty()) {
            // The config is read before anything is removed because its actId is needed to clear
            // the activity-info and by-id entries.
            val activity = getActConfig(squareId)
            activity?.let {
                val actId = it.actId
                actId?.let {
                    actInfoCache.remove(it)
                    actIdConfigCache.remove(it)
                }
            }
            // The square entry is removed even when no config or actId was found.
            squareConfigCache.remove(getCacheKey(squareId))
        }
    }

}
