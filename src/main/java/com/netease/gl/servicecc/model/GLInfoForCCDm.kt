/*
 * Holds user, device and app details that Gson maps to the snake_case keys starting with gl_. Each
 * constructor value defaults to an empty string.
 */
package com.netease.gl.servicecc.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class GLInfoForCCDm(
    @SerializedName("gl_uid")
    val glUid: String = "",
    @SerializedName("gl_urs")
    val glUrs: String = "",
    @SerializedName("gl_active_community_id")
    val glActiveCommunityId: String = "",
    @SerializedName("gl_deviceid")
    val glDeviceId: String = "",
    @SerializedName("gl_app_ver")
    val glAppVer: String = ""
) {
    /**
     * Terminal and OS are declared in the class body, so they always hold fixed values from
     * Util.d. They are also left out of equals, hashCode and copy.
     */
    @SerializedName("gl_terminal")
    val glTerminal: String = Util.d("")

    @SerializedName("gl_os")
    val glOs: String = Util.d("")

    /**
     * Terminal and OS are not included in this text.
     */
    override fun toString(): String {
        return Util.d("") + glUid + Util.d("") + glUrs +
                Util.d("") + glActiveCommunityId + Util.d("") +
                glDeviceId + Util.d("") + glAppVer + ")"
    }

}
