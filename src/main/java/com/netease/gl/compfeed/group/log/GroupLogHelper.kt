/*
 * Builds analytics events for team places, tabs, promote cards, interaction ranks, follows, shares
 * and user-page visits, and sends each to the event tracker reached through Sdks.serviceLogSdk.
 * Each method except clkShare starts from a fresh map seeded by buildLogAttrs from pageId. It then
 * adds its own string attributes and calls trackEvent once with an event id and that map. The
 * object keeps no mutable state, only string constants, so calls are independent and may come in
 * any order. Methods marked @JvmStatic can be called from Java as static methods.
 */
package com.netease.gl.compfeed.group.log

import android.content.Context
import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util
import org.json.JSONObject

object GroupLogHelper {
    const val SOURCE = "source"
    const val COMMUNITY_ID = "community_id"
    const val COMMUNITY_NAME = "community_name"
    const val TEAM_ID = "team_id"
    const val TEAM_NAME = "team_name"
    const val LOCATION = "location"
    const val VISIT_LOCATION = "visit_location"
    const val USERPAGE_UID = "userpage_uid"
    const val FOLLOW_UID = "follow_uid"
    const val REC_INFO = "rec_info"
    const val MOMENT_ID = "moment_id"
    const val MOMENT_TYPE = "moment_type"
    const val SRC_PLACE = "src_place"
    const val CLK_BUTTON = "clk_button"
    const val OTHER = "-9999"
    const val SRC_PLACE_1 = "1"
    const val SRC_PLACE_2 = "2"
    const val SRC_PLACE_3 = "3"
    const val SRC_PLACE_4 = "4"

    /**
     * Returns a new HashMap on every call, so attributes one event adds never leak into another.
     * TextUtils.isEmpty treats null as empty, which is why the !! in the first branch cannot fail.
     */
    private fun buildLogAttrs(pageId: String?): MutableMap<String, String> {
        val map : MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(pageId)) {
            map.put(Util.d(""), pageId!!)
        } else {
            // no page id: both attributes get the same fallback value
            val fallback = Util.d("")
            map.put(Util.d(""), fallback)
            map.put(Util.d(""), fallback)
        }
        return map
    }

    /**
     * The index is stored as its decimal string, for example 2 becomes "2".
     */
    fun expTeamPlaceTab(pageId: String?, tabName : String?, index: Int) {
        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), index.toString())
        // A null tabName gets a replacement because the map only holds non-null Strings; an empty
        // tabName is kept as it is.
        val name = if (tabName == null) {
            Util.d("")
        } else {
            tabName
        }
        map.put(Util.d(""), name)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Same steps as expTeamPlaceTab: page attributes, the index as a string, tabName or its
     * replacement, then a single trackEvent call.
     */
    fun clkTeamPlaceTab(pageId: String?, tabName : String?, index: Int) {
        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), index.toString())
        val name = if (tabName == null) {
            Util.d("")
        } else {
            tabName
        }
        map.put(Util.d(""), name)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    @JvmStatic
    fun exposureTeamPlace(pageId: String?, location: String, recInfo: String, teamId: String, teamName: String, srcPlace: String) {
        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), location)
        // An empty recInfo is swapped for a replacement value, while any non-empty recInfo passes
        // through unchanged.
        map.put(Util.d(""), if (recInfo.isEmpty()) Util.d("") else recInfo)
        map.put(Util.d(""), teamId)
        map.put(Util.d(""), teamName)
        map.put(Util.d(""), srcPlace)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    @JvmStatic
    fun expPromoteCardSingle(pageId: String?, type : String, name: String, info: String) {
        // type, name and info are packed into one JSONObject, and its toString() becomes a single
        // map value, so the tracker still gets a flat String map.
        val infoObj = JSONObject()
        infoObj.put(Util.d(""), type)
        infoObj.put(Util.d(""), name)
        infoObj.put(Util.d(""), info)

        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), infoObj.toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    @JvmStatic
    fun clkTeamPlace(pageId: String?, location: String, recInfo: String, teamId: String, teamName: String, srcPlace: String) {
        val eventId = Util.d("")
        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), location)
        map.put(Util.d(""), if (recInfo.isEmpty()) Util.d("") else recInfo)
        map.put(Util.d(""), teamId)
        map.put(Util.d(""), teamName)
        map.put(Util.d(""), srcPlace)

        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, map)
    }

    @JvmStatic
    fun clkPromoteCardSingle(pageId: String?, type : String, name: String, info: String) {
        val eventId = Util.d("")
        val infoObj = JSONObject()
        infoObj.put(Util.d(""), type)
        infoObj.put(Util.d(""), name)
        infoObj.put(Util.d(""), info)

        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), infoObj.toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, map)
    }

    @JvmStatic
    fun clkFollowTeam(pageId: String?, teamId: String, teamName: String, action : String) {
        val eventId = Util.d("")
        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), teamId)
        map.put(Util.d(""), teamName)
        map.put(Util.d(""), action)
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, map)
    }

    @JvmStatic
    fun expInteractRank(pageId: String?, teamId: String, teamName: String) {
        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), teamId)
        map.put(Util.d(""), teamName)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    @JvmStatic
    fun clkInteractRank(pageId: String?, teamId: String, teamName: String) {
        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), teamId)
        map.put(Util.d(""), teamName)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    @JvmStatic
    fun clkShare(context: Context?) {
        val map : MutableMap<String, String> = HashMap()
        val pageId = PageUtils.findPageId(context)
        map.put(Util.d(""), pageId)
        // trackEvent receives the map that addReferInfo(pageId, map) returns, not necessarily map
        // itself.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, map))
    }

    @JvmStatic
    fun clkEnterUserPage(pageId: String?, visitLocation : String,
                         userPageUid: String, momentId : String = Util.d(""),
                         momentType : String = Util.d("")) {
        val eventId = Util.d("")

        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), visitLocation)
        map.put(Util.d(""), userPageUid)
        map.put(Util.d(""), momentId)
        map.put(Util.d(""), momentType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, map)
    }

    @JvmStatic
    fun clkFollowUser(pageId: String?, followUid : String,
                      momentId : String = Util.d(""),
                      momentType : String = Util.d("")) {
        val eventId = Util.d("")

        val map = buildLogAttrs(pageId)
        map.put(Util.d(""), followUid)
        map.put(Util.d(""), momentId)
        map.put(Util.d(""), momentType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, map)
    }
}
