package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

/**
 * Description: com.netease.gl.compfeed.feed.list.sub.circlecomponent.model
 */
data class DualColumnStartGameExtConfig(
    /**
     * 背景图
     */
    val bgIcon: String? = null,

    /**
     * 按钮文字颜色
     */
    val btnTextColor: String? = null,

    /**
     * 按钮背景色
     */
    val btnBgColor: String? = null,

    /**
     * 进度条颜色
     */
    val progressColor: String? = null,

    /**
     * 进度条背景色
     */
    val progressBgColor: String? = null,
)
