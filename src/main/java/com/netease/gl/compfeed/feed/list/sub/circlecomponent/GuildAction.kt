/*
 * Defines a circle action with a nullable preGuildActId, guild id and action type.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class GuildAction(
    val preGuildActId: String?,
    val guildId: String?,
    val actionType: String?
) : CircleAction
