/*
 * Holds a Gson-parsed role made of a nullable app key, role id and server; equals and hashCode
 * compare the same three fields, so equal roles hash alike.
 */
package com.netease.gl.serviceuser.proto.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class GameDualAppRole (
    @SerializedName("appKey")
    val appKey: String? = null,

    @SerializedName("roleId")
    val roleId: String? = null,

    @SerializedName("server")
    val server: String? = null
){
    override fun toString(): String {
        return ("${Util.d("")}$appKey${Util.d("")}$roleId" +
                "${Util.d("")}$server)")
    }

    /**
     * Example: with only appKey set, the result is appKey.hashCode() times 961, because each later
     * null field adds 0 after a multiplication by 31.
     */
    override fun hashCode(): Int {
        var result = appKey?.hashCode() ?: 0
        result = 31 * result + (roleId?.hashCode() ?: 0)
        result = 31 * result + (server?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameDualAppRole) return false

        if (appKey != other.appKey) return false
        if (roleId != other.roleId) return false
        if (server != other.server) return false

        return true
    }
}
