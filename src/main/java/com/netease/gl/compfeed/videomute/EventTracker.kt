/*
 * Contract for recording a named event with attributes whose values may be null.
 */
package com.netease.gl.compfeed.videomute

interface EventTracker {
    fun trackEvent2(eventName: String, attributes: Map<String, Any?>)
}
