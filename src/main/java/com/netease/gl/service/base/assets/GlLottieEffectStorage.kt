/*
 * Downloads and unpacks a lottie effect archive, and reports the archive path for an asset. All
 * four paths are built lazily under the app's asset directory. downloadLottieEffect picks a URL
 * from config entries by name, or falls back to a default, and does nothing when both the archive
 * and the unpacked folder exist. Otherwise it downloads the archive synchronously to zipPath and
 * unzips it into the asset directory.
 */
package com.netease.gl.service.base.assets

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.ZipUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

class GlLottieEffectStorage : IAssetsStorage<GlAssetEntity> {

    companion object {
        const val ASSET_LOTTIE_EFFECT_TYPE = ""

        const val TAG = ""
    }

    val zipPath by lazy { "${GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())}${Util.d("")}" }

    val unZipFolder by lazy { "${GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())}${Util.d("")}" }

    val imageFolder by lazy { "${GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())}${Util.d("")}" }

    val mp3Path by lazy { "${GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())}${Util.d("")}" }

    /**
     * Evaluated once when the object is built, which forces zipPath and unZipFolder, and never
     * refreshed, so it can be stale after downloadLottieEffect runs.
     */
    val hasDownload = FileUtil.isFileExists(zipPath) &&
            FileUtil.isFileExists(unZipFolder)

    /**
     * Returns true only when the archive was freshly downloaded and unpacked;
     * false when it is already present or the download failed.
     */
    @WorkerThread
    @Throws(Exception::class)
    fun downloadLottieEffect(): Boolean {
        // targetAppConfig is null when no config entry matches the name, and the Elvis fallback
        // below then supplies the URL.
        val targetAppConfig = ListUtils.find(
            Sdks.serviceConfigSdk.configManager().getConfigEntityList(
                AppProfile.getContext(),
                35
            )
        ) { appConfigEntity -> TextUtils.equals(appConfigEntity.name, Util.d("")) }
        val url = targetAppConfig?.value
            ?: Util.d("")
        val zipPathExists = FileUtil.isFileExists(zipPath)
        val unZipFolderExists = FileUtil.isFileExists(unZipFolder)

        // Both paths must exist to skip the download: if the archive exists but the unpacked
        // folder is gone, the archive is downloaded again.
        return if (zipPathExists && unZipFolderExists) {
            false
        } else {
            // This local hasDownload shadows the property of the same name and holds only the
            // download result.
            val hasDownload = GlFileDownloader.startSync(url, zipPath)
            if (hasDownload) {
                // Unzipping happens only after a successful download, and the target is the asset
                // directory itself rather than unZipFolder.
                ZipUtil.unZip(zipPath, GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()))
            }
            return hasDownload
        }
    }

    /**
     * The asset argument is ignored, so every entity maps to the same archive path.
     */
    override fun getAssetPath(asset: GlAssetEntity): String {
        return zipPath
    }
}
