/*
 * Keeps a text style archive and its unpacked folder inside the app asset directory. It downloads
 * and unpacks the archive only when the version from service config differs from the version saved
 * in shared preferences, or when the archive or the folder is missing. Both paths are resolved
 * lazily once, and getAssetPath always returns the archive path whatever asset is passed. A
 * refresh runs in order: read config, compare versions, replace the archive, clear the old folder,
 * unzip, then record the new version.
 */
package com.netease.gl.service.assets.storage

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.ZipUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.assets.component.Sdks
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sdk.assets.ITextStyle
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.io.File

class GlTextStyleStorage : ITextStyle<GlAssetEntity> {

    companion object {
        const val TAG = ""
        const val ASSET_TEXT_STYLE_VERSION = ""
        const val ASSET_TEXT_STYLE_TYPE = ""
    }

    /**
     * Both paths are the asset directory plus a name from Util.d, computed on first access.
     */
    private val zipPathLazy by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    private val unZipFolderLazy by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    val zipPath: String
        get() {
            return zipPathLazy
        }
    override val unZipFolderPath: String
        get() {
            return unZipFolder
        }
    val unZipFolder: String
        get() {
            return unZipFolderLazy
        }

    override fun getAssetPath(asset: GlAssetEntity): String {
        return zipPath
    }

    /**
     * Downloads and unpacks the text style archive when the configured version differs
     * from the stored one or the local files are missing.
     */
    override fun download(asset: GlAssetEntity?): Boolean {
        var downloadSuccess = false
        // The asset argument is never read; the decision rests on local files and the config
        // entry.
        var folderExists = FileUtil.isFileExists(zipPath) && FileUtil.isFileExists(unZipFolder)
        val jsonContent = Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 35)
        // With no matching config entry, url falls back to a value from Util.d and remoteVersion
        // becomes null.
        val jsonAsset = ListUtils.find(jsonContent, ListUtils.Queryable<AppConfigEntity> { item ->
            TextUtils.equals(item.name, Util.d(""))
        })
        val url = jsonAsset?.value ?: Util.d("")
        val isNeedDownload: Boolean
        val versionKey = Util.d("")
        val localVersion = GlSharePreferencesUtil.getString(versionKey, "")
        val remoteVersion = jsonAsset?.version
        // Example: stored "2" and remote "3" triggers a download; matching versions still download
        // if either local path is gone.
        isNeedDownload = remoteVersion != localVersion || !folderExists
        if (isNeedDownload) {
            val origin = File(zipPath)
            // The old archive is removed before downloading. If the download then fails,
            // folderExists is false on the next call, so that call retries.
            if (origin.exists()) {
                origin.delete()
            }
            val downloadResult = GlFileDownloader.startSync(url,zipPath)
            // On failure the stored version and old folder stay untouched and false is returned.
            if (downloadResult) {
                val target = File(unZipFolder)
                if (target.exists()) {
                    deleteDirectory(target);
                }
                // Extracts into the asset directory itself, not into unZipFolder, and the unzip
                // result is not checked before the version is saved.
                ZipUtil.unZip(zipPath, GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()))
                // Saving the version last means an interruption before this point leaves the old
                // version, forcing a retry.
                GlSharePreferencesUtil.putString(versionKey, remoteVersion)
                downloadSuccess = true
            }
        }
        // Also false when nothing needed downloading, so false does not by itself mean an error.
        return downloadSuccess
    }

    /**
     * Deletes depth-first: children are removed before their parent, and the first child that
     * fails to delete stops the walk and returns false.
     */
    fun deleteDirectory(dir: File): Boolean {
        if (dir.isDirectory()) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDirectory(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }

        // For a plain file this is the only step; for a directory it succeeds only once all
        // children are gone.
        return dir.delete()
    }

}
