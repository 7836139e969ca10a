/*
 * Supplies a no-op filter that leaves the insert config list, or null, untouched.
 */
package com.netease.gl.compfeed.feed.list.sub.circle

import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 默认实现，不做过滤。
 */
class DefaultFilterInsertConfigCallback: IFilterInsertConfigCallback {
    override fun filterConfigList(configList: MutableList<AppConfigEntity>?) {

    }

}
