/*
 * Fetches the roles authorised under a ticket: unpackResults reads three string fields and an
 * optional role array from the response and bundles them into one AuthRoleDataEntity.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceuser.proto.model.AuthRoleDataEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetAuthRoleListProto(private val ticket: String?) : GLApiProto() {

    var authRoleDataEntity: AuthRoleDataEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        obj?.addProperty(Util.d(""), ticket)
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)

        var roleList: List<RoleEntity>? = null
        // Reset first, so a null body leaves the result null instead of a stale entity from an
        // earlier call.
        authRoleDataEntity = null
        obj?.run {
            val firstKey = Util.d("")
            // A missing key gives an empty string rather than null.
            val firstValue = if (has(firstKey)) get(firstKey).asString else ""

            val secondKey = Util.d("")
            val secondValue = if (has(secondKey)) get(secondKey).asString else ""

            val thirdKey = Util.d("")
            val thirdValue = if (has(thirdKey)) get(thirdKey).asString else ""

            val roleKey = Util.d("")
            // The role list stays null when the key is absent or its value is not an array, so a
            // string there is skipped instead of failing the parse.
            if (has(roleKey) && get(roleKey).isJsonArray) {
                roleList =
                    JsonUtil.fromJson<List<RoleEntity>>(get(roleKey).asJsonArray, RoleEntity.LIST_TYPE_TOKEN)
            }

            // The constructor takes the third value first, then the first and the second.
            authRoleDataEntity =
                AuthRoleDataEntity(thirdValue, firstValue, secondValue, roleList)
        }
    }

    companion object {
        const val KEY_ACCOUNT_NICK = "accountNick"
        const val KEY_ACCOUNT_TYPE = "accountType"
        const val KEY_APP_KEY = "appKey"
        const val KEY_ROLE_LIST = "appRoleList"
    }
}
