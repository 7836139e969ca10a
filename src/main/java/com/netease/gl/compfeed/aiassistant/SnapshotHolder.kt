package com.netease.gl.compfeed.aiassistant

import android.graphics.Bitmap

/**
 * 全局单槽 snapshot：暂存 AI 入口触发源页面里 PixelCopy 抓的 Bitmap。
 *
 * 同一时刻最多持有一个 snapshot 与一个 awaiter；交付时先置空引用再回调，
 * 被覆盖或显式清理的旧 Bitmap 会被 recycle。
 */
internal object SnapshotHolder {
    private var snapshot: Bitmap? = null
    private var awaiter: ((Bitmap?) -> Unit)? = null

    /**
     * 暂存 snapshot：优先唤醒已注册的 awaiter；无 awaiter 时暂存，等下一次 [awaitSnapshot] 调用立即触发。
     * 注意：同一时刻只有一个 awaiter。
     */
    fun storeSnapshot(bitmap: Bitmap?) {
        // 被新值覆盖前先 recycle 旧的 Bitmap
        snapshot?.recycleIfNeeded()
        // The new value, which may be null, is handed straight to a waiting awaiter if there is
        // one.
        snapshot = bitmap
        deliverSnapshot()
    }

    /**
     * 注册接收。若已有数据，同步先回调再返回空的取消函数；否则等待下次 [storeSnapshot] 触发。
     * 返回的函数用于调用方主动取消注册。
     */
    fun awaitSnapshot(onReceived: (Bitmap?) -> Unit): () -> Unit {
        val bitmap = snapshot
        if (bitmap != null) {
            // 先清空引用再交给调用方
            snapshot = null
            onReceived(bitmap)
            return { /* 已同步消费，无需 cancel */ }
        }
        awaiter = onReceived
        // Cancel only clears the awaiter if it is still this one, so a stale cancel cannot drop a
        // newer awaiter.
        return { clearAwaiterIf(onReceived) }
    }

    /** 显式释放：同步 recycle 当前 snapshot */
    fun clearSnapshot() {
        snapshot?.recycleIfNeeded()
        snapshot = null
    }

    private fun deliverSnapshot() {
        val createdAwaiter = awaiter ?: return
        // Cleared before invoking, so the callback may register again.
        awaiter = null
        // 先取出引用并置空，再交给调用方
        val bitmap = snapshot
        snapshot = null
        createdAwaiter.invoke(bitmap)
    }

    private fun clearAwaiterIf(target: (Bitmap?) -> Unit) {
        if (awaiter === target) awaiter = null
    }

    private fun Bitmap?.recycleIfNeeded() {
        if (this != null && !isRecycled) {
            runCatching { recycle() }
        }
    }
}
