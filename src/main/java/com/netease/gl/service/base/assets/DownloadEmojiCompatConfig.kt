/*
 * Supplies EmojiCompat with an emoji font and its metadata, fetched from a server and cached as a
 * file in the app's asset directory. When EmojiCompat calls load, an Rx observable downloads the
 * file synchronously if it is not yet cached, then builds a MetadataRepo from it. The result goes
 * through Rx2Schedulers.observableIoToMain and reaches the loader callback. A failed download
 * throws inside the observable, so it surfaces in onError and is passed on to onFailed.
 */
package com.netease.gl.service.base.assets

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
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.io.FileInputStream

/**
 * @description Emoji assets download from server.
 **/
class DownloadEmojiCompatConfig : EmojiCompat.Config(MetadataLoader()) {
    class MetadataLoader : EmojiCompat.MetadataRepoLoader {
        /**
         * Fixed once when the loader is built; the same path is both the download target and the
         * cache check, so an existing file skips the network.
         */
        private val filePath: String =
            GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) +
                    Util.d("")

        @SuppressLint("CheckResult")
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            Rx2Creator.createObservable {
                // download the emoji font first when it is not cached yet
                if (!FileUtil.isFileExists(filePath)) {
                    // startSync blocks until the transfer ends, and its false result is turned
                    // into an exception so EmojiCompat learns of the failure.
                    val result = GlFileDownloader.startSync(Util.d(""), filePath)
                    if (!result) {
                        throw IllegalStateException(Util.d(""))
                    }
                }
                val file = File(filePath)
                var inputStream: FileInputStream? = null
                try {
                    inputStream = FileInputStream(file)
                    // The same file is read twice, as a Typeface and as a metadata stream; the
                    // stream stays open until create has returned.
                    MetadataRepo.create(Typeface.createFromFile(file), inputStream)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } finally {
                    // A safe call is used because the FileInputStream constructor can throw before
                    // anything is assigned.
                    inputStream?.close()
                }
            }
                .compose(Rx2Schedulers.observableIoToMain<MetadataRepo>())
                .subscribeWith(object : DisposableObserver<MetadataRepo>() {
                    override fun onNext(value: MetadataRepo) {
                        // this should be on UI thread.
                        loaderCallback.onLoaded(value)
                    }

                    // Exceptions thrown inside the observable body, such as the failed download,
                    // arrive here.
                    override fun onError(e: Throwable) {
                        loaderCallback.onFailed(e)
                    }

                    override fun onComplete() {}
                })
        }

    }
}
