/*
 * Clears the module's cache folder and creates it again. It always returns 0, so the chain goes on
 * whatever the file calls did.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils

class CreateCacheTempProcessor(type: Int=-1) : StartUpTrackProcessor(type) {
    override fun process(bundle: BundleMetaInfo): Int {
        BundleUtils.getCacheBundleDirFile(bundle.moduleName).also {
            if (it.exists()) {
                it.delete()
            }
            BundleUtils.mkdirs(it.path)
        }
        return 0
    }
}
