/*
 * Holds the display fields of a card message, where only state and stateName can change after
 * construction. equals and hashCode both use all nine fields, including the mutable ones. Changing
 * state or stateName on an instance that is already in a hash-based set or map therefore changes
 * its hash. toString joins a Util.d label in front of each field.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.xcrash.Util

/**
 * stateName defaults to an empty string when it is left out. Every other field must be passed
 * explicitly.
 */
data class MsgUi(
    val cardDesc: String?, val cardIcon: String?,
    val cardImg: String?, val cardName: String?,
    val cardTitle: String?, val cardUrl: String?,
    val source: String?, var state: String?, var stateName: String? = ""
) {
    override fun toString(): String {
        // String concatenation writes a null field as the text "null".
        return Util.d("") + cardDesc + Util.d("") + cardIcon +
                Util.d("") + cardImg + Util.d("") + cardName +
                Util.d("") + cardTitle + Util.d("") + cardUrl +
                Util.d("") + source + Util.d("") + state +
                Util.d("") + stateName + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MsgUi) return false

        // Fields are compared with ==, so two nulls are equal and a null never equals a non-null
        // string.
        if (cardDesc != other.cardDesc) return false
        if (cardIcon != other.cardIcon) return false
        if (cardImg != other.cardImg) return false
        if (cardName != other.cardName) return false
        if (cardTitle != other.cardTitle) return false
        if (cardUrl != other.cardUrl) return false
        if (source != other.source) return false
        if (state != other.state) return false
        if (stateName != other.stateName) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31 and counts null as 0, so instances that equals
        // treats as the same get the same hash. For example, an instance with every field null
        // hashes to 0.
        var result = cardDesc?.hashCode() ?: 0
        result = 31 * result + (cardIcon?.hashCode() ?: 0)
        result = 31 * result + (cardImg?.hashCode() ?: 0)
        result = 31 * result + (cardName?.hashCode() ?: 0)
        result = 31 * result + (cardTitle?.hashCode() ?: 0)
        result = 31 * result + (cardUrl?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateName?.hashCode() ?: 0)
        return result
    }

}
