/*
 * Request object that sends a square id and reads back an activity id plus a configuration stored
 * as a JSON string, then joins them by copying the activity id into the parsed config.
 */
package com.netease.gl.serviceact.proto.act.ratings

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.model.RatingsFissionConfig
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetRatingsFissionConfigProto(val squareId:String?) : GLActProto(){

    override fun api() = Util.d("")

    var config: RatingsFissionConfig?= null
    var actId:String?= null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""),squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // actId is read first so it is already set when the config is parsed below and can be
        // copied into it.
        if (results != null && results.has(Util.d(""))) {
            actId = results.get(Util.d(""))?.asString
        }
        if (results != null && results.has(Util.d(""))) {
            // The config arrives as a string, so it is parsed a second time with JsonUtil instead
            // of read as an object.
            config = JsonUtil.fromJson(results.get(Util.d(""))?.asString, RatingsFissionConfig::class.java)
            // The top-level activity id overrides any actId the config string held; if the id key
            // was absent this writes null.
            config?.actId = actId
        }
    }
}
