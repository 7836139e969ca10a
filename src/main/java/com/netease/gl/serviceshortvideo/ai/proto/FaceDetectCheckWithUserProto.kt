/*
 * Builds the request for a face check tied to an id number and a name, and every constructor value
 * may be null. packParams always writes the token, bucket, both storage keys and detect type. It
 * adds idNum, name and ext only when they are non-empty. unpackResults sets checkResult from the
 * response.
 */
package com.netease.gl.serviceshortvideo.ai.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class FaceDetectCheckWithUserProto(private val token : String?,
                                   private val bucket : String?,
                                   private val videoNosKey : String?,
                                   private val zipNosKey : String?,
                                   private val detectType : String?,
                                   private val idNum : String?,
                                   private val name : String?,
                                   private val ext : String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var checkResult = false
        private set

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            // These five values are added even when null, and Gson's addProperty then stores a
            // JSON null under the key.
            addProperty(Util.d(""), token)
            addProperty(Util.d(""), bucket)
            addProperty(Util.d(""), videoNosKey)
            addProperty(Util.d(""), zipNosKey)
            addProperty(Util.d(""), detectType)
            // TextUtils.isEmpty treats null and empty alike, so either case drops the field.
            if (!TextUtils.isEmpty(idNum)) {
                addProperty(Util.d(""), idNum)
            }
            if (!TextUtils.isEmpty(name)) {
                addProperty(Util.d(""), name)
            }
            // ext must be JSON text, and it is nested as a parsed tree. Any parse failure is
            // printed, and the entry is skipped.
            if (!TextUtils.isEmpty(ext)) {
                try {
                    val parser = JsonParser()
                    val element = parser.parse(ext)
                    add(Util.d(""), element)
                }catch (t : Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Only one result is read. Without the field, or with null results, checkResult keeps its
        // false default.
        if (results?.get(Util.d("")) != null) {
            checkResult = results.get(Util.d("")).asBoolean
        }
    }

}
