/*
 * Keeps one Lottie effect archive under the app's asset directory. `download` reads a URL from a
 * service config list, fetches the zip synchronously and unpacks it. The getters return fixed
 * paths whatever asset is passed, and `syncRx` runs `download` on an IO thread and logs its
 * Boolean on the main thread. Every path is lazy, built once on first use from the asset directory
 * plus a decoded suffix.
 */
package com.netease.gl.service.assets.storage

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.ZipUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.assets.component.Sdks
import com.netease.gl.service.sdk.assets.ILottieEffect
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable

class GlLottieEffectStorage : ILottieEffect<GlAssetEntity> {
    /**
     * Inside members, `TAG` resolves to this instance property rather than the companion constant,
     * so the log in `syncRx` uses this value.
     */
    val TAG: String = Util.d("")

    val zipPath: String by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    val unZipFolder: String by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    val imageFolder: String by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    val mp3Path: String by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + Util.d("")
    }

    companion object {
        const val TAG = ""
        const val ASSET_LOTTIE_EFFECT_TYPE = ""
    }

    @WorkerThread
    override fun download(asset: GlAssetEntity?): Boolean {
        // Stays false when both files already exist, so false means nothing was fetched in this
        // call, not that the asset is absent.
        var result = false
        // The URL comes from the config list of type 35, from the entry whose name matches. If no
        // entry matches or its value is null, a fixed fallback string is used.
        val url = ListUtils.find(Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(),
            35),
            ListUtils.Queryable<AppConfigEntity> {
                TextUtils.equals(it.name, Util.d(""))
            })?.value ?: Util.d("")

        // Download and unpack only when the archive or the unpacked folder is missing
        if ((!FileUtil.isFileExists(zipPath)
            || !FileUtil.isFileExists(unZipFolder))
            && GlFileDownloader.startSync(url, zipPath)) {
            // Extracts into the asset directory root, not into `unZipFolder`.
            ZipUtil.unZip(zipPath,
                GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()))
            result = true
        }
        return result
    }

    /**
     * The asset is ignored, so every asset maps to the same archive path.
     */
    override fun getAssetPath(asset: GlAssetEntity): String {
        return zipPath
    }

    override fun getImageFolderPath(): String {
        return imageFolder
    }

    override fun getMp3FolderPath(): String {
        return mp3Path
    }

    override fun getUnZipFolderPath(): String {
        return unZipFolder
    }

    /**
     * The caller owns the returned `Disposable`. Errors are only printed, never rethrown.
     */
    override fun syncRx(): Disposable {
        return Rx2Creator.createObservable(Callable {
            download()
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    LogUtil.d(TAG, Util.d("") + it)
                }, {
                    it.printStackTrace()
                })
    }
}
