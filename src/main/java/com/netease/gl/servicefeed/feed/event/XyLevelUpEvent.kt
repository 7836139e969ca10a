/*
 * Wraps a level-up notification entity so it can be passed as an event.
 */
package com.netease.gl.servicefeed.feed.event

import com.netease.gl.serviceim.entity.notify.LevelUpNotificationEntity

class XyLevelUpEvent(
    val entity: LevelUpNotificationEntity
)
