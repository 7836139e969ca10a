/*
 * Base screen for AI image generation. It reads the source image and template from the launching
 * intent, lets the user pick a replacement image, and hands generation to an AiImageTask that
 * subclasses must assign. A pick goes through onSelectImageClick, then onActivityResult with
 * request code 20, then handlePickImage, which stores the image, notifies the subclass and
 * regenerates. Errors arrive as a message/action pair and become a dialog whose buttons retry,
 * repick or close. Results are saved to the gallery or downloaded into local YixinImage files on
 * the IO dispatcher.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.util.AiImageTask
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.feed.post.vm.PostAiImageViewModel
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.file.AttachmentStore
import com.netease.gl.glbase.util.file.FileUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.WaterMarkUtils
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 创作AI生成图片的基类，用于统一处理图片选择、生成、保存、错误提示等。
 */
abstract class BaseAiImageActivity : GLActivity() {

    /**
     * Looked up on the first access of viewModel and reused afterwards.
     */
    private val viewModelDelegate by lazy {
        getViewModel(PostAiImageViewModel::class.java)
    }

    val viewModel: PostAiImageViewModel
        get() = viewModelDelegate

    /**
     * Source image used for generation, replaced when the user picks another image; generateImage
     * and generateImageAgain do nothing while it is null.
     */
    var srcImage: YixinImage? = null
    var templateId: String? = null
    var startWithTaskId: String? = null

    /**
     * Must be assigned by the subclass before generateImage, generateImageAgain,
     * cancelGenerateImage or saveAiImageToPhone runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aiImageTask: AiImageTask

    override fun supportSwipeBack() = false

    abstract fun onImageReselected(image: YixinImage)

    abstract fun onErrorDialogShown()

    /**
     * A missing extra leaves its field null, and a serializable extra that is not a YixinImage
     * also gives null through the safe cast.
     */
    open fun initExtra() {
        srcImage = intent?.getSerializableExtra(Util.d("")) as? YixinImage
        templateId = intent.getStringExtra(Util.d(""))
        startWithTaskId = intent.getStringExtra(Util.d(""))
    }

    /**
     * Makes the navigation bar opaque black. Contrast enforcement only exists from API 29, hence
     * the guard; translucency is cleared and the system-bar-background flag is added so the color
     * setting takes effect.
     */
    open fun initNavigationBar(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.BLACK
    }

    /**
     * Opens a single-image picker with no crop and no camera; request code 20 must match the case
     * in onActivityResult or the picked image is never handled.
     */
    open fun onSelectImageClick() {
        Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(
            this, 20,
            DefaultImagePickerOption.getInstance()
                .setCrop(false)
                .setShowCamera(false)
                .setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(false)
                .setSelectMax(1)
                .apply {
                    setToType(13)
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            20 -> handlePickImage(resultCode, data)
        }
    }

    /**
     * A cancelled result returns early. Otherwise the first element of the returned list is used,
     * and an empty or missing list changes nothing. srcImage is replaced before the subclass
     * callback, so regeneration uses the new image.
     */
    open fun handlePickImage(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_CANCELED) return
        (data?.getSerializableExtra(Util.d("")) as ArrayList<*>?)?.let {
            it.getOrNull(0) as YixinImage?
        }?.also { image ->
            srcImage = image
            onImageReselected(image)
            generateImageAgain()
        }
    }

    /**
     * A null state shows nothing. The action string picks both the right-button label and the
     * layout: one action gets two buttons (leave or retry), and any other gets one button that
     * either reopens the picker or tries to close the page.
     */
    open fun showErrorDialog(errorState: Pair<String, String>?) {
        errorState ?: return
        val (errorMsg, action) = errorState
        val rightText = when (action) {
            Util.d("") -> { Util.d("") }
            Util.d("") -> { Util.d("") }
            else -> { Util.d("") }
        }

        val dialog = CommonDialog(this)
        dialog.setContent(errorMsg)
        dialog.setContentTextSize(15)
        dialog.setContentTextColor(R.color.color_17171B)
        dialog.setLeftTextSize(16)
        dialog.setRightTextSize(16)

        if (action == Util.d("")) {
            dialog.setLeftTextColor(R.color.color_283248_alpha_30)
            dialog.setLeftAction(Util.d("")) { finish() }
            dialog.setRightAction(rightText, R.color.color_fa4a4a) {
                dialog.dismiss()
                generateImageAgain()
            }
        } else {
            dialog.setSingleAction(rightText, R.color.color_fa4a4a) {
                dialog.dismiss()
                if (action == Util.d("")) {
                    onSelectImageClick()
                } else {
                    tryCloseGeneratePage()
                }
            }
        }
        dialog.show()
        // The subclass hook and exposure logging run right after show, not when the user answers.
        onErrorDialogShown()
        PostFeedLogger.exposeAiGenerateError(templateId, errorMsg)
    }

    /**
     * When the current result has no URL, a toast is shown and nothing is saved.
     */
    open fun saveAiImageToPhone() {
        val imageUrl = aiImageTask.currentAiImage?.imageUrl
        if (imageUrl.isNullOrEmpty()) {
            ToastUtil.showToast(this@BaseAiImageActivity, Util.d(""))
            return
        }
        // Any exception from loading, saving or watermarking reaches this handler and shows a
        // toast instead of crashing.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
            ToastUtil.showToast(this@BaseAiImageActivity, Util.d(""))
        }) {
            // The value returned by the watermark call becomes the path passed to saveToPhone.
            val localPath = withContext(Dispatchers.IO) {
                val bitmap = GLImageLoader.build(this@BaseAiImageActivity).loadBitmap(imageUrl)
                val newImagePath = Sdks.serviceShortVideoSdk.photoPath
                AttachmentStore.saveBitmap(bitmap, newImagePath, false, false)
                val waterMarkText = AiPostHelper.getWaterMarkText()
                WaterMarkUtils.addAiImageWaterMark(newImagePath, srcImage?.mimeType, waterMarkText)
            }
            GLImageLoader.build(this@BaseAiImageActivity).saveToPhone(localPath, srcImage?.mimeType, null, true)
        }
        // Logged as soon as the coroutine is launched, before the save finishes and whether or not
        // it succeeds.
        PostFeedLogger.clkSaveAiImageToPhone(templateId, aiImageTask.currentSubTemplateId, aiImageTask.currentAiImage?.id)
    }

    /**
     * Finishes only when the view model reports no sub templates; otherwise the page stays open.
     */
    open fun tryCloseGeneratePage() {
        if (!viewModel.hasSubTemplate()) {
            finish()
        }
    }

    // 取消图片生成任务
    open fun cancelGenerateImage() {
        // Cancels by the task's local id, then may close the page.
        MultiAiImageTaskManager.cancelTask(aiImageTask.localId)
        tryCloseGeneratePage()
        PostFeedLogger.clkAiGenerateCancel(templateId, aiImageTask.currentSubTemplateId)
    }

    /**
     * Loads the bitmap on IO and writes it to a fresh photo path. Builds a YixinImage whose width
     * and height come from the decoded bitmap, with add and modify times set to now and the size
     * read back from the written file. Exceptions from loading propagate to the calling coroutine.
     */
    suspend fun downloadImage(imageUrl: String?, templateId: String?, taskId: String?, pictureId: String?): YixinImage =
        withContext(Dispatchers.IO) {
            val bitmap = GLImageLoader.build(this@BaseAiImageActivity).loadBitmap(imageUrl)
            val w = bitmap.width
            val h = bitmap.height
            val newImagePath = Sdks.serviceShortVideoSdk.photoPath
            AttachmentStore.saveBitmap(bitmap, newImagePath, false, false)

            YixinImage.Builder.newBuilder()
                .setAddTime(TimeUtil.getNow_millisecond())
                .setModTime(TimeUtil.getNow_millisecond())
                .setPath(newImagePath)
                .setMimeType(Util.d(""))
                .setWidth(w)
                .setHeight(h)
                .setSize(FileUtils.getFileSize(newImagePath))
                .setGenerateType(Util.d(""))
                .setGenerateAssociation(templateId)
                .setGenerateTaskId(taskId)
                .setPictureId(pictureId)
                .build()
        }

    /**
     * Returns without doing anything when the source image or template id is missing; a null
     * subTemplateId or userPrompt is passed on as is.
     */
    open fun generateImage(subTemplateId: String?, userPrompt: String?) {
        val srcImage = srcImage ?: return
        val templateId = templateId ?: return
        aiImageTask.start(srcImage, templateId, subTemplateId, userPrompt)
    }

    /**
     * Starts the task again with the current srcImage; nothing is logged when there is no image.
     */
    open fun generateImageAgain() {
        val srcImage = srcImage ?: return
        aiImageTask.generateImageAgain(srcImage)
        PostFeedLogger.clkAiGenerateAgain(templateId, aiImageTask.currentSubTemplateId)
    }
}
