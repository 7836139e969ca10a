/*
 * Collects the timings, counts and outcome of one page render and flattens them into a string map
 * for an event tracker. Callers set the mutable fields, then call toMap. toMap stores the text of
 * the JSON built by buildPerfStatJson, which nests a cost object, a timestamp object and, when
 * images were counted, an image object. Nothing here derives costs from timestamps or checks their
 * order. Zero or empty values mean "not set" for optional entries, so those entries are left out
 * instead of being written as 0 or "".
 */
package com.netease.gl.service.sdk.performance.entity

import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * Only these constructor properties take part in the generated equals, hashCode, copy and
 * componentN, so the image fields declared in the body are not compared and are not carried over
 * by copy.
 */
internal data class PageRenderMetricsBean(
    var pageId: String = "",
    var pageName: String = "",
    var pageType: String = Util.d(""),
    var traceMode: String = "",
    var traceId: String = "",
    var isSuccess: Boolean = true,
    var failReason: String = "",
    var logPageId: String = "",
    var initCost: Long = 0,
    var preloadWaitCost: Long = 0,
    var networkCost: Long = 0,
    var dataProcessCost: Long = 0,
    var renderPrepareCost: Long = 0,
    var renderCost: Long = 0,
    var totalCost: Long = 0,
    var rawTotalCost: Long = 0,
    var dataCount: Int = 0,
    var networkType: String = "",
    var initStartTime: Long = 0,
    var initEndTime: Long = 0,
    var networkStartTime: Long = 0,
    var networkEndTime: Long = 0,
    var dataProcessStartTime: Long = 0,
    var dataProcessEndTime: Long = 0,
    var renderStartTime: Long = 0,
    var renderEndTime: Long = 0,
    var imageLoadEndTime: Long = 0
) {
    /**
     * imageCount controls whether the image section is written at all, and imageLoaded is
     * subtracted from it to give the pending count.
     */
    var imageCount: Int = 0
    var imageLoaded: Int = 0
    var imageTimeout: Boolean = false
    var imageInterrupted: Boolean = false
    var imageInterruptReason: String? = null
    var imageTrackStartTime: Long = 0
    var imageTrackPrepareCost: Long = 0
    var imageLoadCost: Long = 0

    /**
     * The six stage costs and the two totals are always written, even when they are 0. The two
     * image costs are added only when positive.
     */
    private fun buildCostJsonObject(): JSONObject = JSONObject().apply {
        put(Util.d(""), initCost)
        put(Util.d(""), preloadWaitCost)
        put(Util.d(""), networkCost)
        put(Util.d(""), dataProcessCost)
        put(Util.d(""), renderPrepareCost)
        put(Util.d(""), renderCost)
        if (imageTrackPrepareCost > 0) {
            put(Util.d(""), imageTrackPrepareCost)
        }
        if (imageLoadCost > 0) {
            put(Util.d(""), imageLoadCost)
        }
        put(Util.d(""), totalCost)
        put(Util.d(""), rawTotalCost)
    }

    private fun buildImageJson(): JSONObject {
        val obj = JSONObject().apply {
            put(Util.d(""), imageCount)
            put(Util.d(""), imageLoaded)
            // The difference is not clamped. For example, 10 images with 7 loaded writes 3, and 4
            // images with 5 loaded writes -1.
            put(Util.d(""), imageCount - imageLoaded)
            put(Util.d(""), imageTimeout)
            put(Util.d(""), imageInterrupted)
            // The reason is written only when it is neither null nor empty.
            if (imageInterruptReason.isNullOrEmpty().not()) {
                put(Util.d(""), imageInterruptReason)
            }
            put(Util.d(""), imageLoadCost)
        }
        return obj
    }

    /**
     * Returns the JSON as text, so the whole nested structure travels as a single string value in
     * the tracker map.
     */
    private fun buildPerfStatJson(): String {
        val obj = JSONObject().apply {
            put(Util.d(""), pageName)
            put(Util.d(""), pageType)
            if (traceMode.isNotEmpty()) {
                put(Util.d(""), traceMode)
            }
            put(Util.d(""), traceId)
            // isSuccess selects one of two fixed status strings, so the status entry is always
            // present.
            val status = if (isSuccess) {
                Util.d("")
            } else {
                Util.d("")
            }
            put(Util.d(""), status)
            if (failReason.isNotEmpty()) {
                put(Util.d(""), failReason)
            }
            // dataCount is written as a string, while the costs and timestamps are written as
            // numbers.
            put(Util.d(""), dataCount.toString())
            if (networkType.isNotEmpty()) {
                put(Util.d(""), networkType)
            }
            put(Util.d(""), buildCostJsonObject())
            put(Util.d(""), buildTimestampJsonObject())
            // The image section is omitted when imageCount is 0. The image cost entries can still
            // appear in the cost object, because that object checks the costs and not the count.
            if (imageCount > 0) {
                put(Util.d(""), buildImageJson())
            }
        }
        return obj.toString()
    }

    /**
     * Each timestamp is written only when greater than 0. With the default of 0 an unrecorded
     * phase drops out, so the object can be empty.
     */
    private fun buildTimestampJsonObject(): JSONObject {
        val obj = JSONObject().apply {
            if (initStartTime > 0) {
                put(Util.d(""), initStartTime)
            }
            if (initEndTime > 0) {
                put(Util.d(""), initEndTime)
            }
            if (networkStartTime > 0) {
                put(Util.d(""), networkStartTime)
            }
            if (networkEndTime > 0) {
                put(Util.d(""), networkEndTime)
            }
            if (dataProcessStartTime > 0) {
                put(Util.d(""), dataProcessStartTime)
            }
            if (dataProcessEndTime > 0) {
                put(Util.d(""), dataProcessEndTime)
            }
            if (renderStartTime > 0) {
                put(Util.d(""), renderStartTime)
            }
            if (renderEndTime > 0) {
                put(Util.d(""), renderEndTime)
            }
            if (imageTrackStartTime > 0) {
                put(Util.d(""), imageTrackStartTime)
            }
            if (imageLoadEndTime > 0) {
                put(Util.d(""), imageLoadEndTime)
            }
        }
        return obj
    }

    /**
     * The logPageId entry is added only when it is non-empty. The second entry always carries the
     * JSON text, so the map built here has one or two entries.
     */
    fun toMap(): Map<String, String> {
        val map = IEventTracker.MapBuilder().apply {
            if (logPageId.isNotEmpty()) {
                put(Util.d(""), logPageId)
            }
            put(Util.d(""), buildPerfStatJson())
        }
        return map.build()
    }

    /**
     * Overrides the generated toString. It lists only the constructor properties and closes with
     * ")", so the image fields declared in the body never appear in it.
     */
    override fun toString(): String {
        return Util.d("") + pageId +
                Util.d("") + pageName +
                Util.d("") + pageType +
                Util.d("") + traceMode +
                Util.d("") + traceId +
                Util.d("") + isSuccess +
                Util.d("") + failReason +
                Util.d("") + logPageId +
                Util.d("") + initCost +
                Util.d("") + preloadWaitCost +
                Util.d("") + networkCost +
                Util.d("") + dataProcessCost +
                Util.d("") + renderPrepareCost +
                Util.d("") + renderCost +
                Util.d("") + totalCost +
                Util.d("") + rawTotalCost +
                Util.d("") + dataCount +
                Util.d("") + networkType +
                Util.d("") + initStartTime +
                Util.d("") + initEndTime +
                Util.d("") + networkStartTime +
                Util.d("") + networkEndTime +
                Util.d("") + dataProcessStartTime +
                Util.d("") + dataProcessEndTime +
                Util.d("") + renderStartTime +
                Util.d("") + renderEndTime +
                Util.d("") + imageLoadEndTime +
                ")"
    }
}
