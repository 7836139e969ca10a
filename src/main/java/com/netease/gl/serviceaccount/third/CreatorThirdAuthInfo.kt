/*
 * Holds one linked third-party account's platform, nickname, icon and status, with constants for
 * status and platform values.
 */
package com.netease.gl.serviceaccount.third

import com.google.gson.reflect.TypeToken

data class CreatorThirdAuthInfo(
    val platform: String?,
    val nickName: String? = null,
    val icon: String?,
    val status: String? = null,
) {
    companion object {
        const val EXPIRED = "EXPIRED"
        const val PERMISSION_DENIED = "PERMISSION_DENIED"
        const val ACCEPT = "ACCEPT"

        const val DOU_YIN = ""
        const val BILIBILI = "BILIBILI"
        const val KUAI_SHOU = ""

        /**
         * Lets Gson parse a JSON array into List<CreatorThirdAuthInfo>.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<CreatorThirdAuthInfo>>() {

        }
    }
}
