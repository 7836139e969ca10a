/*
 * Requests details for one activity, optionally narrowed to a list of task types, and copies each
 * recognised part of the reply object into its own field: module list, bound role, link, app key,
 * server time and a role-switch flag. Each field is read only when its key is present, so absent
 * keys leave that field at its current value, which is null or false on a fresh instance.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActInfoProto(val actId: String, var targetTaskTypes: List<Int>?=null) : GLActProto() {
    var moduleList: List<ActInfo>? = null
    var actRoleInfo: RoleEntity? = null
    var actLink: String? = null
    var appKey: String? = null
    var currentTime: Long? = null
    var switchBindingRole: Boolean =false
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        // The task-type array is added only when targetTaskTypes is non-null; an empty list still
        // sends an empty array.
        targetTaskTypes?.apply {
            val taskTypes= JsonArray()
            targetTaskTypes?.forEach {
                taskTypes.add(it)
            }
            params?.add(Util.d(""), taskTypes)
        }
    }

    override fun unpackResults(result: JsonObject?) {
        super.unpackResults(result)
        if (result != null && result.has(Util.d(""))) {
            moduleList = JsonUtil.fromJson<List<ActInfo>>(
                result.getAsJsonArray(Util.d("")), ActInfo.LIST_TYPE_TOKEN
            )
        }
        if (result != null && result.has(Util.d(""))) {
            // Gson maps the role object onto RoleEntity first, and the lines below then override
            // two of its fields.
            var role = result.getAsJsonObject(Util.d(""))
            actRoleInfo = JsonUtil.fromJson<RoleEntity>(
                    role, RoleEntity::class.java
            )
            // When the role object has this key, its value replaces both roleLevelStr and level as
            // a string, overriding whatever Gson mapped.
            if (role.has(Util.d(""))) {
                actRoleInfo?.roleLevelStr = role.get(Util.d("")).asString
                actRoleInfo?.level = role.get(Util.d("")).asString
            }

        }
        if (result != null && result.has(Util.d(""))) {
            // A value that cannot be read as a long is printed and skipped, leaving currentTime
            // unchanged instead of aborting the rest of the parse.
            try {
                currentTime = result.get(Util.d("")).asLong
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (result != null && result.has(Util.d(""))) {
            actLink = result[Util.d("")]?.asString
        }
        if (result != null && result.has(Util.d(""))) {
            appKey = result[Util.d("")]?.asString
        }
        if (result != null && result.has(Util.d(""))) {
            // The elvis fallback sets switchBindingRole to false if the lookup yields null.
            switchBindingRole = result.get(Util.d(""))?.asBoolean ?: false
        }
    }
}
