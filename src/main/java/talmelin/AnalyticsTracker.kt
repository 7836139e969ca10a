/*
 * Records analytics events, with either an attribute map or one key-value pair.
 */
package talmelin

interface AnalyticsTracker {
    fun trackEvent(eventId:String, attributes: Map<String, String>)
    fun trackSingleAttribute(eventId: String,attributesKey:String,attributesValue:String)
}
