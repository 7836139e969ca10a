/*
 * Groups the non-null app key, server, role and guild identifiers for both sides of a chat.
 */
package com.netease.gl.serviceim.net.model

data class ChatResourceGameExtInfo(
        val appKey:String,
        val myServer:String,
        val targetServer:String,
        val myRoleId:String,
        val targetRoleId:String,
        val guildId:String,
)
