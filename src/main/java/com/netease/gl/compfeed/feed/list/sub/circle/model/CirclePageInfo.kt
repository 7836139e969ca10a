package com.netease.gl.compfeed.feed.list.sub.circle.model

import com.netease.gl.compfeed.circle.fragment.CircleParam

/**
 * The page parameters of a circle's feed tab: the circle, the tab's name and the sub tab (the sort
 * order) it shows.
 */
class CirclePageInfo(
    key: String?,
    id: String?,
    name: String?,
    tabName: String?,
    subTabName: String?,
) : CircleParam(key, id, name) {
    init {
        this.tabName = tabName ?: ""
        this.subTabName = subTabName ?: ""
    }
}
