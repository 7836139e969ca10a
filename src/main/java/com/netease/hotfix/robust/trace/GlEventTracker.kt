package com.netease.hotfix.robust.trace

import com.netease.hotfix.robust.Sdks

/**
 * Sends the hotfix events through the app's event tracker.
 */
class GlEventTracker : IRobustEventTrace {

    override fun uploadEvent(eventId: String, attributes: MutableMap<String, String>) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, attributes)
    }
}
