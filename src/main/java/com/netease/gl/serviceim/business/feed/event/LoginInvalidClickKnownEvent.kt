/*
 * Holds one mutable click flag; the no-argument constructor delegates to the Boolean constructor
 * with false, so a new event starts unclicked.
 */
package com.netease.gl.serviceim.business.feed.event

import com.meituan.robust.ChangeQuickRedirect

class LoginInvalidClickKnownEvent {

    var hasClicked : Boolean = false

    constructor() : this(false)

    constructor(hasClicked: Boolean) {
        this.hasClicked = hasClicked
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
