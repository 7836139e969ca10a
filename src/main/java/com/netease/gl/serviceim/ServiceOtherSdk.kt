/*
 * Event tracking with three entry points: event id only, an attribute map, or a single key/value
 * pair.
 */
package com.netease.gl.serviceim

interface ServiceOtherSdk {
    fun trackEvent(eventId: String)

    fun trackEvent(eventId: String, attributes: Map<String, String?>)

    fun trackEventWithAttributes(eventId: String, attributesKey: String, attributesValue: String?)
}
