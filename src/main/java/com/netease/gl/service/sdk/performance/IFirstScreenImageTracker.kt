package com.netease.gl.service.sdk.performance

/** 首屏图片加载追踪：start 后等待图片加载完成、超时或被打断，再回调结果 */
interface IFirstScreenImageTracker {

    fun start()

    fun cancel()
}
