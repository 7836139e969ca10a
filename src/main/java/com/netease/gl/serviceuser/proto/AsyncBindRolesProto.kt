/*
 * Builds the request for binding the roles of several accounts in one call. packParams flattens
 * the SyncBindRoleWrapper list: it picks one appKey and one ursTokenId from the first entries that
 * have them, and turns each account into a JSON object holding its roles, token and type. Every
 * override first asks the Robust PatchProxy whether a patch handles the call, and if so returns
 * the patch's result instead.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 批量绑定角色
 */
class AsyncBindRolesProto(private val syncBindRoleWrapperList: List<SyncBindRoleWrapper>?) : GLApiProto() {

    /**
     * One account's credentials and the roles to bind for it. Every field may be null, and
     * packParams skips or writes null for the missing ones.
     */
    data class SyncBindRoleWrapper(
            val ursTokenId: String?,
            val ursToken: String?,
            val ursType: Int?,
            val roleList: List<RoleEntity>?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            private val listTypeToken = object : TypeToken<List<GetRoleListByAccountsProto.AccountRoleListWrapper>>() {}
            /**
             * Returns the patch's token when a Robust patch supports this getter. Otherwise it
             * returns the cached token for a list of
             * GetRoleListByAccountsProto.AccountRoleListWrapper.
             */
            val LIST_TYPE_TOKEN: TypeToken<List<GetRoleListByAccountsProto.AccountRoleListWrapper>>
                get() {
                    val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 123969, arrayOfNulls<Class<*>>(0), TypeToken::class.java)
                    if (result.isSupported) {
                        @Suppress("UNCHECKED_CAST")
                        return result.result as TypeToken<List<GetRoleListByAccountsProto.AccountRoleListWrapper>>
                    }
                    return listTypeToken
                }
        }

        /**
         * Unless patched, two wrappers are equal when they are the same reference or when all four
         * fields match, with roleList compared by list equality.
         */
        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 123968, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                result.result as Boolean
            } else this === other || other is SyncBindRoleWrapper && ursTokenId == other.ursTokenId && ursToken == other.ursToken && ursType == other.ursType && roleList == other.roleList

        }

        override fun hashCode(): Int {
            val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 123967, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
            return if (proxyResult.isSupported) {
                proxyResult.result as Int
            } else {
                // Combines the four field hashes with the usual 31 multiplier, counting null as 0.
                // For example, with only ursType = 1 set, the steps give 0, 0, 1 and finally 31.
                var result = ursTokenId?.hashCode() ?: 0
                result = 31 * result + (ursToken?.hashCode() ?: 0)
                result = 31 * result + (ursType?.hashCode() ?: 0)
                31 * result + (roleList?.hashCode() ?: 0)
            }
        }

        /**
         * Unless patched, joins Util.d separators with the four fields in declaration order and
         * ends with ')'.
         */
        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 123966, arrayOfNulls<Class<*>>(0), String::class.java)
            return if (result.isSupported) {
                result.result as String
            } else StringBuilder(Util.d("")).append(this.ursTokenId).append(Util.d("")).append(this.ursToken).append(Util.d("")).append(this.ursType).append(Util.d("")).append(this.roleList).append(')').toString()

        }
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 123963, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        // Flattens the roles of all accounts in order, treating a null roleList as empty; the
        // result is null only when the wrapper list is null.
        val roleEntities = syncBindRoleWrapperList?.flatMap { it.roleList ?: emptyList() }
        // Only one appKey is sent: the first non-null one in flattened order. For example,
        // accounts [r1 null, r2 "k"] and [r3 "m"] give "k"; if none is found, Gson stores JSON
        // null.
        val appKey = roleEntities?.firstOrNull { it.appKey != null }?.appKey
        params.addProperty(Util.d(""), appKey)
        val accountEntryArray = JsonArray()
        // Each wrapper yields one object, in list order. A null roleList gives an empty role
        // array, and the wrapper's own ursTokenId is not written here.
        syncBindRoleWrapperList?.forEach { (ursTokenId, ursToken, ursType, roleList) ->
            val roleEntryArray = JsonArray()
            roleList?.forEach {
                val roleEntryJson = JsonObject()
                roleEntryJson.addProperty(Util.d(""), it.roleId)
                roleEntryJson.addProperty(Util.d(""), it.server)
                roleEntryArray.add(roleEntryJson)
            }
            val accountEntryJson = JsonObject()
            accountEntryJson.add(Util.d(""), roleEntryArray)
            accountEntryJson.addProperty(Util.d(""), ursToken)
            accountEntryJson.addProperty(Util.d(""), ursType)
            accountEntryArray.add(accountEntryJson)
        }
        // The account array is added even when it is empty, including when the wrapper list is
        // null.
        params.add(Util.d(""), accountEntryArray)
        // A single ursTokenId covers the whole request, taken from the first wrapper that has one.
        val ursTokenId = syncBindRoleWrapperList?.firstOrNull { it.ursTokenId != null }?.ursTokenId
        params.addProperty(Util.d(""), ursTokenId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
