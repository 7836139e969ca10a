/*
 * State-machine label status that shows the given text with its own colour resource.
 */
package com.netease.gl.api.model.status

import com.netease.gl.im.R

class UserStateMachineStatus(val tagText: String) : IUserStatus {
    override val type: Int
        get() = IUserStatus.STATE_MACHINE

    override val tag: String
        get() = tagText

    override val textColor: Int
        get() = R.color.color_3CBF76

    /**
     * The largest Long, so no dated status is ever ordered ahead of it by time.
     */
    override val time: Long
        get() = Long.MAX_VALUE
}
