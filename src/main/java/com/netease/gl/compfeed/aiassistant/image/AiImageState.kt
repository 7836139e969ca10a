package com.netease.gl.compfeed.aiassistant.image

/**
 * 图片状态：
 * - [Idle]：初始状态。
 * - [Loaded]：已加载，[snapshot] 为草稿快照（可为 null）。
 */
internal sealed interface AiImageState {

    object Idle : AiImageState

    /**
     * A null snapshot still means loaded, as opposed to Idle.
     */
    data class Loaded(val snapshot: AiDraftSnapshot?) : AiImageState

}
