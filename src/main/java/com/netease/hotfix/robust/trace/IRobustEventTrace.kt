/*
 * Declares a single hook for reporting a named event with string attributes.
 */
package com.netease.hotfix.robust.trace

interface IRobustEventTrace {

    fun uploadEvent(eventId: String, attributes: MutableMap<String, String>)
}
