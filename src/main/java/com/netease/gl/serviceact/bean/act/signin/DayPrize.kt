/*
 * Holds one dated prize entry and exposes it through IReward, so reward-handling code can read its
 * id, icon and name without knowing this type. equals, hashCode and toString are written out by
 * hand over all nine constructor fields, which keeps equal instances hashing alike.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.PrizeInfo
import com.netease.xcrash.Util

data class DayPrize(
        val dateIdx: Int,
        val forecastText: String?,
        val icon: String?,
        val iconAngle: String?,
        val prizeId: String?,
        val prizeType: Int,
        val text: String?,
        val prizeSimpleInfo: List<PrizeInfo>?,
        val title: String?,
) : IReward {

    override fun toString(): String {
        // Each field is appended after a Util.d result, and the string ends with ")"; a null field
        // is printed as the text null by string concatenation.
        return Util.d("") + dateIdx +
                Util.d("") + forecastText +
                Util.d("") + icon +
                Util.d("") + iconAngle +
                Util.d("") + prizeId +
                Util.d("") + prizeType +
                Util.d("") + text +
                Util.d("") + prizeSimpleInfo +
                Util.d("") + title +
                ")"
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, and a null adds 0; with
        // dateIdx 1, prizeType 0 and every nullable field null, the result is 31^8, which
        // overflows Int and wraps silently.
        var result = dateIdx.hashCode()
        result = 31 * result + (forecastText?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconAngle?.hashCode() ?: 0)
        result = 31 * result + (prizeId?.hashCode() ?: 0)
        result = 31 * result + prizeType.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        // A list's hash depends on its elements in order, so the same prizes in another order give
        // a different hash and are unequal in equals.
        result = 31 * result + (prizeSimpleInfo?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DayPrize) return false

        if (
                dateIdx != other.dateIdx ||
                forecastText != other.forecastText ||
                icon != other.icon ||
                iconAngle != other.iconAngle ||
                prizeId != other.prizeId ||
                prizeType != other.prizeType ||
                text != other.text ||
                prizeSimpleInfo != other.prizeSimpleInfo ||
                title != other.title
        ) {
            return false
        }
        return true
    }

    override fun getRewardId(): String? {
        return prizeId
    }

    /**
     * prizeType is not passed through IReward, so callers get no type from this entry.
     */
    override fun getRewardType(): String? {
        return null
    }

    override fun getRewardIcon(): String? {
        return icon
    }

    override fun getRewardName(): String? {
        // The reward name comes from text, not title.
        return text
    }

    override fun getBagId(): String? {
        return null
    }
}
