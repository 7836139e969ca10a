/*
 * Builds the request for a face check that forwards an H5 parameter blob. packParams sends the
 * token, the parsed h5Param tree, the bucket and the storage keys. unpackResults keeps the whole
 * response in h5Result and reads three optional booleans from it. Unlike packParams, unpackResults
 * does not call the base method.
 */
package com.netease.gl.serviceshortvideo.ai.proto

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class FaceDetectCheckCompatProto(private val token : String,
                                 private val bucket : String,
                                 private val videoNosKey : String?,
                                 private val zipNosKey : String,
                                 private val h5Param : String) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * All three result flags start null and stay null for any field the response lacks.
     */
    var checkResult : Boolean? = null
        private set
    /**
     * h5Result has a public setter and holds the raw response, which may be null, so callers can
     * pass it on whole.
     */
    var h5Result : JsonObject? = null
    var faceCheckResult : Boolean? = null
        private set
    var needManualRepair : Boolean? = null
        private set

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), token)
            // h5Param is not checked for emptiness. A parse failure is printed, and the request is
            // sent without that entry.
            try {
                val parser = JsonParser()
                val element = parser.parse(h5Param)
                add(Util.d(""), element)
            }catch (t : Throwable) {
                t.printStackTrace()
            }
            addProperty(Util.d(""), bucket)
            if (!videoNosKey.isNullOrEmpty()) {
                addProperty(Util.d(""), videoNosKey)
            }
            addProperty(Util.d(""), zipNosKey)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // h5Result is stored before any field is read, so it is set even when every boolean is
        // missing.
        h5Result = results
        if (results?.get(Util.d("")) != null) {
            checkResult = results.get(Util.d("")).asBoolean
        }
        if (results?.get(Util.d("")) != null) {
            faceCheckResult = results.get(Util.d("")).asBoolean
        }
        if (results?.get(Util.d("")) != null) {
            needManualRepair = results.get(Util.d("")).asBoolean
        }
    }

}
