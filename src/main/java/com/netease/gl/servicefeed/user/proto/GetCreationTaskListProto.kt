/*
 * Requests a filtered, sorted list of creation tasks and expects the response as a JSON array
 * rather than an object, which unpackResults parses into CreationTaskInfo items.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.CreationTaskInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCreationTaskListProto(
    private val direction: String?,
    private val keyword: String?,
    private val limit: Int?,
    private val selectSquareId: String?,
    private val sortProperty: String?,
    private val squareId: String?,
    private val taskStatus: String?
) : GLApiProto() {

    var creationTaskList: List<CreationTaskInfo>? = null

    override fun api(): String = Util.d("")

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        // Each filter is optional and only the non-null ones are written, so a request built with
        // all nulls carries nothing beyond what super.packParams adds.
        obj?.run {
            direction?.let { addProperty(Util.d(""), direction) }
            keyword?.let { addProperty(Util.d(""), keyword) }
            // limit is written as a number, and the other filters as strings.
            limit?.let { addProperty(Util.d(""), limit) }
            selectSquareId?.let { addProperty(Util.d(""), selectSquareId) }
            sortProperty?.let { addProperty(Util.d(""), sortProperty) }
            squareId?.let { addProperty(Util.d(""), squareId) }
            taskStatus?.let { addProperty(Util.d(""), taskStatus) }
        }
    }

    /**
     * Overrides the array form of unpackResults, so creationTaskList is filled only when the body
     * arrives as an array.
     */
    override fun unpackResults(array: JsonArray?) {
        super.unpackResults(array)
        creationTaskList = JsonUtil.fromJson(array, CreationTaskInfo.LIST_TYPE_TOKEN)
    }
}
