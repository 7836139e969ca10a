/*
 * Contract to download an asset, optionally none, and give its storage path.
 */
package com.netease.gl.service.sdk.assets.interfaces

interface IAssetsStorage<T> {
    fun download(asset: T? = null): Boolean
    fun getAssetPath(asset: T): String
}
