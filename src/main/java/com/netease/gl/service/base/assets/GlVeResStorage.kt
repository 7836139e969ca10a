/*
 * Downloads a font archive on a worker thread from a URL found in a service config list, then
 * unpacks it into the font directory. Both paths are built lazily once from the app context and
 * reused. getAssetPath returns the archive path whatever asset is passed.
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

class GlVeResStorage : IAssetsStorage<GlAssetEntity> {

    val zipPath: String by lazy {
        "${GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())}${Util.d("")}"
    }

    val unZipFolder: String by lazy {
        "${GodLikeTargetDirCreatorHelper.getFontDir(AppProfile.getContext())}${Util.d("")}"
    }


    @WorkerThread
    @Throws(Exception::class)
    fun downloadVeFonts(): Boolean {
        val veFontConfigEntity = ListUtils.find(
            Sdks.serviceConfigSdk.configManager()
                .getConfigEntityList(AppProfile.getContext(), 35)
        ) {
            TextUtils.equals(it.name, Util.d(""))
        }

        // If no config entry matches, or its value is null, a fixed fallback string is used as the
        // URL.
        val veFontGithubUrl = veFontConfigEntity?.value ?: Util.d("")

        // The download runs only when the archive or the unpacked folder is missing. If both
        // exist, the method skips all network work and returns false.
        val downloadResult = if (!FileUtil.isFileExists(zipPath)
            || !FileUtil.isFileExists(unZipFolder)
        ) {
            GlFileDownloader.startSync(veFontGithubUrl, zipPath)
        } else {
            false
        }

        // The archive is unpacked only after a download succeeds, so a failed download leaves
        // existing files untouched.
        if (downloadResult) {
            ZipUtil.unZip(zipPath, GodLikeTargetDirCreatorHelper.getFontDir(AppProfile.getContext()))
        }

        // Returns true only when a download ran and reported success. Exceptions from the download
        // or the unzip reach the caller.
        return downloadResult
    }


    override fun getAssetPath(asset: GlAssetEntity): String {
        return zipPath
    }


    companion object {
        const val ASSET_VE_FONT_TYPE = ""
        const val TAG = ""
    }


}
