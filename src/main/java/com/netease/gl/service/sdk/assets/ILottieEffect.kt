package com.netease.gl.service.sdk.assets

import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage
import io.reactivex.disposables.Disposable

/** lottie 特效资源（图片与音效） */
interface ILottieEffect<T> : IAssetsStorage<T> {

    fun getImageFolderPath(): String

    fun getMp3FolderPath(): String

    fun getUnZipFolderPath(): String

    fun syncRx(): Disposable
}
