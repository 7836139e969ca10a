/*
 * Defines a circle action naming a game role by app key, role id and server, each nullable.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class GameRoleAction(
    val appKey: String?,
    val roleId: String?,
    val server: String?
) : CircleAction
