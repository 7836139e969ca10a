/*
 * Declares the media service contract that other modules call. It offers getters for launchers,
 * file utilities, an image loader, the image picker and audio features, plus a PCM-to-AMR encode
 * call. It also has calls that open image preview or team avatar screens, and those calls return
 * nothing.
 */
package com.netease.gl.servicemedia

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicemedia.audio.IAudio
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.ImagePickerSdk
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.launcher.IAvatorLauncher
import com.netease.gl.servicemedia.launcher.IComicLauncher
import com.netease.gl.servicemedia.launcher.IImagePickerLauncher
import java.util.ArrayList

interface ServiceMediaSdk {

    fun avatorLauncher(): IAvatorLauncher
    fun comicLauncher(): IComicLauncher
    fun imagePickerLauncher(): IImagePickerLauncher

    fun mediaFileUtils(): IMediaFileUtils
    /**
     * Offset and size limit are nullable; ServiceMediaSdkImp encodes with 0 in place of either one
     * when it is null.
     */
    fun pcmToAmrEncode(pcmFilePath: String?, amrFile: String?, offset: Int?, limitSizeInByte: Int?)

    fun glImageLoaderForBusiness(): IGLImageLoaderForBusiness
    fun imagePicker(): ImagePickerSdk
    fun audio(): IAudio

    fun goToImagePreviewActivityForResult(activity: Activity,
                                          yixinImages: java.util.ArrayList<YixinMedia>?,
                                          position: Int,
                                          isOrigin: Boolean,
                                          type: Int,
                                          okbtnText: String,
                                          sizeLimit: Int)

    /**
     * In ServiceMediaSdkImp this and startSimpleRemoteImagePreviewActivity open the same
     * SimpleRemoteImagePreviewActivity with the same arguments; only this one requires a non-null
     * Context.
     */
    fun goToRemotePreviewActivity(context: Context,
                                  previewParam: ImageViewerParamSetter?,
                                  extras: Bundle?,
                                  ivForCacheBitmap: View?)

    fun goToTeamAvatarActivity(activity: Activity,
                               isCanEdit: Boolean,
                               imageUrl: String?,
                               teamId: String?,
                               requestCode: Int)

    fun startSimpleRemoteImagePreviewActivity(context: Context?,
                                              previewParam: ImageViewerParamSetter?,
                                              extras: Bundle?,
                                              ivForCacheBitmap: View?)
    /**
     * Takes the interface type, but ServiceMediaSdkImp forwards the setter only when it is an
     * ImageViewerParamSetter; any other implementation arrives as null, and no view is passed.
     */
    fun goToSimpleRemotePreviewActivity(context: Context?,
                                        paramSetter: IImageViewerParamSetter?,
                                        extras: Bundle?)
}
