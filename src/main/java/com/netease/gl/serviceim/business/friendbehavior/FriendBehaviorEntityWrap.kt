/*
 * Groups a list of FriendBehaviorEntity items into a single data-class value.
 */
package com.netease.gl.serviceim.business.friendbehavior

data class FriendBehaviorEntityWrap(
    val friendBehaviorList: List<FriendBehaviorEntity>
)
