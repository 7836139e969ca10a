/*
 * Immutable holder of one game role's optional attributes, written and read as JSON by Gson.
 */
package com.netease.gl.serviceuser.bean.statemachine

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key equals its property name, so renaming a property keeps the key. Every value, level
 * included, is a nullable string, and absent keys stay null.
 */
data class RoleInfo(@SerializedName("appKey") val appKey: String? = null,
                    @SerializedName("icon") val icon: String? = null,
                    @SerializedName("level") val level: String? = null,
                    @SerializedName("levelStr") val levelStr: String? = null,
                    @SerializedName("name") val name: String? = null,
                    @SerializedName("roleId") val roleId: String? = null,
                    @SerializedName("server") val server: String? = null,
                    @SerializedName("serverName") val serverName: String? = null) {
}
