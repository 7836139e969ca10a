/*
 * Stateless facade implementing ImagePickerSdk that forwards each call to a concrete image-picker
 * implementation. Some methods return shared singletons through getInstance or the
 * MediaFolderCache object, and these give the same instance on every call. The adapter factories
 * build a new RemoteImagePageAdapter per call. The remaining methods build an intent or start an
 * activity directly.
 */
package com.netease.gl.servicemedia.component.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.service.base.ui.activity.ImageCropActivity
import com.netease.gl.service.base.ui.imagepicker.adapter.RemoteImagePageAdapter
import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache
import com.netease.gl.servicemedia.imagepicker.IImagePicker
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.ImagePickerSdk
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.data.IImageFolderCache
import com.netease.gl.servicemedia.imagepicker.ui.IRemoteImagePageAdapter
import com.netease.gl.servicemedia.imagepicker.utils.IPictureUtil
import com.netease.gl.servicemedia.imagepicker.utils.ITransitionHelper
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker
import com.netease.gl.servicemedia.media.imagepicker.ui.TeamAvatarActivity
import com.netease.gl.servicemedia.media.imagepicker.utils.TransitionHelper
import com.netease.gl.servicemedia.utils.PictureUtil

object ImagePickerHelper : ImagePickerSdk {
    /**
     * Explicit intent with no extras, so the caller adds any parameters and starts it.
     */
    override fun getStartImageCropActivityIntent(context: Context): Intent {
        return Intent(context, ImageCropActivity::class.java)
    }

    override fun getImageViewerParamSetter(): IImageViewerParamSetter {
        return ImageViewerParamSetter.getInstance()
    }

    override fun imageFolderCache(): IImageFolderCache {
        // Returns the MediaFolderCache object itself, which is the same instance on every call.
        return MediaFolderCache
    }

    override fun imagePicker(): IImagePicker {
        return ImagePicker.getInstance()
    }

    /**
     * The two overloads differ only in the third argument: this one takes a start index and the
     * next takes a drag flag. Kotlin picks between them by argument type.
     */
    override fun newRemoteImagePageAdapter(activity: Activity, images: List<YixinMedia>, startIndex: Int): IRemoteImagePageAdapter = RemoteImagePageAdapter(activity, images, startIndex)

    override fun newRemoteImagePageAdapter(activity: Activity, images: List<YixinMedia>, enableDrag: Boolean): IRemoteImagePageAdapter = RemoteImagePageAdapter(activity, images, enableDrag)

    override fun pictureUtil(): IPictureUtil {
        return PictureUtil.getInstance()
    }

    /**
     * Arguments pass through unchanged. imageUrl may be null, while teamId may not.
     */
    override fun startTeamAvatarActivity(activity: Activity, isCanEdit: Boolean, imageUrl: String?, teamId: String, requestCode: Int) {
        TeamAvatarActivity.start(activity, isCanEdit, imageUrl, teamId, requestCode)
    }

    override fun transitionHelper(): ITransitionHelper {
        return TransitionHelper.getInstance()
    }
}
