/*
 * Fetches the lucky bag activity config from the static config service, parses its JSON into
 * LuckyBagConfig, and caches every session's time slot config by its time module id. Lookups by id
 * only find entries after a fetch has reached the parse step, so getConfigById returns null and
 * getCountDown returns the default until then.
 */
package com.netease.gl.compfeed.luckybag

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.luckybag.bean.LuckyBagConfig
import com.netease.gl.compfeed.luckybag.bean.LuckyBagTimeSlotConfig
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.xcrash.Util
import io.reactivex.Observable

object LuckyBagConfigHelper {

    /**
     * Each parse adds or overwrites entries and nothing removes them, so a later session with the
     * same time module id replaces an earlier one.
     */
    private val mConfigs: MutableMap<String, LuckyBagTimeSlotConfig> = mutableMapOf()

    private val COUNT_DOWN_DEFAULT: Int = 30

    private fun parse(config: StaticConfig): LuckyBagConfig? {
        return JsonUtil.fromJson(config.item, LuckyBagConfig::class.java)?.apply {
            sessionList?.forEach {
                it.timeModuleId?.let { timeModuleId -> mConfigs[timeModuleId] = it }
            }
        }
    }

    fun getConfigById(id: String?): LuckyBagTimeSlotConfig? {
        if (id == null) return null
        return mConfigs[id]
    }

    /**
     * For example, "15" gives 15, and a blank value gives 30; "abc" makes toInt throw, runCatching
     * turns that into null, and the elvis falls back to 30.
     */
    fun getCountDown(id: String?): Int {
        return getConfigById(id)?.let {
            Result.runCatching {
                if (it.countdownTime.isNullOrBlank()) {
                    COUNT_DOWN_DEFAULT
                } else {
                    it.countdownTime!!.toInt()
                }
            }.getOrNull()
        } ?: COUNT_DOWN_DEFAULT
    }

    fun getLuckyBagActivityConfig(): Observable<LuckyBagConfig?> {
        return Sdks.serviceConfigSdk.configApi().run {
            getStaticConfig(Util.d(""))
                .compose(Rx2Schedulers.observableIoToMain())
                .map { it?.let { config -> parse(config) } }
        }
    }
}
