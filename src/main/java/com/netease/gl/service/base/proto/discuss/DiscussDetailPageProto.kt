/*
 * Requests one page of replies for a discussion in a team, limited by a max time, a min time and a
 * count, and collects the parsed DiscussEntity items. packParams adds the five constructor values
 * after the base class has added its own; unpackResults reads one array from the results and
 * appends its entries to discussReplyList.
 */
package com.netease.gl.service.base.proto.discuss

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DiscussDetailPageProto(val discussId: String, val maxTime: Long, val minTime: Long, val count: Int, val teamId: String) : GLApiProto() {
    /**
     * Only appended to and never cleared here, so unpacking two responses into the same instance
     * joins both pages in one list.
     */
    val discussReplyList: MutableList<DiscussEntity> = ArrayList()

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), discussId)
        params?.addProperty(Util.d(""), maxTime)
        params?.addProperty(Util.d(""), minTime)
        params?.addProperty(Util.d(""), count)
        params?.addProperty(Util.d(""), teamId)
    }

    override fun unpackResults(results: JsonObject?) {
        val listRet: List<DiscussEntity> = JsonUtil.fromJson(results?.getAsJsonArray(Util.d("")), object : TypeToken<List<DiscussEntity>>() {}) ?: return
        if (listRet.isNotEmpty()) {
            discussReplyList.addAll(listRet)
        }
    }
}
