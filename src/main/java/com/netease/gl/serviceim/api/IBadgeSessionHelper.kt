/*
 * A single callback that receives a system notification entity delivered by push.
 */
package com.netease.gl.serviceim.api

import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity

interface IBadgeSessionHelper {
    fun onPushMessageReceived(systemNotificationEntity: SystemNotificationEntity)
}
