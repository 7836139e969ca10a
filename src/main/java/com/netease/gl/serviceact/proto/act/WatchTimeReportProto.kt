/*
 * Sends one watch-time report and reads back the outcome. packParams adds the square id, source
 * and tag only when they are non-null, and always adds the watch time and local timestamp.
 * unpackResults then fills the result fields, which keep their defaults until it runs with a
 * non-null result.
 */
package com.netease.gl.serviceact.proto.act

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class WatchTimeReportProto(

    private val squareId: String?,
    private val watchTime: Int,
    private val source: String?,
    private val tag: String?,
    // local timestamp sent along with the report
    private val localTimestamp: Long,

) : GLActProto() {

    /**
     * The setter is private, as it is for every result field, so only unpackResults changes them;
     * callers read them after the response is unpacked.
     */
    var success: Boolean = false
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

    // key of the interval the watch time belongs to
    var intervalKey: String? = null
        private set(value) {
            field = value
        }

    // total watch time in the interval
    var intervalWatchTime: Int? = null
        private set(value) {
            field = value
        }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // A null optional value is left out of the request rather than sent as JSON null.
        squareId?.apply {
            params.addProperty(Util.d(""), this)
        }
        params.addProperty(Util.d(""), watchTime)
        source?.apply {
            params.addProperty(Util.d(""), this)
        }
        tag?.apply {
            params.addProperty(Util.d(""), this)
        }
        params.addProperty(Util.d(""), localTimestamp)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.apply {
            // A missing key gives false, but a present JSON null makes asBoolean throw.
            success = results.get(Util.d(""))?.asBoolean ?: false
            report = results.get(Util.d(""))?.asBoolean ?: false
            // A missing key and an explicit JSON null both give null; any other value is read as a
            // string.
            actId = results.get(Util.d(""))?.let { element ->
                if (element.isJsonNull) null else element.asString
            }
            intervalKey = results.get(Util.d(""))?.let { element ->
                if (element.isJsonNull) null else element.asString
            }
            val intervalWatchTimeKey = Util.d("")
            // The value is null when the key is absent or null, so callers can tell "no value"
            // apart from 0.
            intervalWatchTime = if (results.has(intervalWatchTimeKey) && !results.get(
                    intervalWatchTimeKey).isJsonNull
            ) results.get(intervalWatchTimeKey)
                .asInt else null
        }
    }
}
