/*
 * Extends IAssetsStorage with skin operations: loading by package name with an optional callback,
 * listing skins per squareId, syncing through a Disposable, and download checks.
 */
package com.netease.gl.service.sdk.assets

import com.netease.gl.service.sdk.assets.entity.GlSkinEntity
import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage
import io.reactivex.disposables.Disposable
import callback.ActionCallback

interface ISkin<T> : IAssetsStorage<T> {
    fun loadRx(
        pkgName: String,
        handler: ActionCallback<Unit>? = null
    )

    fun getSkins(
        squareId: String
    ): List<GlSkinEntity>?

    fun syncRx(): Disposable

    fun hasDownload(skin: GlSkinEntity): Boolean

}
