package com.netease.gl.service.sdk.performance

/**
 * 一个页面的一次渲染链路：各阶段的起止时间、图片加载结果与附加信息，submit 时上报
 */
interface IPageRenderTrace {

    fun getTraceId(): String

    fun recordInitStart()

    fun recordInitEnd()

    fun recordNetworkStart()

    fun recordNetworkEnd()

    fun recordDataProcessStart()

    fun recordDataProcessEnd()

    fun recordRenderStart()

    fun recordRenderEnd()

    fun recordImageTrackStart()

    fun recordImageLoadEnd()

    fun setTraceMode(traceMode: String): IPageRenderTrace

    fun setPageType(type: String): IPageRenderTrace

    fun setNetworkType(networkType: String): IPageRenderTrace

    fun setLogPageId(logPageId: String): IPageRenderTrace

    fun setImageLoadResult(
        imageCount: Int,
        imageLoaded: Int,
        isTimeout: Boolean,
        isInterrupted: Boolean,
        interruptReason: String?,
        imageLoadCost: Long
    ): IPageRenderTrace

    fun setDataCount(count: Int): IPageRenderTrace

    fun markSuccess()

    fun markFailed(reason: String)

    fun putExtra(key: String, value: String): IPageRenderTrace

    fun submit()
}
