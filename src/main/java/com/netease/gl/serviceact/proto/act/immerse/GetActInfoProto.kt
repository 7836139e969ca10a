/*
 * Fetches one activity's information. The request carries the activity id and, when one is given,
 * a list of target task types. The response fills the module list, role, time value, app key, link
 * and binding switch. Each result field is read only when its key is present, so a missing key
 * leaves that field's earlier value in place.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActInfoProto(val actId : String, var targetTaskTypes : List<Int>? = null) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }
    var moduleList : List<ActInfo>? = null
    var actRoleInfo: RoleEntity? = null
    var currentTime : Long? = null
    var appKey : String?= null
    var actLink : String? = null
    var switchBindingRole: Boolean = false

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""),actId)
        // A null list is not sent at all, while an empty list is sent as an empty JSON array.
        if (targetTaskTypes != null) {
            val jsonTargetTaskTypes = JsonArray()
            targetTaskTypes?.forEach {
                    jsonTargetTaskTypes.add(it)
            }
            params?.add(Util.d(""), jsonTargetTaskTypes)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        Util.d("").also { key ->
            if (results?.has(key) == true) {
                moduleList = JsonUtil.fromJson(results.getAsJsonArray(key), ActInfo.LIST_TYPE_TOKEN)
            }
        }
        Util.d("").also { key ->
            if (results?.has(key) == true) {
                results.getAsJsonObject(key).also { roleInfoJson ->
                    actRoleInfo = JsonUtil.fromJson(roleInfoJson, RoleEntity::class.java)
                    //设置角色roleLevelStr
                    Util.d("").also { roleLevelKey ->
                        if(roleInfoJson.has(roleLevelKey)) {
                            actRoleInfo?.roleLevelStr = roleInfoJson.get(roleLevelKey).asString
                            actRoleInfo?.level = roleInfoJson.get(roleLevelKey).asString
                        }
                    }
                }

            }
        }
        Util.d("").also { key ->
            if (results?.has(key) == true) {
                // A value that cannot be read as a long is caught and printed, and currentTime
                // keeps its earlier value.
                try {
                    currentTime = results.get(key).asLong
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        Util.d("").also { actLinkKey ->
            if (results?.has(actLinkKey) == true) {
                actLink = results.get(actLinkKey)?.asString
            }
        }
        Util.d("").also { key ->
            if (results?.has(key) == true) {
                appKey = results.get(key)?.asString
            }
        }
        Util.d("").also { key ->
            if (results?.has(key) == true) {
                // switchBindingRole becomes true only when its key is present and reads as true.
                switchBindingRole = results.get(key)?.asBoolean ?: false
            }
        }
    }
}
