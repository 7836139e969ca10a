/*
 * Mutable holder for launch arguments. Entity and motive come from the constructor, hint starts
 * empty, appKey starts null, and each instance gets its own CCRoomExtParams.
 */
package com.netease.gl.servicecc

import com.netease.gl.servicecc.entity.CCLiveEntity

class LaunchCCLiveRoomParam(ccLiveEntity: CCLiveEntity? = null,
                            motive: String? = "") {

    var ccLiveEntity: CCLiveEntity? = ccLiveEntity

    var motive: String? = motive

    var hint: String? = ""

    var appKey: String? = null

    var roomExtParam: CCRoomExtParams = CCRoomExtParams()
        set(value) {
            field = value
        }
}
