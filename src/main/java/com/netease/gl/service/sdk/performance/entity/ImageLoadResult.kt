package com.netease.gl.service.sdk.performance.entity

/**
 * 图片加载结果
 *
 * @property totalCount 总图片数量
 * @property loadedCount 成功加载数量
 * @property failedCount 失败数量
 * @property isTimeout 是否超时
 * @property isInterrupted 是否被中断
 * @property interruptReason 中断原因
 * @property costMs 耗时（毫秒）
 */
data class ImageLoadResult(
        val totalCount: Int,
        val loadedCount: Int,
        val failedCount: Int,
        val isTimeout: Boolean,
        val isInterrupted: Boolean,
        val interruptReason: String?,
        val costMs: Long
) {
    companion object {
        /**
         * 空结果
         */
        fun empty(): ImageLoadResult {
            return ImageLoadResult(
                    totalCount = 0,
                    loadedCount = 0,
                    failedCount = 0,
                    isTimeout = false,
                    isInterrupted = false,
                    interruptReason = null,
                    costMs = 0
            )
        }
    }
}
