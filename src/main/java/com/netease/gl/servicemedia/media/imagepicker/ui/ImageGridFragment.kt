/*
 * Shows a grid of local pictures, with videos excluded, and handles taps much like the mixed grid
 * but with an extra publish branch. In single mode a tap replaces the selection with the tapped
 * picture. It then crops, publishes when pickerOption.toType is 13, or returns the selection to
 * the calling activity. The publish path invokes the optional onPickerToAiTemplate callback, which
 * a host sets on the fragment, and logs a publish click. Folder updates come only from
 * videoGridFolderLiveData, since subscribeToViewModel here does not call the parent's version.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.geo.model.YixinMediaHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.activity.ImageCropActivity
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.gl.servicemedia.media.R
import com.netease.xcrash.Util
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * 本地图片列表显示
 */
open class ImageGridFragment : MediaGridFragment() {

    override fun getDefaultFolderName(): String {
        return Util.d("")
    }

    override fun getConfigType(): PickerSetting.ConfigType {
        return PickerSetting.ConfigType.Video
    }

    override fun onImageItemClick(v: View, image: YixinImage, position: Int) {
        val pickerOption = pickerSetting.pickerOption
        // A GIF loaded into the tapped ImageView is rejected with a toast when isShowGif is off;
        // other views skip this check.
        if (!pickerOption.isShowGif && v is ImageView && v.drawable is GifDrawable) {
            ToastUtil.showToast(context, R.string.not_support_image_format)
        } else {
            if (pickerOption.isMultiMode) {
                // Multi mode only reports the tap, when a listener exists, and opens the preview;
                // no selection change happens in this method.
                if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
                    ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""))
                }
                showPreview(mListAdapter.mediaList, position, 0)
            } else {
                pickerSetting.clearSelectedMedias()
                pickerSetting.addSelectedMediaItem(image)
                if (pickerOption.isCrop) {
                    val intent = Intent(activity, ImageCropActivity::class.java)
                    startActivityForResult(intent, 1002)
                } else if (pickerOption.toType == 13) {
                    intentToPublish(pickerOption)
                } else {
                    val intent = Intent()
                    intent.putExtra(Util.d(""), pickerSetting.getSelectedList())
                    intent.putExtra(Util.d(""), pickerOption.isShowOriginal())
                    // A plain single pick returns result code 1004 with the selected list and the
                    // show-original flag. It does so only while the activity is alive.
                    if (isActivityAlive()) {
                        activity?.setResult(1004, intent)
                        activity?.finish()
                    }
                }
            }
        }
    }
    
    private fun intentToPublish(pickerOption: ImagePickerOption) {
        // The callback runs before logging; if no host set it, the ?. call skips it and only the
        // log is sent.
        onPickerToAiTemplate?.invoke()
        val extMap = pickerOption.getExtraStringData(Util.d(""))
        // The page id comes from PageUtils.findPageId for this fragment, and the extra string map
        // read from pickerOption goes unchanged to the log helper.
        Sdks.compFeedSdk.postLogHelper().clkPubPicFinish(PageUtils.findPageId(this), Util.d(""), "", extMap)
    }

    /**
     * @return 过滤后的媒体列表，文件夹或其图片为空时返回null
     */
    override fun processMediaFolderWhenReceived(folder: ImageFolder?): List<YixinMedia>? {
        val pickerOption = pickerSetting.pickerOption
        // Videos are always dropped; with isShowGif off, items whose mimeType is a substring of
        // the Util.d string are dropped as well. A null folder or images list gives null.
        return folder?.images?.filter {
            if (pickerOption.isShowGif) {
                !YixinMediaHelper.isVideo(it)
            } else {
                !YixinMediaHelper.isVideo(it) && !Util.d("").contains(it.mimeType)
            }
        }?.toList()
    }

    /**
     * 文件夹选择
     */
    override fun subscribeToViewModel() {
        mViewModel.videoGridFolderLiveData.observe(viewLifecycleOwner) {
            onMediaFolderDataChanged(it)
        }
    }

    /**
     * Null by default; a host sets it before a toType 13 pick to react when publishing starts.
     */
    var onPickerToAiTemplate: (() -> Unit)? = null

}
