/*
 * Forwards each event name and attribute map unchanged to the tracker held by the shared component
 * registry.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.compfeed.component.ComponentRegistry

internal object AnalyticsEventTracker : EventTracker {

    override fun trackEvent2(eventName: String, attributes: Map<String, Any?>) {
        ComponentRegistry.getInstance().getTracker().trackEvent(eventName, attributes)
    }
}
