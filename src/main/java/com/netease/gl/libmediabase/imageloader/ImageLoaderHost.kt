package com.netease.gl.libmediabase.imageloader

/**
 * Shared request shapes over [ImageLoader]: an image with rounded corners of the given radius (dp).
 */
object ImageLoaderHost {

    @JvmStatic
    fun loadRoundImage(loader: ImageLoader, url: String?, radiusDp: Int): ImageLoader = loader.load(url, radiusDp)

    object Loader {
        @JvmStatic
        fun load(loader: ImageLoader, url: String?, radiusDp: Int): ImageLoader = loadRoundImage(loader, url, radiusDp)
    }

    object Requests {
        @JvmStatic
        fun loadRounded(loader: ImageLoader, url: String?, radiusDp: Int): ImageLoader = loadRoundImage(loader, url, radiusDp)
    }
}
