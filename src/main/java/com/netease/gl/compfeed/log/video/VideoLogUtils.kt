package com.netease.gl.compfeed.log.video

import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment

/** Log fields of the video stream's pages. */
object VideoLogUtils {

    /** The source a page's video is logged under: the square its stream belongs to. */
    @JvmStatic
    fun getSourceId(page: AbsMediaPagerFragment): String? = page.getStreamSquareId()
}
