/*
 * Builds the request for a call that sends, for each account, its token, token type and roles (id
 * and server), plus one app key and one token id shared by the whole request. All the data comes
 * from the constructor list, and packParams does the packing.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AsyncBindRolesProto(private val syncBindRoleWrapperList: List<AsyncBindRolesProto.SyncBindRoleWrapper>?) :
        GLApiProto() {

    data class SyncBindRoleWrapper(
        val ursTokenId: String?,
        val ursToken: String?,
        val ursType: Int?,
        val roleList: List<RoleEntity>?
    ) {
        companion object {
            val LIST_TYPE_TOKEN = object : TypeToken<List<GetRoleListByAccountsProto.AccountRoleListWrapper?>?>() {}
        }
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jo: JsonObject) {
        super.packParams(jo)

        // first non-null app key among all roles of all accounts
        val appKey =
                syncBindRoleWrapperList?.flatMap { it.roleList ?: emptyList() }
                        ?.firstOrNull { it.appKey != null }?.appKey
        // If the list is null or no role has an app key, appKey is null, and Gson writes the key
        // as JSON null instead of leaving it out.
        jo.addProperty(Util.d(""), appKey)

        val accountArray = JsonArray()
        // Accounts keep list order, and an account with a null roleList still gets an entry with
        // an empty role array.
        syncBindRoleWrapperList?.forEach {
            val accountObj = JsonObject()

            val roleArray = JsonArray()
            it.roleList?.forEach {
                val roleObj = JsonObject()
                roleObj.addProperty(Util.d(""), it.roleId)
                roleObj.addProperty(Util.d(""), it.server)
                roleArray.add(roleObj)
            }

            accountObj.add(Util.d(""), roleArray)
            accountObj.addProperty(Util.d(""), it.ursToken)
            accountObj.addProperty(Util.d(""), it.ursType)

            accountArray.add(accountObj)
        }
        jo.add(Util.d(""), accountArray)

        // As with the app key, the first account that has an id supplies it; for ids null, "a" and
        // "b" the request sends "a".
        val ursTokenId = syncBindRoleWrapperList?.firstOrNull { it.ursTokenId != null }?.ursTokenId
        jo.addProperty(Util.d(""), ursTokenId)
    }

}
