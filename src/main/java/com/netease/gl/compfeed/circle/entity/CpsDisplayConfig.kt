/*
 * Ties a CPS display location to an optional app config and an optional root ext, and compares and
 * hashes instances by all three values.
 */
package com.netease.gl.compfeed.circle.entity

import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * cps 透出配置
 * 包含：
 * 1、透出的位置
 * 2、配置信息
 */
data class CpsDisplayConfig(
    val displayLocation: CpsLocation,
    val config: AppConfigEntity?,
    val rootExt: RedBookCpsRootExt?
) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is CpsDisplayConfig &&
                    displayLocation == other.displayLocation &&
                    config == other.config &&
                    rootExt == other.rootExt
        }
    }

    override fun hashCode(): Int {
        // The values fold as (location*31+config)*31+rootExt, with nulls as 0, so location hash 5,
        // null config and rootExt hash 3 give (155)*31+3 = 4808.
        return (displayLocation.hashCode() * 31 +
                (config?.hashCode() ?: 0)) * 31 +
                (rootExt?.hashCode() ?: 0)
    }
}
