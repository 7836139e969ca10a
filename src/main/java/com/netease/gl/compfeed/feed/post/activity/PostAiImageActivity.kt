/*
 * Shows a source image, lets the user pick a style or type a prompt, runs an AI image-generation
 * task from MultiAiImageTaskManager, and hands the outcome back to the calling activity as a
 * result. onCreate builds the binding, reads the extras, wires the views, loads the template
 * through viewModel, and then creates the task. From then on, the task's LiveData streams (error,
 * progress, minimize button, loading, image) drive the UI. The screen closes in one of three ways:
 * releaseTask and finish, minimize with the server task id, or download the chosen image and
 * return it.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityGlAiImageLayoutBinding
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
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

class PostAiImageActivity : BaseAiImageActivity() {
    /**
     * Assigned in onCreate before any init method runs; every view access below depends on it.
     */
    private lateinit var binding: ActivityGlAiImageLayoutBinding

    companion object {
        /**
         * Returns silently, with no result delivered, if activity or templateId is null. The task
         * restore runs before the activity starts, ahead of initAiTask's createTask with the same
         * id.
         */
        fun startForResult(activity: Activity?, image: YixinMedia?, templateId: String?, taskId: String?, requestCode: Int) {
            if (activity == null) return
            if (templateId == null) return
            MultiAiImageTaskManager.tryRestoreTaskById(taskId)
            val intent = Intent(activity, PostAiImageActivity::class.java)
            intent.putExtra(Util.d(""), image)
            intent.putExtra(Util.d(""), templateId)
            intent.putExtra(Util.d(""), taskId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Order matters: setContentView must come before the init methods that touch binding, and
     * initAiTask runs last because it assigns aiImageTask.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNavigationBar(window)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gl_ai_image_layout)
        StatusbarHelper.setStatusBarColor(this, resources.getColor(R.color.transparent),false)
        initExtra()
        initView()
        initViewModel()
        initAiTask()
    }

    private fun initView() {
        GLImageLoader.build(this).displayImage(srcImage?.mediaUri).into(binding.ivAiImage)
        binding.optionPanel.onClose = { releaseTask() }
        binding.optionPanel.onSure = { setGenerateImageResult() }
        binding.optionPanel.onPromptEdit = { showAiPromptInputView() }
        // Picking a style resets the prompt field to that sub template's preset and starts a
        // generation at once.
        binding.optionPanel.onStyleSelected = { subTemplate, modelType->
            binding.promptInputView.setDefaultPrompt(subTemplate?.userPresetPrompt)
            generateImage(subTemplate?.id, modelType)
        }
        binding.promptInputView.initPromptEditLimit(this)
        binding.promptInputView.onHidePromptEdit = { hideAiPromptInputView() }
        // it is the prompt text entered by the user; generation keeps the currently selected sub
        // template.
        binding.promptInputView.onGenerate = {
            generateImage(aiImageTask.currentSubTemplateId, it)
            hideAiPromptInputView()
        }
        binding.tvSaveImage.setOnClickListener {
            saveAiImageToPhone()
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

        // The loading animation parses asynchronously and can finish after loading has already
        // begun, so onComplete starts it only if the progress group is visible by then.
        Sdks.serviceAssetsSdk.svga().loadGaiaSvga(this, Util.d("")) {
            SvgaParseUtils.parseSvgaFromFile(this, it, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.svgaAiLoading.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                    if (binding.groupProgress.isVisible) {
                        binding.svgaAiLoading.startAnimation()
                    }
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                }
            })
        }

        // Back is handled by priority: first close the prompt editor, then cancel a running
        // generation, and only then release the task and finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    binding.promptInputView.isVisible -> {
                        hideAiPromptInputView()
                    }
                    binding.groupProgress.isVisible -> {
                        cancelGenerateImage()
                    }
                    else -> {
                        releaseTask()
                    }
                }
            }
        })
    }

    private fun initViewModel() {
        // Null template detail is treated as a load failure and closes the screen; the second
        // initData argument is true only when no task id was passed in to resume.
        viewModel.getAiImageTemplate(templateId)
        viewModel.aiImageTemplateLd.observe(this) { detail ->
            if (detail != null) {
                binding.optionPanel.initData(detail, startWithTaskId.isNullOrEmpty())
                binding.promptInputView.setDefaultPrompt(detail.userPresetPrompt)
                if (detail.hasSubTemplate == true) {
                    viewModel.loadSubTemplates(detail.id)
                }
            } else {
                ToastUtil.showToast(this, Util.d(""))
                releaseTask()
            }
        }
        viewModel.subTemplatesLd.observe(this) {
            binding.optionPanel.updateSubTemplates(it)
        }
    }

    private fun initAiTask() {
        // startWithTaskId may be null or empty for a fresh task; the observers below are bound to
        // this activity's lifecycle.
        aiImageTask = MultiAiImageTaskManager.createTask(startWithTaskId)
        aiImageTask.aiTaskScene = AiTaskScene.POST_FEED
        aiImageTask.errorLd().observe(this, Observer { showErrorDialog(it) })
        aiImageTask.progressLd().observe(this, Observer {
            // Progress text is formatted with the device's default locale.
            val progress = String.format(Locale.getDefault(), Util.d(""), it)
            binding.tvAiProgress.text = progress
        })
        aiImageTask.showMinimizeBtnLd().observe(this) {visible ->
            binding.tvMinimize.isVisible = visible
            // When minimize is offered, the cancel button drops its background and dims to 0.8
            // alpha; otherwise it gets the rounded background and full opacity back.
            if (visible) {
                binding.tvCancel.background = null
                binding.tvCancel.alpha = 0.8f
            } else {
                binding.tvCancel.setBackgroundResource(R.drawable.sh_ai_button_round_24)
                binding.tvCancel.alpha = 1f
            }
        }
        aiImageTask.showLoadingLd().observe(this) {
            onGenerateLoading(it)
        }
        aiImageTask.aiImageLd().observe(this) { image ->
            handleImageResult(image)
        }
    }

    /**
     * The exposure log fires every time loading turns true, so each regeneration logs again.
     */
    private fun onGenerateLoading(loading: Boolean) {
        binding.groupProgress.isVisible = loading
        if (loading) {
            binding.svgaAiLoading.startAnimation()
            PostFeedLogger.exposeAiGenerateLoading(templateId, aiImageTask.currentSubTemplateId)
        } else {
            binding.svgaAiLoading.stopAnimation()
        }
    }

    /**
     * A null image restores the source picture. A non-null image reveals the action buttons, but
     * the result image is only shown, the panel state updated and history uploaded when imageUrl
     * is non-null.
     */
    private fun handleImageResult(image: AiImageInfo?) {
        if (image != null) {
            binding.tvGenerateAgain.isVisible = true
            binding.tvSaveImage.isVisible = true
            // Edit prompt is shown only for templates without sub templates that also have a
            // preset prompt; hideAiPromptInputView applies the same rule.
            val showEditBtn = !viewModel.hasSubTemplate() && viewModel.hasUserPresetPrompt()
            binding.tvEditPrompt.isVisible = showEditBtn
            val url = image.imageUrl
            if(url != null) {
                GLImageLoader.build(this).displayImage(url).setPlaceHolder(null).into(binding.ivAiImage)
                binding.optionPanel.updateGenerateState(aiImageTask.currentSubTemplateId)
                viewModel.uploadAiImageHistory(image)
            }
        } else {
            GLImageLoader.build(this).displayImage(srcImage?.mediaUri).into(binding.ivAiImage)
        }
    }

    override fun onImageReselected(image: YixinImage) {
        GLImageLoader.build(this).displayImage(image.mediaUri).into(binding.ivAiImage)
    }

    /**
     * After an error dialog appears, only the retry button is restored.
     */
    override fun onErrorDialogShown() {
        binding.tvGenerateAgain.isVisible = true
    }

    /**
     * The prompt editor and the action buttons are kept mutually exclusive; hideAiPromptInputView
     * reverses this.
     */
    private fun showAiPromptInputView() {
        binding.promptInputView.isVisible = true
        binding.promptInputView.showKeyboardAndFocus()

        binding.tvSaveImage.isVisible = false
        binding.tvGenerateAgain.isVisible = false
        binding.tvEditPrompt.isVisible = false
    }

    private fun hideAiPromptInputView() {
        binding.promptInputView.isVisible = false
        binding.promptInputView.hideKeyboard()

        binding.tvSaveImage.isVisible = true
        binding.tvGenerateAgain.isVisible = true
        binding.tvEditPrompt.isVisible =
            !viewModel.hasSubTemplate() && viewModel.hasUserPresetPrompt()
    }

    /**
     * Does nothing until the task has a server id. The result carries that id plus a true flag,
     * and minimizeTask is called instead of releaseTask.
     */
    private fun onMinimize() {
        aiImageTask.serverTaskId?.let { serverId ->
            val data = Intent().apply {
                putExtra(Util.d(""), serverId)
                putExtra(Util.d(""), true)
            }
            setResult(Activity.RESULT_OK, data)
            finish()

            MultiAiImageTaskManager.minimizeTask(aiImageTask.localId)
            PostFeedLogger.clkAiGenerateMinimize(templateId, aiImageTask.currentSubTemplateId)
        }
    }

    /**
     * Every exit path except minimize goes through here, so the manager drops the task before the
     * activity finishes.
     */
    private fun releaseTask() {
        MultiAiImageTaskManager.releaseTask(aiImageTask.localId)
        finish()
    }

    /**
     * Each guard returns silently, so tapping confirm before an image with a URL exists does
     * nothing.
     */
    private fun setGenerateImageResult() {
        val templateId = templateId ?: return
        val serverId = aiImageTask.serverTaskId ?: return
        val image = aiImageTask.currentAiImage ?: return
        val url = image.imageUrl ?: return
        val imageId = aiImageTask.currentAiImage?.id

        // A failed download, or a result that is not a YixinImage (the cast throws), ends up here;
        // the activity stays open and no result is set.
        val handler = CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            LogUtil.d(Util.d(""), Util.d(""))
        }
        // The coroutine is tied to lifecycleScope, so leaving the screen mid-download cancels it
        // without setting a result.
        lifecycleScope.launch(handler) {
            val media = downloadImage(url, templateId, serverId, imageId) as YixinImage
            val data = Intent().apply {
                putExtra(Util.d(""), media as Parcelable)
                putExtra(Util.d(""), serverId)
            }
            setResult(Activity.RESULT_OK, data)
            releaseTask()
        }
        // This log runs immediately after launch, before the download completes or even if it
        // fails.
        PostFeedLogger.clkChooseAiImage(templateId, aiImageTask.currentSubTemplateId, imageId)
    }
}
