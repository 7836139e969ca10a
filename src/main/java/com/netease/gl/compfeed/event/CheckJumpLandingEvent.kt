/*
 * Event carrying a landing type string, with companion constants for the channel, download,
 * discovery and mkey values, and an optional square id.
 */
package com.netease.gl.compfeed.event

import com.netease.xcrash.Util

class CheckJumpLandingEvent(val type: String = Util.d(""), val squareId: String? = null) {

    /**
     * The single-argument form always leaves squareId null.
     */
    constructor(type: String) : this(type, null)

    companion object {
        const val TYPE_CHANNEL = "channel"

        const val TYPE_DOWNLOAD = "download"

        const val TYPE_DISCOVERY = "discovery"

        const val TYPE_MKEY = "mkey"
    }

}
