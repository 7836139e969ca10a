/*
 * Carries one game role's identity and display fields, all nullable strings; only serverType can
 * be reassigned after construction.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

data class RoleInfo(
    val appKey: String? = null,
    val roleId: String? = null,
    val server: String? = null,
    val icon: String? = null,
    val nick: String? = null,
    val serverName: String? = null,
    val level: String? = null,
    val roleLevelStr: String? = null,
    val roleOccup: String? = null,
    var serverType: String? = null
)
