/*
 * Builds a face-detection token request from detect type, device and SDK details, a session id and
 * an optional JSON ext value, then reads back a token, an RGB item list, a mask flag and V2 action
 * parameters. Unlike the compat variant, this class reads a single key for each field, and the
 * action value is always built as FaceDetectActionParamV2. The getters return null until
 * unpackResults has run and for anything the response does not contain.
 */
package com.netease.gl.serviceshortvideo.ai.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParamV2
import com.netease.gl.serviceshortvideo.ai.model.RgbItem
import com.netease.xcrash.Util

class FaceDetectGetTokenProto(
    private val detectType: String?,
    private val machine: String?,
    private val osVersion: String?,
    private val sdkVersion: String?,
    private val sessionId: String?,
    private var ext: String?
) : GLApiProto() {


    private var hasMask: Boolean? = null
    private var token: String? = null
    private var rgbItemList: List<RgbItem>? = null
    private var actionInfo: FaceDetectActionParamV2? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), detectType)
            addProperty(Util.d(""), machine)
            addProperty(Util.d(""), osVersion)
            addProperty(Util.d(""), sdkVersion)
            addProperty(Util.d(""), sessionId)
            // A null or empty ext is left out entirely, and an ext that fails to parse is logged
            // and dropped while the other properties stay in the request.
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
        val maskName = Util.d("")
        val rgbG_ArrayName = Util.d("")
        val actionName = Util.d("")
        val key_TOKEN = Util.d("")
        super.unpackResults(results)
        results ?: return
        // One try covers all reads, so a malformed field stops processing at that point and the
        // exception is swallowed.
        try {
            if (results.has(key_TOKEN))
                token = results.get(key_TOKEN).asString
            if (results.has(actionName)) {
                // asJsonObject throws when the action entry is not an object, which ends the whole
                // unpack through the catch below.
                results.get(actionName).asJsonObject?.apply {
                    // get returns null only when the key is absent; an explicit JSON null still
                    // reaches build as its text form.
                    val actionValue  = get(Util.d(""))
                    if (actionValue != null) {
                        actionInfo = FaceDetectActionParamV2.build(actionValue.toString())
                    }
                    if(has(rgbG_ArrayName)) {
                        getAsJsonArray(rgbG_ArrayName)?.let { rgbG_Array ->
                            rgbItemList = JsonUtil.fromJson(rgbG_Array, RgbItem.LIST_TYPE_TOKEN)
                        }
                    }
                    // The mask flag is read after the action value and the RGB list, so a bad
                    // value in either of those leaves hasMask unset.
                    if (has(maskName))
                        hasMask = get(maskName).asBoolean
                }
            }
        } catch (e: Exception) {

        }
    }

    fun getToken() : String? {
        return token
    }

    fun getRgbItemList() : List<RgbItem>? {
        return rgbItemList
    }

    fun getHasMask() : Boolean? {
        return hasMask
    }

    fun getActionInfo() : FaceDetectActionParamV2? {
        return actionInfo
    }
}
