/*
 * Gson model holding a role id, server, tag and uid, each nullable and mapped by its
 * SerializedName key.
 */
package com.netease.gl.serviceim.business.game.model

import com.google.gson.annotations.SerializedName

data class DmFriendTagEntity(
    @SerializedName("roleId")
    val roleId: String?,
    @SerializedName("server")
    val server: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("uid")
    val uid: String?
)
