/*
 * Holds one game friend record whose JSON keys match the property names, plus two mutable extras
 * set after construction. Equality and hashing use only the sixteen constructor properties, so
 * appKey and greetBrief never affect set or map lookups. toString builds its text from Util.d
 * pieces interleaved with the same sixteen values.
 */
package com.netease.gl.serviceim.business.game.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * Every property is nullable and defaults to null, so a missing key leaves that property null;
 * equals and hashCode treat two nulls as matching.
 */
data class GameFriendInfoEntity(
    @SerializedName("friendType") val friendType: Int? = null,
    @SerializedName("friendTypeName") val friendTypeName: String? = null,
    @SerializedName("roleId") val roleId: String? = null,
    @SerializedName("roleLevel") val roleLevel: Int? = null,
    @SerializedName("roleName") val roleName: String? = null,
    @SerializedName("server") val server: String? = null,
    @SerializedName("serverName") val serverName: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("accountId") val accountId: String? = null,
    @SerializedName("flagGameActive") val flagGameActive: String? = null,
    @SerializedName("roleFinalTime") val roleFinalTime: String? = null,
    @SerializedName("roleGender") val roleGender: String? = null,
    @SerializedName("roleIcon") val roleIcon: String? = null,
    @SerializedName("roleLevelStr") val roleLevelStr: String? = null,
    @SerializedName("roleOccup") val roleOccup: String? = null,
    @SerializedName("roleSchool") val roleSchool: String? = null
) {
    /**
     * Declared in the class body rather than the constructor, so the data-class copy() does not
     * carry it over: a copy starts with null here and with greetBrief, and both must be set again.
     */
    var appKey: String? = null
    var greetBrief: String? = null

    /**
     * Compares the sixteen constructor properties in declaration order and returns false at the
     * first mismatch. appKey and greetBrief are ignored, so two entities that differ only in those
     * fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A null argument also fails this check, so equals(null) returns false.
        if (other !is GameFriendInfoEntity) return false

        if (friendType != other.friendType) return false
        if (friendTypeName != other.friendTypeName) return false
        if (roleId != other.roleId) return false
        if (roleLevel != other.roleLevel) return false
        if (roleName != other.roleName) return false
        if (server != other.server) return false
        if (serverName != other.serverName) return false
        if (uid != other.uid) return false
        if (accountId != other.accountId) return false
        if (flagGameActive != other.flagGameActive) return false
        if (roleFinalTime != other.roleFinalTime) return false
        if (roleGender != other.roleGender) return false
        if (roleIcon != other.roleIcon) return false
        if (roleLevelStr != other.roleLevelStr) return false
        if (roleOccup != other.roleOccup) return false
        if (roleSchool != other.roleSchool) return false

        return true
    }

    /**
     * Combines exactly the properties that equals compares, which keeps equal objects hash-equal.
     * Int fields add their value directly, null contributes 0, and Int arithmetic wraps silently
     * on overflow. Example: friendType = 2 with every other field null gives 2 multiplied by 31
     * fifteen times, truncated to 32 bits.
     */
    override fun hashCode(): Int {
        var result = friendType ?: 0
        result = 31 * result + (friendTypeName?.hashCode() ?: 0)
        result = 31 * result + (roleId?.hashCode() ?: 0)
        result = 31 * result + (roleLevel ?: 0)
        result = 31 * result + (roleName?.hashCode() ?: 0)
        result = 31 * result + (server?.hashCode() ?: 0)
        result = 31 * result + (serverName?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (flagGameActive?.hashCode() ?: 0)
        result = 31 * result + (roleFinalTime?.hashCode() ?: 0)
        result = 31 * result + (roleGender?.hashCode() ?: 0)
        result = 31 * result + (roleIcon?.hashCode() ?: 0)
        result = 31 * result + (roleLevelStr?.hashCode() ?: 0)
        result = 31 * result + (roleOccup?.hashCode() ?: 0)
        result = 31 * result + (roleSchool?.hashCode() ?: 0)
        return result
    }

    /**
     * Joins the Util.d results with each of the sixteen values in order and ends with a closing
     * parenthesis. A null property appears as the text null, and appKey and greetBrief are left
     * out.
     */
    override fun toString(): String {
        return Util.d("") + friendType +
                Util.d("") + friendTypeName +
                Util.d("") + roleId +
                Util.d("") + roleLevel +
                Util.d("") + roleName +
                Util.d("") + server +
                Util.d("") + serverName +
                Util.d("") + uid +
                Util.d("") + accountId +
                Util.d("") + flagGameActive +
                Util.d("") + roleFinalTime +
                Util.d("") + roleGender +
                Util.d("") + roleIcon +
                Util.d("") + roleLevelStr +
                Util.d("") + roleOccup +
                Util.d("") + roleSchool + ")"
    }
}
