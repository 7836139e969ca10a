/*
 * Keeps a thread-safe registry of in-progress page render traces keyed by page id, and hands out
 * first-screen image trackers. startTrace replaces any trace already registered for that id with a
 * new PageRenderTraceImpl and returns it. getActiveTrace and hasActiveTrace look traces up, and
 * cancelTrace or removeTrace drop them. Image tracker creation is passed to
 * FirstScreenImageTracker and never registers anything here.
 */
package com.netease.gl.service.performance.tracker

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.service.sdk.performance.IFirstScreenImageTracker
import com.netease.gl.service.sdk.performance.IPageRenderTrace
import com.netease.gl.service.sdk.performance.IPageRenderTracker
import com.netease.gl.service.sdk.performance.entity.ImageLoadResult

import java.util.concurrent.ConcurrentHashMap

/**
 * 页面渲染追踪器实现
 */
internal object PageRenderTracker : IPageRenderTracker {

    /** 活跃的追踪链路 pageId -> traceImpl */
    private val activeTraces = ConcurrentHashMap<String, IPageRenderTrace>()

    /**
     * Starting twice with the same pageId discards the earlier trace from the map, so lookups no
     * longer return it even if a caller still holds it.
     */
    override fun startTrace(pageId: String, pageName: String): IPageRenderTrace {
        // 移除之前的同名链路（如果存在）
        activeTraces.remove(pageId)
        val trace = PageRenderTraceImpl(pageId, pageName)
        activeTraces[pageId] = trace
        return trace
    }

    override fun getActiveTrace(pageId: String): IPageRenderTrace? {
        // Null once the trace was cancelled or removed, or if it was never started.
        return activeTraces[pageId]
    }

    override fun hasActiveTrace(pageId: String): Boolean {
        return activeTraces.containsKey(pageId)
    }

    override fun createImageTracker(
        visibleImages: List<ImageView>,
        recyclerView: RecyclerView,
        traceStartTime: Long,
        imageCallback: (ImageLoadResult) -> Unit
    ): IFirstScreenImageTracker {
        // The returned tracker is not stored in activeTraces.
        return FirstScreenImageTracker.create(visibleImages, recyclerView, traceStartTime, imageCallback)
    }

    override fun cancelTrace(pageId: String) {
        activeTraces.remove(pageId)
    }

    /**
     * 移除链路（内部使用）
     */
    internal fun removeTrace(pageId: String) {
        // Same effect as cancelTrace, but internal, so only code in this module can call it.
        activeTraces.remove(pageId)
    }
}
