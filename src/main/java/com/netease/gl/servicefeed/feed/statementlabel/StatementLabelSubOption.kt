/*
 * Holds one sub-option of a statement label as three strings that Gson maps from the JSON keys
 * key, optionText and displayText, each empty when not passed. Equality, hashing and the text form
 * are all built from these same three fields.
 */
package com.netease.gl.servicefeed.feed.statementlabel

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

data class StatementLabelSubOption(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("optionText")
    val optionText: String = "",
    @SerializedName("displayText")
    val displayText: String = "",
) : Serializable {
    /**
     * Returns true for the same instance, otherwise only when all three fields match, so the same
     * key with different text compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other is StatementLabelSubOption) {
            this.key == other.key && this.optionText == other.optionText && this.displayText == other.displayText
        } else false
    }

    /**
     * Folds the three hashes with multiplier 31, so options equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + optionText.hashCode()
        result = 31 * result + displayText.hashCode()
        return result
    }

    /**
     * Emits key, optionText and displayText in that order, each after a fragment produced by
     * Util.decode.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Util.decode(""))
        builder.append(key)
        builder.append(Util.decode(""))
        builder.append(optionText)
        builder.append(Util.decode(""))
        builder.append(displayText)
        builder.append("")
        return builder.toString()
    }
}
