/*
 * Keeps a downloaded zip of text style resources and its unpacked folder in the asset directory in
 * step with a version delivered through service configuration. downloadTextStyle finds the
 * matching config entry, or falls back to a built-in URL, then compares the entry's version with
 * the one saved in shared preferences. When the versions differ, or the zip or the folder is
 * missing, it deletes the old zip, downloads a new one, clears the old folder, unzips, and saves
 * the new version. getAssetPath hands out the zip path for every asset.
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
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.io.File

class GlTextStyleStorage : IAssetsStorage<GlAssetEntity> {

    companion object {
        const val TAG = "GlTextStyleStorage"
        const val ASSET_TEXT_STYLE_VERSION = "asset_text_style_version"
        const val ASSET_TEXT_STYLE_TYPE = "封面文字资源包"
    }

    /**
     * Both paths are built once on first access from the asset directory.
     */
    private val zipPathDelegate = lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    val zipPath: String
        get() = zipPathDelegate.value

    private val unZipFolderDelegate = lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }
    val unZipFolder: String
        get() = unZipFolderDelegate.value

    override fun getAssetPath(asset: GlAssetEntity): String {
        return zipPath
    }

    @WorkerThread
    @Throws(Exception::class)
    fun downloadTextStyle(): Boolean {
        var result = false
        //文件解压过，才返回true
        var alreadyUnZip = FileUtil.isFileExists(zipPath) && FileUtil.isFileExists(unZipFolder)

        //获取配置下发的文本包下载地址
        val entity =
                ListUtils.find(Sdks
                        .serviceConfigSdk
                        .configManager()
                        .getConfigEntityList(AppProfile.getContext(), 35),
                        object : ListUtils.Queryable<AppConfigEntity> {
                            override fun hit(entityItem: AppConfigEntity): Boolean {
                                return TextUtils.equals(
                                        entityItem.name, Util.d("")
                                )
                            }
                        }
                )

        // A missing entry or a null value falls back to the built-in URL.
        var downloadUrl = entity?.value
        if (downloadUrl == null) {
            downloadUrl = Util.d("")
        }

        //获取当前版本号
        val prefKey = Util.d("")
        val version =
                GlSharePreferencesUtil.getString(
                        AppProfile.getContext(), prefKey, ""
                )

        //如果版本改过才需要下载
        if ((entity?.version != version) || !alreadyUnZip) {
            //压缩包存在就删除
            val originZipFile = File(zipPath)
            if (originZipFile.exists()) {
                // Removing the zip first means a failed download leaves no stale zip, so the next
                // call sees alreadyUnZip as false and tries again.
                originZipFile.delete()
            }

            //下载下放的压缩包
            val downloadSuccess = GlFileDownloader.startSync(downloadUrl, zipPath)
            // On failure, the old unpacked folder stays in place and the result stays false.
            if (downloadSuccess) {
                //拷贝成功才删除解压后的文件
                val originUnzipFile = File(unZipFolder)
                if (originUnzipFile.exists()) {
                    deleteDirectory(originUnzipFile)
                }
                //解压到指定目录
                ZipUtil.unZip(
                        zipPath, GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())
                )
                // The version is saved only after unZip returns; if unZip throws, nothing is saved
                // and the next call downloads again.
                GlSharePreferencesUtil.putString(
                        AppProfile.getContext(),
                        prefKey,
                        entity?.version
                )
                result = true
            }
        }

        // Also false when everything is already up to date, since true marks only a fresh download
        // and unzip.
        return result
    }

    /**
     * Deletes depth first and stops at the first child that fails, returning false and possibly
     * leaving part of the tree behind.
     */
    fun deleteDirectory(filePath: File): Boolean {
        var flag = false
        if (filePath.isDirectory) {
            val files: Array<String> = filePath.list()
            for (j in files.indices) {
                val delFile = File(filePath, files[j])
                flag = deleteDirectory(delFile)
                if (!flag) {
                    return false
                }
            }
        }
        // A directory is deleted only after its children are gone; for a plain file, only this
        // step runs.
        flag = filePath.delete()
        return flag
    }
}
