/*
 * Holds one ranking's settings, share texts, creator details and timestamps as 27 nullable
 * properties, with no defaults and no behaviour besides value semantics. The equals, hashCode and
 * toString overrides each walk all 27 properties in declaration order, so a new property must be
 * added to all three. Otherwise two objects that differ only in that property would compare equal
 * or print alike.
 */
package com.netease.gl.servicefeed.feed.model

import com.netease.xcrash.Util

/**
 * Every property is nullable, so a partially filled instance is valid. Callers must handle null
 * for each value, including the Boolean flags and numeric times.
 */
data class RankingFullInfo(
    val id: String?,
    val title: String?,
    val squareId: String?,
    val rankingType: String?,
    val createType: String?,
    val styleType: String?,
    val banner: String?,
    val logo: String?,
    val active: Boolean?,
    val showApp: Boolean?,
    val showHot: Boolean?,
    val weight: Int?,
    val sortType: String?,
    val portraitIdList: List<String>?,
    val shareTitle: String?,
    val shareSubTitle: String?,
    val shareIcon: String?,
    val createTime: Long?,
    val updateTime: Long?,
    val groupId: String?,
    val uid: String?,
    val creatorName: String?,
    val lastOperateName: String?,
    val firstActiveTime: Long?,
    val notAllowActive: Boolean?,
    val userBuildRankingAcceptPush: Boolean?,
    val squareType: String?
) {

    /**
     * Two instances are equal only when all 27 properties match under Kotlin's null-safe ==. Two
     * nulls count as equal, and null never equals a value.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check returns early, skipping the long field-by-field comparison when both
        // references are the same object.
        return if(this === other) {
            true
        } else if(other is RankingFullInfo) {
            // portraitIdList is compared by list equality, so two distinct lists with the same ids
            // in the same order match, while a different order does not.
            this.id == other.id && this.title == other.title && this.squareId == other.squareId && this.rankingType == other.rankingType && this.createType == other.createType && this.styleType == other.styleType && this.banner == other.banner && this.logo == other.logo && this.active == other.active && this.showApp == other.showApp && this.showHot == other.showHot && this.weight == other.weight && this.sortType == other.sortType && this.portraitIdList == other.portraitIdList && this.shareTitle == other.shareTitle && this.shareSubTitle == other.shareSubTitle && this.shareIcon == other.shareIcon && this.createTime == other.createTime && this.updateTime == other.updateTime && this.groupId == other.groupId && this.uid == other.uid && this.creatorName == other.creatorName && this.lastOperateName == other.lastOperateName && this.firstActiveTime == other.firstActiveTime && this.notAllowActive == other.notAllowActive && this.userBuildRankingAcceptPush == other.userBuildRankingAcceptPush && this.squareType == other.squareType
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold, with 0 standing for null. For example, id null and
        // title "a" give 0 * 31 + 97 = 97 after two steps. Int overflow simply wraps, which is
        // harmless for hashing.
        var result = this.id?.hashCode() ?: 0
        result = result * 31 + (this.title?.hashCode() ?: 0)
        result = result * 31 + (this.squareId?.hashCode() ?: 0)
        result = result * 31 + (this.rankingType?.hashCode() ?: 0)
        result = result * 31 + (this.createType?.hashCode() ?: 0)
        result = result * 31 + (this.styleType?.hashCode() ?: 0)
        result = result * 31 + (this.banner?.hashCode() ?: 0)
        result = result * 31 + (this.logo?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false, so a false flag and a null flag (0)
        // hash differently.
        result = result * 31 + (this.active?.hashCode() ?: 0)
        result = result * 31 + (this.showApp?.hashCode() ?: 0)
        result = result * 31 + (this.showHot?.hashCode() ?: 0)
        result = result * 31 + (this.weight?.hashCode() ?: 0)
        result = result * 31 + (this.sortType?.hashCode() ?: 0)
        result = result * 31 + (this.portraitIdList?.hashCode() ?: 0)
        result = result * 31 + (this.shareTitle?.hashCode() ?: 0)
        result = result * 31 + (this.shareSubTitle?.hashCode() ?: 0)
        result = result * 31 + (this.shareIcon?.hashCode() ?: 0)
        // A Long hashes as its high and low 32-bit halves XORed, so timestamps contribute a mixed
        // Int rather than a truncated one.
        result = result * 31 + (this.createTime?.hashCode() ?: 0)
        result = result * 31 + (this.updateTime?.hashCode() ?: 0)
        result = result * 31 + (this.groupId?.hashCode() ?: 0)
        result = result * 31 + (this.uid?.hashCode() ?: 0)
        result = result * 31 + (this.creatorName?.hashCode() ?: 0)
        result = result * 31 + (this.lastOperateName?.hashCode() ?: 0)
        result = result * 31 + (this.firstActiveTime?.hashCode() ?: 0)
        result = result * 31 + (this.notAllowActive?.hashCode() ?: 0)
        result = result * 31 + (this.userBuildRankingAcceptPush?.hashCode() ?: 0)
        result = result * 31 + (this.squareType?.hashCode() ?: 0)
        return result
    }

    /**
     * Joins each property's value, in declaration order, with separators produced by Util.d calls,
     * and closes with ")". A null property is printed as the text "null", and portraitIdList
     * prints through the list's own toString.
     */
    override fun toString(): String {
        return Util.d("") + this.id + Util.d("") + this.title + Util.d("") + this.squareId + Util.d("") + this.rankingType + Util.d("") + this.createType + Util.d("") + this.styleType + Util.d("") + this.banner + Util.d("") + this.logo + Util.d("") + this.active + Util.d("") + this.showApp + Util.d("") + this.showHot + Util.d("") + this.weight + Util.d("") + this.sortType + Util.d("") + this.portraitIdList + Util.d("") + this.shareTitle + Util.d("") + this.shareSubTitle + Util.d("") + this.shareIcon + Util.d("") + this.createTime + Util.d("") + this.updateTime + Util.d("") + this.groupId + Util.d("") + this.uid + Util.d("") + this.creatorName + Util.d("") + this.lastOperateName + Util.d("") + this.firstActiveTime + Util.d("") + this.notAllowActive + Util.d("") + this.userBuildRankingAcceptPush + Util.d("") + this.squareType + ")"
    }
}
