/*
 * Builds the request for an activity's task list and reads the object reply into
 * actCommonInfoResult. packParams sends the constructor's actId and id list, a value from Util.d,
 * a true flag, the device's Android ID and, when present, the uid. unpackResults parses the reply,
 * tags each task with this request's actId and posts a PaintedEggEvent for each painted-egg task
 * that is completed but not yet collected.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.serviceact.event.PaintedEggEvent
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 通用活动响应
 */
class GetActTaskInfoProto(val actId: String?, val asIdList: List<String>?, val uid: String?) :
    GLActProto() {

    companion object {
        const val TASK_TYPE_GAME_DOWNLOAD = 7
        const val TASK_TYPE_GAME_ORDER = 27
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        JsonArray().apply {
            // toList() walks a copy of asIdList; a null list still puts an empty array into
            // params.
            asIdList?.toList()?.forEach {
                add(it)
            }
            params?.add(Util.d(""), this)
        }
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), true)
        params?.addProperty(Util.d(""), YXFDeviceInfo.getAndroidID(AppProfile.getContext()))
        // The uid is sent only when it is non-null and holds a non-whitespace character; null or
        // blank leaves the key out.
        if (uid?.isNotBlank() == true) {
            params?.addProperty(Util.d(""), uid)
        }
    }

    /**
     * Null until unpackResults assigns the parsed reply.
     */
    var actCommonInfoResult: ActCommonInfoResult? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        actCommonInfoResult = JsonUtil.fromJson(results, ActCommonInfoResult::class.java)
        actCommonInfoResult?.taskList?.forEach {
            it?.actId = actId
            // Example: paintedEgg true, completed true and alreadyGot false posts one event; with
            // alreadyGot true, none is posted. Each event carries the reply's nextPaintedEggTaskId
            // and a null last argument.
            if (it?.paintedEgg == true && it.completed && !it.alreadyGot) {
                EventbusUtil.post(
                    PaintedEggEvent(
                        it.squareId,
                        it.asId,
                        actCommonInfoResult?.nextPaintedEggTaskId,
                        null
                    )
                )
            }
        }
    }
}
