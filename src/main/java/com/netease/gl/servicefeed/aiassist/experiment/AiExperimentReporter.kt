package com.netease.gl.servicefeed.aiassist.experiment

import com.netease.gl.servicefeed.component.Sdks

/**
 * 实验埋点：把事件与缓存的实验信息一起上报；没有实验信息时不上报。
 */
object AiExperimentReporter {

    private const val KEY_EXPERIMENT_INFO = "experiment_info"

    @JvmStatic
    fun report(eventName: String, params: Map<String, Any?>?, extra: Map<String, Any?>?) {
        val experimentInfo = ExperimentInfoCache.get() ?: return
        val map = HashMap<String, String>()
        params?.forEach { (key, value) -> map[key] = value?.toString().orEmpty() }
        extra?.forEach { (key, value) -> map[key] = value?.toString().orEmpty() }
        map[KEY_EXPERIMENT_INFO] = experimentInfo
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, map)
    }
}
