/*
 * Requests activity notice details for a list of ids and parses the reply into ActNoticeInfo
 * objects held in noticeInfoList.
 */
package com.netease.gl.serviceuser.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.xcrash.Util

class StateMachineActNoticeDetailProto(
    val idList: List<String>?
) : GLActProto() {
    var noticeInfoList: List<ActNoticeInfo>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            val jsonIdList = JsonArray()
            // A null idList still sends an empty array, so the key is always present.
            idList?.onEach { jsonIdList.add(it) }
            add(Util.d(""), jsonIdList)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // If parsing fails, the exception is swallowed and noticeInfoList keeps its previous
        // value, which is null on a fresh instance.
        try {
            noticeInfoList = JsonUtil.fromJson<List<ActNoticeInfo>>(results, ActNoticeInfo.LIST_TYPE_TOKEN.type)
        } catch (e: Exception) {
            // unparsable results are ignored
        }
    }
}
