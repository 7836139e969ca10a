/*
 * Sends a ticket and reads back the authorized account's type, nickname, appKey and role list into
 * authRoleDataEntity. unpackResults uses empty strings for missing fields, and null for the role
 * list unless the response holds an array.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.proto.model.AuthRoleDataEntity
import com.netease.xcrash.Util

class GetAuthRoleListProto(private val ticket: String?) : GLApiProto() {

    /**
     * 授权角色信息
     */
    var authRoleDataEntity: AuthRoleDataEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 123999, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        // A null ticket is still added, and Gson stores it as JSON null.
        params?.addProperty(Util.d(""), ticket)
    }

    /**
     * 解析数据
     */
    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 124000, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // Cleared first so that a null results object leaves null rather than the value from an
        // earlier response.
        authRoleDataEntity = null
        results?.let { jsonObject ->
            val accountType = if (jsonObject.has(Util.d("")))
                jsonObject.get(Util.d("")).asString
            else
                ""
            val accountNick = if (jsonObject.has(Util.d("")))
                jsonObject.get(Util.d("")).asString
            else
                ""
            val appKey = if (jsonObject.has(Util.d("")))
                jsonObject.get(Util.d("")).asString
            else
                ""
            // The role list is parsed via RoleEntity.LIST_TYPE_TOKEN only when the key holds a
            // JSON array. Any other shape gives null rather than an error.
            val roleList = if (jsonObject.has(Util.d("")) && jsonObject.get(Util.d("")).isJsonArray)
                JsonUtil.fromJson(jsonObject.get(Util.d("")).asJsonArray, RoleEntity.LIST_TYPE_TOKEN)
            else
                null
            // The arguments go in the order appKey, accountType, accountNick, roleList, which
            // differs from the order in which the fields are read above.
            authRoleDataEntity = AuthRoleDataEntity(appKey, accountType, accountNick, roleList)
        }
    }

    companion object {
        const val KEY_ACCOUNT_TYPE = "accountType"

        const val KEY_ACCOUNT_NICK = "accountNick"

        const val KEY_APP_KEY = "appKey"

        const val KEY_ROLE_LIST = "appRoleList"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
