/*
 * Gson model of a role's account, app key, role id and server, with an optional error message and
 * code that default to null.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class RoleMsgMeta(
        @SerializedName("account")
        val account: String?,

        @SerializedName("appKey")
        val appKey: String?,

        @SerializedName("roleId")
        val roleId: String?,

        @SerializedName("server")
        val server: String?,

        @SerializedName("errMsg")
        val errMsg: String? = null,

        @SerializedName("errCode")
        val errCode: Int? = null) {

    companion object {
        /**
         * Lets Gson parse a JSON array into a List of these records.
         */
        val listTypeToken = object : TypeToken<List<RoleMsgMeta>>() { }
    }
}
