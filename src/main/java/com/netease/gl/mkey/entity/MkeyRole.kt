/*
 * Holds one game role record that Gson builds from JSON: account, app key, icon, id, level, name
 * and server. toString, equals, hashCode and the listTypeToken getter all try Robust's PatchProxy
 * first and fall back to their built-in bodies when no patch claims the call. equals and hashCode
 * both walk all ten properties in declaration order. The companion stores the patch redirect and
 * one reusable TypeToken for parsing a JSON array of roles.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Every property defaults to null, so Gson can leave out any key. roleLevel is a number and
 * roleLevelStr is a separate string; the two are never checked against each other.
 */
data class MkeyRole(
        @SerializedName("account")
        val account: String? = null,
        @SerializedName("appKey")
        val appKey: String? = null,
        @SerializedName("displayAccount")
        val displayAccount: String? = null,
        @SerializedName("roleIcon")
        val roleIcon: String? = null,
        @SerializedName("roleId")
        val roleId: String? = null,
        @SerializedName("roleLevel")
        val roleLevel: Int? = null,
        @SerializedName("roleLevelStr")
        val roleLevelStr: String? = null,
        @SerializedName("roleName")
        val roleName: String? = null,
        @SerializedName("server")
        val server: String? = null,
        @SerializedName("serverName")
        val serverName: String? = null)
    : MkeyItem{

    override fun toString(): String {
        // Robust hotfix hook: a loaded patch may replace this method
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80271,
                arrayOf<Class<*>>(), String::class.java)
        // When a patch answers, its value is returned unchanged. Otherwise the ten values are
        // concatenated after their Util.d labels, ending with ")", and nulls appear as "null".
        return if (result.isSupported) {
            result.result as String
        } else Util.d("") + account + Util.d("") + appKey +
                Util.d("") + displayAccount + Util.d("") + roleIcon +
                Util.d("") + roleId + Util.d("") + roleLevel +
                Util.d("") + roleLevelStr + Util.d("") + roleName +
                Util.d("") + server + Util.d("") + serverName + ")"
    }

    override fun equals(other: Any?): Boolean {
        // The compared object is passed through so a patch receives the same argument as the
        // built-in body.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80273,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else when {
            this === other -> true
            // The first property that differs under null-aware != ends the check with false. Two
            // roles match only if all ten properties match, including two nulls in the same place.
            other is MkeyRole -> when {
                account != other.account -> false
                appKey != other.appKey -> false
                displayAccount != other.displayAccount -> false
                roleIcon != other.roleIcon -> false
                roleId != other.roleId -> false
                roleLevel != other.roleLevel -> false
                roleLevelStr != other.roleLevelStr -> false
                roleName != other.roleName -> false
                server != other.server -> false
                serverName != other.serverName -> false
                else -> true
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80272,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            (proxyResult.result as Int)
        } else {
            // Each step multiplies by 31 and adds the next hash, with null as 0. An Int's hash is
            // its own value, so a role with only roleLevel = 5 gives 5, then 155, 4805, 148955 and
            // finally 4617605 after the last three multiplies.
            var result = account?.hashCode() ?: 0
            result = 31 * result + (appKey?.hashCode() ?: 0)
            result = 31 * result + (displayAccount?.hashCode() ?: 0)
            result = 31 * result + (roleIcon?.hashCode() ?: 0)
            result = 31 * result + (roleId?.hashCode() ?: 0)
            result = 31 * result + (roleLevel?.hashCode() ?: 0)
            result = 31 * result + (roleLevelStr?.hashCode() ?: 0)
            result = 31 * result + (roleName?.hashCode() ?: 0)
            result = 31 * result + (server?.hashCode() ?: 0)
            result = 31 * result + (serverName?.hashCode() ?: 0)
            result
        }
    }

    companion object {
        /**
         * Exposed as a static field so Robust can install a redirect at runtime. It is null until
         * a patch is loaded.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The patch hook runs on each read, but without a patch the getter always returns the one
         * instance held in listTypeTokenValue.
         */
        @Suppress("UNCHECKED_CAST")
        val listTypeToken: TypeToken<List<MkeyRole>>
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                        80274, arrayOf<Class<*>>(), TypeToken::class.java)
                return if (result.isSupported) {
                    (result.result as TypeToken<List<com.netease.gl.mkey.entity.MkeyRole>>)
                } else {
                    listTypeTokenValue
                }
            }

        /**
         * The subclass records List<MkeyRole> in its superclass signature so Gson can build a
         * typed list. It is created once, when the companion object initialises.
         */
        private val listTypeTokenValue = object : TypeToken<List<MkeyRole>>() {

        }
    }
}
