/*
 * Sends only a uid list as a JSON array and reads a list of UserPostFeedInfo from one array field
 * of the response object into userPostFeedDataList. Both overrides call the GLApiProto version
 * first, and userPostFeedDataList stays null until a parse succeeds.
 */
package com.netease.gl.serviceuser.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.statemachine.UserPostFeedInfo
import com.netease.xcrash.Util

class BatchGetUserLastPostFeedProto(val uidList: List<String>?) : GLApiProto() {
    var userPostFeedDataList: List<UserPostFeedInfo>? = null

    override fun api(): String {
        return Util.d("R0(a[UFLT[P[KLP\"ST\u0006T")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            val uidArray = JsonArray()
            // A null uidList still yields an empty array under the key, so a non-null params
            // always carries it.
            uidList?.forEach { uidArray.add(it) }
            add(Util.d("\\"), uidArray)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // Null results or a missing field reach fromJson as null; a non-array field throws
            // from asJsonArray into the catch.
            userPostFeedDataList = JsonUtil.fromJson(results?.get(Util.d("KILO[\\"))?.asJsonArray, UserPostFeedInfo.LIST_TYPE_TOKEN)
        } catch (e:Exception){
            // malformed results leave the list unchanged
        }
    }
}
