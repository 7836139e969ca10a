/*
 * Asks for prizes the user has completed but not yet claimed in one activity. packParams writes
 * actId, the asIdList as a JSON array, asType, the device fingerprint and the Android ID read from
 * the app context. unpackResults maps the response object into actCommonInfoResult.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 查询用户某个活动下已完成未领取的奖品
 */
class GetCompletedUnAppliedInfosProto(val actId: String?, val asIdList: List<String>?,
                                      val asType: Int,
                                      val deviceFingerprint: String?) : GLActProto() {

    /**
     * Null until unpackResults has parsed a response.
     */
    var actCommonInfoResult: ActCommonInfoResult? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        obj?.addProperty(Util.d(""), actId)

        // The array is built even when asIdList is null, so an empty array is sent in that case;
        // the ids keep their list order.
        val jsonArray = JsonArray()
        asIdList?.forEach {
            jsonArray.add(it)
        }
        obj?.add(Util.d(""), jsonArray)


        obj?.addProperty(Util.d(""), asType)

        obj?.addProperty(Util.d(""), deviceFingerprint)

        // The Android ID is read when packParams runs; it is not a constructor argument.
        obj?.addProperty(Util.d(""), YXFDeviceInfo.getAndroidID(AppProfile.getContext()))
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)

        actCommonInfoResult = JsonUtil.fromJson(obj, ActCommonInfoResult::class.java)
    }
}
