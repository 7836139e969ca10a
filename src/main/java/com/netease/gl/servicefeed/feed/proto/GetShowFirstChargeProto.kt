/*
 * Asks the server whether the first-charge offer should be shown for one app role, server and
 * task, and stores the answer in showFirstCharge.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetShowFirstChargeProto(val appKey :String?,val roleId :String?,val server :String?,
                              val taskId :String?)
    : GLActProto() {
    //is show first charge
    var showFirstCharge: Boolean = false

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        val sAppKey = appKey
        // Each parameter is added only when both it and the target object are non-null, so absent
        // values are left out of the request rather than sent as null.
        if(null!=sAppKey && null!=jsonObject){
            jsonObject.addProperty(Util.d(""), sAppKey)
        }

        val sRoleId = roleId
        if(null!=sRoleId && null!=jsonObject){
            jsonObject.addProperty(Util.d(""), sRoleId)
        }

        val sServer = server
        if(null!=sServer && null!=jsonObject){
            jsonObject.addProperty(Util.d(""), sServer)
        }

        val sTaskId = taskId
        if(null!=sTaskId && null!=jsonObject){
            jsonObject.addProperty(Util.d(""), sTaskId)
        }


    }

    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)
        // A missing object or field gives false.
        showFirstCharge = jsonObject?.get(Util.d(""))?.asBoolean ?:false
    }
}
