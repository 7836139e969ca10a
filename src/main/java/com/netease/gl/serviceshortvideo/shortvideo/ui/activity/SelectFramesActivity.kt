/*
 * Lets the user choose a cover for a video. It samples eight evenly spaced frames into a frame
 * strip and shows the selected frame in a crop preview; the user can instead pick one album image
 * and can switch the crop box between 3:4, 4:3 and 16:9. Pressing next saves the crop to a temp
 * file, and the save-success callback starts EditVideoCoverActivity. When that screen returns OK,
 * the current CoverStyle is attached to its result and handed back to the caller. isCustomCover
 * records whether the preview holds an album image or a video frame.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.statusbar.StatusbarHelper
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.widget.customview.CropImageView
import com.netease.gl.servicefeed.feed.model.CoverStyle
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.serviceshortvideo.component.Sdks
import com.netease.gl.serviceshortvideo.shortvideo.R
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivitySelectFramesLayoutBinding
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.FrameClipWidget
import com.netease.xcrash.Util
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Implements the crop view's save listener, so the save started by cropAndSaveVideoCover reports
 * back through onBitmapSaveSuccess or onBitmapSaveError.
 */
class SelectFramesActivity : SwipeBackActivity(), CropImageView.OnBitmapSaveCompleteListener {

    companion object {
        /**
         * Both request codes are matched in onActivityResult to route the album picker result and
         * the edit-cover result.
         */
        private const val REQUEST_CODE_PICK_ALBUM_PHOTO = 20
        private const val REQUEST_CODE_EDIT_COVER = 16
        const val KEY_MEDIA = ""
        const val KEY_PAGE_ID = ""

        /**
         * Activity overload; it passes no page id, so pageId stays null and the crop-ratio
         * tracking events receive null.
         */
        fun startSelectFramesActivity(
            activity: Activity, media: YixinMedia,
            requestCode: Int
        ) {
            val intent = Intent(activity, SelectFramesActivity::class.java)
            intent.putExtra(Util.d(""), media)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Fragment overload; the result is delivered to the fragment rather than to an activity.
         */
        fun startSelectFramesActivity(
            fragment: Fragment, media: YixinMedia,
            pageId: String, requestCode: Int
        ) {
            val intent = Intent(fragment.context, SelectFramesActivity::class.java)
            intent.putExtra(Util.d(""), media)
            intent.putExtra(Util.d(""), pageId)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Null when the extra is missing or is not a YixinMedia; queryFrame then does nothing, and the
     * custom-cover button only shows a toast.
     */
    private val videoMedia by lazy {
        intent.getSerializableExtra(Util.d("")) as? YixinMedia
    }
    private val pageId by lazy {
        intent.getStringExtra(Util.d(""))
    }
    lateinit var binding: ActivitySelectFramesLayoutBinding
    var mVideoBitmap: Bitmap? = null
    private var isCustomCover = false
    /**
     * Number of frames sampled and strip slots filled; it is also the divisor for the sampling
     * interval and the target for mFrameCounter.
     */
    val mFrameCount = 8
    //计算帧图片是否全部查询完成
    val mFrameCounter = AtomicInteger()
    //曝光帧图片查询完成
    val exposedFrameQueryComplete = MutableLiveData<Boolean>()
    private val coverStyle = CoverStyle()


    /**
     * Swipe-to-go-back is turned off for this screen.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }

    /**
     * initSystemBar runs before super.onCreate because requestWindowFeature must be called before
     * content is set. The default 3:4 box is posted because setVideoCoverScale reads the preview
     * height, which is zero before the first layout pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSystemBar()
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_frames_layout)
        initView()
        queryFrame()
        binding.root.post {
            setVideoCoverScale(3f, 4f)
        }
    }

    /**
     * Crops the preview's focus box into a file in the temp dir; the outcome arrives
     * asynchronously through the listener methods at the end of this class.
     */
    private fun cropAndSaveVideoCover() {
        val file = File(GodLikeTargetDirCreatorHelper.getTempDir(this) + Util.d(""))
        val width = binding.ivPreview.getFocusWidth()
        val height = binding.ivPreview.getFocusHeight()
        binding.ivPreview.saveBitmapToFile(file, width, height, true, true)
    }

    /**
     * Puts the strip's current frame back into the preview and resets the cover thumbnail and
     * flag, mirroring what selecting a frame does.
     */
    private fun deleteCustomCover(){
        val bitmap = binding.widgetFrameClip.getCurrentBitmap()
        setBitmapToPreview(bitmap!!)
        binding.ivDeleteCover.visibility = View.GONE
        binding.ivCover.setImageResource(R.drawable.ic_video_cover_pick_img)
        isCustomCover = false
    }

    /**
     * Only RESULT_OK continues; the edit screen's own intent is reused as this screen's result,
     * with coverStyle added to it.
     */
    private fun handleEditCoverResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        data?.putExtra(Util.d(""), coverStyle as? Parcelable)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Only the first picked image is used. The toast is shown when the list is missing or empty,
     * or when its path is empty or not an existing file. On success the image fills both the
     * thumbnail and the preview, and the frame highlight is dismissed.
     */
    private fun handleSelectCustomCoverResult(data: Intent?) {
        val selected = data?.getSerializableExtra(Util.d("")) as? ArrayList<YixinImage>
        val firstImage = selected?.getOrNull(0)
        if (firstImage == null || firstImage.path.isNullOrEmpty() || !FileUtil.isFileExists(firstImage.path)) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail))
        } else {
            isCustomCover = true
            GLImageLoader.build(this).displayImage(firstImage.getMediaUri())
                    .into(binding.ivCover)
            GLImageLoader.build(this).displayImage(firstImage.getMediaUri())
                    .into(binding.ivPreview)
            binding.ivDeleteCover.visibility = View.VISIBLE
            binding.widgetFrameClip.dismissFramePreview()
        }
    }

    /**
     * Makes the status bar transparent and the window fullscreen with a black navigation bar; on
     * API 29+ the contrast scrim is disabled so the black navigation bar colour shows as set.
     */
    private fun initSystemBar() {
        StatusbarHelper.setStatusBarColor(this, Color.TRANSPARENT)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT >= 29) {
            window.isNavigationBarContrastEnforced = false;
        }
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            navigationBarColor = Color.BLACK
        }
    }

    private fun initView() {
        // Fires once all frames have loaded, so the strip can highlight its first frame.
        exposedFrameQueryComplete.observe(this) {
            if (it) {
                binding.widgetFrameClip.setFirstFramePreview()
            }
        }
        binding.layoutSelectCustom.setOnClickListener {
            // The picker is blocked when the media is missing or its width or height is zero.
            if (!isCurrentVideoWidthHeightValid()) {
                ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
                return@setOnClickListener
            }
            selectImageForVideoCover()
        }
        binding.ivPreview.setFitFocus(true)
        binding.ivPreview.setOnBitmapSaveCompleteListener(this)
        // The selected ratio button gets full alpha and the other two get 0.6; each click also
        // logs a tracking event with pageId.
        binding.ivCrop34.setOnClickListener {
            setVideoCoverScale(3f, 4f)
            binding.ivCrop34.alpha = 1f
            binding.ivCrop43.alpha = 0.6f
            binding.ivCrop169.alpha = 0.6f
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId
            )
        }
        binding.ivCrop43.setOnClickListener {
            setVideoCoverScale(4f, 3f)
            binding.ivCrop34.alpha = 0.6f
            binding.ivCrop43.alpha = 1f
            binding.ivCrop169.alpha = 0.6f
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId
            )
        }
        binding.ivCrop169.setOnClickListener {
            setVideoCoverScale(16f, 9f)
            binding.ivCrop34.alpha = 0.6f
            binding.ivCrop43.alpha = 0.6f
            binding.ivCrop169.alpha = 1f
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId
            )
        }
        binding.tvNext.setOnClickListener {
            cropAndSaveVideoCover()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivDeleteCover.setOnClickListener {
            deleteCustomCover()
        }
    }

    /**
     * run returns from the function whenever videoMedia is non-null; false is reached only when it
     * is null.
     */
    private fun isCurrentVideoWidthHeightValid(): Boolean {
        videoMedia?.run {
            return width != 0 && height != 0
        }
        return false
    }

    /**
     * With no media the strip is left as it is and nothing loads. Strip width is the window width
     * minus 62.5dp of side space. Example: a duration of 8000 gives frameSpace 1000, so requests
     * go out at 0, 1000 … 7000. Integer division truncates, so a duration of 10 gives times 0
     * through 7.
     */
    private fun queryFrame() {
        if (null == videoMedia) {
            return
        }
        binding.widgetFrameClip.visibility = View.VISIBLE

        val fullWidth = DisplayUtil.getWindowWidth(this)
        val space = DisplayUtil.dip2px(this, 31.25f + 31.25f)
        //设置8张图片到FrameView
        binding.widgetFrameClip.setContentItemCount(mFrameCount)
        binding.widgetFrameClip.setForVideoCover(true)
        binding.widgetFrameClip.initDataSize(mFrameCount, fullWidth - space)
        //选中帧变化时更新预览并取消自定义封面
        binding.widgetFrameClip.setCurrentFrameListener(object : FrameClipWidget.CurrentFrameListener {
            // Choosing a frame always drops any custom cover: the delete button is hidden, the
            // thumbnail icon is restored and isCustomCover is cleared.
            override fun getCurrentFrameProgress(bitmap: Bitmap?, progress: Float) {
                mVideoBitmap = bitmap
                setBitmapToPreview(bitmap!!)
                binding.ivDeleteCover.visibility = View.GONE
                binding.ivCover.setImageResource(R.drawable.ic_video_cover_pick_img)
                isCustomCover = false
            }
        })
        binding.widgetFrameClip.setDurationForVideoCover(videoMedia!!.duration)
        // Reset before the requests start so that the callbacks from this round count up from
        // zero.
        mFrameCounter.set(0)
        val frameSpace = videoMedia!!.duration / mFrameCount
        var currentTime = 0L
        for (i in 0 until mFrameCount) {
            queryFrameBitmap(i, currentTime)
            currentTime += frameSpace
        }
    }

    /**
     * Loads are asynchronous and may finish in any order; position keeps each bitmap in its own
     * strip slot.
     */
    private fun queryFrameBitmap(position: Int, time: Long) {
        GLImageLoader.build(this).loadVideoFrame(videoMedia?.path, time, null, null)
                .into(object : CustomTarget<Bitmap>() {
                    // When the load is cleared, the preview and mVideoBitmap drop the bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding.ivPreview.setImageDrawable(placeholder)
                        mVideoBitmap = null
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The strip and the preview keep a separate mutable copy rather than the
                        // loader's resource bitmap.
                        val newBitmap = resource.copy(
                            resource.config,
                            true
                        )
                        // Only frame 0 goes to the preview on arrival, so the preview shows the
                        // first frame even before the strip finishes loading.
                        if (position == 0) {
                            mVideoBitmap = newBitmap
                            setBitmapToPreview(newBitmap!!)
                        }
                        binding.widgetFrameClip.addBitmap(position, newBitmap)
                        // The counter is atomic; once eight results have arrived, postValue
                        // triggers the observer set up in initView.
                        val curCount = mFrameCounter.addAndGet(1)
                        if (curCount >= mFrameCount) {
                            //曝光帧实际加载完成的回调
                            exposedFrameQueryComplete.postValue(true)
                        }
                    }
                })
    }

    /**
     * Opens the picker for one image with no crop and no camera; the result returns to
     * onActivityResult under REQUEST_CODE_PICK_ALBUM_PHOTO.
     */
    private fun selectImageForVideoCover() {
        val option = DefaultImagePickerOption.getInstance()
                .setCrop(false)
                .setShowCamera(false)
                .setPickType(ImagePickerOption.PickType.Image)
                .setForEditPost(true)
                .setForVideoCover(true)
                .setMultiMode(true)
                .setSelectMax(1)
        Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(
            this,
            REQUEST_CODE_PICK_ALBUM_PHOTO,
            option
        )
    }

    private fun setBitmapToPreview(bitmap: Bitmap) {
        binding.ivPreview.setImageBitmap(bitmap)
        binding.ivPreview.visibility = View.VISIBLE
    }

    /**
     * Fits a w:h box inside the preview. Example: expectWidth 1000 and expectHeight 1200 at 3:4
     * gives 1000×4/3 ≈ 1333, which exceeds 1200, so the box is 900×1200. At 16:9 the result is
     * 1000×562.5. Style is 0 when w ≥ h and 1 otherwise.
     */
    private fun setVideoCoverScale(w: Float, h: Float) {
        val expectWidth = ScreenUtil.screenWidth - DisplayUtil.dip2px(this, 16f + 16f)
        val expectHeight = binding.ivPreview.getHeight().toFloat()

        // Before layout the preview height is zero, so the call returns without changing
        // coverStyle.
        if (expectWidth <= 0 || expectHeight <= 0) {
            return
        }

        val realHeight = min(expectHeight, expectWidth * h / w)
        val realWidth = realHeight * w / h
        coverStyle.apply {
            style = if (w >= h) 0 else 1
            width = realWidth
            height = realHeight
        }
        binding.ivPreview.setFocusSize(realWidth.toInt(), realHeight.toInt())
        (binding.viewSpace.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // When the box is limited by height, the spacer's ratio constraint is removed;
            // otherwise it is set from w and h.
            if (expectWidth * h / w > expectHeight) {
                it.dimensionRatio = null
            } else {
                it.dimensionRatio = "$w$h"
            }
            binding.viewSpace.layoutParams = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(Util.d(""), Util.d(""))
        // Results with RESULT_CANCELED or code 1005 are dropped before routing.
        if (resultCode == Activity.RESULT_CANCELED || resultCode == 1005) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_EDIT_COVER -> handleEditCoverResult(resultCode, data)
            REQUEST_CODE_PICK_ALBUM_PHOTO -> handleSelectCustomCoverResult(data)
        }
    }

    /**
     * Sends the saved crop's file URI and isCustomCover to the edit screen, whose result comes
     * back under REQUEST_CODE_EDIT_COVER.
     */
    override fun onBitmapSaveSuccess(file: File?) {
        EditVideoCoverActivity.startVideoFramesActivity(
                this, Uri.fromFile(file).toString(),
                isCustomCover, REQUEST_CODE_EDIT_COVER
        )
    }

    /**
     * On failure a toast is shown and the user stays on this screen to retry.
     */
    override fun onBitmapSaveError(file: File?) {
        ToastUtil.showToast(this, Util.d(""))
    }
}
