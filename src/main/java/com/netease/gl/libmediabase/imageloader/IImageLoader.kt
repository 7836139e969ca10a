/*
 * Describes an image loader. Callers pick the result type with the as- methods, then start a
 * display, blur, round, album, progress-tracked or video-frame request that returns an options
 * object for further setup. Some calls act directly instead: disk caching, synchronous bitmap
 * loading and saving to the phone. Default arguments let callers leave out sizes, corner radius,
 * file name and callback.
 */
package com.netease.gl.libmediabase.imageloader

import android.graphics.Bitmap

import com.netease.gl.libmediabase.callback.OnLoadCallback
import com.netease.gl.libmediabase.callback.SavePhotoCallback
import com.netease.gl.libmediabase.imageloader.request.AlbumRequestOptions
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions
import com.netease.gl.libmediabase.imageloader.request.ProcessRequestOptions

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

interface IImageLoader {

    fun options(): BaseRequestOptions

    fun asBitmap(): IImageLoader

    fun asFile(): IImageLoader

    fun asDrawable(): IImageLoader

    fun asGif(): IImageLoader

    fun loadIntoDiskCache(url: String?)

    fun loadBitmap(url: String?): Bitmap

    /**
     * Width and height default to null, leaving the frame size unspecified.
     */
    fun loadVideoFrame(mediaPath: String?, frameTime: Long, width: Int? = null, height: Int? = null): BaseRequestOptions

    /**
     * notify defaults to true; the file name and callback are optional.
     */
    fun saveToPhone(
        path: String?,
        fileName: String? = null,
        callback: SavePhotoCallback? = null,
        notify: Boolean = true
    )

    fun displayImage(url: String?): BaseRequestOptions

    fun displayAvatar(url: String?): BaseRequestOptions

    fun displayTinyAvatar(url: String?): BaseRequestOptions

    fun displayCircleImage(url: String?): BaseRequestOptions

    fun displayCircleBitmapBlur(res: Bitmap, radius: Int): BaseRequestOptions

    fun displayFeedImage(url: String?, roundDp: Int = 0): BaseRequestOptions

    fun displayImageBlur(url: String?, radius: Int): BaseRequestOptions

    fun displayImageBlur(res: Int, radius: Int): BaseRequestOptions

    /**
     * roundDp is nullable and defaults to 3, the same radius as GlideUtil.createRounded's default.
     */
    fun displayRoundImage(url: String?, roundDp: Int? = 3, adjustViewBounds: Boolean = false): BaseRequestOptions

    fun displaySmallRoundImage(url: String?, roundDp: Int? = 3): BaseRequestOptions

    fun displayRoundedImage(
        url: String?, roundDp: Int? = 3, cornerType: RoundedCornersTransformation.CornerType
    ): BaseRequestOptions

    fun disMediaCover(url: String?, fullScreen: Boolean): BaseRequestOptions

    fun displayListenProcess(callback: OnLoadCallback?): ProcessRequestOptions

    fun displayAlbum(): AlbumRequestOptions

    fun displayBitmapAlbum(): AlbumRequestOptions
}
