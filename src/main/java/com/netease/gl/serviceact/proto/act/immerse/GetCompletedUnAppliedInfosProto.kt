/*
 * Requests an activity's tasks that are completed but not yet applied for, then parses the object
 * reply into actCommonInfoResult. packParams sends the activity id, the id list, asType, a device
 * fingerprint and the Android ID. Unlike GetActTaskInfoProto, it sends no uid and leaves the
 * parsed tasks untouched, posting no events.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 获取已完成未申请的列表
 */
class GetCompletedUnAppliedInfosProto(
    val actId: String?,
    val asIdList: List<String>?,
    val asType: Int,
    val deviceFingerprint: String?,
) :
    GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        JsonArray().apply {
            // Ids keep their list order; a null asIdList still sends an empty JSON array under its
            // key.
            asIdList?.forEach {
                add(it)
            }
            params?.add(Util.d(""), this)
        }
        params?.addProperty(Util.d(""), asType)
        // deviceFingerprint is passed as given; Gson's addProperty stores JsonNull for a null
        // String.
        params?.addProperty(Util.d(""), deviceFingerprint)
        params?.addProperty(Util.d(""), YXFDeviceInfo.getAndroidID(AppProfile.getContext()))
    }

    /**
     * Null until unpackResults assigns the parsed reply.
     */
    var actCommonInfoResult: ActCommonInfoResult? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        actCommonInfoResult = JsonUtil.fromJson(results, ActCommonInfoResult::class.java)
    }
}
