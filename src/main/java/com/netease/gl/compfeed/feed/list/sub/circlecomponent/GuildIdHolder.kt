/*
 * Carries a nullable guild id as a CircleAction with no members.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class GuildIdHolder(private val guildId: String?) : CircleAction
