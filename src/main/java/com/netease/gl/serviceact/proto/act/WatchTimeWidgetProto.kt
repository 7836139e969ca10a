/*
 * Fetches watch-time widget state for a square and source, then reads display flags, activity
 * details, two times and a nested config object from the response. packParams sends each id only
 * if it is non-null. unpackResults must run before the fields mean anything; with a null result,
 * every field keeps its default.
 */
package com.netease.gl.serviceact.proto.act

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class WatchTimeWidgetProto(

    private val squareId: String?,
    private val source: String?,

    ) : GLActProto() {

    /**
     * Only unpackResults writes this and the fields below, through their private setters.
     */
    var show: Boolean = false
        private set(value) {
            field = value
        }

    var report: Boolean = false
        private set(value) {
            field = value
        }

    var actId: String? = null
        private set(value) {
            field = value
        }

    var actName: String? = null
        private set(value) {
            field = value
        }

    var actLink: String? = null
        private set(value) {
            field = value
        }

    var activateTime: Long? = null
        private set(value) {
            field = value
        }

    var totalWatchTime: Long? = null
        private set(value) {
            field = value
        }

    //whether repeat start timing of activity
    var repeatPlayTimingEnabled: Boolean = false
        private set(value) {
            field = value
        }

    //the single video max time limit should report and calculate
    var singleVideoMaxTime: Int = 0
        private set(value) {
            field = value
        }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        squareId?.apply {
            params.addProperty(Util.d(""), this)
        }
        source?.apply {
            params.addProperty(Util.d(""), this)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.apply {
            show = results.get(Util.d(""))?.asBoolean ?: false
            report = results.get(Util.d(""))?.asBoolean ?: false
            // The three string fields map both a missing key and a JSON null to null.
            actId = results.get(Util.d(""))?.let { element ->
                if (element.isJsonNull) null else element.asString
            }
            actName = results.get(Util.d(""))?.let { element ->
                if (element.isJsonNull) null else element.asString
            }
            actLink = results.get(Util.d(""))?.let { element ->
                if (element.isJsonNull) null else element.asString
            }
            val activateTimeKey = Util.d("")
            // The long fields become null when absent or null, unlike the booleans, which fall
            // back to false.
            activateTime = if (results.has(activateTimeKey) && !results.get(activateTimeKey).isJsonNull
            ) results.get(activateTimeKey)
                .asLong else null
            val totalWatchTimeKey = Util.d("")
            totalWatchTime = if (results.has(totalWatchTimeKey) &&
                !results.get(totalWatchTimeKey).isJsonNull
            ) results.get(totalWatchTimeKey).asLong else null

            // A missing config gives a null configObject, so both config fields fall back to false
            // and 0. A config member that is present but not an object makes getAsJsonObject
            // throw.
            val configObject: JsonObject? = getAsJsonObject(Util.d(""))
            repeatPlayTimingEnabled = configObject?.get(Util.d(""))?.asBoolean ?: false
            // A config that lacks this key leaves singleVideoMaxTime at 0. For example,
            // {"repeatPlayTimingEnabled": true} gives true and 0.
            singleVideoMaxTime = configObject?.get(Util.d(""))?.asInt ?: 0
        }
    }
}
