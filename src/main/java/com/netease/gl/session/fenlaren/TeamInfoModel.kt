/*
 * Describes a team as a data class whose every field is nullable and defaults to null, with
 * members typed by the business-layer member model under a local alias.
 */
package com.netease.gl.session.fenlaren

import androidx.annotation.Keep
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel.MemberInfoJModel as MemberInfoModel

/**
 * The Keep annotation tells code shrinkers not to remove or rename this class and its members.
 */
@Keep
data class TeamInfoModel(
    val gameIcon: String? = null,
    val memberInfos: List<MemberInfoModel>? = null,
    val appKey: String? = null,
    val privateTeam: Boolean? = null,
    val selectRuleInfo: List<SelectRuleInfoModel>? = null,
    val source: String? = null,
    val sourceId: String? = null,
    val squareId: String? = null,
    val teamId: String? = null,
    val teamMaxMemberCount: Int? = null,
    val teamMemberCount: Int? = null,
    val teamName: String? = null
)
