/*
 * Hosts a tabbed video picker. A ViewPager is fed by PickerFragmentAdapter, and its pages are
 * looked up as MediaGridFragment. The shared view model's video folder source is handed to
 * onMediaSourceChanged, and the picker options built by the base class are narrowed here for
 * video. When picking ends, finishPicker copies the selection through copyMediaSource. A selection
 * containing a video goes to video edit, video compose or an activity result; an image-only
 * selection goes to the image factory. initView and subscribeToViewModel need the inflated
 * binding, so they run from onViewCreated, and the page listener is removed again in
 * onDestroyView.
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
import androidx.viewpager.widget.ViewPager
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.geo.model.YixinMediaHelper
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout
import com.netease.gl.servicemedia.CopyFileCallBack
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.ImagePickerLauncher
import com.netease.gl.servicemedia.media.R
import com.netease.gl.servicemedia.media.databinding.FragmentVideoPickerBinding
import com.netease.gl.servicemedia.media.imagepicker.adapter.PickerFragmentAdapter
import com.netease.gl.servicemedia.media.imagepicker.utils.MediaMetadataUtils
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoPickerFragment : PickerFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentVideoPickerBinding
    /**
     * Created in initView; getCurrentFragment and offscreenPageLimit both depend on it.
     */
    private lateinit var pickerFragmentAdapter: PickerFragmentAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentVideoPickerBinding>(inflater,
                R.layout.fragment_video_picker, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is a fragment field that outlives the view, so it is detached here to keep
        // the destroyed pager from reporting through it.
        mBinding.viewpager.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeToViewModel()
    }

    /**
     * Reports tab switches to the launcher's router listener.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Without a registered router listener, page changes are not reported at all.
            if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
                val tab = if (position == 0) Util.d("") else Util.d("")
                val map = Pair(Util.d(""), tab)
                ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""), map)
            }
        }
    }

    private fun initView() {
        // Uses childFragmentManager so the page fragments are scoped to this fragment rather than
        // the activity.
        pickerFragmentAdapter = PickerFragmentAdapter(this, childFragmentManager)
        mBinding.viewpager.addOnPageChangeListener(pageChangeListener)
        mBinding.viewpager.adapter = pickerFragmentAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
        // Setting the limit to the page count keeps every page attached, instead of destroying
        // pages further than one step from the current one.
        mBinding.viewpager.offscreenPageLimit = pickerFragmentAdapter.count
        var currentPage = 0
        // Starts on the first tab unless a source option supplies selectVideoSubTab; ViewPager
        // clamps an out-of-range index to the valid pages.
        mViewModel.srcPickerOption?.let {
            currentPage = it.selectVideoSubTab
        }
        // The listener was added first, so a non-zero start page also produces a report.
        mBinding.viewpager.currentItem = currentPage
    }

    private fun subscribeToViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself survives.
        mViewModel.videoFolderSourceLiveData.observe(viewLifecycleOwner, { foldersSource ->
            onMediaSourceChanged(foldersSource)
        })
    }

    override fun buildPageInfo(): PageViewInfo {
        return if (activity is ImageVideoActivity) {
            (activity as ImageVideoActivity).buildPageInfo()
        } else super.buildPageInfo()
    }

    override fun buildPickerSetting(sourceOption: ImagePickerOption?) {
        super.buildPickerSetting(sourceOption)
        val pickerOption = mPickerSettingHandler.getPickerOption()
        pickerOption.isAddedRepeated = false
        pickerOption.isShowOriginal = false
        // Caps selection at nine; for example, photoMovieMax 12 gives 9 and photoMovieMax 5 gives
        // 5.
        pickerOption.selectMax = Math.min(pickerOption.photoMovieMax, 9)
    }

    override fun finishPicker() {
        val selectedList = mPickerSettingHandler.getPickerSetting().selectedList
        // A single video anywhere in the selection sends the whole list down the movie path; an
        // empty or image-only list takes the photo path.
        val hasVideo = selectedList
                .any { YixinMediaHelper.isVideo(it) }
        if (hasVideo) {
            goToPublishMovie()
        } else {
            goToPublishPhoto()
        }
        // The base finish runs after either publishing path has been started.
        super.finishPicker()
    }

    private suspend fun checkRotationIllegal(media: YixinMedia): Boolean {
        // Runs the strict rotation check on Dispatchers.Default so metadata reading happens off
        // the caller's thread.
        return withContext(Dispatchers.Default) {
            return@withContext MediaMetadataUtils.isRotationIllegalStrictly(media)
        }
    }

    /**
     * Any failure in the lookup or the cast yields null instead of throwing.
     */
    override fun getCurrentFragment(): MediaGridFragment? =
        try {
            pickerFragmentAdapter.getFragment(mBinding.viewpager.currentItem) as MediaGridFragment
        } catch (e: Exception) {
            null
        }

    override fun getThumbPreviewLayout(): MediaGridThumbListLayout {
        // Throws if the inflated layout has no bottom selection view.
        return mBinding.layoutBottomSelection!!
    }

    override fun getConfigType(): PickerSetting.ConfigType = PickerSetting.ConfigType.Video

    /**
     * Returns the first selected item as an image only if it is a video. For example, one 300 MB
     * video returns null, while two items led by a video return the first regardless of copy size.
     */
    private fun getValidVideo(selectList: List<YixinMedia>): YixinImage? {
        if (selectList.isEmpty()) {
            return null
        }

        // 已选列表的第一个元素须为视频
        val image = selectList[0].toYixinImage()
        if (!image.isVideo) {
            return null
        } else if (mCopyFileSize > 268435456L && selectList.size == 1) {
            // 单选且大于 256M 的情况下不返回视频
            return null
        }
        return image
    }

    private fun goToPublishMovie() {
        copyMediaSource(object : CopyFileCallBack {
            override fun onSuccess() {
                // The copy callback can arrive after the fragment has detached, so it stops when
                // there is no context or the activity is gone.
                if (context == null || !isActivityAlive) {
                    return
                }
                if (CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                    ToastUtil.showToast(context, R.string.op_fail)
                    return
                }

                // The copied list is broadcast before any navigation starts.
                EventbusUtil.post(CopyMediasEvent(mSelectMediaCopyList))
                // A single copy over 256M bypasses the editor. For example, one 300 MB video goes
                // to compose or back as a result, while a 100 MB video or two videos open video
                // edit.
                if (mCopyFileSize > 268435456L && mSelectMediaCopyList.size == 1) {
                    if (mOpenPostFeedPage) {
                        openVideoComposePage(mSelectMediaCopyList)
                    } else {
                        navigatePostVideo(mSelectMediaCopyList)
                    }
                    return
                }
                // The cast requires the copy list's runtime type to be ArrayList.
                Sdks.serviceShortVideoSdk.startVideoEditActivityForPost(requireActivity(), mSelectMediaCopyList as ArrayList<YixinMedia>, mOpenPostFeedPage)
            }

            override fun onFail() {
                if (context == null) {
                    return
                }
                ToastUtil.showToast(context, R.string.op_fail)
            }
        })

    }

    private fun goToPublishPhoto() {
        copyMediaSource(object : CopyFileCallBack {
            override fun onSuccess() {
                if (context == null || !isActivityAlive) {
                    return
                }
                // An empty copy result is treated as a failure and shown with the same toast as
                // onFail.
                if (CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                    ToastUtil.showToast(context, R.string.image_load_fail)
                    return
                }
                gotoImageFactory(mSelectMediaCopyList)
            }

            override fun onFail() {
                if (context == null) {
                    return
                }
                ToastUtil.showToast(context, R.string.image_load_fail)
            }
        })

    }

    private fun gotoImageFactory(images: List<YixinMedia>) {
        if (!isActivityAlive) return
        // Only an ImageVideoActivity host continues; any other host leaves the selection unused
        // here.
        if (activity is ImageVideoActivity) {
            if (ImagePickerLauncher.getInstance().mediaRouterListener != null) {
                // The report carries the image count as a string, for example 3 images gives "3".
                ImagePickerLauncher.getInstance().mediaRouterListener.dataReport(Util.d(""), Pair(Util.d(""), images.size.toString() + ""))
            }
            val imageFactoryParam = ImageFactoryParam.builder()
                    .yixinImages(ArrayList(images))
                    .requestCode(20)
                    .fromPage(1)
                    .postFeature(true)
                    .openPostFeedPage(mOpenPostFeedPage)
                    .build()
            Sdks.serviceShortVideoSdk.startImageFactoryActivityForResult(requireActivity(), imageFactoryParam)
        }
    }

    private fun navigatePostVideo(selectMedias: List<YixinMedia>) {
        // A null or empty list returns without navigating.
        if (!CollectionUtil.isNoEmpty(selectMedias)) {
            return
        }
        val yixinMedia = selectMedias[0]
        // Only the first media is used; it is rebuilt as a YixinImage stamped with the current
        // time for both add and modify times.
        val yixinImage = YixinImage.Builder.newBuilder()
                .setAddTime(TimeUtil.getNow_millisecond())
                .setModTime(TimeUtil.getNow_millisecond())
                .setPath(yixinMedia.path)
                .setMimeType(Util.d(""))
                .setSize(yixinMedia.size)
                .setDuration(yixinMedia.duration)
                .setWidth(yixinMedia.width)
                .setHeight(yixinMedia.height).build()
        val images = ArrayList<YixinImage>()
        images.add(yixinImage)
        val result = Intent()
        result.putExtra(Util.d(""), images)
        // The result is set and the activity finished only while the activity is alive; each step
        // re-checks activity for null before using it.
        if (isActivityAlive) {
            if (activity != null) {
                activity!!.setResult(Activity.RESULT_OK, result)
            }
            if (activity != null) {
                activity!!.finish()
            }
        }
    }

    private fun openVideoComposePage(selectMedias: List<YixinMedia>) {
        if (!CollectionUtil.isNoEmpty(selectMedias)) {
            return
        }
        val yixinMedia = selectMedias[0]
        val yixinImage = YixinImage.Builder.newBuilder()
                .setAddTime(TimeUtil.getNow_millisecond())
                .setModTime(TimeUtil.getNow_millisecond())
                .setPath(yixinMedia.path)
                .setMimeType(Util.d(""))
                .setSize(yixinMedia.size)
                .setDuration(yixinMedia.duration)
                .setWidth(yixinMedia.width)
                .setHeight(yixinMedia.height).build()
        val mediaList = ArrayList<YixinMedia>()
        mediaList.add(yixinImage)
        // YixinImage is added to a YixinMedia list, so the compose screen receives exactly one
        // item built from the first selection.
        Sdks.serviceShortVideoSdk.startVideoComposeActivity(requireActivity(), false, true, 107, 0L, null, mediaList)
    }
}
