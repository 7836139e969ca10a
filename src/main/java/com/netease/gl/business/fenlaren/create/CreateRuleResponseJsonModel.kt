/*
 * Holds one rule from a create response; every field is nullable and defaults to null, so absent
 * values stay null, and per-option team size limits nest as MaxTeamMemberCountInfoJsonModel
 * entries.
 */
package com.netease.gl.business.fenlaren.create

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so they keep
 * their declared names.
 */
@Keep
data class CreateRuleResponseJsonModel(
    val createTime: Long? = null,
    val defaultValues: List<String>? = null,
    val deleteTime: Long? = null,
    val id: String? = null,
    val maxSelectOptionalValueCount: Int? = null,
    val maxTeamMemberCountInfo: List<MaxTeamMemberCountInfoJsonModel>? = null,
    val maxTeamMemberCount: Int? = null,
    val modeName: String? = null,
    val multipleChoice: Boolean? = null,
    val name: String? = null,
    val optionalValues: List<String>? = null,
    val order: Int? = null,
    val required: Boolean? = null,
    val selectable: Boolean? = null,
    val squareId: String? = null,
    val type: String? = null,
    val updateTime: Long? = null,
)
