/*
 * Moves the unpacked bundle from the module's cache folder into the folder for its version. It
 * returns 10, 11 or 12 for the step that failed, or 0 on success.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils

class CopyUntarFileProcessor : AbsCheckerProcessor() {
    override fun process(bundle: BundleMetaInfo): Int {
        val srcFile = BundleUtils.getCacheBundleDirFile(bundle.moduleName)
        val targetFile = BundleUtils.getBundleDirFile(bundle.moduleName, bundle.version, false)
        return when {
            // deleteRecursively also returns true when the target does not exist, so only a failed
            // removal of old content gives 10.
            !targetFile.deleteRecursively() -> {
                10
            }
            !targetFile.mkdirs() -> {
                11
            }
            // A missing source folder is treated the same as a failed rename.
            !srcFile.exists() || !srcFile.renameTo(targetFile) -> {
                // first: move bundle file
                12
            }
            else -> {
                0
            }
        }
    }
}
