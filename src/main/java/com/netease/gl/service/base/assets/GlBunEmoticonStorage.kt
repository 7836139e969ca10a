/*
 * Downloads, checks and unpacks an emoticon zip into the app's asset directory, driven by a remote
 * config entry that supplies the URL, MD5 and version. getConfig finds and caches that entry, the
 * config properties read from it, and needUpdated compares its version with one kept in shared
 * preferences. downloadBunEmoticon runs on a worker thread: it clears older files, decides whether
 * a fetch is needed, downloads, verifies through checkEmotionZipMd5OrDel, unzips and stores the
 * version. getAssetPath returns the zip path for every asset.
 */
package com.netease.gl.service.base.assets

import android.text.TextUtils
import android.util.Log

import androidx.annotation.WorkerThread

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.ZipUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.md5.MD5Util
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

import java.io.File

class GlBunEmoticonStorage : IAssetsStorage<GlAssetEntity> {

    /**
     * Each path is built lazily on first access, because it needs the app context; it is the asset
     * directory with a Util.d result appended.
     */
    private val zipPathDelegate = lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d(
            ""
        )
    }
    private val unZipFolderDelegate = lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d(
            ""
        )
    }
    private val oldZipPathDelegate = lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d(
            ""
        )
    }
    private val oldUnZipFolderDelegate = lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d(
            ""
        )
    }
    var bunAppConfig: AppConfigEntity? = null

    val zipPath by zipPathDelegate
    val unZipFolder by unZipFolderDelegate
    val oldZipPath by oldZipPathDelegate
    val oldUnZipFolder by oldUnZipFolderDelegate

    /**
     * Locks on this, so concurrent callers share one lookup; a found entry is cached, but a null
     * result is not, so the list is searched again on the next call.
     */
    fun getConfig() = synchronized(this) {
        if (bunAppConfig == null) {
            bunAppConfig = ListUtils.find(
                Sdks.serviceConfigSdk.configManager().getConfigEntityList(
                    AppProfile.getContext(),
                    35
                )
            ) { entity ->
                TextUtils.equals(entity.name, Util.d(""))
            }
        }
        return@synchronized bunAppConfig
    }

    val configMd5: String?
        get() = getConfig()?.ext?.md5
    val configUrl: String?
        get() = getConfig()?.value
    /**
     * A missing or non-numeric version gives -1, which is below MIN_VERSION.
     */
    val configVersion: Int
        get() = getConfig()?.version?.toIntOrNull() ?: -1

    fun hasDownload(): Boolean {
        return FileUtil.isFileExists(zipPath) && FileUtil.isFileExists(unZipFolder)
    }

    /**
     * The stored version defaults to -1. Example: stored 3 and config 5 gives true; stored 5 and
     * config 5 gives false; stored -1 always gives true, since -1 < 3.
     */
    fun needUpdated(): Boolean {
        val localVersion = GlSharePreferencesUtil.getInt(
            GLAppProfile.getContext(),
            Util.d(""),
            -1
        )
        return localVersion < MIN_VERSION || localVersion < configVersion
    }

    @WorkerThread
    fun downloadBunEmoticon(): Boolean {
        val sdkVersion = Util.d("")
        LogUtil.d(sdkVersion, Util.d(""))
        // Files at the old locations are removed on every call, before any early return.
        if (FileUtil.isFileExists(oldZipPath)) {
            FileUtil.deleteFile(oldZipPath)
        }
        if (FileUtil.isFileExists(oldUnZipFolder)) {
            FileUtil.deleteFileOrDictionary(File(oldUnZipFolder))
        }
        // Files that exist while the config version is below MIN_VERSION (for example -1 with no
        // config entry) are kept even though needUpdated is true, as after a default download that
        // stored -1.
        if (hasDownload() && !needUpdated()) {
            LogUtil.d(sdkVersion, Util.d(""))
            return true
        } else if (hasDownload() && configVersion < MIN_VERSION) {
            LogUtil.d(sdkVersion, Util.d(""))
            return true
        }
        var url = configUrl
        var isUseDefaultEmo = false
        LogUtil.d(sdkVersion, Util.d("") + url)
        // No configured URL: fall back to the default one and store version -1
        if (url == null) {
            url = Util.d("")
            LogUtil.d(sdkVersion, Util.d("") + url)
            isUseDefaultEmo = true
        }
        val md5 = configMd5
        // A local zip whose MD5 differs from the configured one is deleted before the new download
        // is written to the same path.
        if (!md5.isNullOrEmpty() && md5 != MD5Util.getFileMD5(File(zipPath))) {
            File(zipPath).delete()
        }
        try {
            if (GlFileDownloader.startSync(url, zipPath)) {
                LogUtil.d(sdkVersion, Util.d(""))
                if (checkEmotionZipMd5OrDel(
                        zipPath,
                        if (isUseDefaultEmo) "" else configMd5
                    )
                ) {
                    // Extracts into the asset directory root, not into unZipFolder itself.
                    ZipUtil.unZip(zipPath, GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()))
                    // Storing -1 after a default download keeps needUpdated true.
                    val version = if (isUseDefaultEmo) -1 else configVersion
                    GlSharePreferencesUtil.putInt(
                        GLAppProfile.getContext(),
                        Util.d(""),
                        version
                    )
                    return true
                }
            }
        } catch (e: Throwable) {
            Log.e(sdkVersion, Util.d(""), e)
        }
        return false
    }

    @WorkerThread
    fun checkEmotionZipMd5OrDel(filePath: String?, configMd5: String?): Boolean {
        val sdkVersion = Util.d("")
        if (filePath.isNullOrBlank()) {
            LogUtil.d(sdkVersion, Util.d(""))
            return false
        }
        LogUtil.d(sdkVersion, configMd5 ?: Util.d(""))
        if (configMd5.isNullOrEmpty()) {
            LogUtil.d(sdkVersion, Util.d(""))
            return true
        }
        try {
            // A whitespace-only MD5 passes isNullOrEmpty but fails here, so the file is deleted.
            if (configMd5.isNotBlank() && MD5Util.getFileMD5(File(filePath)) == configMd5) {
                LogUtil.d(sdkVersion, Util.d(""))
                return true
            } else {
                LogUtil.d(sdkVersion, Util.d(""))
                File(filePath).delete()
            }
        } catch (e: Throwable) {
            Log.e(sdkVersion, Util.d(""), e)
        }
        return false
    }

    /**
     * The asset argument is ignored.
     */
    override fun getAssetPath(asset: GlAssetEntity): String = zipPath

    companion object{
        /**
         * Stored versions below this always make needUpdated true.
         */
        const val MIN_VERSION = 3
        const val TAG = ""
        const val ASSET_BUN_EMOTICON_TYPE = ""
        const val KEY_VERSION = ""
    }
}
