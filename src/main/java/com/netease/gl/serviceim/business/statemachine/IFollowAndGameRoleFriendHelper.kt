package com.netease.gl.serviceim.business.statemachine

import androidx.lifecycle.LiveData

/**
 * Implemented by FollowAndGameRoleFriendHelper.
 */
interface IFollowAndGameRoleFriendHelper {
    val followAndGameRoleFriendsLd: LiveData<List<String>>
}
