/*
 * Exposes the image module's services: factory methods hand out adapters, caches, the picker,
 * helpers and the viewer parameter setter. Activity helpers launch screens or build intents.
 */
package com.netease.gl.servicemedia.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicemedia.imagepicker.data.IImageFolderCache
import com.netease.gl.servicemedia.imagepicker.ui.IRemoteImagePageAdapter
import com.netease.gl.servicemedia.imagepicker.utils.IPictureUtil
import com.netease.gl.servicemedia.imagepicker.utils.ITransitionHelper

interface ImagePickerSdk {
    fun newRemoteImagePageAdapter(activity: Activity, images: List<YixinMedia>, startIndex: Int): IRemoteImagePageAdapter

    /**
     * This overload differs from the one above only in its third argument, a drag flag instead of
     * a start index.
     */
    fun newRemoteImagePageAdapter(activity: Activity, images: List<YixinMedia>, enableDrag: Boolean): IRemoteImagePageAdapter

    /**
     * imageUrl may be null, and requestCode follows Android's request-code convention for results.
     */
    fun startTeamAvatarActivity(activity: Activity, isCanEdit: Boolean, imageUrl: String?, teamId: String, requestCode: Int)

    fun imageFolderCache(): IImageFolderCache

    fun imagePicker(): IImagePicker

    fun transitionHelper(): ITransitionHelper

    fun getStartImageCropActivityIntent(context: Context): Intent

    fun pictureUtil(): IPictureUtil

    fun getImageViewerParamSetter(): IImageViewerParamSetter
}
