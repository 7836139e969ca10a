package com.netease.gl.compfeed.aiassistant.model

/**
 * The role (or the chosen options) a user answers an ask-user card with: BIND_ROLE cards send the
 * role fields, choice cards send selectedChoices, or else the options named by selectedIds.
 */
data class AiRoleInfo(
    val appKey: String? = null,
    val roleId: String? = null,
    val serverId: String? = null,
    val roleName: String? = null,
    val roleIcon: String? = null,
    val roleInfoSubtitle: String? = null,
    val selectedIds: List<String>? = null,
    val selectedChoices: List<CardItem>? = null
)
