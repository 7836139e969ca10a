/*
 * Extracts the bundle's tar file into the module's cache bundle directory, then renames the tar to
 * the module's cache tar path. Returns 0 on success and 2 when the tar is missing or extraction
 * fails.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils
import java.io.File

class UntarProcessor : AbsCheckerProcessor() {

    override fun process(bundle: BundleMetaInfo): Int {
        val file = File(BundleUtils.getUnzipTarFile(bundle))
        val cacheFile = BundleUtils.getCacheBundleDirFile(bundle.moduleName)
        var ret = 0
        if (!file.exists() || !FileUtils.unTarFile(cacheFile, file.absolutePath)) {
            ret = 2
        } else {
            file.renameTo(BundleUtils.getCacheTarFile(bundle.moduleName))
        }
        return ret
    }

}
