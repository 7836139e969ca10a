/*
 * Contract for the parent of float content: expand with a listener, back handling and page info
 * for children.
 */
package com.netease.gl.compfeed.utils

import com.netease.gl.glbase.log.page.core.PageViewInfo

interface FloatContentParent {

    fun onExpand(listener: FloatParentListener)

    // 悬浮内容执行onBackProcess时通知父View

    fun onBackProcess()


    fun getPageInfoForChildren(): PageViewInfo?
}
