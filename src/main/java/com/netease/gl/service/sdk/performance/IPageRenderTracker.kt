/*
 * Declares page render tracking keyed by a page id: a trace is started, looked up, checked or
 * cancelled per page. A separate first-screen image tracker watches image views inside a recycler
 * view and reports through a callback, with a 5000 ms default timeout.
 */
package com.netease.gl.service.sdk.performance

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.service.sdk.performance.entity.ImageLoadResult

/**
 * 页面渲染追踪接口
 */
interface IPageRenderTracker  {

    /**
     * Returns the trace for pageId; getActiveTrace, hasActiveTrace and cancelTrace later find it
     * by that same id.
     */
    fun startTrace(pageId: String, pageName: String): IPageRenderTrace

    /**
     * 获取已启动的渲染链路
     */
    fun getActiveTrace(pageId: String): IPageRenderTrace?

    /**
     * 是否已启动对应页面的渲染链路
     */
    fun hasActiveTrace(pageId: String): Boolean

    /**
     * 取消页面渲染链路的追踪
     */
    fun cancelTrace(pageId: String)

    /**
     * 创建一个首屏图片加载追踪器
     */
    fun createImageTracker(
        images: List<ImageView>,
        recyclerView: RecyclerView,
        timeoutMillis: Long = 5000,
        onResult: (ImageLoadResult) -> Unit
    ): IFirstScreenImageTracker

}
