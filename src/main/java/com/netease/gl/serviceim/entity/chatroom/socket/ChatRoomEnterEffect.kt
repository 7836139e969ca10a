/*
 * Adds optional channel and server identifiers, both null by default, to the enter-effect
 * notification entity.
 */
package com.netease.gl.serviceim.entity.chatroom.socket

import com.netease.gl.serviceim.business.system.model.EnterEffectNotificationEntity

class ChatRoomEnterEffect(
    val channelId: String? = null,
    val serverId: String? = null
) : EnterEffectNotificationEntity()
