/*
 * Holds an app key, role id and server. toString joins them with other strings and ends with ")";
 * null values print as "null".
 */
package com.netease.gl.serviceim.net.chatroom

import com.netease.xcrash.Util

data class GameGuildMemberProtoData(
    val appKey: String?,
    val roleId: String?,
    val server: String?,
) {
    override fun toString(): String {
        return Util.d("") + appKey + Util.d("") + roleId + Util.d("") + server + ")"
    }
}
