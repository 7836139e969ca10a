/*
 * Checks that the original bundle file on disk matches the md5 recorded in its metadata, and when
 * it does, records that bundle as the module's current one. process returns 1 if the digest cannot
 * be computed or differs, and 0 otherwise. On success, a version that differs from the stored one
 * updates the update cache and the database.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache
import com.netease.cloudmusic.reactnative.utils.TransferUtils
import java.io.File

class MD5CheckProcessor(type: Int = -1) : StartUpTrackProcessor(type) {

    override fun process(bundle: BundleMetaInfo): Int {
        // Any error while reading or hashing the file becomes a null digest, which counts as a
        // failed check instead of propagating.
        val originMd5 = try {
            TransferUtils.calcMD5(File(BundleUtils.getOriginBundleFile(bundle)), null)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            null
        }
        if (originMd5.isNullOrBlank() || originMd5!=bundle.originMd5) {
            // 文件md5校验失败
            return 1
        } else {
            val currentBundle = RNBundleDao.getBundle(bundle.moduleName)
            // This is also true when no bundle is stored yet for the module, so the first verified
            // bundle is always inserted.
            if (currentBundle?.version != bundle.version) {
                bundle.applyBundleRnVersion()
                RNBundleUpdateCache.putRef(bundle.moduleName, bundle)
                RNBundleDao.insert(bundle)
            }
        }
        return 0
    }
}
