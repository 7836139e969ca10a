package com.netease.gl.servicefeed.feed.event.feed

import com.netease.gl.serviceim.business.system.model.SquareLevelUpNotificationEntity

/** Posted when the user's level in the square on show has gone up (the notification to show). */
class SquareLvUpEvent(
    val entity: SquareLevelUpNotificationEntity
)
