/*
 * An immutable event value that carries a group id and whether that group is now followed.
 */
package com.netease.gl.compfeed.group

class GroupFollowEvent(val groupId: String, val isFollowGroup: Boolean)
