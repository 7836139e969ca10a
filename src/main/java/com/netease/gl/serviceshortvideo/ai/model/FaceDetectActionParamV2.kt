/*
 * Holds the settings for a face-action check and fills them from a JSON string through build.
 * build reads four scalar fields in turn and then a numeric array into sdkParams, so the order of
 * the reads decides how much of the object is filled before an error stops it. When the string is
 * empty, every field keeps its default.
 */
package com.netease.gl.serviceshortvideo.ai.model

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import org.json.JSONException
import org.json.JSONObject

class FaceDetectActionParamV2: IFaceDetectActionParam {

    companion object {
        const val TAG = "FaceDetectActionParamV2"

        /**
         * Any JSONException stops the reads that remain but keeps those already done: if the array
         * key is missing, the four scalars stay set and sdkParams stays empty. A param object is
         * returned in every case.
         */
        fun build(json: String) : FaceDetectActionParamV2{
            val param = FaceDetectActionParamV2()
            try {
                if (json.isNotEmpty()) {
                    val obj = JSONObject(json)
                    param.currentFaceAction = obj.getInt(Util.d(""))
                    param.sendImageTopK = obj.getInt(Util.d(""))
                    param.faceActionMaxTime = obj.getInt(Util.d(""))
                    param.uploadVideo = obj.getBoolean(Util.d(""))
                    val jsonArray = obj.getJSONArray(Util.d(""))
                    val size = jsonArray.length()
                    for (i in 0 until size) {
                        // Each entry is read as a double and narrowed to Float, so any precision
                        // finer than a float is lost.
                        param.sdkParams.add(jsonArray.getDouble(i).toFloat())
                    }
                }
            } catch (e: JSONException) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
            return param
        }

        /**
         * Marks that no current face action was given. currentFaceAction starts at this value and
         * keeps it when build reads nothing.
         */
        const val EMPTY_VALUE = -9999
    }

    var uploadVideo = false
    var currentFaceAction: Int = EMPTY_VALUE

    var faceActionMaxTime = 30

    var sdkParams = mutableListOf<Float>()
        set(value) {
            field = value
        }

    var sendImageTopK = -1

    override fun toString(): String {
        return Util.d("") + currentFaceAction +
                Util.d("") + faceActionMaxTime +
                Util.d("") + sendImageTopK +
                Util.d("") + uploadVideo + "}"
    }
}
