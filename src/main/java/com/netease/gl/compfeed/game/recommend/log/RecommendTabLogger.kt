/*
 * Sends click and exposure tracking events for the recommend, playing and blockbuster modules.
 * Every public method builds a fresh attribute map and lets fillPageInfo write the page fields
 * into it first. It then adds the community id, info and experiment values, plus visit location
 * for the click methods, and passes the map with an event name to the service log SDK's event
 * tracker. The object keeps no state between calls, so the methods can run in any order. Util.d
 * produces the attribute keys and event names when each call runs.
 */
package com.netease.gl.compfeed.game.recommend.log

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.xcrash.Util

import java.util.HashMap

object RecommendTabLogger {
    private const val CLK_RECOMMEND_MODULE = "clk_gamesquare_recommend_module"
    private const val EXPOSURE_RECOMMEND_MODULE = "exposure_gamesquare_recommend_module"
    private const val CLK_PLAYING_MODULE = "clk_gamesquare_playing_module"
    private const val EXPOSURE_PLAYING_MODULE = "exposure_gamesquare_playing_module"
    private const val EXPOSURE_BLOCKBUSTER = "exposure_gamesquare_blockbuster_recommend"
    private const val CLK_BLOCKBUSTER = "clk_gamesquare_blockbuster_recommend"

    private const val KEY_COMMUNITY_ID = "community_id"
    private const val KEY_INFO = "info"
    private const val KEY_EXPERIMENT = "experiment"
    private const val KEY_VISIT_LOCATION = "visit_location"

    /**
     * JvmStatic lets Java call this on the class directly. Java callers must still pass every
     * argument, because the experiment default applies only to Kotlin callers.
     */
    @JvmStatic
    fun clickRecommendModule(pageId: String?, communityId : String, info: String, visitLocation :String , experiment :String = "") {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes = attributes, pageId)

        // A click sends visit location on top of the three fields that the exposure methods send.
        attributes[Util.d("")] = communityId
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment
        attributes[Util.d("")] = visitLocation

        // The tracker is fetched from Sdks on every call rather than held by the object.
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), attributes)
    }

    /**
     * This matches clickRecommendModule without the visit location. When a Kotlin caller omits
     * experiment, it is sent as an empty string.
     */
    @JvmStatic
    fun exposureRecommendModule( pageId: String?, communityId : String, info: String, experiment :String = "") {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes = attributes, pageId)

        attributes[Util.d("")] = communityId
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment

        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), attributes)
    }


    /**
     * The playing-module pair builds the same attribute set as the recommend pair and differs only
     * in the event name passed to trackEvent.
     */
    @JvmStatic
    fun clickPlayingModule(pageId: String?, communityId : String, info: String, visitLocation :String , experiment :String = "") {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes = attributes, pageId)
        attributes[Util.d("")] = communityId
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment
        attributes[Util.d("")] = visitLocation


        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), attributes)
    }

    @JvmStatic
    fun exposurePlayingModule(pageId: String?, communityId : String, info: String, experiment :String = "") {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes = attributes, pageId)

        attributes[Util.d("")] = communityId
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment

        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), attributes)
    }



    @JvmStatic
    fun exposureBlockbuster(pageId: String?, communityId : String, info: String, experiment :String = "") {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes = attributes, pageId)

        attributes[Util.d("")] = communityId
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment

        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), attributes)
    }

    /**
     * The blockbuster click takes visitLocation before experiment, so experiment can still be left
     * to its default.
     */
    @JvmStatic
    fun clickBlockbuster(pageId: String?,  communityId : String, info: String, visitLocation :String, experiment : String = "") {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes = attributes, pageId)

        attributes[Util.d("")] = communityId
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment
        attributes[Util.d("")] = visitLocation

        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), attributes)
    }

    /**
     * Writes two page fields into the caller's map in place. The lookup runs only for a non-null
     * pageId, so a null id and a page that PageManager returns no info for both reach the fallback
     * branch.
     */
    private fun fillPageInfo(attributes: HashMap<String, String>, pageId: String?) {
        val pageViewInfo = pageId?.let { PageManager.getInfo(it) }

        if (pageViewInfo != null) {
            // The page parameter contributes both its key and its full JSON form.
            attributes[Util.d("")] = pageViewInfo.param.key
            attributes[Util.d("")] = pageViewInfo.param.toJsonString()
        } else {
            // The fallback still writes two entries: an empty string and a value from Util.d.
            attributes[Util.d("")] = ""
            attributes[Util.d("")] = Util.d("")
        }
    }
}
