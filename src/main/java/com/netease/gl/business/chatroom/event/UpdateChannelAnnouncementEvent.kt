/*
 * Carries an optional time that defaults to null; as a plain class, instances compare by
 * reference.
 */
package com.netease.gl.business.chatroom.event

class UpdateChannelAnnouncementEvent(
    val time: Long? = null
)
