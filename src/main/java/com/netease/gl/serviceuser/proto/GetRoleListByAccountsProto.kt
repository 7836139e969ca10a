/*
 * Builds a request from an app key and a list of auth entries, and turns the response into
 * per-token role lists. packParams sends the app key, the first entry's authed id and an array of
 * type/token pairs. unpackResults parses the JSON array into AccountRoleList items and converts
 * each into an AccountRoleListWrapper holding RoleEntity objects. resultList stays null until
 * unpackResults runs.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleListByAccountsProto(private val appKey: String?, private val authList: List<AuthEntity>?)
    : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)

        params.addProperty(Util.d(""), appKey)

        // Only the first entry's id is sent; a null list gives a null property, and an empty list
        // makes get(0) throw.
        val authId = this.authList?.get(0)?.ursAuhtedId
        params.addProperty(Util.d(""), authId)
        params.add(Util.d(""), JsonArray().apply {
            // The labelled this is needed because inside apply the receiver is the JsonArray; a
            // null list yields an empty array.
            this@GetRoleListByAccountsProto.authList?.forEach {
                add(JsonObject().apply {
                    addProperty(Util.d(""), it.authType)
                    addProperty(Util.d(""), it.ursAuthedToken)
                })
            }
        })
    }

    var resultList: List<AccountRoleListWrapper>? = null

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        // A null parse result leaves resultList null; item order is kept.
        resultList = JsonUtil.fromJson<List<AccountRoleList>>(results, AccountRoleList.LIST_TYPE_TOKEN)?.map {
            it.toWrapper()
        }
    }

    private fun AccountRoleList.toWrapper(): AccountRoleListWrapper {
        // toRoleEntity is declared inside AccountRoleList, so it needs an AccountRoleList receiver
        // in scope.
        val roleList = with(this) {
            roleList?.map {
                it.toRoleEntity()
            }
        }
        return AccountRoleListWrapper(ursToken, roleList)
    }

    data class AccountRoleList(
            val ursToken: String?,
            val roleList: List<InnerRoleEntity>?
    ) {
        fun InnerRoleEntity.toRoleEntity(): RoleEntity {
            return RoleEntity().also {
                // This appKey is the role item's own field, not the proto's.
                it.appKey = appKey
                it.icon = roleIcon
                it.roleId = roleId
                it.level = roleLevel?.toString()
                it.roleLevelStr = roleLevelStr
                it.nick = roleName
                it.server = server
                it.serverName = serverName
            }
        }

        companion object  {
            /**
             * The TypeToken keeps the element type, so Gson builds AccountRoleList objects.
             */
            val LIST_TYPE_TOKEN = object : TypeToken<List<AccountRoleList>>() {}
        }
    }

    data class InnerRoleEntity(
            val appKey: String?,
            val roleFinalTime: String?,
            val roleIcon: String?,
            val roleId: String?,
            val roleLevel: Int?,
            val roleLevelStr: String?,
            val roleName: String?,
            val server: String?,
            val serverName: String?
    )

    data class AccountRoleListWrapper(
            val ursToken: String?,
            val roleList: List<RoleEntity>?
    )
}
