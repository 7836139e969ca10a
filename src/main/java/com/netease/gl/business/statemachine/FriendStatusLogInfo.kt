/*
 * Turns a friend's status display state into a JSON log string. Each buildLogInfo overload fills a
 * FriendStatusLogInfo and passes it to JsonUtil.toJsonString, and the SerializedName keys set the
 * JSON field names. The short overload records only whether the status was shown. The long one
 * turns its Boolean inputs into string flags and puts a Util.d value in place of null text.
 * Nothing is shared between calls, so they can run in any order.
 */
package com.netease.gl.business.statemachine

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

data class FriendStatusLogInfo(
    @SerializedName("is_display")
    val isDisplay: String,
    @SerializedName("display_txt")
    val displayTxt: String?,
    @SerializedName("game_name")
    val gameName: String?,
    @SerializedName("role_id")
    val roleId: String?,
    @SerializedName("friend_type")
    val friendType: String?,
    @SerializedName("is_role_nick_show")
    val isRoleNickShow: String?,
    @SerializedName("interact_button")
    val interactButton: String?,
) {
    companion object {
        /**
         * Every field except isDisplay is left null here, so only the display flag carries a
         * value.
         */
        fun buildLogInfo(isDisplay: Boolean): String {
            return JsonUtil.toJsonString(
                FriendStatusLogInfo(
                    isDisplay = if (isDisplay) {
                        Util.d("")
                    } else {
                        Util.d("")
                    },
                    displayTxt = null,
                    gameName = null,
                    roleId = null,
                    friendType = null,
                    isRoleNickShow = null,
                    interactButton = null
                )
            )
        }

        fun buildLogInfo(
            isDisplay: Boolean,
            displayTxt: String?,
            gameName: String?,
            roleId: String?,
            friendType: Boolean,
            isRoleNickShow: Boolean,
            button: String?,
        ): String {
            // The flag strings are fetched once per call and reused for the Boolean fields and the
            // null substitutes.
            val no = Util.d("")
            val yes = Util.d("")
            val empty = Util.d("")
            return JsonUtil.toJsonString(
                FriendStatusLogInfo(
                    isDisplay = if (isDisplay) {
                        yes
                    } else {
                        no
                    },
                    displayTxt = displayTxt ?: empty,
                    gameName = gameName ?: empty,
                    roleId = roleId ?: empty,
                    friendType = if (friendType) {
                        // friendType is the only flag whose true case gets its own Util.d value
                        // instead of yes or no.
                        Util.d("")
                    } else {
                        yes
                    },
                    isRoleNickShow = if (isRoleNickShow) {
                        yes
                    } else {
                        no
                    },
                    interactButton = button
                )
            )
        }
    }
}
