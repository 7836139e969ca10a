/*
 * Sends a face-detection check request with a token, bucket, two storage keys, a detect type and
 * an optional JSON ext value, and reads back one boolean result. getCheckResult reports false
 * until a response containing the result key has been unpacked.
 */
package com.netease.gl.serviceshortvideo.ai.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class FaceDetectUrsCheckWithUserProto(
    private val token: String?,
    private val bucket:String?,
    private val videoNosKey: String?,
    private val zipNosKey: String?,
    private val detectType: String?,
    private val ext: String?
) : GLApiProto() {

    /**
     * Stays false when the response is null or lacks the result key.
     */
    private var checkResult = false

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), token)
            addProperty(Util.d(""), bucket)
            addProperty(Util.d(""), videoNosKey)
            addProperty(Util.d(""), zipNosKey)
            addProperty(Util.d(""), detectType)
            // A null or empty ext is skipped; a parse failure is printed and only the ext field is
            // dropped.
            if (! TextUtils.isEmpty(ext)) {
                try {
                    val parser = JsonParser()
                    val parse = parser.parse(ext)
                    add(Util.d(""), parse)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key_RESULT = Util.d("")
        // The safe call makes a null response skip the assignment. There is no try here, so a
        // value that asBoolean cannot read throws out of this method.
        if (results?.get(key_RESULT) != null) {
            checkResult = results[key_RESULT].asBoolean
        }
    }

    fun getCheckResult() : Boolean {
        return checkResult
    }

}
