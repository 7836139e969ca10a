/*
 * Models the entries of a list of a user's AI image generations as one sealed type with three
 * kinds: a task card tied to a generation history record (with an optional progress snapshot), a
 * finished image, and a timeline group header carrying display text and a timestamp. Because the
 * hierarchy is sealed, a `when` over these items can cover every kind.
 */
package com.netease.gl.compfeed.feed.post.adapter

import com.netease.gl.compfeed.post.ai.MinimizedTaskSnapshot
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage

/**
 * 我的AI作品 - 数据模型
 * 通过密封类区分不同类型的列表项
 */
sealed class MyAIGenerationItem {

    /**
     * AI生图任务项
     */
    data class AITaskItem(
        val taskId: String,

        /**
         * 任务进度快照，可为空
         */
        val snapshot: MinimizedTaskSnapshot? = null,


        /**
         * 该卡片绑定的源数据
         */
        val originData: GenerateAiImageHistory,
    ) : MyAIGenerationItem() {
        companion object {
            /**
             * 转换成卡片需要的item里去
             */
            fun fromHistory(
                history: GenerateAiImageHistory
            ): AITaskItem {
                // The snapshot is left null here, and taskId is taken from the history itself, so
                // the card's id always matches its originData.
                return AITaskItem(
                    taskId = history.taskId,
                    originData = history
                )
            }
        }
    }


    /**
     * 图片项
     */
    data class ImageItem(
        val userAiImage: UserAiImage
    ) : MyAIGenerationItem()

    /**
     * 时间线分组项
     */
    data class TimeLineItem(
        val timeText: String,       // 展示文本
        val timestamp: Long         // 该组对应的时间戳
    ) : MyAIGenerationItem()
}
