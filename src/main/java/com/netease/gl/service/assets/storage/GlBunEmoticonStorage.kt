/*
 * Keeps a downloadable emoticon zip package current. It reads the package's url, md5 and version
 * from a cached service config entry and checks the zip and its unpacked folder on disk. When they
 * are missing or stale, it downloads the zip, verifies it, unpacks it into the asset directory and
 * stores the installed version in shared preferences. syncRx runs download on an IO thread, then
 * initializes EmojiUtil with the unpacked folder on the main thread.
 */
package com.netease.gl.service.assets.storage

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
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.assets.component.Sdks
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sdk.assets.IBunEmotion
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.share.sticker.model.EmojiUtil
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.Callable

class GlBunEmoticonStorage : IBunEmotion<GlAssetEntity> {

    companion object {
        const val KEY_VERSION = ""
        const val MIN_VERSION = 3
        const val TAG = ""
        const val ASSET_BUN_EMOTICON_TYPE = ""
    }

    val TAG: String = Util.d("")

    /**
     * Each path is resolved lazily on first access, because it needs the application context, and
     * is then fixed for the life of the object.
     */
    val zipPath: String by lazy {
        val context = AppProfile.getContext()
        GodLikeTargetDirCreatorHelper.getAssetDir(context) + Util.d("")
    }
    val unZipFolder: String by lazy {
        val context = AppProfile.getContext()
        GodLikeTargetDirCreatorHelper.getAssetDir(context) + Util.d("")
    }
    val oldZipPath: String by lazy {
        val context = AppProfile.getContext()
        GodLikeTargetDirCreatorHelper.getAssetDir(context) + Util.d("")
    }
    val oldUnZipFolder: String by lazy {
        val context = AppProfile.getContext()
        GodLikeTargetDirCreatorHelper.getAssetDir(context) + Util.d("")
    }

    /**
     * Filled by getConfig; while no matching entry exists it stays null, so each later call
     * repeats the lookup.
     */
    var bunAppConfig: AppConfigEntity? = null

    /**
     * Looks up the bun emoticon entry in the config list once and caches it.
     */
    @Synchronized
    fun getConfig(): AppConfigEntity? {
        if (bunAppConfig == null) {
            // Searches the config list of type 35 for the entry whose name equals the decoded
            // name.
            bunAppConfig = ListUtils.find(Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(),
                    35),
                    ListUtils.Queryable<AppConfigEntity> { entity -> TextUtils.equals(entity.name, Util.d("")) })
        }
        return bunAppConfig
    }

    val configMd5: String?
        get() = getConfig()?.ext?.md5

    val configUrl: String?
        get() = getConfig()?.value

    /**
     * Falls back to -1 when there is no config or its version is not an integer, so a version of
     * "abc" gives -1.
     */
    val configVersion: Int
        get() = getConfig()?.version?.toIntOrNull() ?: -1

    override fun hasDownload(): Boolean {
        // Both the zip and the unpacked folder must exist; a zip with no unpacked folder counts as
        // not downloaded.
        return FileUtil.isFileExists(zipPath) && FileUtil.isFileExists(unZipFolder)
    }

    override fun needUpdated(): Boolean {
        // A stored version that was never written reads as -1, which is below MIN_VERSION, so an
        // update is needed. Local 3 with config 5 gives true; local 3 with config -1 gives false.
        val localVersion = GlSharePreferencesUtil.getInt(Util.d(""), -1)
        return if (localVersion < MIN_VERSION || localVersion < configVersion) {
            true
        } else false
    }

    override fun syncRx(): Disposable {
        // The success consumer initializes EmojiUtil whether download returned true or false.
        // Errors are only printed, and the caller uses the returned Disposable to cancel.
        return Rx2Creator.createObservable(Callable { download() }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(io.reactivex.functions.Consumer { bool ->
                    EmojiUtil.init(unZipFolder)
                    LogUtil.d(TAG, Util.d("") + bool)
                }, io.reactivex.functions.Consumer { throwable -> throwable.printStackTrace() })
    }


    /**
     * @return 资源是否可用
     */
    override fun download(asset: GlAssetEntity?): Boolean {
        LogUtil.d(TAG, Util.d(""))

        // delete the files left at the old paths
        if (FileUtil.isFileExists(oldZipPath)) {
            FileUtil.deleteFile(oldZipPath)
        }
        if (FileUtil.isFileExists(oldUnZipFolder)) {
            FileUtil.deleteFileOrDictionary(File(oldUnZipFolder))
        }

        // hasDownload is checked before needUpdated, so a missing file forces the download branch
        // even when the stored version is current.
        if (hasDownload() && !needUpdated()) { // case1 (update = false; 已下载)
            LogUtil.d(TAG, Util.d(""))
            // The next branch keeps existing files when the config version is below MIN_VERSION,
            // for example when the config is missing (-1), instead of downloading again.
            return true
        } else if (hasDownload() && configVersion < MIN_VERSION) {
            // 已下载，配置版本低于最低版本，无需下载
            LogUtil.d(TAG, Util.d(""))
            return true
        } else {
            //check server
            var url = configUrl
            LogUtil.d(TAG, Util.d("") + url)

            // without a configured url the local source is used
            val isLocal = if (null == url) {
                url = Util.d("")
                LogUtil.d(TAG, Util.d("") + url)
                true
            } else false

            //1、检测本地是否有缓存；2、校验Md5
            if (configMd5 != null && configMd5!!.length > 0 && configMd5 != MD5Util.getFileMD5(File(zipPath))) {
                //md5 错误 删除脏文件
                File(zipPath).delete()
            }
            //3、下载内置资源
            try {
                // Before this download, a cached zip whose md5 differs from a non-empty config md5
                // is deleted.
                if (GlFileDownloader.startSync(url, zipPath)) {
                    //4 校验
                    LogUtil.d(TAG, Util.d(""))
                    // If verification fails, the helper deletes the zip and execution falls
                    // through to return false.
                    if (checkEmotionZipMd5OrDel(zipPath, if (isLocal) "" else configMd5)) {
                        val context = AppProfile.getContext()
                        // The zip is unpacked into the asset directory itself, so the archive's
                        // own entries decide whether files land in unZipFolder.
                        ZipUtil.unZip(zipPath, GodLikeTargetDirCreatorHelper.getAssetDir(context))
                        // Storing -1 for the built-in source keeps needUpdated true, so a later
                        // run checks the server config again.
                        val versionMd5 = if (isLocal) -1 else configVersion
                        GlSharePreferencesUtil.putInt(Util.d(""), versionMd5)
                        return true
                    }
                }
            } catch (t: Throwable) {
                // Exceptions from the download, the md5 check or the unzip are logged, and the
                // method then returns false.
                Log.e(TAG, Util.d(""), t)
            }

            return false
        }

    }

    /**
     * Returns false for a blank path. Returns true without hashing when md5 is null or empty, and
     * true when md5 equals the file's MD5. Otherwise it deletes the file and returns false.
     */
    @WorkerThread
    fun checkEmotionZipMd5OrDel(tmpZipPath:String?, md5:String?):Boolean {
        return when {
            tmpZipPath.isNullOrBlank() -> {
              LogUtil.d(TAG, Util.d(""))
              return false
            }
            else -> {
                LogUtil.d(TAG, md5 ?: Util.d(""))
                if (md5.isNullOrEmpty()) {
                    LogUtil.d(TAG, Util.d(""))
                    return true
                }
                try {
                    // A whitespace-only md5 is treated as a mismatch, so the file is deleted.
                    if (md5.isBlank() || md5 != MD5Util.getFileMD5(File(tmpZipPath))){
                      LogUtil.d(TAG, Util.d(""))
                              File(tmpZipPath).delete()
                    } else {
                      LogUtil.d(TAG, Util.d(""))
                      return true
                    }
                } catch (t: Throwable) {
                    Log.e(TAG, Util.d(""), t)
                }
                // Reached after a mismatch deletion or after an error while hashing or deleting.
                return false
            }
        }
    }

    override fun getAssetPath(asset: GlAssetEntity): String {
        // Every asset gets the same zip path, whatever entity is passed in.
        return zipPath
    }
}
