/*
 * Wraps an optional discuss entity with a row type that picks its view holder, plus a highlight
 * flag set on entries inserted at the top.
 */
package com.netease.gl.business.discusscluster

import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity

class DiscussHolderDataWrap(val discussEntity: DiscussEntity? = null,
val type: Int = TYPE_NORMAL
){
    internal companion object{
        const val TYPE_NORMAL = 0
        const val TYPE_TITLE = 1
        const val TYPE_FOOT = 2
    }
    var isHighlight = false
}
