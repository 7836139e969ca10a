/*
 * Adapts a FriendInfoWrap into a user-behaviour status; the tag and time are read from the wrapped
 * object on every access.
 */
package com.netease.gl.api.model.status

import com.netease.gl.serviceim.business.friendbehavior.FriendInfoWrap

class UserBehaviorStatus(val friendInfoWrap: FriendInfoWrap) : IUserStatus {

    /**
     * Uses the default tag colour.
     */
    override val type get() = IUserStatus.USER_BEHAVIOR

    override val tag: String
        get() = friendInfoWrap.tag

    override val time: Long
        get() = friendInfoWrap.recordTime
}
