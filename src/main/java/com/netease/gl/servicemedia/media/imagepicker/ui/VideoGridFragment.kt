/*
 * Video-only grid page of the media picker. It receives folder data from the shared view model's
 * video LiveData and keeps only the video entries of each folder. A tap first calls the router
 * listener's dataReport when a listener is set. It then opens the preview, or shows a toast with
 * the setting's error tip instead. The preview starts from the parent fragment's activity, so a
 * fragment with no parent never opens it.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.text.TextUtils
import android.view.View
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.geo.model.YixinMediaHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.xcrash.Util

class VideoGridFragment : MediaGridFragment() {

    override fun getConfigType(): PickerSetting.ConfigType {
        return PickerSetting.ConfigType.Video
    }

    override fun subscribeToViewModel() {
        // Observing with viewLifecycleOwner stops the callbacks once the fragment's view is
        // destroyed.
        mViewModel.videoGridFolderLiveData.observe(viewLifecycleOwner) {
            onMediaFolderDataChanged(it)
        }
    }

    override fun onImageItemClick(view: View?, media: YixinImage?, position: Int) {
        if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
            ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""))
        }
        val pickerOption = pickerSetting.pickerOption
        // When selection is compatible, the per-item check is skipped. Otherwise a null or empty
        // tip lets the preview open, and a non-empty tip is shown as a toast.
        if (pickerOption.isSelectCompatible) {
            showPreview(mListAdapter.mediaList, position, 0)
        } else {
            val selectErrorTip = pickerSetting.getSelectErrorTip(media)
            if (TextUtils.isEmpty(selectErrorTip)) {
                showPreview(mListAdapter.mediaList, position, 0)
            } else {
                ToastUtil.showToast(context, selectErrorTip)
            }
        }
    }

    override fun getDefaultFolderName(): String? {
        return Util.d("")
    }

    override fun processMediaFolderWhenReceived(mediaFolder: ImageFolder?): List<YixinMedia>? {
        // The result is null when the folder or its image list is null; otherwise it is a new list
        // of the entries that isVideo accepts.
        return mediaFolder?.images?.filter {
            YixinMediaHelper.isVideo(it)
        }?.toList()
    }

    override fun showPreview(images: ArrayList<YixinMedia>, position: Int, type: Int) {
        // Nothing opens while the parent's context is null.
        parentFragment?.let { host ->
            if (host.context != null) {
                MediaPreviewActivity.startForResult(host.activity, pickerFragmentId, images, position, type, openPostFeedPage)
            }
        }
    }

}
