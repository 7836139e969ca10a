/*
 * Requests task data for one activity and a deduplicated id list, attaching the device's Android
 * ID and, when given, a uid. The reply object is mapped to actCommonInfoResult, each task is
 * tagged with the activity id, and a PaintedEggEvent is posted on the event bus for every
 * qualifying task during parsing, so unpacking has that side effect.
 */
package com.netease.gl.servicefeed.feed.proto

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

class GetActTaskInfoProto(val actId: String, val asIdList: List<String>?, val uid: String?) : GLActProto() {
    var actCommonInfoResult: ActCommonInfoResult? = null
    override fun api(): String {
        return Util.d("")
    }

    companion object{
        const val TASK_TYPE_GAME_DOWNLOAD = 7
        const val TASK_TYPE_GAME_ORDER = 27
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        val asIds = JsonArray()
        asIdList?.distinct()?.forEach {
            asIds.add(it)
        }
        params?.add(Util.d(""), asIds)
        // Besides the ids, a fixed string and the flag true are sent on every request.
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), true)
        // The device's Android ID, read through the app context, goes out with every request.
        params?.addProperty(Util.d(""), YXFDeviceInfo.getAndroidID(AppProfile.getContext()))
        // uid is added only when it is non-null and contains a non-whitespace character; otherwise
        // the key is omitted.
        if (params != null && !uid.isNullOrBlank()){
            params.addProperty(Util.d(""), uid)
        }
    }

    override fun unpackResults(result: JsonObject?) {
        super.unpackResults(result)
        this.actCommonInfoResult = JsonUtil.fromJson(result,ActCommonInfoResult::class.java)
        actCommonInfoResult?.taskList?.forEach{
            it?.actId = actId
           // An event is posted only for a painted-egg task that is completed and not yet claimed;
           // for example completed=true and alreadyGot=false posts one event with that task's
           // squareId and asId plus the result's nextPaintedEggTaskId.
           if (it?.paintedEgg == true && it.completed && !it.alreadyGot){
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
