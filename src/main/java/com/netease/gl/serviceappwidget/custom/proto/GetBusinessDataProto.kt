/*
 * Builds a desktop-widget request that sends a setting id, a list of business queries and optional
 * square identifiers, then parses the array reply into QueryData records. packParams adds its
 * fields to the params object after the base class has filled it. unpackResults stores the parsed
 * list in queryDataList, which stays null until a reply is unpacked.
 */
package com.netease.gl.serviceappwidget.custom.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceappwidget.model.BusinessQuery
import com.netease.gl.serviceappwidget.model.QueryData
import com.netease.gl.servicenet.proto.GLDesktopWidgetProto
import com.netease.xcrash.Util

class GetBusinessDataProto(
    private val query: List<BusinessQuery>,
    private val settingId: String,
    private val squareAppKey: String?,
    private val squareRoleId: String?,
    private val squareServerId: String?
) : GLDesktopWidgetProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), settingId)
        val dataArray = JsonArray()
        query.forEach {
            // Each query becomes its own JSON object through JsonUtil, and the array keeps the
            // order of the query list.
            dataArray.add(JsonUtil.toJsonObject(it))
        }
        params?.add(Util.d(""), dataArray)

        // Each optional square value is added only when it is non-null, so a missing identifier
        // produces no key at all rather than a JSON null.
        squareAppKey?.let {
            params?.addProperty(Util.d(""), it)
        }
        squareRoleId?.let {
            params?.addProperty(Util.d(""), it)
        }
        squareServerId?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    var queryDataList: List<QueryData>? = null
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        queryDataList = JsonUtil.fromJson(results, QueryData.listTypeToken)
    }
}
