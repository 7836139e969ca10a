package com.netease.gl.servicegamecenter.helper

import com.netease.gl.glbase.build.VersionCompareUtil

object VersionHelper : IVersionHelper {

    override fun isVersionSupported(minVersion: String?, version: String?, whenUnknown: Boolean): Boolean {
        if (minVersion.isNullOrBlank() || version.isNullOrBlank()) {
            return whenUnknown
        }
        return try {
            VersionCompareUtil.compareVersion(version, minVersion) >= 0
        } catch (e: NumberFormatException) {
            whenUnknown
        }
    }
}
