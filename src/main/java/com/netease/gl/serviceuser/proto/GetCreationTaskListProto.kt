/*
 * Requests creation tasks filtered and sorted by up to seven optional criteria. packParams writes
 * each criterion that is not null under its own key after the base parameters. unpackResults turns
 * the returned JSON array into creationTaskList.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.CreationTaskInfo
import com.netease.xcrash.Util

/**
 *
 * get creation task list
 */
internal class GetCreationTaskListProto(
    private val direction: String?,
    private val keyword: String?,
    private val limit: Int?,
    private val selectSquareId: String?,
    private val sortProperty: String?,
    private val squareId: String?,
    private val taskStatus: String?
) : GLApiProto() {
    /**
     * Null until unpackResults has run for a response.
     */
    var creationTaskList: List<CreationTaskInfo>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // With no params object, the base class still packs first, but none of the filters below
        // are sent.
        if (params == null) {
            return
        }
        direction?.let { params.addProperty(Util.d(""), it) }
        keyword?.let { params.addProperty(Util.d(""), it) }
        // limit goes in as a JSON number through the Number overload of addProperty; every other
        // filter is sent as a string.
        limit?.let { params.addProperty(Util.d(""), it) }
        selectSquareId?.let { params.addProperty(Util.d(""), it) }
        sortProperty?.let { params.addProperty(Util.d(""), it) }
        squareId?.let { params.addProperty(Util.d(""), it) }
        taskStatus?.let { params.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        creationTaskList = JsonUtil.fromJson(results, CreationTaskInfo.LIST_TYPE_TOKEN)
    }
}
