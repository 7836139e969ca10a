/*
 * Holds one team-to-family record whose six fields are all optional and default to null, with Gson
 * mapping snake_case JSON keys onto them through @SerializedName. equals, hashCode and toString
 * are written out by hand over the same six fields in the same order, so equal records always hash
 * alike.
 */
package com.netease.gl.service.base.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

data class KolFamilyMapping(
    @SerializedName("team_id") val teamId: String? = null,
    @SerializedName("family_id") val familyId: String? = null,
    @SerializedName("family_name") val familyName: String? = null,
    @SerializedName("family_icon") val familyIcon: String? = null,
    @SerializedName("app_key") val appKey: String? = null,
    @SerializedName("family_home_url") val familyHomeUrl: String? = null,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal; null fields match only null.
        if (other !is KolFamilyMapping) return false
        return teamId == other.teamId &&
                familyId == other.familyId &&
                familyName == other.familyName &&
                familyIcon == other.familyIcon &&
                appKey == other.appKey &&
                familyHomeUrl == other.familyHomeUrl
    }

    override fun hashCode(): Int {
        // A null field adds 0. With only familyId set to hash h, the steps give h, 31h, 961h,
        // 29791h, then 923521h, wrapping on Int overflow.
        var result = teamId?.hashCode() ?: 0
        result = 31 * result + (familyId?.hashCode() ?: 0)
        result = 31 * result + (familyName?.hashCode() ?: 0)
        result = 31 * result + (familyIcon?.hashCode() ?: 0)
        result = 31 * result + (appKey?.hashCode() ?: 0)
        result = 31 * result + (familyHomeUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // String concatenation prints any null field as "null".
        return Util.d("") + teamId + Util.d("") + familyId +
                Util.d("") + familyName + Util.d("") + familyIcon +
                Util.d("") + appKey + Util.d("") + familyHomeUrl + ")"
    }
}
