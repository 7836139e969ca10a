/*
 * Shows an alert with the outcome of an AI image generation task, and opens the image generation
 * screen when tapped. bindData takes an AiGenerateResultAlertEvent and stores its task state and
 * info. It then picks the title text and the success or failure icon from that state. The click
 * handler reads the stored task info later, when it starts the activity. initView must add the
 * inflated layout before any lazy child view is first read, since each lazy value keeps the result
 * of its first lookup.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.activity.GenerateAiImageActivity
import com.netease.gl.compfeed.feed.post.event.AiGenerateResultAlertEvent
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.util.Utils
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class AIGenerateAlertView : AbsAlertView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set only by bindData and null until then; a null state leaves the title and icon unchanged.
     */
    private var aiTaskState: AiTaskStateWrap? = null
    /**
     * A null task info, or a null field inside it, makes the click open nothing.
     */
    private var aiTaskInfo: AiTaskInfo? = null

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val icSuc: ImageView by lazy {
        findViewById(R.id.icSuc)
    }
    private val layoutRoot: ConstraintLayout by lazy {
        findViewById(R.id.layoutRoot)
    }
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tvTitle)
    }

    /**
     * Null when the context is not itself a FragmentActivity; the value is passed as is to
     * GenerateAiImageActivity.start.
     */
    private val activity: FragmentActivity? by lazy {
        context as? FragmentActivity
    }

    override fun initView() {
        addView(layoutInflater.inflate(R.layout.feed_ai_generate_alert_view, this, false))
    }

    override fun onViewShow() {
        PostFeedLogger.exposeAiCreateStatusView(AiPostHelper.getTextForLog(aiTaskState))
    }

    /**
     * Data of any other type is ignored, so the previously bound state and click handler stay in
     * place.
     */
    override fun bindData(data: Any?) {
        (data as? AiGenerateResultAlertEvent)?.let {
            aiTaskState = it.aiGenerateState
            aiTaskInfo = it.aiTaskInfo
            setTitle()
            loadCover()
            bindClick()
        }
    }

    private fun bindClick() {
        layoutRoot.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // A fast repeated tap is still tracked but returns before a second fade-out and launch
            // can be queued.
            if (Utils.isFastClick()) return@setOnClickListener
            // The launch and the click log run inside the callback handed to fadeOutAnimation.
            fadeOutAnimation {
                openGenerateAiImageActivity()
                PostFeedLogger.clkAiCreateStatusView(AiPostHelper.getTextForLog(aiTaskState))
            }

        }
    }

    private fun setTitle() {
        when (aiTaskState?.state) {
            // STATE_IMG_READY and STATE_FINISH share the success text; states not listed leave the
            // current title untouched.
            AiTaskState.STATE_IMG_READY, AiTaskState.STATE_FINISH -> {
                tvTitle.text = Util.d("")
            }

            AiTaskState.STATE_FAIL -> {
                tvTitle.text = Util.d("")
            }

            else -> {
            }
        }
    }

    private fun openGenerateAiImageActivity() {
        // If any of the three task fields is null, the launch is dropped without notice.
        val taskId = aiTaskInfo?.serverTaskId ?: return
        val templateId = aiTaskInfo?.templateId ?: return
        val path = aiTaskInfo?.imagePath ?: return
        // Wraps the generated image's path, with a fixed mime type, so the activity receives it as
        // an image object.
        val image = YixinImage.Builder.newBuilder()
            .setPath(path)
            .setMimeType(Util.d(""))
            .build()
        GenerateAiImageActivity.start(activity, image, templateId, taskId)
    }

    private fun loadCover() {
        // Uses the same state grouping as setTitle, so the icon and the title always agree.
        when (aiTaskState?.state) {
            AiTaskState.STATE_IMG_READY, AiTaskState.STATE_FINISH -> {
                icSuc.setImageResource(R.drawable.ic_alert_ai_generate_suc)
            }

            AiTaskState.STATE_FAIL -> {
                icSuc.setImageResource(R.drawable.ic_alert_ai_generate_fail)
            }

            else -> {}
        }
    }

    override fun onSwipeOut() {

    }

    override fun stay(): Boolean {
        return true
    }

    /**
     * Hides the view once the fade-out has finished and the view has been removed.
     */
    override fun onViewDismiss() {
        this.visibility = View.GONE
    }

    override fun scope(): AlertScope {
        return AlertScope.GLOBAL
    }
}
