/*
 * Shows a mixed grid of pictures and videos and routes each tap by media type. A video tap opens
 * the preview, unless mixed selection is incompatible and pickerSetting reports an error tip; then
 * it only shows a toast. A picture tap either rejects an unsupported GIF or opens the preview in
 * multi mode. In single mode it replaces the selection with the tapped item, then goes to the crop
 * screen or returns the selection to the calling activity. Folder data arrives through
 * videoGridFolderLiveData and is filtered by processMediaFolderWhenReceived before it reaches
 * onMediaFolderDataChanged.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.geo.model.YixinMediaHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.ui.activity.ImageCropActivity
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.gl.servicemedia.media.R
import com.netease.xcrash.Util
import com.bumptech.glide.load.resource.gif.GifDrawable

class AllGridFragment : MediaGridFragment() {

    override fun getDefaultFolderName(): String {
        return Util.d("")
    }

    override fun getConfigType(): PickerSetting.ConfigType {
        return PickerSetting.ConfigType.Video
    }

    /**
     * YixinMediaHelper.isVideo on the tapped item decides the branch, not the kind of view that
     * was tapped.
     */
    override fun onImageItemClick(v: View, image: YixinImage, position: Int) {
        if (YixinMediaHelper.isVideo(image)) {
            onVideoItemClick(image, position)
        } else {
            onPictureItemClick(v, image, position)
        }
    }

    private fun onVideoItemClick(image: YixinImage, position: Int) {
        // The report is sent only when a listener is registered on the launcher singleton;
        // otherwise the tap goes on without reporting.
        if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
            ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""))
        }
        // With compatible mixed selection the preview opens without checking the error tip; the
        // trailing 0 passed to showPreview is the same in every call here.
        if (pickerSetting.pickerOption.isSelectCompatible) {
            showPreview(mListAdapter.mediaList, position, 0)
            return
        }
        // 不兼容混选时，有错误提示则只提示，不进入预览
        val videoTip = pickerSetting.getSelectErrorTip(image)
        if (TextUtils.isEmpty(videoTip)) {
            showPreview(mListAdapter.mediaList, position, 0)
        } else {
            ToastUtil.showToast(context, videoTip)
        }
    }

    private fun onPictureItemClick(v: View, media: YixinImage, position: Int) {
        val pickerOption = pickerSetting.pickerOption
        // The GIF check looks at the drawable currently loaded into the tapped view, so it applies
        // only when the view is an ImageView holding a Glide GifDrawable.
        if (!pickerOption.isShowGif && v is ImageView && v.drawable is GifDrawable) {
            ToastUtil.showToast(context, R.string.not_support_image_format)
        } else if (pickerOption.isMultiMode) {
            if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
                ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""))
            }
            showPreview(mListAdapter.mediaList, position, 0)
        } else {
            // In single mode, clearing first leaves exactly the tapped item selected before crop
            // or return.
            pickerSetting.clearSelectedMedias()
            pickerSetting.addSelectedMediaItem(media)
            if (pickerOption.isCrop) {
                val intent = Intent(activity, ImageCropActivity::class.java)
                // The crop screen is started with request code 1002; this class does not handle
                // its result.
                startActivityForResult(intent, 1002)
            } else {
                val intent = Intent()
                intent.putExtra(Util.d(""), pickerSetting.getSelectedList())
                intent.putExtra(Util.d(""), pickerOption.isShowOriginal())
                // Result code 1004 carries the selected list and the show-original flag; it is
                // set, and the activity finished, only while isActivityAlive reports true.
                if (isActivityAlive()) {
                    activity?.setResult(1004, intent)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * @return 过滤后的媒体列表，文件夹或其图片为空时返回null
     */
    override fun processMediaFolderWhenReceived(folder: ImageFolder?): List<YixinMedia>? {
        val pickerOption = pickerSetting.pickerOption
        // When isShowGif is false, an item stays only if its mimeType is a substring of the Util.d
        // string; when true, every item stays. A null folder or a null images list yields null.
        return folder?.images?.filter {
            if (!pickerOption.isShowGif) {
                Util.d("").contains(it.mimeType)
            } else {
                true
            }
        }?.toList()
    }

    /**
     * 文件夹选择
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed;
        // the parent's subscriptions from super are set up first.
        mViewModel.videoGridFolderLiveData.observe(viewLifecycleOwner) {
            onMediaFolderDataChanged(it)
        }
    }

}
