/*
 * Holds timestamps for the stages of a React Native page load (page start, bundle fetch start and
 * end, and render end) and writes them to JSON. A value of -1 means that stage is unset.
 */
package com.netease.cloudmusic.core.reactnative

import org.json.JSONException
import org.json.JSONObject

/**
 * Constructor arguments and copy() set fields directly, so the reset applies only through the
 * setter functions. renderEndTime, as the last stage, has a plain setter.
 */
data class RNPerfData (
    var moduleName: String = "",
    private var pageStartTime: Long = -1,
    private var fetchBundleStartTime: Long = -1,
    private var fetchBundleEndTime: Long = -1,
    var renderEndTime: Long = -1
) {
    // Setting the time of a stage clears the times of all later stages.

    fun getPageStartTime(): Long = pageStartTime

    /**
     * Example: after fetch start 150, fetch end 300 and render end 400, calling
     * setPageStartTime(200) leaves those three at -1.
     */
    fun setPageStartTime(pageStartTime: Long) {
        fetchBundleStartTime = -1
        fetchBundleEndTime = -1
        renderEndTime = -1
        this.pageStartTime = pageStartTime
    }

    fun getFetchBundleStartTime(): Long = fetchBundleStartTime

    fun setFetchBundleStartTime(fetchBundleStartTime: Long) {
        fetchBundleEndTime = -1
        renderEndTime = -1
        this.fetchBundleStartTime = fetchBundleStartTime
    }

    fun getFetchBundleEndTime(): Long = fetchBundleEndTime

    fun setFetchBundleEndTime(fetchBundleEndTime: Long) {
        renderEndTime = -1
        this.fetchBundleEndTime = fetchBundleEndTime
    }

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        val json = JSONObject()
        json.put("moduleName", moduleName)
        json.put("pageStartTime", pageStartTime)
        json.put("fetchBundleStartTime", fetchBundleStartTime)
        json.put("fetchBundleEndTime", fetchBundleEndTime)
        json.put("renderEndTime", renderEndTime)
        return json
    }
}
