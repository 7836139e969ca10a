/*
 * Holds an image draft made of a trace id and its ordered items, and answers whether every item
 * has finished uploading and whether more may be added.
 */
package com.netease.gl.compfeed.aiassistant.image

/**
 * AI 助手图片草稿态。
 */
data class AiImageDraftState(
    val traceId: String? = null,
    val items: List<AiImageDraftItem> = emptyList(),
) {
    val itemCount: Int get() = items.size

    /** 草稿非空且全部项均已完成上传。 */
    fun allItemsDone(): Boolean = items.isNotEmpty() && items.all { it.isUploadComplete }

    /** 是否还允许追加到 [MAX_IMAGE_COUNT]（含）。 */
    fun canAddMore(): Boolean = items.size < MAX_IMAGE_COUNT

    companion object {
        /**
         * canAddMore is true only while size is below this, so four items is the cap.
         */
        const val MAX_IMAGE_COUNT: Int = 4
    }
}
