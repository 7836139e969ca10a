/*
 * Gson-mapped pair of optional role message metadata and request object, each null when absent
 * from the JSON.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class MkeyRoleOfflineWrapper(
        @SerializedName("roleMsgMeta")
        val roleMsgMeta: RoleMsgMeta? = null,

        @SerializedName("ursRequest")
        val ursRequest: UrsRequest? = null) {

    companion object {
        /**
         * Captures the generic List type so Gson can parse a JSON array into these wrappers.
         */
        val listTypeToken = object : TypeToken<List<MkeyRoleOfflineWrapper>>() { }
    }

}
