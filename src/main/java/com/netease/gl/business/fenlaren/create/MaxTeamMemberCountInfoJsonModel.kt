/*
 * Pairs one optional value and mode name with a maximum team member count, each possibly null.
 */
package com.netease.gl.business.fenlaren.create

import androidx.annotation.Keep

@Keep
data class MaxTeamMemberCountInfoJsonModel(
    val maxTeamMemberCount: Int? = null,
    val modeName: String? = null,
    val optionalValue: String? = null,
)
