/*
 * Carries a map of string keys to GLNotificationEntity values as an event payload, with a
 * changeQuickRedirect hook in its companion.
 */
package com.netease.gl.servicepush.event

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class PointGetEvent(val entityMap: Map<String, GLNotificationEntity>) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
