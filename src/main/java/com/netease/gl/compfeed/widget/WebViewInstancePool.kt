/*
 * Keeps parked views keyed by entry id and mirrors each parked view onto the matching
 * FloatCardStore entry through FloatCardOp.Update2. A view enters with parkInstance and leaves
 * either through takeInstance, which hands it over for reuse, or through releaseInstance, which
 * destroys it. Soft references let the garbage collector clear a parked view under memory
 * pressure; take then returns null, which callers treat as a cold restore.
 */
package com.netease.gl.compfeed.widget

import android.view.View
import com.netease.gl.compfeed.widget.FloatWebFloatTags.TAG
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.tencent.smtt.sdk.WebView
import java.lang.ref.SoftReference

/**
 * WebView 实例池：持有、摘引用、销毁。
 */
internal class WebViewInstancePool(
    private val queue: FloatCardStore,
) {
    private val instances: MutableMap<String, SoftReference<View>> = mutableMapOf()

    /**
     * Counts only references the garbage collector has not yet cleared.
     */
    fun activeInstanceCount(): Int = instances.count { it.value.get() != null }

    /**
     * Checks the store's entries before the local map and returns null when neither holds the
     * view.
     */
    fun findEntryId(view: View): String? {
        // 优先从队列 viewRef 反查，再查 instances 映射
        queue.getEntryList().forEach { entry ->
            if (entry.viewRef?.get() === view) {
                return entry.id
            }
        }
        return instances.entries.firstOrNull { it.value.get() === view }?.key
    }

    fun getInstance(entryId: String): View? {
        return instances[entryId]?.get()
    }

    fun parkInstance(entryId: String, view: View) {
        // Entries unknown to the store are not parked. A different old instance is destroyed only
        // when it is detached; otherwise its mapping is overwritten without destroying it.
        val entry = queue.getEntry(entryId) ?: return
        val existing = getInstance(entryId)
        // 旧实例已脱离视图树时，先释放旧实例再覆盖映射
        if (
            existing != null &&
            existing !== view &&
            existing.parent == null &&
            !existing.isAttachedToWindow
        ) {
            releaseInstance(entryId)
        }
        instances[entryId] = SoftReference(view)
        Logger.debug(TAG, "snapshot: parked entry=$entryId idHash=${System.identityHashCode(view)}")
        // 同步条目上的摘引用语义
        queue.apply(FloatCardOp.Update2(entry.copy(viewRef = SoftReference(view))))
    }

    fun releaseInstance(entryId: String) {
        // Removes the mapping and the entry's viewRef before destroying, so no lookup can return a
        // view that is being torn down.
        val webView = instances.remove(entryId)
        val entry = queue.getEntry(entryId)
        if (entry != null && entry.viewRef != null) {
            queue.apply(FloatCardOp.Update2(entry.copy(viewRef = null)))
        }
        webView?.get()?.let { destroyWebView(it) }
        Logger.debug(TAG, "releaseInstance: entry=$entryId activeInstances=${activeInstanceCount()}")
    }

    fun takeInstance(entryId: String): View? {
        // The mapping is removed before any checks, so a rejected instance is dropped from the
        // pool without being destroyed.
        val ref = instances.remove(entryId)
        val instance = ref?.get()
        if (instance == null) {
            Logger.debug(TAG, "takeKeptAliveInstance: entry=$entryId cold=true activeInstances=${activeInstanceCount()}")
            return null
        }
        val entry = queue.getEntry(entryId)
        if (entry != null && entry.viewRef != null) {
            queue.apply(FloatCardOp.Update2(entry.copy(viewRef = null)))
        }
        // 条目不存在或 WebView 实例不可复用时放弃复用，走冷恢复
        if (entry == null || (instance is WebView && JsSdkHelper.isInUse(instance))) {
            Logger.warn(TAG, "takeKeptAliveInstance: 条目或实例失效，直接冷恢复")
            return null
        }
        if (instance.parent != null || instance.isAttachedToWindow) {
            Logger.warn(TAG, "takeKeptAliveInstance: 实例仍属于其它视图树，拒绝复用")
            return null
        }
        Logger.debug(TAG, "takeKeptAliveInstance: entry=$entryId 实例已移交恢复页 idHash=${System.identityHashCode(instance)} activeInstances=${activeInstanceCount()}")
        return instance
    }

    fun destroyWebView(view: View) {
        // Only com.tencent.smtt WebView instances are destroyed, and destroy failures are logged
        // rather than thrown.
        val webView = view as? WebView
        if (webView == null) {
            Logger.warn(TAG, "releaseWebViewInstance: 非 X5 WebView，跳过（仅摘引用）")
            return
        }
        runCatching { JsSdkHelper.destroyWebView(webView) }.onFailure {
            Logger.error(TAG, "releaseWebViewInstance: destroyWebView 失败", it)
        }
    }
}
