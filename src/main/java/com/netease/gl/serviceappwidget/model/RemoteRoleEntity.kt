package com.netease.gl.serviceappwidget.model

import com.netease.gl.glbase.util.JsonUtil

/** The game role a widget shows, kept as JSON in the app config per game. */
data class RemoteRoleEntity(
    val appKey: String? = null,
    val roleId: String? = null,
    val serverId: String? = null,
) {
    fun toJsonStr(): String = JsonUtil.toJsonString(this) ?: ""

    companion object {
        @JvmStatic
        fun fromJsonString(json: String?): RemoteRoleEntity? =
            if (json.isNullOrEmpty()) null else JsonUtil.fromJson(json, RemoteRoleEntity::class.java)
    }
}
