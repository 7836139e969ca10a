/*
 * Implements ServiceMediaSdk purely by delegation and holds no state of its own. Accessor methods
 * return what each target's getInstance() yields, or the AudioHelper and ImagePickerHelper objects
 * themselves. Navigation methods pass their arguments straight to static start methods on the
 * preview and team avatar activities. There are only two adjustments: pcmToAmrEncode replaces null
 * numbers with 0, and goToSimpleRemotePreviewActivity narrows its parameter type with a safe cast.
 */
package com.netease.gl.servicemedia.component

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicemedia.IGLImageLoaderForBusiness
import com.netease.gl.servicemedia.IMediaFileUtils
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.servicemedia.audio.IAudio
import com.netease.gl.servicemedia.component.audio.AudioHelper
import com.netease.gl.servicemedia.component.imagepicker.ImagePickerHelper
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.ImagePickerSdk
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.launcher.IAvatorLauncher
import com.netease.gl.servicemedia.launcher.IComicLauncher
import com.netease.gl.servicemedia.launcher.IImagePickerLauncher
import com.netease.gl.servicemedia.media.AvatorLauncher
import com.netease.gl.servicemedia.media.ComicLauncher
import com.netease.gl.servicemedia.media.GLImageLoaderForBusiness
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.gl.servicemedia.media.audio.PcmToAmr
import com.netease.gl.servicemedia.media.imagepicker.ui.ImagePreviewActivity
import com.netease.gl.servicemedia.media.imagepicker.ui.SimpleRemoteImagePreviewActivity
import com.netease.gl.servicemedia.media.imagepicker.ui.TeamAvatarActivity
import com.netease.gl.servicemedia.media.util.MediaFileUtils
import java.util.ArrayList

internal class ServiceMediaSdkImp : ServiceMediaSdk{

    override fun imagePickerLauncher(): IImagePickerLauncher {
        return ImagePickerLauncher.getInstance()
    }

    override fun comicLauncher(): IComicLauncher {
        return ComicLauncher.getInstance()
    }

    override fun mediaFileUtils(): IMediaFileUtils {
        return MediaFileUtils.getInstance()
    }

    override fun avatorLauncher(): IAvatorLauncher {
        return AvatorLauncher.getInstance()
    }

    override fun glImageLoaderForBusiness(): IGLImageLoaderForBusiness {
        return GLImageLoaderForBusiness.getInstance()
    }

    override fun audio(): IAudio {
        // AudioHelper is returned as a value rather than constructed, so all callers share one
        // instance; ImagePickerHelper below works the same way.
        return AudioHelper
    }

    override fun imagePicker(): ImagePickerSdk {
        return ImagePickerHelper
    }

    override fun goToImagePreviewActivityForResult(activity: Activity,
                                                   yixinImages: ArrayList<YixinMedia>?,
                                                   position: Int,
                                                   isOrigin: Boolean,
                                                   type: Int,
                                                   okbtnText: String,
                                                   sizeLimit: Int) {
        // Arguments go through in the same order and unchanged, including a null image list.
        ImagePreviewActivity.startForResult(
                activity,
                yixinImages,
                position,
                isOrigin,
                type,
                okbtnText,
                sizeLimit
        )
    }

    override fun pcmToAmrEncode(pcmFilePath: String?, amrFile: String?, offset: Int?, limitSizeInByte: Int?) {
        // A null offset or limit becomes 0 before encoding; for example, pcmToAmrEncode(path, out,
        // null, 4096) calls encode with offset 0 and limit 4096, while the two paths pass through
        // even when null.
        PcmToAmr.encode(pcmFilePath, amrFile, offset ?: 0, limitSizeInByte ?: 0)
    }

    override fun goToRemotePreviewActivity(context: Context, previewParam: ImageViewerParamSetter?, extras: Bundle?, ivForCacheBitmap: View?) {
        // Same call as startSimpleRemoteImagePreviewActivity below; the non-null Context here is
        // the only difference.
        SimpleRemoteImagePreviewActivity.start(context, previewParam, extras, ivForCacheBitmap)
    }

    override fun goToSimpleRemotePreviewActivity(context: Context?, paramSetter: IImageViewerParamSetter?, extras: Bundle?) {
        // The as? cast yields null for any IImageViewerParamSetter that is not an
        // ImageViewerParamSetter, and null is passed for the cache view since this overload has
        // none.
        SimpleRemoteImagePreviewActivity.start(context, paramSetter as? ImageViewerParamSetter, extras, null)
    }

    override fun goToTeamAvatarActivity(activity: Activity, isCanEdit: Boolean, imageUrl: String?, teamId: String?, requestCode: Int) {
        // requestCode is handed to TeamAvatarActivity.start unchanged, along with the edit flag,
        // image URL and team id.
        TeamAvatarActivity.start(activity, isCanEdit, imageUrl, teamId, requestCode)
    }

    override fun startSimpleRemoteImagePreviewActivity(context: Context?, previewParam: ImageViewerParamSetter?, extras: Bundle?, ivForCacheBitmap: View?) {
        SimpleRemoteImagePreviewActivity.start(context, previewParam, extras, ivForCacheBitmap)
    }
}
