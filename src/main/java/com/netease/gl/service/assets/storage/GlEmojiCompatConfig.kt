/*
 * Supplies an EmojiCompat configuration whose metadata loader finds an emoji font file in the
 * app's asset directory, downloads it synchronously when it is absent, and builds a MetadataRepo
 * from it. The loading work is a Callable turned into an observable by Rx2Creator and composed
 * with Rx2Schedulers.observableIoToMain; its observer hands the repo or the error to EmojiCompat's
 * loader callback. getAssetPath supplies the file location, and download always reports false.
 */
package com.netease.gl.service.assets.storage

import android.annotation.SuppressLint
import android.graphics.Typeface
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.IEmojiCompat
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Callable

class GlEmojiCompatConfig : IEmojiCompat<String> {
    /**
     * Performs no work and always returns false.
     */
    override fun download(asset: String?): Boolean {
        return false
    }

    override fun getEmojiCompatConfig(): EmojiCompat.Config {
        val config = this
        val loader = object : EmojiCompat.MetadataRepoLoader {
            @SuppressLint("CheckResult")
            override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
                // Checks for the file, downloads it if missing, and throws IllegalStateException
                // if it is still absent, so onError reaches loaderCallback.onFailed.
                val creator = Callable<MetadataRepo> {
                    val outputPath: String =
                            config.getAssetPath(Util.d(""))
                    var isFileExists = FileUtil.isFileExists(outputPath)
                    if (!isFileExists) {
                        //直接同步下载，不等待回调
                        isFileExists = GlFileDownloader.startSync(Util.d(""), outputPath)
                    }
                    if (!isFileExists) {
                        throw IllegalStateException(Util.d(""))
                    }
                    val inputFile = File(outputPath)
                    var fis: FileInputStream? = null
                    // The same file is read twice, once as a Typeface and once as a stream for the
                    // metadata; on an Exception the stream is closed and the Callable returns
                    // null, while other Throwables are rethrown after closing.
                    val result = try {
                        fis = FileInputStream(inputFile)
                        MetadataRepo.create(
                                Typeface.createFromFile(inputFile),
                                fis
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        fis?.close()
                        return@Callable null
                    } catch (t: Throwable) {
                        fis?.close()
                        throw t
                    }
                    // Closes the stream on the success path, after MetadataRepo.create has read
                    // it.
                    fis?.close()
                    return@Callable result
                }
                Rx2Creator.createObservable(creator).compose(Rx2Schedulers.observableIoToMain())
                        .subscribeWith(object : DisposableObserver<MetadataRepo>() {
                            override fun onNext(metadataRepo: MetadataRepo) {
                                loaderCallback.onLoaded(metadataRepo)
                            }

                            override fun onError(e: Throwable) {
                                loaderCallback.onFailed(e)
                            }

                            override fun onComplete() {}
                        })
            }
        }
        // An anonymous subclass is needed because the Config constructor is protected.
        return object : EmojiCompat.Config(loader) {}
    }

    override fun getAssetPath(asset: String): String {
        // Plain concatenation with no separator added, so asset must carry any slash it needs.
        return GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) + asset
    }
}
