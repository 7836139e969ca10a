package com.netease.gl.servicemedia.imagepicker.data

/** The cache of the device's media folders that the image picker opens with. */
interface IImageFolderCache {
    fun preCache()

    fun clearCache()
}
