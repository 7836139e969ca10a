/*
 * ListUtils callback that appends each prize's name, then the output of Util.d, to a caller-owned
 * StringBuilder, so names from successive hits build up in one string.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceim.business.system.model.PrizeInfo
import com.netease.xcrash.Util

class PrizeNameAppender<T>(private val rewardNameBuilder: StringBuilder) : ListUtils.Callback<PrizeInfo> {
    override fun hit(item: PrizeInfo) {
        rewardNameBuilder.append(item.name)
        rewardNameBuilder.append(Util.d(""))
    }
}
