package com.netease.gl.component

import com.netease.gl.service.base.componnet.Sdks
import com.plugin.component.anno.AutoInjectImpl
import talmelin.AnalyticsTracker

@AutoInjectImpl(sdk = AnalyticsTracker::class)
class ServiceOtherSdkImpl : AnalyticsTracker {

    /**
     * The log SDK tracker is looked up on every call, and null arguments are passed to it
     * unchanged.
     */
    override fun trackSingleAttribute(eventId: String?, attributesKey: String?, attributesValue: String?) {
        Sdks.serviceLogSdk.getTracker().trackSingleAttribute(eventId, attributesKey, attributesValue)

    }

    override fun trackEvent(eventId: String?, attributes: Map<String, Any>?) {
        Sdks.serviceLogSdk.getTracker().trackEvent(
            eventId, attributes
        )
    }
}
