/*
 * Extends BundleMetaInfo with optional maximum and minimum version names.
 */
package com.netease.cloudmusic.reactnative.bundle.model

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo

data class BundleVersionInfo(val maxVersionName: String? = null,
                             val minVersionName: String? = null
) : BundleMetaInfo() {
    /**
     * Appends super.toString() because the generated data-class toString covers only the two
     * constructor properties.
     */
    override fun toString(): String {
        return "BundleVersionInfo(maxVersionName=$maxVersionName, minVersionName=$minVersionName) ${super.toString()}"
    }

    companion object {
        private const val serialVersionUID = -90000015L
    }
}
