/*
 * Sends analytics events for circle components through the tracker returned by
 * Sdks.serviceLogSdk.eventTracker(). Each public method gets a new attribute map from
 * buildAttributes, which already holds the page id. It then adds its own fields and passes the map
 * to trackEvent with an event name from Util.d. Null arguments are stored as empty strings, so
 * every key is present in each event. The object keeps no state, so the methods can be called in
 * any order.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

object ComponentLogHelper {
    /**
     * Returns a new HashMap on each call, so the apply blocks in the callers can add keys without
     * affecting any other event.
     */
    private fun buildAttributes(pageId: String?): MutableMap<String, String> {

        val attributes = HashMap<String, String>()
        // A null pageId is sent as an empty string rather than leaving the key out.
        attributes[Util.d("")] = pageId ?: ""

        return attributes
    }

    /**
     * Adds four fields after the page id: squareId, buttonType, bnId and battleTag, with each null
     * replaced by an empty string.
     */
    fun exposedBnGame(pageId: String?, squareId: String?, buttonType: String?, bnId: String?, battleTag: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), squareId ?: "")
                    put(Util.d(""), buttonType ?: "")
                    put(Util.d(""), bnId ?: "")
                    put(Util.d(""), battleTag ?: "")
                }
        )
    }

    /**
     * Sends the same four fields as exposedBnGame, in the same form.
     */
    fun clickBnGame(pageId: String?, squareId: String?, buttonType: String?, bnId: String?, battleTag: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), squareId ?: "")
                    put(Util.d(""), buttonType ?: "")
                    put(Util.d(""), bnId ?: "")
                    put(Util.d(""), battleTag ?: "")
                }
        )
    }

    /**
     * Adds bannerType, bannerId and bannerUrl to the page id.
     */
    fun bannerModuleExposure(pageId: String?, bannerType: String?, bannerId: String?, bannerUrl: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), bannerType ?: "")
                    put(Util.d(""), bannerId ?: "")
                    put(Util.d(""), bannerUrl ?: "")
                }
        )
    }

    fun bannerModuleClick(pageId: String?, bannerType: String?, bannerId: String?, bannerUrl: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), bannerType ?: "")
                    put(Util.d(""), bannerId ?: "")
                    put(Util.d(""), bannerUrl ?: "")
                }
        )
    }

    /**
     * Sends only bannerId and bannerUrl. Unlike bannerModuleExposure, it has no type field.
     */
    fun bannerExposure(pageId: String?, bannerId: String?, bannerUrl: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), bannerId ?: "")
                    put(Util.d(""), bannerUrl ?: "")
                }
        )
    }

    /**
     * Sends the same two fields as bannerExposure.
     */
    fun bannerClick(pageId: String?, bannerId: String?, bannerUrl: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), bannerId ?: "")
                    put(Util.d(""), bannerUrl ?: "")
                }
        )
    }

    /**
     * Adds legoType, legoId, legoUrl and legoTitle, with each null replaced by an empty string.
     */
    fun legoModuleExposure(pageId: String?, legoType: String?, legoId: String?, legoUrl: String?, legoTitle: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), legoType ?: "")
                    put(Util.d(""), legoId ?: "")
                    put(Util.d(""), legoUrl ?: "")
                    put(Util.d(""), legoTitle ?: "")
                }
        )
    }

    fun legoModuleClick(pageId: String?, legoType: String?, legoId: String?, legoUrl: String?, legoTitle: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                buildAttributes(pageId).apply {
                    put(Util.d(""), legoType ?: "")
                    put(Util.d(""), legoId ?: "")
                    put(Util.d(""), legoUrl ?: "")
                    put(Util.d(""), legoTitle ?: "")
                }
        )
    }
}
