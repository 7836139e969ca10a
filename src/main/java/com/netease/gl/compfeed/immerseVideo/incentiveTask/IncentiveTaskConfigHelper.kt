/*
 * Caches incentive task configs and their reward currency info in memory, one entry per task id.
 * On a cache miss it loads the data through the repos. getStaticAndBalanceConfig builds on
 * getStaticConfig, so the currency lookup uses the currencyType of the static config that was just
 * emitted. Any AuthEvent empties both caches.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import io.reactivex.Observable

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceact.bean.act.incentive.IncentiveConfig
import com.netease.xcrash.Util

import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object IncentiveTaskConfigHelper {
    /**
     * Registration runs when the object is first accessed. AuthEvents posted before the helper is
     * first used never reach onEvent.
     */
    init {
        EventbusUtil.register(this@IncentiveTaskConfigHelper)
    }

    // 静态类型配置的缓存
    private val taskStaticConfigMap = ConcurrentHashMap<String, IncentiveConfig>()
    // 奖励类型配置的缓存
    private val taskCurrencyInfoMap = ConcurrentHashMap<String, CurrencyConfig>()

    /**
     * Returns null when taskId is null or getActRepo() gives null. On a miss, the cache is filled
     * inside map, so an entry is stored only once the returned Observable is subscribed and the
     * load succeeds.
     */
    fun getStaticConfig(taskId: String?): Observable<IncentiveConfig>? {
        return taskId?.let {
            var resultObservable: Observable<IncentiveConfig>? = null

            // 首先获取缓存
            val configInCache = taskStaticConfigMap[taskId]

            // 有缓存时用缓存里
            if (configInCache != null) {
                resultObservable = Observable.just(configInCache)
            } else {
                // 没缓存时从 ActRepo 获取
                RepoHelper.getActRepo()?.run {
                    resultObservable = loadIncentiveTaskConfig(taskId)
                        .map {
                            // A response is accepted only if result.isSuccess and config is
                            // non-null. Throwing inside map sends any other response to the
                            // subscriber as onError, and nothing is cached.
                            if (it.result.isSuccess && it.config != null) {
                                taskStaticConfigMap[taskId] = it.config!!
                                it.config
                            } else {
                                throw IllegalStateException(Util.d(""))
                            }
                        }
                }
            }
            return@let resultObservable
        }
    }

    /**
     * 获取激励任务配置和奖励配置
     */
    fun getStaticAndBalanceConfig(taskId: String?): Observable<Pair<IncentiveConfig, CurrencyConfig>?>? {
        // A null taskId gives null. Otherwise the currency lookup waits for the static config,
        // because it needs that config's currencyType.
        return taskId?.let {
            // 首先获取任务静态配置
            getStaticConfig(taskId)?.flatMap { incentiveConfig ->
                val currencyConfigInCache = taskCurrencyInfoMap[taskId]

                // 有缓存时直接用新的静态配置+缓存的奖励配置
                if (currencyConfigInCache != null) {
                    Observable.just(Pair(incentiveConfig, currencyConfigInCache))
                } else {
                    // 没缓存时从 RedPacketRepo 获取奖励配置
                    RepoHelper.getRedPacketRepo()?.queryCurrencyBalance(incentiveConfig.currencyType)?.map { currencyInfo ->
                        val currencyConfig =
                            CurrencyConfig(
                                name = currencyInfo.name,
                                currencyType = currencyInfo.currencyType,
                                icon = currencyInfo.icon,
                                unit = currencyInfo.unit
                            )
                        // The entry is keyed by taskId, not by currencyType. Two tasks that share
                        // a currency therefore each query the balance once, and the entry stays
                        // until the next AuthEvent.
                        taskCurrencyInfoMap[taskId] = currencyConfig

                        return@map Pair(incentiveConfig, currencyConfig)
                    }
                }
            }
        }
    }

    /**
     * Any AuthEvent clears both maps on the main thread, whatever the event contains. After that,
     * the next call for every task loads from the repos again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        taskStaticConfigMap.clear()
        taskCurrencyInfoMap.clear()
    }
}
