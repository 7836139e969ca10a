/*
 * Fetches the details of one creation task, sending its id and mapping the response body onto a
 * CreationTaskDetailEntity.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.CreationTaskDetailEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCreationTaskDetailProto(var creationTaskId: String?) : GLApiProto() {

    var creationTaskDetailEntity: CreationTaskDetailEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        // When the id is null the key is left out entirely, rather than being sent as a JSON null.
        creationTaskId?.let { id ->
            obj?.addProperty(Util.d(""), id)
        }
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        creationTaskDetailEntity = JsonUtil.fromJson(obj, CreationTaskDetailEntity::class.java)
    }
}
