package com.netease.gl.service.sdk.assets

import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage
import io.reactivex.disposables.Disposable

/** 表情包资源 */
interface IBunEmotion<T> : IAssetsStorage<T> {

    fun hasDownload(): Boolean

    fun needUpdated(): Boolean

    fun syncRx(): Disposable
}
