/*
 * Container kinds for the collect flow, each paired with a lowercase string value.
 */
package com.netease.gl.compfeed.collect

/**
 * 收藏流程容器类型。
 *
 * 取值语义：
 * - VIDEO：视频相关页面。
 * - DYNAMIC_DETAIL：动态详情页。
 */
enum class CollectContainerType(val value: String) {
    VIDEO("video"),
    DYNAMIC_DETAIL("dynamic_detail")
}
