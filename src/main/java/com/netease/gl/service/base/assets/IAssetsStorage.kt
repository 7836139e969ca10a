package com.netease.gl.service.base.assets

/** A kind of downloaded asset that knows where each of its assets is stored. */
interface IAssetsStorage<T> {
    fun getAssetPath(asset: T): String
}
