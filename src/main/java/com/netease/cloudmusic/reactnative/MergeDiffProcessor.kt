/*
 * Rebuilds a full bundle tar by applying a binary patch to the module's current tar through the
 * registered RNBsDiffService. It creates the output folder first, then returns 0 when the patched
 * file exists and 4 otherwise. The result is also 4 when no service is registered or when patching
 * throws.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.service.RNBsDiffService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.FileUtils
import java.io.File

/**
 * 合并差量包
 */
class MergeDiffProcessor : AbsCheckerProcessor() {

    override fun process(bundle: BundleMetaInfo): Int {
        val outputFilePath = BundleUtils.getUnzipTarFile(bundle)
        val folderPath = outputFilePath.substringBeforeLast(File.separator)
        BundleUtils.mkdirs(folderPath)
        val outputFile = try {
            // Arguments are the old tar, the patch file and the output path; the path the service
            // returns is what gets checked, not outputFilePath.
            RNServiceCenter.get(RNBsDiffService::class.java)?.applyPatch(
                BundleUtils.getTarFile(bundle.moduleName).absolutePath,
                BundleUtils.getPatchFilePath(bundle),
                BundleUtils.getUnzipTarFile(bundle)
            )
        } catch (ex: Throwable) {
            ex.printStackTrace()
            null
        }
        if (outputFile != null && FileUtils.isFileStrictExist(File(outputFile))) {
            return 0
        }
        return 4
    }

}
