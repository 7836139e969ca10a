package com.netease.gl.service.sdk.assets

import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage

/** 文字样式资源 */
interface ITextStyle<T> : IAssetsStorage<T> {

    val unZipFolderPath: String
}
