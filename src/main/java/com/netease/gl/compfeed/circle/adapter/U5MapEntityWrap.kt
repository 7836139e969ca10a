/*
 * Implements IU5MapEntity with only a wrapType integer; both entity getters always return null, so
 * callers can only tell items apart by wrapType.
 */
package com.netease.gl.compfeed.circle.adapter

import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5HotComment
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity

data class U5MapEntityWrap(
    val wrapType: Int
)  : IU5MapEntity {
    override val u5MapEntity: U5MapEntity?
        get() = null
    override val u5MapHotComment: U5HotComment?
        get() = null
}
