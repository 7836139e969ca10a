/*
 * Builds a face-detection token request and reads back a token, an RGB item list, a mask flag and
 * action parameters from a response that can use either of two field layouts. packParams writes
 * the constructor values into the request and nests the h5 string after parsing it as JSON.
 * unpackResults fills the four private fields that the getters expose, so each getter returns null
 * until a response is unpacked, and also when the response lacks that field. For action info, the
 * RGB array and the action value, a primary key is tried before a fallback key, and the response's
 * version decides which action parameter type is built.
 */
package com.netease.gl.serviceshortvideo.ai.proto

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParam
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParamV2
import com.netease.gl.serviceshortvideo.ai.model.IFaceDetectActionParam
import com.netease.gl.serviceshortvideo.ai.model.RgbItem
import com.netease.xcrash.Util

class FaceDetectGetTokenCompatProto(
    private val h5Param: String?,
    private val machine: String?,
    private val osVersion: String?,
    private val sdkVersion: String?
) : GLApiProto() {

    companion object {
        const val ACTION_INFO_V1 = "actionInfo"
        const val ACTION_INFO_V2 = "action_info"
        const val ACTION_VALUE_V1 = "actionValue"
        const val ACTION_VALUE_V2 = "action_value"
        const val MASK = "mask"
        const val RGB_VALUE_V1 = "rgbGValue"
        const val RGB_VALUE_V2 = "rgb_value"
        const val TOKEN = "token"
        const val VERSION = "version"
        const val VERSION_V1 = ""
        const val VERSION_V2 = ""
    }

    /**
     * Each of these fields is written only by unpackResults, and only when its key is present, so
     * null means either not yet unpacked or absent from the response.
     */
    private var hasMask: Boolean? = null
    private var token: String? = null
    private var rgbItemList: List<RgbItem>? = null
    private var actionInfo: IFaceDetectActionParam? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), machine)
            addProperty(Util.d(""), osVersion)
            addProperty(Util.d(""), sdkVersion)
            //h5 参数
            try {
                val parser = JsonParser()
                // If h5Param cannot be parsed, the exception is caught below and only this nested
                // field is left out of the request; the three properties above are already added.
                val parse = parser.parse(h5Param)
                add(Util.d(""), parse)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // Keys are resolved through Util.d on each call; a name marked fallback is read only when
        // its primary counterpart is missing from the same object.
        val actionValueName = Util.d("")
        val fallbackActionValueName = Util.d("")
        val maskName = Util.d("")
        val fallbackRgbG_FullName_Array = Util.d("")
        val rgbG_FullName_Array = Util.d("")
        val fallbackActionName = Util.d("")
        val actionName = Util.d("")

        val key_VERSION = Util.d("")
        val key_TOKEN = Util.d("")
        // The base class gets the results before the null check, so it also sees a null response.
        super.unpackResults(results)
        results ?: return
        // All reads share one try, so an exception at any step keeps the fields assigned before it
        // and skips the rest, with nothing logged.
        try {
            if (results.has(key_TOKEN))
                token = results.get(key_TOKEN).asString
            var actionVersion:String? = null
            if (results.has(key_VERSION)) {
                actionVersion = results.get(key_VERSION).asString
            }
            // The primary key wins whenever it is present, so if it holds something other than an
            // object, asJsonObject throws and the fallback key is never tried.
            val actionInfoJson: JsonObject? = if (results.has(actionName))
                results.get(actionName).asJsonObject
            else if (results.has(fallbackActionName))
                results.get(fallbackActionName).asJsonObject
             else
                null

            actionInfoJson?.apply {
                // For example, an action object that has only the fallback array key gets its RGB
                // list from that key, and one with both keys uses the primary key.
                val rgbG_ArrayName =
                    if (has(rgbG_FullName_Array)) rgbG_FullName_Array else fallbackRgbG_FullName_Array
                var rgbG_Array: JsonArray? = null
                if (has(rgbG_ArrayName)) {
                    rgbG_Array = getAsJsonArray(rgbG_ArrayName)
                }
                if (rgbG_Array != null)
                    // The array is mapped to RgbItem objects through the type token
                    // RgbItem.LIST_TYPE_TOKEN.
                    rgbItemList = JsonUtil.fromJson(rgbG_Array, RgbItem.LIST_TYPE_TOKEN)

                if (has(maskName))
                    hasMask = get(maskName).asBoolean

                var actionValue: JsonElement? = null
                if (has(actionValueName)) {
                    actionValue = get(actionValueName)
                } else if (has(fallbackActionValueName)) {
                    actionValue =get(fallbackActionValueName)
                }

                // The version read from the top level picks the parser; if it matches neither
                // compared value, actionInfo keeps its previous value even though an action value
                // exists.
                if (actionValue != null) {
                    if (TextUtils.equals(actionVersion, Util.d(""))) {
                        // This branch maps the JSON element straight onto FaceDetectActionParam,
                        // while the next branch passes the element's JSON text to
                        // FaceDetectActionParamV2.build.
                        actionInfo = JsonUtil.fromJson(actionValue, FaceDetectActionParam::class.java)
                    } else if (TextUtils.equals(actionVersion, Util.d(""))) {
                        actionInfo = FaceDetectActionParamV2.build(actionValue.toString())
                    }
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

    fun getActionInfo() : IFaceDetectActionParam? {
        return actionInfo
    }
}
