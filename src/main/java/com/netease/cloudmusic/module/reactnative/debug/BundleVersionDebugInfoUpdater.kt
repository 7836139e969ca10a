package com.netease.cloudmusic.module.reactnative.debug

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo

/**
 * The loaded bundle's version and the RN version and engine it is built for.
 */
class BundleVersionDebugInfoUpdater : DefaultBundleDebugInfoUpdater() {

    fun updateBundleRnVersion(bundle: BundleMetaInfo) {
        updateDebugInfo(
            DebugInfoCode.SUCCESS,
            "version: ${bundle.version}<br/>rnVersion: ${bundle.bundleRnVersion}<br/>hermes: ${bundle.isHermes}"
        )
    }
}
