/*
 * Describes how a game package is identified for a channel: package name, channel name, package
 * type, package-name match mode and app key. Boolean flags classify the type and mode, and
 * equality and hashing cover all five fields, so equal configs collapse in sets and as map keys.
 */
package com.netease.gl.servicegamecenter.mygame.entity

import com.netease.xcrash.Util

data class ChannelGamePackageConfig(
    val packageName: String?,
    val channelName: String?,
    val packageType: String?,
    val packageNameMatchMode: String?,
    val appKey: String?,
) {
    companion object {
        const val TYPE_OFFICIAL = ""
        const val TYPE_CHANNEL = ""

        const val MATCH_REGEX = ""
        const val MATCH_EXACT = ""
    }

    /**
     * Each flag compares against what Util.d returns, not against the companion constants.
     */
    val isOfficialPackage get() = packageType == Util.d("")
    val isChannelPackage get() = packageType == Util.d("")
    val isRegexMatch get() = packageNameMatchMode == Util.d("")
    val isRegexExact get() = packageNameMatchMode == Util.d("")

    override fun toString(): String {
        return Util.d("") + packageName + Util.d("") + channelName + Util.d("") + packageType +
            Util.d("") + packageNameMatchMode + Util.d("") + appKey + ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelGamePackageConfig) return false

        if (packageName != other.packageName) return false
        if (channelName != other.channelName) return false
        if (packageType != other.packageType) return false
        if (packageNameMatchMode != other.packageNameMatchMode) return false
        if (appKey != other.appKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold, where each null field adds 0, which matches equals
        // treating two nulls as equal.
        var result = packageName?.hashCode() ?: 0
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (packageType?.hashCode() ?: 0)
        result = 31 * result + (packageNameMatchMode?.hashCode() ?: 0)
        result = 31 * result + (appKey?.hashCode() ?: 0)
        return result
    }
}
