/*
 * Event carrying a bit flag and optional extra text, which setExtra sets and returns for chaining.
 */
package com.netease.gl.compfeed.circle.event

class CircleBackBtnEvent(val flag: Int) {

    private var extra: String? = null

    fun getExtra(): String? {
        return extra
    }

    fun setExtra(extra: String?): CircleBackBtnEvent {
        this.extra = extra
        return this
    }

    fun hidden(mask: Int): Boolean {
        // True when flag and mask share no set bits, e.g. flag 4, mask 2 gives 0.
        return flag and mask == 0
    }
}
