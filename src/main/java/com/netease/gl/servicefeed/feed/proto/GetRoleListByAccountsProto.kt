/*
 * Requests the role lists for a set of authenticated accounts of one app and turns the reply into
 * RoleEntity lists grouped by token. packParams writes the app key, the first account's authed id
 * and an array of type and token objects. unpackResults parses the returned array with Gson
 * through LIST_TYPE_TOKEN into AccountRoleList items. It then maps each item through toWrapper and
 * toRoleEntity into resultList, which stays null until a reply is unpacked or if parsing yields
 * null.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleListByAccountsProto(private val appKey :String?, private val authList: List<AuthEntity>?): GLApiProto(){
    data class AccountRoleListWrapper(val ursToken:String?, val roleList: List<RoleEntity>?)
    data class InnerRoleEntity(val appKey:String?, val roleFinalTime:String?,
                               val roleIcon:String?, val roleId:String?,
                               val roleLevel:Int?, val roleLevelStr:String?,
                               val roleName:String?, val server:String?,
                               val serverName:String?)


    data class AccountRoleList(val ursToken:String?, val roleList:List<InnerRoleEntity>?){
        companion object{

            /**
             * The anonymous subclass keeps the generic List<AccountRoleList> type at runtime, so
             * Gson can build the inner objects, which a plain List class would lose.
             */
            val LIST_TYPE_TOKEN : TypeToken<List<AccountRoleList>> =
                object: TypeToken<List<AccountRoleList>>(){}

        }

        override fun toString(): String {
            return Util.d("") + ursToken + Util.d("") + roleList + ")"
        }

        /**
         * Copies fields one to one, except that roleIcon goes to icon, roleName goes to nick, and
         * the integer level becomes a string (12 becomes "12", null stays null); roleFinalTime is
         * not carried over.
         */
        fun toRoleEntity(innerEntity: InnerRoleEntity) : RoleEntity{
            val roleEntity = RoleEntity()
            roleEntity.appKey = innerEntity.appKey
            roleEntity.icon = innerEntity.roleIcon
            roleEntity.roleId = innerEntity.roleId
            roleEntity.level = innerEntity.roleLevel?.toString()
            roleEntity.roleLevelStr = innerEntity.roleLevelStr
            roleEntity.nick = innerEntity.roleName
            roleEntity.server = innerEntity.server
            roleEntity.serverName = innerEntity.serverName
            return roleEntity
        }
    }

    var resultList: List<AccountRoleListWrapper>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject) {
        super.packParams(jsonObject)
        jsonObject.addProperty(Util.d(""), appKey)
        // Only the first auth entry supplies this id; the other entries are sent only inside the
        // array built below.
        jsonObject.addProperty(Util.d(""), authList?.get(0)?.ursAuhtedId)
        val authObjectArrays = JsonArray()
        authList?.forEach {
            val authObject = JsonObject()
            authObject.addProperty(Util.d(""), it.authType)
            authObject.addProperty(Util.d(""), it.ursAuthedToken)
            authObjectArrays.add(authObject)
        }
        jsonObject.add(Util.d(""), authObjectArrays)
    }

    override fun unpackResults(jsonArray: JsonArray?) {
        super.unpackResults(jsonArray)
        resultList = JsonUtil.fromJson<List<AccountRoleList>>(jsonArray, AccountRoleList.LIST_TYPE_TOKEN)
            ?.map { toWrapper(it) }
    }

    private fun toWrapper(accountRoleList: AccountRoleList) : AccountRoleListWrapper{
        return AccountRoleListWrapper(accountRoleList.ursToken, accountRoleList.roleList?.map { accountRoleList.toRoleEntity(it) })
    }

}
