/*
 * Removes the bundle's leftover temporary files: the downloaded file, the unpacked output (deleted
 * recursively when it is a directory) and the diff file in the cache path named by diffFileMd5. It
 * always returns 0 so the chain continues.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils

import java.io.File

class DeleteCacheTempProcessor : AbsCheckerProcessor() {
    override fun process(bundle: BundleMetaInfo): Int {
        BundleUtils.getCacheDownloadFile(bundle).let {
            if (it.exists()) {
                it.delete()
            }
        }
        BundleUtils.getUnzipFile(bundle).let {
            if (it.exists()) {
                FileUtils.recurciveDelFile(it, it.isDirectory);
            }
        }

        // The path is the cache path joined directly to the diff file's MD5 value.
        File(BundleUtils.getCachePath() + bundle.diffFileMd5).let {
            if (it.exists()) {
                it.delete();
            }
        }
        return 0
    }
}
