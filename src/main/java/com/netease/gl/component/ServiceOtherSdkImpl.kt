/*
 * Implements ServiceOtherSdk as a pass-through: each tracking call fetches the event tracker from
 * Sdks.serviceLogSdk at call time and hands it the arguments unchanged, keeping no state here.
 */
package com.netease.gl.component

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.ServiceOtherSdk
import com.plugin.component.anno.AutoInjectImpl

@AutoInjectImpl(sdk = ServiceOtherSdk::class)
class ServiceOtherSdkImpl : ServiceOtherSdk {

    /**
     * A null attributesValue is forwarded as null, not replaced.
     */
    override fun trackEventWithAttributes(eventId: String, attributesKey: String, attributesValue: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventId, attributesKey, attributesValue)

    }

    override fun trackEvent(eventId: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId)
    }

    override fun trackEvent(eventId: String, attributes: Map<String, String?>) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            eventId, attributes
        )
    }
}
