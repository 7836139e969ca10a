/*
 * Pairs a read-only strategy list with a reassignable, mutable widget list; both default to null.
 */
package com.netease.gl.servicefeed.feed.bean

import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget

data class FeedVideoWidgetData(
        // 控件配置种类
        val strategyList: List<VideoWidgetStrategy>? = null,
        // 控件
        var widgetList: MutableList<FeedVideoWidget>? = null
)
