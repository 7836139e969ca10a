/*
 * Asks for the details of one creation task by id and maps the whole reply onto
 * CreationTaskDetailEntity, which is readable after unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.CreationTaskDetailEntity
import com.netease.xcrash.Util

/**
 * 获取创作任务信息
 */
class GetCreationTaskDetailProto(
    var creationTaskId: String?
) : GLApiProto() {

    var creationTaskDetailEntity: CreationTaskDetailEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The id key is only sent when creationTaskId is non-null.
        creationTaskId?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The whole results object is mapped, not a sub-key, after the base class has handled it
        // first.
        creationTaskDetailEntity =
            JsonUtil.fromJson(results, CreationTaskDetailEntity::class.java)
    }
}
