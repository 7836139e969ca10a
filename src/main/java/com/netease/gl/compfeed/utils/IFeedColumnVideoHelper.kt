package com.netease.gl.compfeed.utils

import com.netease.gl.compfeed.entity.ComicVideoStartParam

/** Opens a column's video stream page. */
interface IFeedColumnVideoHelper {
    fun openColumnStreamPage(startParam: ComicVideoStartParam?)
}
