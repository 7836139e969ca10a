/*
 * Holds a role's profile fields as nullable strings, read from JSON keys of the same names.
 */
package com.netease.gl.serviceuser.bean.statemachine

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class FriendRoleInfo(
    @SerializedName("roleId") val roleId: String? = null,
    @SerializedName("roleIcon") val roleIcon: String? = null,
    @SerializedName("roleName") val roleName: String? = null,
    @SerializedName("server") val server: String? = null,
    @SerializedName("roleLevel") val roleLevel: String? = null,
    @SerializedName("roleLevelStr") val roleLevelStr: String? = null,
    @SerializedName("roleFinalTime") val roleFinalTime: String? = null
) {
    /**
     * Declared in the body, so the data-class equals, hashCode, toString and copy ignore it.
     */
    var appKey: String? = null

    companion object {

        /**
         * Keeps the generic list type so Gson can parse arrays whose elements may be null.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<FriendRoleInfo?>?>() {}
    }
}
