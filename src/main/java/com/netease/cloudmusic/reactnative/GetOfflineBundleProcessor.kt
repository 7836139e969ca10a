/*
 * Copies an offline bundle archive shipped in the app assets into the bundle's local file, so no
 * network download is needed. getBundleSync deletes the cache path, ensures the target directory
 * exists, then streams the asset across. process turns the Boolean result into status 9 or 0.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class GetOfflineBundleProcessor : AbsCheckerProcessor() {

    private fun getBundleSync(bundle: BundleMetaInfo): Boolean {
        val rootFile = File(BundleUtils.getCachePath())
        FileUtils.deleteDir(rootFile)
        val zip = File(BundleUtils.getUnzipTarFile(bundle))
        FileUtils.ensureDirectoryExist(zip, false)

        var fos: FileOutputStream? = null
        var input: InputStream? = null
        try {
            if (!zip.exists()) {
                zip.createNewFile()
            }
            // The asset path comes from moduleName alone. If the asset is absent, open throws and
            // the catch below returns false.
            input = MusicRN.getApplication().assets.open(BundleUtils.getOfflineUnzipTarFile(bundle.moduleName))
            val buffer = ByteArray(1024 * 8)
            fos = FileOutputStream(zip)
            var len = input.read(buffer)
            while (len != -1) {
                fos.write(buffer, 0, len)
                len = input.read(buffer)
            }
            // The finally block still closes both streams before this true is returned.
            return true

        } catch (e: Exception) {
            // Any exception, not only an IO one, ends the copy with false, and a partly written
            // file is left in place.
            RNStatisticUtils.logOfflineBundlePackageError(bundle.moduleName, e.message ?: "")
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun process(bundle: BundleMetaInfo): Int {
        // 9: offline bundle could not be copied, 0: no error
        if (!getBundleSync(bundle)) {
            return 9
        }
        return 0
    }
}
