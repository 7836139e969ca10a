package com.netease.gl.servicenet

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import okhttp3.OkHttpClient

interface INetDebug {
    /**
     * 是否打开Log
     */
    fun enableLog(): Boolean

    /**
     * 是否是debug模式
     */
    fun isDebug(): Boolean

    /**
     * 添加debug拦截器
     *
     * @param builder OkHttp的Builder
     */
    fun addDebugInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder


    /**
     * 埋点
     *
     * @param eventId    事件的id
     * @param attributes 事件的属性 key -> value
     */
    fun trackEvent(eventId: String, attributes: Map<String, String>)

    /**
     * 获得IP地址
     */
    fun getIpAddress(): String?

    /**
     * 获取开关状态
     */
    fun isNetTrackSwitchOn(): Boolean

    /**
     * 用于返回假数据
     */
    fun getResponseBodyIfHook(url: String?): JsonObject?

    fun addClientEntity(url: String?, params: JsonElement?, proto: JsonObject?)

    /**
     * 被hook时返回替换的请求体
     */
    fun getRequestBodyIfHook(url: String?): JsonElement?
}
