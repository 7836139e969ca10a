/*
 * Declares a callback that filters a nullable insert config list in place, returning nothing.
 */
package com.netease.gl.compfeed.feed.list.sub.circle

import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 过滤插入的配置列表，实现方可直接从列表中移除不需要的配置。
 */
interface IFilterInsertConfigCallback {
    fun filterConfigList(configList: MutableList<AppConfigEntity>?)
}
