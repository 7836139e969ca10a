/*
 * Serializable record of one module's release: a required moduleName, an optional level and an
 * optional list of BundleVersionInfo entries.
 */
package com.netease.cloudmusic.reactnative.bundle.model

import com.netease.cloudmusic.core.reactnative.IRNNoProguard

import java.io.Serializable

data class BundleReleaseInfo(val level: String? = null,
                             val moduleName: String,
                             val versionList: List<BundleVersionInfo>? = null
) : IRNNoProguard, Serializable {
    companion object {
        private const val serialVersionUID = -90000123L
    }
}
