package com.netease.gl.compfeed.collect

/**
 * 收藏入口动态配置。
 *
 * 字段语义：
 * - entryEnabled：收藏入口开关（默认开）。
 * - countEnabled：收藏计数展示开关（默认开）。
 * - feedbackEnabled：收藏反馈条开关（默认开）。
 * - collectPageEnabled：收藏页开关（默认开）；收藏页是否可进入由 collectPageEnabled 与 FULL 共同决定（见 RenreTorExperiment.isFullCollectPageEnabled）。
 * - guideEnabled：收藏引导开关（默认开）。
 * - guideImg：引导条图片，可为空；优先取配置的 icon，其次取引导配置 ext 的 guide_img。
 */
data class RenreTorConfig(
    val entryEnabled: Boolean = true,
    val countEnabled: Boolean = true,
    val feedbackEnabled: Boolean = true,
    val collectPageEnabled: Boolean = true,
    val guideEnabled: Boolean = true,
    val guideImg: String? = null
)
