/*
 * Holds an experience card record parsed by Gson, with JSON names mapped by SerializedName, so the
 * JSON endTime lands in entTime. isValid accepts a card only when validityPeriod is positive and
 * type matches one decoded string. equals, hashCode and toString replace the data class's
 * generated versions, and each walks the same ten fields.
 */
package com.netease.gl.serviceuser.proto.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * fields absent from the JSON keep these defaults when Gson builds the object through it.
 */
data class ExperienceCardInfo (
    @SerializedName("endTime")
    val entTime: Long = 0,

    @SerializedName("startTime")
    val startTime: Long = 0,

    @SerializedName("gameName")
    val gameName: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("level")
    val level: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("squareId")
    val squareId: String? = null,

    @SerializedName("uid")
    val uid: String? = null,

    @SerializedName("validityPeriod")
    val validityPeriod: Long = 0,

    @SerializedName("pageConfig")
    val pageConfig: PageConfig? = null
){
    /**
     * A card with validityPeriod 0, the default when the field is missing, is invalid whatever its
     * type.
     */
    fun isValid() = validityPeriod > 0 && isValidType()

    private fun isValidType() = type == Util.d("")

    override fun toString(): String {
        return ("${Util.d("")}$entTime${Util.d("")}$startTime" +
                "${Util.d("")}$gameName${Util.d("")}$name" +
                "${Util.d("")}$level${Util.d("")}$type" +
                "${Util.d("")}$squareId${Util.d("")}$uid" +
                "${Util.d("")}${validityPeriod}${Util.d("")}$pageConfig)")
    }

    /**
     * Folds each field in as 31 * result plus that field's hash, with null fields counting 0, so a
     * default instance hashes to 0; it must cover the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = entTime.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + (gameName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + validityPeriod.hashCode()
        result = 31 * result + (pageConfig?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExperienceCardInfo) return false

        if (entTime != other.entTime) return false
        if (startTime != other.startTime) return false
        if (gameName != other.gameName) return false
        if (name != other.name) return false
        if (level != other.level) return false
        if (type != other.type) return false
        if (squareId != other.squareId) return false
        if (uid != other.uid) return false
        if (validityPeriod != other.validityPeriod) return false
        if (pageConfig != other.pageConfig) return false

        return true
    }

    companion object {
        private const val TYPE_GAME = "GAME"
    }
}
