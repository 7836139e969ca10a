/*
 * Optional styling values for a match task; both color fields default through Util.d, the others
 * to null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.netease.xcrash.Util

data class MatchTaskConfig(
    val buttonColor: String? = Util.d(""),
    val cornerTextureImage: String? = null,
    val overlayColor: String? = Util.d(""),
    val roomTaskTabId: String? = null

)
