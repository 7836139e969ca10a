/*
 * Declares the hooks a host supplies to the staggered feed list, with default answers for all but
 * one. Every method has a body except pushVideoParam, so implementers must override that one and
 * may keep the other defaults.
 */
package com.netease.gl.compfeed.feed.list.interfaces

import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2

interface IStaggeredPlugin {
    public fun hookVideoStreamStarter(starter: GlVideoStreamActivityV2.Builder): Unit {
    }

    public fun supportStaggered(): Boolean {
        return true
    }

    public fun enableLongClick(): Boolean {
        return true
    }

    public fun autoToFullScreen(): Boolean {
        return false
    }

    /**
     * The only member without a default body, so every implementation has to supply it.
     */
    public fun pushVideoParam(): Unit

    public fun fromGameCircle(): Boolean {
        return true
    }

    /**
     * By default no square id is given, and the empty string is returned.
     */
    public fun acquireSquareId(): String {
        return ""
    }

    public fun getWelfareLogic(): DualColumnWelfareLogic? {
        return null
    }
}
