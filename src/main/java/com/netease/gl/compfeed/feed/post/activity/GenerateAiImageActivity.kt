/*
 * Screen where a user picks a template for an AI-generated version of a source image and watches
 * the generation run. onCreate reads the extras, wires the views, loads the template through the
 * view model and creates the AI task, in that order. Task LiveData (progress, loading, errors,
 * result image, minimize button) drives the view state, and option-panel callbacks start new
 * generations. The screen ends in one of three ways: publishing the chosen image, minimizing the
 * task and returning its id to the caller, or releasing the task and finishing.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityGenerateAiImageLayoutBinding
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.post.ai.AiTaskScene
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.statusbar.StatusbarHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * AI生图页面
 */
class GenerateAiImageActivity : BaseAiImageActivity() {

    /**
     * Entry point that callers use so the task restore and the extras stay consistent with what
     * initExtra and initAiTask expect.
     */
    companion object {
        /**
         * @param activity 用于打开页面的Activity
         * @param image 用于展示在页面上的原图
         * @param templateId AI图片模板ID
         */
        fun start(activity: Activity?, image: YixinMedia?, templateId: String?, taskId: String?) {
            // Nothing is opened without a caller activity and a template id, while image and
            // taskId may be null.
            if (activity != null && templateId != null) {
                // Runs before the activity is created, so any restore for this id has already
                // happened when initAiTask later asks the manager for a task with the same id.
                MultiAiImageTaskManager.tryRestoreTaskById(taskId)
                val intent = Intent(activity, GenerateAiImageActivity::class.java).apply {
                    putExtra(Util.d(""), image)
                    putExtra(Util.d(""), templateId)
                    putExtra(Util.d(""), taskId)
                }
                // The caller gets a result for request code 108, either from onMinimize (the task
                // id plus a flag) or from a non-cancelled result forwarded by
                // handlePostFeedPageResult.
                activity.startActivityForResult(intent, 108)
            }
        }
    }

    /**
     * Assigned in onCreate before any init method runs, and every other method reads it, so none
     * of them may run before setContentView.
     */
    private lateinit var binding: ActivityGenerateAiImageLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNavigationBar(window)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_generate_ai_image_layout)
        StatusbarHelper.setStatusBarColor(
            this,
            resources.getColor(R.color.transparent),
            false
        )
        // The extras must be read first, because initViews uses srcImage and initViewModel uses
        // templateId. Listeners registered before initAiTask only read aiImageTask when they fire
        // later, after it has been assigned.
        initExtra()
        initViews()
        initViewModel()
        initAiTask()
    }

    /**
     * Shows a newly chosen source image directly in the result image view.
     */
    override fun onImageReselected(image: YixinImage) {
        GLImageLoader.build(this).displayImage(image.mediaUri).into(binding.ivAiImage)
    }

    override fun onErrorDialogShown() {
        binding.tvGenerateAgain.visibility = View.VISIBLE
    }

    /**
     * Requests the template and then reacts to it. LiveData delivers to the observer only once the
     * activity is started, so aiImageTask is already created when the observer reads it.
     */
    private fun initViewModel() {
        viewModel.getAiImageTemplate(templateId)
        viewModel.aiImageTemplateLd.observe(this) { info ->
            if (info != null) {
                val hasImage = aiImageTask.currentAiImage != null
                // The second argument is true only when the screen was opened without a task id to
                // resume.
                binding.optionPanel.initData(
                    info,
                    startWithTaskId.isNullOrEmpty(),
                    hasImage
                )
                binding.promptInputView.setDefaultPrompt(info.userPresetPrompt)

                // Sub-templates are loaded only for an explicit true, so a null flag is treated
                // like false.
                if (info.hasSubTemplate == true) {
                    viewModel.loadSubTemplates(info.id)
                }
                // The same flag decides which way of cancelling is shown while a generation is
                // running.
                initAiTaskCancelType(info.hasSubTemplate)
            } else {
                // A null template shows a toast, then closes the screen and releases its task.
                ToastUtil.showToast(
                    this,
                    Util.d("")
                )
                releaseTask()
            }
        }
        viewModel.subTemplatesLd.observe(this) { subTemplates ->
            binding.optionPanel.updateSubTemplates(subTemplates)
        }
    }

    /**
     * With sub-templates, the user cancels through the cancel button. Without them, the loading
     * toolbar is shown instead, and its navigation button releases the task.
     */
    private fun initAiTaskCancelType(hasSubTemplate: Boolean?) {
        if (hasSubTemplate == true) {
            binding.tvCancel.visibility = View.VISIBLE
            binding.toolbarLoading.visibility = View.GONE
        } else {
            binding.tvCancel.visibility = View.GONE
            binding.toolbarLoading.visibility = View.VISIBLE
        }
    }

    /**
     * Gets the task from the manager (a new one, or the one for startWithTaskId) and binds each of
     * its LiveData streams to the views.
     */
    private fun initAiTask() {
        aiImageTask =
            MultiAiImageTaskManager.createTask(startWithTaskId)
        aiImageTask.aiTaskScene = AiTaskScene.TEMPLATE
        aiImageTask.errorLd().observe(this) {
            showErrorDialog(it)
        }
        aiImageTask.progressLd().observe(this) {
            // The progress value is formatted with the device's default locale.
            binding.tvAiProgress.text = String.format(Locale.getDefault(), Util.d(""), it)
        }
        aiImageTask.showMinimizeBtnLd().observe(this) { needShowMinimize ->
            binding.tvMinimize.visibility = if (needShowMinimize) View.VISIBLE else View.GONE
            // When minimizing is offered, the cancel button loses its rounded background and is
            // dimmed to 0.8 alpha, so the minimize button stands out.
            if (needShowMinimize) {
                binding.tvCancel.background = null
                binding.tvCancel.alpha = 0.8f
            } else {
                binding.tvCancel.setBackgroundResource(R.drawable.sh_ai_button_round_24)
                binding.tvCancel.alpha = 1.0f
            }
        }
        aiImageTask.showLoadingLd().observe(this) {
            onGenerateLoading(it)
        }
        aiImageTask.aiImageLd().observe(this) {
            handleImageResult(it)
        }
    }

    /**
     * A non-null result makes "generate again" visible and shows the new image. A null result puts
     * the source image back.
     */
    private fun handleImageResult(imageInfo: AiImageInfo?) {
        if (imageInfo != null) {
            binding.tvGenerateAgain.visibility = View.VISIBLE
            val hasSubTemplate = viewModel.hasSubTemplate()
            val hasUserPresetPrompt = viewModel.hasUserPresetPrompt()
            // The edit-prompt button shows only when the template has no sub-templates and does
            // have a preset prompt. For example, hasSubTemplate=false with
            // hasUserPresetPrompt=true gives VISIBLE, and every other combination gives GONE.
            binding.tvEditPrompt.visibility =
                if (!hasSubTemplate && hasUserPresetPrompt) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // A missing URL returns here, after the buttons have been updated but before the panel
            // state is updated and the history is uploaded.
            val imageUrl = imageInfo.imageUrl ?: return
            GLImageLoader.build(this)
                .displayImage(imageUrl)
                .setPlaceHolder(null)
                .into(binding.ivAiImage)

            // Marks the sub-template that produced this image as generated in the option panel,
            // then records the image in history.
            binding.optionPanel.updateGenerateState(aiImageTask.currentSubTemplateId)
            viewModel.uploadAiImageHistory(imageInfo)
        } else {
            GLImageLoader.build(this)
                .displayImage(srcImage?.mediaUri)
                .into(binding.ivAiImage)
        }
    }

    private fun initViews() {
        GLImageLoader.build(this)
            .displayImage(srcImage?.mediaUri)
            .into(binding.ivAiImage)
        binding.optionPanel.onSure = {
            goToPublishPage()
        }
        binding.optionPanel.onPromptEdit = { showAiPromptInputView() }
        // Choosing a style resets the default prompt to that style's preset and starts a
        // generation with the style id, which is null when the style is null.
        binding.optionPanel.onStyleSelected = { style, prompt ->
            binding.promptInputView.setDefaultPrompt(style?.userPresetPrompt)
            generateImage(style?.id, prompt)
        }
        binding.optionPanel.onSaveToPhone = {
            saveAiImageToPhone()
        }
        binding.promptInputView.initPromptEditLimit(this)
        binding.promptInputView.onHidePromptEdit = {
            hideAiPromptInputView()
        }
        // A prompt typed by the user is generated under the sub-template currently selected on the
        // task.
        binding.promptInputView.onGenerate = {
            generateImage(aiImageTask.currentSubTemplateId, it)
            hideAiPromptInputView()
        }
        binding.tvGenerateAgain.setOnClickListener {
            generateImageAgain()
        }
        binding.tvCancel.setOnClickListener {
            cancelGenerateImage()
        }
        binding.tvMinimize.setOnClickListener {
            onMinimize()
        }
        binding.tvEditPrompt.setOnClickListener {
            showAiPromptInputView()
            PostFeedLogger.clkAiPromptEdit(templateId, null)
        }
        binding.toolbar.setNavigationOnClickListener {
            releaseTask()
        }
        binding.toolbarLoading.setNavigationOnClickListener {
            releaseTask()
        }
        // The loading animation loads asynchronously. If the progress group is already visible
        // when parsing finishes, the animation starts here; otherwise onGenerateLoading starts it
        // later.
        Sdks.serviceAssetsSdk.svga().loadGaiaSvga(this, Util.d("")) { filePath ->
            SvgaParseUtils.parseSvgaFromFile(this, filePath, object: SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val svgaDrawable = SVGADrawable(videoItem, SVGADynamicEntity())
                    binding.svgaAiLoading.setImageDrawable(svgaDrawable)
                    if (binding.groupProgress.visibility == View.VISIBLE) {
                        binding.svgaAiLoading.startAnimation()
                    }
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                }
            })
        }
        // Back closes the prompt editor first, then cancels a running generation, and only after
        // that releases the task and leaves.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.promptInputView.visibility == View.VISIBLE) {
                    hideAiPromptInputView()
                } else {
                    if (binding.groupProgress.visibility == View.VISIBLE) {
                        cancelGenerateImage()
                    } else {
                        releaseTask()
                    }
                }
            }
        })
    }

    /**
     * Hides both action buttons while the editor is open, so they cannot start a second flow.
     */
    private fun showAiPromptInputView() {
        binding.promptInputView.visibility = View.VISIBLE
        binding.promptInputView.showKeyboardAndFocus()
        binding.tvGenerateAgain.visibility = View.GONE
        binding.tvEditPrompt.visibility = View.GONE
    }

    /**
     * Restores the action buttons using the same edit-prompt rule as handleImageResult.
     */
    private fun hideAiPromptInputView() {
        binding.promptInputView.visibility = View.GONE
        binding.promptInputView.hideKeyboard()
        binding.tvGenerateAgain.visibility = View.VISIBLE
        val hasSubTemplate = viewModel.hasSubTemplate()
        val hasUserPresetPrompt = viewModel.hasUserPresetPrompt()
        binding.tvEditPrompt.visibility =
            if (!hasSubTemplate && hasUserPresetPrompt) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Also logs an exposure for every time loading is shown.
     */
    private fun onGenerateLoading(isShow: Boolean) {
        binding.groupProgress.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            binding.svgaAiLoading.startAnimation()
            PostFeedLogger.exposeAiGenerateLoading(templateId, aiImageTask.currentSubTemplateId)
        } else {
            binding.svgaAiLoading.stopAnimation()
        }
    }

    /**
     * Leaves silently unless the template id, server task id and current image URL are all
     * present; the image id may be null.
     */
    private fun goToPublishPage() {
        val templateId = templateId ?: return
        val taskId = aiImageTask.serverTaskId ?: return
        val imageUrl = aiImageTask.currentAiImage?.imageUrl ?: return
        val imageId = aiImageTask.currentAiImage?.id
        // Failures while downloading or posting are caught by this handler and logged, so they do
        // not crash the activity.
        lifecycleScope.launch(object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }) {
            val image = downloadImage(imageUrl, templateId, taskId, imageId)
            PostEntranceUtils.postFeedWithImage(
                this@GenerateAiImageActivity,
                listOf(image),
                null,
                null
            )
        }
        // Logged as soon as the download is launched, before it has finished or even if it fails.
        PostFeedLogger.clkChooseAiImage(
            templateId,
            aiImageTask.currentSubTemplateId,
            imageId
        )
    }

    /**
     * Works only once the server has assigned a task id. That id goes back to the caller, and the
     * task is minimized in the manager instead of being released.
     */
    private fun onMinimize() {
        val taskId = aiImageTask.serverTaskId
        if (taskId != null) {
            val intent = Intent()
            intent.putExtra(Util.d(""), taskId)
            intent.putExtra(Util.d(""), true)
            setResult(RESULT_OK, intent)
            finish()
            // finish() does not stop this method, so the manager and logger calls after it still
            // run.
            MultiAiImageTaskManager.minimizeTask(aiImageTask.localId)
            PostFeedLogger.clkAiGenerateMinimize(templateId, aiImageTask.currentSubTemplateId)
        }
    }

    /**
     * Drops the task from the manager before closing, so a finished screen leaves no task behind.
     */
    private fun releaseTask() {
        MultiAiImageTaskManager.releaseTask(aiImageTask.localId)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 37 is handled here; all other results go only to the superclass.
        if (requestCode == 37) {
            handlePostFeedPageResult(resultCode, data)
        }
    }

    private fun handlePostFeedPageResult(resultCode: Int, data: Intent?) {
        // Any result other than cancelled is passed back to this screen's caller, and then the
        // task is released.
        if (resultCode != RESULT_CANCELED) {
            setResult(RESULT_OK, data)
            releaseTask()
        }
    }
}
