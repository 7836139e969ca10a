/*
 * Hosts an image list child fragment inside a picker screen and turns the final selection into a
 * launch of an image editing flow. Folder data from the shared view model is pushed into the
 * picker through onMediaSourceChanged, and the child fragment is added with its arguments in
 * onActivityCreated. When the source option's toType is 13, an AI template path is also wired,
 * with a tips dialog and a callback on the list fragment. On finish, goToPublishPhoto copies the
 * selected media first and only then hands the copied list to gotoImageFactory or
 * goImageFactoryForAiTemplate.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.ui.dialog.AiPostAgreementDialog
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout
import com.netease.gl.servicemedia.CopyFileCallBack
import com.netease.gl.servicemedia.component.Sdks
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.gl.servicemedia.media.R
import com.netease.gl.servicemedia.media.databinding.FragmentImagePickBinding
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam
import com.netease.xcrash.Util
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePickerFragment : PickerFragment() {

    private lateinit var mBinding: FragmentImagePickBinding
    /**
     * Created together with this fragment, so the instance that gets its arguments in
     * onActivityCreated is the same one that gets onPickerToAiTemplate in
     * handlePickerForAiTemplate.
     */
    private val imageListFragment = ImageListFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_pick, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
        if (pickerForAiTemplate()) {
            handlePickerForAiTemplate()
        }
    }

    /**
     * Without a template id in the source option the method returns at once, so neither the tips
     * check nor onPickerToAiTemplate is set up.
     */
    private fun handlePickerForAiTemplate() {
        val aiTemplateId = mViewModel.srcPickerOption?.getExtraStringData(Util.d("")) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Cache reads run on the IO dispatcher, and the result is true only when the
            // per-template flag is not set and the cached template exists with a non-empty
            // uploadTips list.
            val needShow = withContext(Dispatchers.IO) {
                var res = false
                val mediaConfig = Sdks.serviceCacheSdk.mediaConfig
                // The key is formatted with the template id, so each template has its own flag;
                // comparing with false means a null result also skips the dialog.
                if (mediaConfig.getBooleanBlock(String.format(Util.d(""), aiTemplateId), false) == false) {
                    val imageTemplate = Sdks.compFeedSdk.getAiPostHelper().getAiImageTemplateCache(aiTemplateId)
                    val tipList = imageTemplate?.uploadTips
                    if (imageTemplate != null) {
                        res = !tipList.isNullOrEmpty()
                    }
                }
                res
            }

            // The fragment may have been detached while the IO block ran, and without an activity
            // requireActivity would throw.
            if (activity == null) return@launch
            if (needShow) {
                // Errors from creating or showing the dialog are printed and not rethrown, so the
                // picker stays usable.
                try {
                    AIImagePickerTipsDialog(requireActivity(), aiTemplateId).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        imageListFragment.onPickerToAiTemplate = {
            activity?.lifecycleScope?.launch {
                val hasShow = withContext(Dispatchers.IO) {
                    // The comparison with true makes a false or null flag show the agreement
                    // dialog, and in that case the AI flow starts only from onAgree.
                    Sdks.serviceCacheSdk.mediaConfig.getBooleanBlock(Util.d(""), false) == true
                }
                if (!hasShow) {
                    try {
                        val dialog = AiPostAgreementDialog(requireActivity())
                        dialog.onAgree = {
                            goToPublishPhoto(::goImageFactoryForAiTemplate)
                        }
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    goToPublishPhoto(::goImageFactoryForAiTemplate)
                }
            }
        }
    }


    private fun pickerForAiTemplate(): Boolean {
        // A null source option gives false, so the AI template path is skipped.
        return mViewModel.srcPickerOption?.toType == 13
    }

    override fun buildPickerSetting(sourceOption: ImagePickerOption?) {
        super.buildPickerSetting(sourceOption)
        val pickerOption = mPickerSettingHandler.getPickerOption()
        // These values are applied after the superclass has built the option, so they override it;
        // the cap keeps the lower of the configured max and 9, e.g. 12 becomes 9 and 5 stays 5.
        pickerOption.isAddedRepeated = false
        pickerOption.isShowOriginal = false
        pickerOption.setSelectMax(Math.min(pickerOption.selectMax, 9))
    }

    private fun subscribeToViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        mViewModel.imageFolderSourceLiveData.observe(viewLifecycleOwner, Observer { pickFolders ->
            onMediaSourceChanged(pickFolders)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //image list fragment setup
        val initBundle = Bundle()
        // The child reads these two values under keys from Util.d, so the keys must match on both
        // sides.
        initBundle.putBoolean(Util.d(""), mOpenPostFeedPage)
        initBundle.putInt(Util.d(""), mPickerFragmentId)
        imageListFragment.arguments = initBundle
        // The add is done synchronously and does not throw if state has already been saved.
        childFragmentManager.beginTransaction()
            .add(R.id.picker_container, imageListFragment)
            .commitNowAllowingStateLoss()
    }



    override fun buildPageInfo(): PageViewInfo {
        return if (activity is ImageVideoActivity) {
            (activity as ImageVideoActivity).buildPageInfo()
        } else super.buildPageInfo()
    }

    override fun finishPicker() {
        // This only starts the copy; super.finishPicker runs right away, not after the copy
        // callback.
        goToPublishPhoto(::gotoImageFactory)
        super.finishPicker()
    }

    private fun goToPublishPhoto(goToImageFactory: ((List<YixinMedia>) -> Unit)?) {
        // Both callbacks return early when the fragment has lost its context, so no toast or
        // navigation happens after detach; an empty copy list shows the same load-fail toast as a
        // failed copy.
        copyMediaSource(object : CopyFileCallBack {
            override fun onSuccess() {
                if (context == null || !isActivityAlive) return
                if (CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                    ToastUtil.showToast(context, R.string.image_load_fail)
                } else {
                    goToImageFactory?.invoke(mSelectMediaCopyList)
                }
            }

            override fun onFail() {
                if (context == null) return
                ToastUtil.showToast(context, R.string.image_load_fail)
            }
        })
    }

    //从相册选照片后，go to 图片工厂
    private fun gotoImageFactory(selectedMediaList: List<YixinMedia>) {
        // The flow proceeds only while the host is a live ImageVideoActivity.
        if (!isActivityAlive || activity !is ImageVideoActivity) {
            return
        }
        // In the image-edit case the selection goes back to the caller as an ArrayList extra with
        // RESULT_OK, and the activity closes.
        if (isFromImageEdit()) {
            val intent = Intent()
            val images = ArrayList(selectedMediaList)
            intent.putExtra(Util.d(""), images)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            ImagePickerLauncher.getInstance().mediaRouterListener?.dataReport(
                Util.d(""),
                Pair(Util.d(""), "" + selectedMediaList.size)
            )
            val list: MutableList<YixinMedia> = ArrayList()
            var curIndex = 0
            // From the post page, existing images come first and curIndex points at the first new
            // item: 3 existing and 2 selected give a list of 5 with curIndex 3.
            if (isFromPostPage) {
                val images =
                    ImageViewerParamSetter.getInstance().getParam()?.yixinImages?.toList()
                if (images != null && images.isNotEmpty()) {
                    list.addAll(images)
                    curIndex = images.size
                }
            }
            list.addAll(ArrayList(selectedMediaList))
            val imageFactoryParam = ImageFactoryParam.builder()
                .yixinImages(list)
                .requestCode(20)
                .fromPage(1)
                .curIndex(curIndex)
                .postFeature(true)
                .openPostFeedPage(mOpenPostFeedPage)
                .build()
            Sdks.serviceShortVideoSdk.startImageFactoryActivityForResult(requireActivity(), imageFactoryParam)
        }
    }



    override fun getThumbPreviewLayout(): MediaGridThumbListLayout {
        return mBinding.layoutBottomSelection
    }

    override fun getCurrentFragment(): MediaGridFragment? {
        return imageListFragment
    }

    override fun getConfigType(): PickerSetting.ConfigType {
        return PickerSetting.ConfigType.Image
    }

    private fun goImageFactoryForAiTemplate(selectedMediaList: List<YixinMedia>) {
        // A template id and at least one selected item are both required; only the first selected
        // media is passed on.
        val aiTemplateId = mPickerSettingHandler.getPickerOption().getExtraStringData(Util.d("")) ?: return
        Sdks.compFeedSdk.startGenerateAiImageActivity(requireActivity(), selectedMediaList.firstOrNull() ?: return, aiTemplateId, null)
    }
}
