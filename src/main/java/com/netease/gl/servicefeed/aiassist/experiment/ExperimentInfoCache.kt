package com.netease.gl.servicefeed.aiassist.experiment

import com.google.gson.JsonElement

/**
 * 实验参数缓存：保存首页接口下发的实验信息（原始 JSON），供埋点上报时附带。
 */
object ExperimentInfoCache {

    @Volatile
    private var experimentInfo: String? = null

    /** 保存实验信息；null 或 JSON null 不覆盖已有值 */
    @JvmStatic
    fun save(info: JsonElement?) {
        if (info == null || info.isJsonNull) return
        experimentInfo = info.toString()
    }

    /** 当前实验信息的 JSON 文本，没有时为 null */
    @JvmStatic
    fun get(): String? = experimentInfo

    /** 清除当前实验信息（如登录态变化） */
    @JvmStatic
    fun clear() {
        experimentInfo = null
    }

    /** 清空全部缓存（离开助手页面时） */
    @JvmStatic
    fun clearAll() {
        clear()
    }
}
